// Stand-in for MIDP's javax.microedition.lcdui.Graphics: draws on an android.graphics.Canvas.
package javax.microedition.lcdui;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

public class Graphics {

	public static final int HCENTER = 1;
	public static final int VCENTER = 2;
	public static final int LEFT = 4;
	public static final int RIGHT = 8;
	public static final int TOP = 16;
	public static final int BOTTOM = 32;
	public static final int BASELINE = 64;

	private static final Font DEFAULT_FONT = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, 32);

	private final android.graphics.Canvas canvas;
	/** Save count of the canvas as it came: untranslated and unclipped by us. */
	private final int base;
	private final Paint paint = new Paint(0);
	private final Matrix matrix = new Matrix();
	private final Rect src = new Rect();
	private final Rect dst = new Rect();
	private int color = 0xFF000000;
	private Font font = DEFAULT_FONT;
	private int tx, ty;
	/** The clip, untranslated. */
	private int cx, cy, cw, ch;

	Graphics(android.graphics.Canvas canvas, int width, int height) {
		this.canvas = canvas;
		base = canvas.save();
		canvas.clipRect(0, 0, width, height);
		cw = width;
		ch = height;
		paint.setColor(color);
	}

	/** A top byte of 0 is MIDP's opaque 0xRRGGBB; any other top byte is the alpha. */
	public void setColor(int rgb) {
		color = (rgb >>> 24) == 0 ? 0xFF000000 | rgb : rgb;
		paint.setColor(color);
	}

	public Font getFont() {
		return font;
	}

	public void setFont(Font f) {
		font = f == null ? DEFAULT_FONT : f;
	}

	/** Moves the origin of later drawing and clips. */
	public void translate(int x, int y) {
		tx += x;
		ty += y;
		canvas.translate(x, y);
	}

	/** Replaces the clip: back to the base state, then the translation and the new rectangle. */
	public void setClip(int x, int y, int width, int height) {
		canvas.restoreToCount(base);
		canvas.save();
		canvas.translate(tx, ty);
		canvas.clipRect(x, y, x + width, y + height);
		cx = x + tx;
		cy = y + ty;
		cw = width;
		ch = height;
	}

	/** Intersects the clip with the rectangle. */
	public void clipRect(int x, int y, int width, int height) {
		canvas.clipRect(x, y, x + width, y + height);
		int l = Math.max(cx, x + tx);
		int t = Math.max(cy, y + ty);
		cw = Math.max(0, Math.min(cx + cw, x + tx + width) - l);
		ch = Math.max(0, Math.min(cy + ch, y + ty + height) - t);
		cx = l;
		cy = t;
	}

	public int getClipX() {
		return cx - tx;
	}

	public int getClipY() {
		return cy - ty;
	}

	public int getClipWidth() {
		return cw;
	}

	public int getClipHeight() {
		return ch;
	}

	public void fillRect(int x, int y, int width, int height) {
		if (width > 0 && height > 0) {
			paint.setStyle(Paint.Style.FILL);
			canvas.drawRect(x, y, x + width, y + height, paint);
		}
	}

	/** The outline covers width + 1 by height + 1 pixels, as in MIDP. */
	public void drawRect(int x, int y, int width, int height) {
		if (width >= 0 && height >= 0) {
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(1);
			canvas.drawRect(x + 0.5f, y + 0.5f, x + width + 0.5f, y + height + 0.5f, paint);
		}
	}

	/** Both end points are drawn; a line of one point is one pixel. */
	public void drawLine(int x1, int y1, int x2, int y2) {
		if (x1 == x2 || y1 == y2) {
			paint.setStyle(Paint.Style.FILL);
			canvas.drawRect(Math.min(x1, x2), Math.min(y1, y2), Math.max(x1, x2) + 1, Math.max(y1, y2) + 1, paint);
		} else {
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(1);
			paint.setStrokeCap(Paint.Cap.SQUARE);
			canvas.drawLine(x1 + 0.5f, y1 + 0.5f, x2 + 0.5f, y2 + 0.5f, paint);
		}
	}

	/** On an image, BASELINE counts as BOTTOM. */
	public void drawImage(Image img, int x, int y, int anchor) {
		Bitmap b = img.getBitmap();
		canvas.drawBitmap(b, anchorX(x, b.getWidth(), anchor), anchorY(y, b.getHeight(), anchor), null);
	}

	/**
	 * Draws the region (xSrc, ySrc, width, height) of img turned by one of MIDP's transforms
	 * (NONE 0, MIRROR_ROT180 1, MIRROR 2, ROT180 3, MIRROR_ROT270 4, ROT90 5, ROT270 6, MIRROR_ROT90 7).
	 */
	public void drawRegion(Image img, int xSrc, int ySrc, int width, int height, int transform,
			int xDst, int yDst, int anchor) {
		Bitmap b = img.getBitmap();
		if (xSrc < 0 || ySrc < 0 || width < 0 || height < 0
				|| xSrc + width > b.getWidth() || ySrc + height > b.getHeight()) {
			throw new IllegalArgumentException("region outside the image");
		}
		// region point (x, y) goes to (a x + b y + c, d x + e y + f) in the turned region
		float ma = 1, mb = 0, mc = 0, md = 0, me = 1, mf = 0;
		switch (transform) {
		case 0:
			break;
		case 1:
			me = -1; mf = height;
			break;
		case 2:
			ma = -1; mc = width;
			break;
		case 3:
			ma = -1; mc = width; me = -1; mf = height;
			break;
		case 4:
			ma = 0; mb = 1; md = 1; me = 0;
			break;
		case 5:
			ma = 0; mb = -1; mc = height; md = 1; me = 0;
			break;
		case 6:
			ma = 0; mb = 1; md = -1; me = 0; mf = width;
			break;
		case 7:
			ma = 0; mb = -1; mc = height; md = -1; me = 0; mf = width;
			break;
		default:
			throw new IllegalArgumentException("transform " + transform);
		}
		boolean turned = transform >= 4;
		mc += anchorX(xDst, turned ? height : width, anchor);
		mf += anchorY(yDst, turned ? width : height, anchor);
		matrix.setValues(new float[] {ma, mb, mc, md, me, mf, 0, 0, 1});
		src.set(xSrc, ySrc, xSrc + width, ySrc + height);
		dst.set(0, 0, width, height);
		canvas.save();
		canvas.concat(matrix);
		canvas.drawBitmap(b, src, dst, null);
		canvas.restore();
	}

	/** In the current colour with the current Font's Paint. */
	public void drawString(String s, int x, int y, int anchor) {
		Paint p = font.paint;
		p.setColor(color);
		Paint.FontMetricsInt fm = p.getFontMetricsInt();
		if ((anchor & BASELINE) == 0) {
			y -= (anchor & BOTTOM) != 0 ? fm.descent : fm.ascent;
		}
		canvas.drawText(s, anchorX(x, font.stringWidth(s), anchor), y, p);
	}

	private static int anchorX(int x, int width, int anchor) {
		if ((anchor & HCENTER) != 0) {
			return x - width / 2;
		}
		return (anchor & RIGHT) != 0 ? x - width : x;
	}

	private static int anchorY(int y, int height, int anchor) {
		if ((anchor & VCENTER) != 0) {
			return y - height / 2;
		}
		return (anchor & (BOTTOM | BASELINE)) != 0 ? y - height : y;
	}
}
