/*
 * MIDlet entry point: the constructor builds the one Game canvas, makes it current on the shared
 * Display and stores a static instance. That instance lets quitApp work from elsewhere, and
 * pauseApp forwards to the game.
 */
package hakuna.dada;

import cn.hakuna.papaya.ppq.PPQActivity;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class GameMidlet extends MIDlet {

	Game game;
	static GameMidlet instance;

	public GameMidlet() {
		display = Display.getDisplay(this);
		game = new Game();
		instance = this;
		display.initAd();
		display.setCurrent(game);
		// showAd is posted to the default activity's handler, so it runs later, not inside the
		// constructor.
		PPQActivity.DEFAULT_ACTIVITY.getHandler().post(new Runnable() {
			public void run() {
				display.showAd(true);
			}
		});

	}

	protected void startApp() throws MIDletStateChangeException {

	}

	protected void pauseApp() {
		game.hideNotify();
	}

	protected void destroyApp(boolean unconditional) {

	}

	/**
	 * Needs a constructed instance and clears it afterwards.
	 */
	public static void quitApp() {
		instance.destroyApp(true);
		instance.notifyDestroyed();
		instance = null;
	}

	public void gotoURL(String url) {
		try {
			// Any exception is printed, not passed to the caller.
			platformRequest(url);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Static and set in the constructor, so the posted Runnable can reach it.
	 */
	public static Display display;

}
