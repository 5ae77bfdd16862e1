// Stand-in for MIDP's javax.microedition.lcdui.Canvas (with the port's pointer ids). Not an android
// View: Display's View draws it and hands it touches and keys.
package javax.microedition.lcdui;

import android.view.View;

import com.hakuna.Device.KDevice;

public abstract class Canvas {

	/** The screen's width in pixels, known before any layout. */
	public int getWidth() {
		return KDevice.getActivity().getResources().getDisplayMetrics().widthPixels;
	}

	public int getHeight() {
		return KDevice.getActivity().getResources().getDisplayMetrics().heightPixels;
	}

	/** The host activity is already full screen. */
	public void setFullScreenMode(boolean mode) {
	}

	/** From any thread: asks the View to draw again. */
	public final void repaint() {
		View v = Display.view;
		if (Display.current == this && v != null) {
			v.postInvalidate();
		}
	}

	protected abstract void paint(Graphics g);

	protected void keyPressed(int keyCode) {
	}

	protected void keyReleased(int keyCode) {
	}

	protected void pointerPressed(int x, int y, int pointerId) {
	}

	protected void pointerReleased(int x, int y, int pointerId) {
	}

	protected void pointerDragged(int x, int y, int pointerId) {
	}

	protected void hideNotify() {
	}
}
