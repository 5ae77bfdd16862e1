// Stand-in for the J2ME port's device class: the host activity hand-off and the game's class-path files.
package com.hakuna.Device;

import android.app.Activity;

import java.io.InputStream;

public final class KDevice {

	private static Activity activity;

	/** Set by the host activity before it creates the MIDlet. */
	public static void setActivity(Activity a) {
		activity = a;
	}

	public static Activity getActivity() {
		return activity;
	}

	/** A class-path resource such as "/ball.png"; null when missing. */
	public static InputStream getResourceAsStream(String path) {
		return KDevice.class.getResourceAsStream(path);
	}
}
