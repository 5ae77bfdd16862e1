package hakuna.dada;

import static org.junit.Assert.*;

import com.jalvedex.res.AppContext;
import com.jalvedex.res.ResourceIds;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

/**
 * The calls nothing in the game makes yet: ResourceIds, LatticeFont, Log. /testdata/lattice.fnt is a
 * 16x16 font (32 bytes a glyph): "A" and "\u4e2d" set pixels (0,0) and (15,15), "o" sets (8,8).
 */
@RunWith(MidpRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LibraryCallsTest {
	static final int RED = 0xFFFF0000, BLUE = 0xFF0000FF, BLACK = 0xFF000000, WHITE = -1;

	static int px(Image img, int x, int y) {
		return img.getBitmap().getPixel(x, y);
	}

	/** ResourceIds: "ppy_" names give the app's ids; a missing name, or no context, gives 0 and a log line. */
	@Test
	public void resourceIds() {
		assertEquals(0, ResourceIds.stringID("early"));
		AppContext.setApplicationContext(RuntimeEnvironment.getApplication());
		ResourceIds.setup();
		assertEquals(cn.hakuna.papaya.ppq.R.string.ppy_app_name, ResourceIds.stringID("app_name"));
		assertEquals(0, ResourceIds.stringID("nothing"));
		assertEquals(0, ResourceIds.stringID("nothing"));
		assertEquals(0, ResourceIds.id("app_name"));
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("jalvedex");
		assertEquals(3, logs.size());
		assertEquals("Failed to get string id: early", logs.get(0).msg);
		assertTrue(logs.get(0).throwable instanceof NullPointerException);
		// the missing name is looked up and logged once, then cached
		assertEquals("string id of ppy_nothing is 0", logs.get(1).msg);
		assertEquals("id id of app_name is 0", logs.get(2).msg);
	}

	static LatticeFont font() throws Exception {
		LatticeFont f = new LatticeFont();
		f.readFont("/testdata/lattice.fnt");
		return f;
	}

	/** LatticeFont: glyph bits become pixels; ASCII advances half the size plus 3, others the full size. */
	@Test
	public void latticeFontDraws() throws Exception {
		LatticeFont f = font();
		Image img = Image.createImage(80, 40);
		f.drawString("AA\u4e2dA", img.getGraphics(), 2, 3, 0xFF0000, 0);
		int[] starts = {2, 13, 24, 40};
		for (int x : starts) {
			assertEquals(WHITE, px(img, x - 1, 3));
			assertEquals(RED, px(img, x, 3));
			assertEquals(RED, px(img, x + 15, 18));
		}
		assertEquals(WHITE, px(img, 2, 4));

		// offsets: vertical drawing steps by the size plus offsetY
		f.setOffset(1, 2);
		assertEquals(12, f.charWidth('!'));
		assertEquals(12, f.charWidth('~'));
		assertEquals(17, f.charWidth(' '));
		assertEquals(17, f.charWidth('\u007f'));
		// the width that drawString advances: 12 for the ASCII letter, 17 for the other
		assertEquals(29, f.getStringWidth("A\u4e2d"));
		img = Image.createImage(40, 60);
		f.drawString("\u4e2dA", img.getGraphics(), 5, 1, 0x0000FF, 1);
		assertEquals(BLUE, px(img, 5, 1));
		assertEquals(WHITE, px(img, 5, 18));
		assertEquals(BLUE, px(img, 5, 19));
	}

	/** LatticeFont: a missing glyph is a white box only while Log.isLog is on; the pen advances either way. */
	@Test
	public void latticeFontMissingGlyph() throws Exception {
		LatticeFont f = font();
		Image img = Image.createImage(80, 20);
		Graphics g = img.getGraphics();
		g.setColor(0);
		g.fillRect(0, 0, 80, 20);
		Log.isLog = true;
		f.drawString("BA", g, 0, 0, 0xFF0000, 0);
		Log.isLog = false;
		f.drawString("BA", g, 40, 0, 0xFF0000, 0);
		assertEquals(WHITE, px(img, 15, 15));
		assertEquals(BLACK, px(img, 16, 16));
		assertEquals(RED, px(img, 11, 0));
		assertEquals(BLACK, px(img, 40, 0));
		assertEquals(RED, px(img, 51, 0));
	}

	/** LatticeFont: the tween runs from the front colour at row 0 toward the back colour; the rim rings each glyph. */
	@Test
	public void latticeFontTweenAndRim() throws Exception {
		LatticeFont f = font();
		Image img = Image.createImage(40, 40);
		f.drawTweenString("A", img.getGraphics(), 2, 3, -1, 0, 0x000000, 0xFF0000, 0);
		assertEquals(BLACK, px(img, 2, 3));
		assertEquals(WHITE, px(img, 3, 3));
		// row 15 of 16 steps: 255 * 15 / 16 = 239
		assertEquals(0xFFEF0000, px(img, 17, 18));

		img = Image.createImage(60, 40);
		f.drawRimString(img.getGraphics(), "oo", 10, 10, 0x0000FF, 0xFF0000);
		// glyphs at x 9 and 25 (one pixel left, a fixed pitch of 16), their pixel (8,8) drawn two wide
		for (int x : new int[] {17, 33}) {
			assertEquals(RED, px(img, x, 18));
			assertEquals(RED, px(img, x + 1, 18));
			assertEquals(BLUE, px(img, x - 1, 18));
			assertEquals(BLUE, px(img, x + 2, 18));
			assertEquals(BLUE, px(img, x, 17));
			assertEquals(BLUE, px(img, x, 19));
			assertEquals(WHITE, px(img, x - 1, 17));
			assertEquals(WHITE, px(img, x + 3, 18));
		}
	}

	/** Log: levelled lines are dropped while off, printed, or kept for the on-screen log; save/load. */
	@Test
	public void logLevelsAndStore() throws Exception {
		PrintStream console = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			Log.isLog = false;
			Log.logError("off");
			Log.isLog = true;
			Log.isEmulator = false;
			Log.logWarn("w");
		} finally {
			System.setOut(console);
		}
		assertEquals("[WARN] w\n", printed.toString());
		assertTrue(Log.LOG_CONTAINER.isEmpty());

		Log.isEmulator = true;
		Log.logDebug("d");
		Log.logInfo("i");
		Log.logWarn("w");
		Log.logError("e");
		assertEquals(Arrays.asList("[DEBUG] d", "[INFO] i", "[WARN] w", "[ERROR] e"), Log.LOG_CONTAINER);

		ByteArrayOutputStream saved = new ByteArrayOutputStream();
		Log.save(new DataOutputStream(saved));
		assertEquals(4 + 11 + 10 + 10 + 11, saved.size());
		Log.LOG_CONTAINER.setSize(1);
		Log.load(new DataInputStream(new ByteArrayInputStream(saved.toByteArray())));
		assertEquals(Arrays.asList("[DEBUG] d", "[DEBUG] d", "[INFO] i", "[WARN] w", "[ERROR] e"), Log.LOG_CONTAINER);

		// the on-screen log: background w x h, line i in the row band from rowH * i
		Log.LOG_CONTAINER.setSize(2);
		Image img = Image.createImage(200, 130);
		Log.drawLog(img.getGraphics(), 0x0000FF, 0xFFFF00, 190, 120, 40);
		assertEquals(BLUE, px(img, 189, 119));
		assertEquals(WHITE, px(img, 190, 0));
		assertEquals(WHITE, px(img, 0, 120));
		int[] bands = new int[3];
		for (int y = 0; y < 120; y++) {
			for (int x = 0; x < 190; x++) {
				if (px(img, x, y) == 0xFFFFFF00) {
					bands[y / 40]++;
				}
			}
		}
		assertTrue(bands[0] > 10 && bands[1] > 10);
		assertEquals(0, bands[2]);
	}
}
