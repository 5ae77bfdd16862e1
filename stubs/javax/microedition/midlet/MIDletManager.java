// The application manager's way in (not MIDP API): the host activity calls these from
// onResume, onPause and onDestroy.
package javax.microedition.midlet;

public final class MIDletManager {

	public static void startApp(MIDlet m) {
		try {
			m.startApp();
		} catch (MIDletStateChangeException e) {
			System.out.println("MIDletManager.startApp: " + e);
		}
	}

	public static void pauseApp(MIDlet m) {
		m.pauseApp();
	}

	public static void destroyApp(MIDlet m, boolean unconditional) {
		try {
			m.destroyApp(unconditional);
		} catch (MIDletStateChangeException e) {
			System.out.println("MIDletManager.destroyApp: " + e);
		}
	}
}
