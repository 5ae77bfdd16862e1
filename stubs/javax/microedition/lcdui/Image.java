// Stand-in for MIDP's javax.microedition.lcdui.Image over an android Bitmap (with the port's
// createBitmap/getBitmap).
package javax.microedition.lcdui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.hakuna.Device.KDevice;

import java.io.IOException;
import java.io.InputStream;

public class Image {

	private final Bitmap bitmap;
	private final boolean mutable;

	private Image(Bitmap bitmap, boolean mutable) {
		this.bitmap = bitmap;
		this.mutable = mutable;
	}

	/** Decodes the class-path file path; IOException when it is missing or no image. */
	public static Image createImage(String path) throws IOException {
		InputStream in = KDevice.getResourceAsStream(path);
		if (in == null) {
			throw new IOException("no image file " + path);
		}
		try {
			Bitmap b = BitmapFactory.decodeStream(in);
			if (b == null) {
				throw new IOException("cannot decode " + path);
			}
			return new Image(b, false);
		} finally {
			in.close();
		}
	}

	/** A mutable white image. */
	public static Image createImage(int width, int height) {
		Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		b.eraseColor(Color.WHITE);
		return new Image(b, true);
	}

	/** The region of bitmap as a new image. */
	public static Image createBitmap(Bitmap bitmap, int x, int y, int width, int height) {
		return new Image(Bitmap.createBitmap(bitmap, x, y, width, height), false);
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public Graphics getGraphics() {
		if (!mutable) {
			throw new IllegalStateException("immutable image");
		}
		return new Graphics(new android.graphics.Canvas(bitmap), bitmap.getWidth(), bitmap.getHeight());
	}

	public int getWidth() {
		return bitmap.getWidth();
	}

	public int getHeight() {
		return bitmap.getHeight();
	}
}
