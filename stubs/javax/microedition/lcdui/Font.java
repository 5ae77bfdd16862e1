// Stand-in for MIDP's javax.microedition.lcdui.Font: an android Paint whose text size is the
// size in pixels (the game asks for 32).
package javax.microedition.lcdui;

import android.graphics.Paint;

public class Font {

	public static final int FACE_SYSTEM = 0;
	public static final int STYLE_PLAIN = 0;

	/** Measures and draws the text (Graphics.drawString sets its colour). */
	final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private Font(int size) {
		paint.setTextSize(size);
	}

	/** Only the plain system face is used, so face and style change nothing. */
	public static Font getFont(int face, int style, int size) {
		return new Font(size);
	}

	public int stringWidth(String s) {
		return Math.round(paint.measureText(s));
	}

	public int charWidth(char c) {
		return Math.round(paint.measureText(String.valueOf(c)));
	}
}
