// Stand-in for MIDP's javax.microedition.midlet.MIDlet, hosted by the activity in KDevice;
// MIDletManager drives its lifecycle.
package javax.microedition.midlet;

import android.content.Intent;
import android.net.Uri;

import com.hakuna.Device.KDevice;

public abstract class MIDlet {

	protected abstract void startApp() throws MIDletStateChangeException;

	protected abstract void pauseApp();

	protected abstract void destroyApp(boolean unconditional) throws MIDletStateChangeException;

	/** Finishes the host activity. */
	public final void notifyDestroyed() {
		KDevice.getActivity().finish();
	}

	/** Opens the URL with an ACTION_VIEW intent; the MIDlet need not exit first. */
	public final boolean platformRequest(String url) {
		KDevice.getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		return false;
	}
}
