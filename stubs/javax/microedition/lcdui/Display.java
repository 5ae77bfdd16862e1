// Stand-in for MIDP's javax.microedition.lcdui.Display: setCurrent shows the layer's own View in
// KDevice's activity; initAd/showAd are the ad service's plain stand-in.
package javax.microedition.lcdui;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.hakuna.Device.KDevice;

import javax.microedition.midlet.MIDlet;

public class Display {

	private static Display display;
	static volatile Canvas current;
	static volatile View view;

	public static Display getDisplay(MIDlet m) {
		if (display == null) {
			display = new Display();
		}
		return display;
	}

	/** Puts a new View for c into the activity: at once on the main thread, else posted. */
	public void setCurrent(final Canvas c) {
		final Activity a = KDevice.getActivity();
		a.runOnUiThread(new Runnable() {
			public void run() {
				CanvasView v = new CanvasView(a);
				current = c;
				view = v;
				a.setContentView(v);
				v.requestFocus();
			}
		});
	}

	public void initAd() {
		System.out.println("Display.initAd()");
	}

	public void showAd(boolean show) {
		System.out.println("Display.showAd(" + show + ")");
	}

	/** The one View: draws the current Canvas and feeds it touches and keys. */
	private static final class CanvasView extends View {

		CanvasView(Context context) {
			super(context);
			setFocusable(true);
			setFocusableInTouchMode(true);
		}

		@Override
		protected void onDraw(android.graphics.Canvas canvas) {
			Canvas c = current;
			if (c != null) {
				c.paint(new Graphics(canvas, getWidth(), getHeight()));
			}
		}

		@Override
		public boolean onTouchEvent(MotionEvent e) {
			Canvas c = current;
			if (c == null) {
				return false;
			}
			int i = e.getActionIndex();
			switch (e.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
				c.pointerPressed((int) e.getX(i), (int) e.getY(i), e.getPointerId(i));
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
				c.pointerReleased((int) e.getX(i), (int) e.getY(i), e.getPointerId(i));
				break;
			case MotionEvent.ACTION_MOVE:
				for (i = 0; i < e.getPointerCount(); i++) {
					c.pointerDragged((int) e.getX(i), (int) e.getY(i), e.getPointerId(i));
				}
				break;
			}
			return true;
		}

		@Override
		public boolean onKeyDown(int keyCode, KeyEvent e) {
			int k = midpKey(keyCode);
			if (k == 0 || current == null) {
				return super.onKeyDown(keyCode, e);
			}
			// a held key repeats on Android; MIDP would call keyRepeated, which the game does not use
			if (e.getRepeatCount() == 0) {
				current.keyPressed(k);
			}
			return true;
		}

		@Override
		public boolean onKeyUp(int keyCode, KeyEvent e) {
			int k = midpKey(keyCode);
			if (k == 0 || current == null) {
				return super.onKeyUp(keyCode, e);
			}
			current.keyReleased(k);
			return true;
		}

		/** The game's key codes (Game.KEY_*); 0 for a key it does not use. */
		private static int midpKey(int keyCode) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_UP: return 1;
			case KeyEvent.KEYCODE_DPAD_DOWN: return 2;
			case KeyEvent.KEYCODE_DPAD_LEFT: return 3;
			case KeyEvent.KEYCODE_DPAD_RIGHT: return 4;
			case KeyEvent.KEYCODE_DPAD_CENTER:
			case KeyEvent.KEYCODE_ENTER: return 5;
			case KeyEvent.KEYCODE_SOFT_LEFT:
			case KeyEvent.KEYCODE_MENU: return 6;
			case KeyEvent.KEYCODE_SOFT_RIGHT: return 7;
			case KeyEvent.KEYCODE_BACK: return 11;
			case KeyEvent.KEYCODE_STAR: return 42;
			case KeyEvent.KEYCODE_POUND: return 35;
			}
			if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
				return 48 + keyCode - KeyEvent.KEYCODE_0;
			}
			return 0;
		}
	}
}
