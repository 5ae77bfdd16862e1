package hakuna.dada;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Util's rules: the 1000-scaled sin/cos table, tan, the integer square root, rectangles, line cutting, outlined text. */
@RunWith(MidpRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UtilTest {

	/** sin and cos fold any angle (negative, past 360, each quadrant) onto the 0..90 table with the right sign. */
	@Test
	public void trigonometry() {
		assertEquals(500, Util.sin(30));
		assertEquals(-342, Util.sin(200));
		assertEquals(-500, Util.sin(-30));
		assertEquals(1000, Util.sin(450));
		assertEquals(0, Util.sin(180));
		assertEquals(1000, Util.cos(0));
		assertEquals(-500, Util.cos(120));
		assertEquals(-939, Util.cos(200));
		assertEquals(500, Util.cos(300));
		assertEquals(0, Util.cos(-90));
		assertEquals(10000, Util.tan(45));
		assertEquals(-10000, Util.tan(135));
		assertEquals(17320, Util.tan(60));
		assertEquals(0, Util.tan(90));
	}

	/** sqrt is the floor of the root, 0 for negatives; rectangles that touch intersect, one pixel apart they do not. */
	@Test
	public void sqrtAndRectangles() {
		assertEquals(3, Util.sqrt(15));
		assertEquals(4, Util.sqrt(16));
		assertEquals(4, Util.sqrt(17));
		assertEquals(46340, Util.sqrt(Integer.MAX_VALUE));
		assertEquals(0, Util.sqrt(-5));
		assertTrue(Util.isIntersectingRect(0, 0, 10, 10, 10, 10, 5, 5));
		assertTrue(Util.isIntersectingRect(0, 0, 10, 10, -5, -5, 5, 5));
		assertFalse(Util.isIntersectingRect(0, 0, 10, 10, 11, 0, 5, 5));
		assertFalse(Util.isIntersectingRect(0, 0, 10, 10, 0, 11, 5, 5));
		assertFalse(Util.isIntersectingRect(0, 0, 10, 10, -6, 0, 5, 5));
		assertFalse(Util.isIntersectingRect(0, 0, 10, 10, 0, -6, 5, 5));
	}

	/** split ends a line at the delimiter (dropped) or before the character that reaches the width, even mid-word; a character wider than the line stands alone. */
	@Test
	public void splitCutsLines() {
		int w = Util.font.charWidth('a');
		assertArrayEquals(new String[] {"aa", "aa", "a", "aa", ""}, Util.split("aaaaa$aa$", 3 * w, '$', Util.font));
		assertArrayEquals(new String[] {"abc"}, Util.split("abc", 100 * w, '$', Util.font));
		assertArrayEquals(new String[] {"a", "b", "c"}, Util.split("abc", 1, '$', Util.font));
	}

	/** getStrings cuts at a newline (dropped) and before the character that reaches the width. */
	@Test
	public void getStringsCutsLines() {
		int w = Util.font.charWidth('a');
		assertArrayEquals(new String[] {"aa", "aa"}, Util.getStrings("aaaa", 3 * w));
		assertArrayEquals(new String[] {"aa", "aa", "aa", "a"}, Util.getStrings("aaaaaaa", 3 * w));
		assertArrayEquals(new String[] {"", ""}, Util.getStrings("\n", 100));
		assertArrayEquals(new String[] {"a", "aa", "a"}, Util.getStrings("a\naaa", 3 * w));
		assertArrayEquals(new String[] {"aaaa"}, Util.getStrings("aaaa", 10 * w));
		assertEquals(0, Util.getStrings("", w).length);
	}

	/** drawRimString: the text in the front colour, ringed by copies one pixel left, right, up and down in the rim colour. */
	@Test
	public void rimStringOutlinesText() {
		Image plain = Image.createImage(60, 60);
		Graphics g = plain.getGraphics();
		g.setColor(0);
		g.drawString("H", 10, 10, 0);
		Image rim = Image.createImage(60, 60);
		Util.drawRimString(rim.getGraphics(), "H", 10, 10, 0x0000FF, 0xFF0000);
		int front = 0, ring = 0;
		for (int y = 1; y < 59; y++) {
			for (int x = 1; x < 59; x++) {
				int p = rim.getBitmap().getPixel(x, y);
				boolean near = ink(plain, x - 1, y) || ink(plain, x + 1, y) || ink(plain, x, y - 1) || ink(plain, x, y + 1);
				if (ink(plain, x, y)) {
					assertEquals(0xFFFF0000, p);
					front++;
				} else if (near) {
					// all rim, under whatever edge of the front text covers it
					assertEquals(0, p >> 8 & 0xFF);
					assertTrue((p & 0xFF) > 0);
					ring++;
				} else if (blank(plain, x, y) && blank(plain, x - 1, y) && blank(plain, x + 1, y)
						&& blank(plain, x, y - 1) && blank(plain, x, y + 1)) {
					assertEquals(-1, p);
				}
			}
		}
		assertTrue(front > 20 && ring > 20);
	}

	/** A pixel fully covered by the black text. */
	static boolean ink(Image img, int x, int y) {
		return img.getBitmap().getPixel(x, y) == 0xFF000000;
	}

	static boolean blank(Image img, int x, int y) {
		return img.getBitmap().getPixel(x, y) == -1;
	}
}
