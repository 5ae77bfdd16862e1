package hakuna.dada;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * CrdFileData4, Animation and Trs. /testdata/packed.crd is F_PACK_MAGIC and a literal-only LZSS stream of a crd
 * with 1 image of 2 tiles (0,0,2,2) and (2,0,2,2); frame 0: tile 0 at (1,2), body (-1,-2,10,20), attack (3,4,5,6);
 * frame 1: tile 1 at (5,2) and tile 0 mirrored (2) at (5,4), an attack frame; actions [0,1,1] and [1]; foot 7x9.
 */
@RunWith(MidpRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AnimationTest {
	static final String PACKED = "/testdata/packed.crd";
	static final int RED = 0xFFFF0000, GREEN = 0xFF00FF00, BLUE = 0xFF0000FF, BLACK = 0xFF000000, WHITE = -1;

	/** Tiles: columns red, green, blue, black. */
	static Image tiles() {
		Image img = Image.createImage(4, 2);
		Graphics g = img.getGraphics();
		int[] colors = {0xFF0000, 0x00FF00, 0x0000FF, 0};
		for (int x = 0; x < 4; x++) {
			g.setColor(colors[x]);
			g.fillRect(x, 0, 1, 2);
		}
		return img;
	}

	static Animation anim() {
		Animation a = new Animation(new String[0], PACKED, tiles());
		a.setAnimation(0);
		return a;
	}

	static int px(Image img, int x, int y) {
		return img.getBitmap().getPixel(x, y);
	}

	static String uncompress(int... bytes) {
		byte[] b = new byte[bytes.length];
		for (int i = 0; i < b.length; i++) {
			b[i] = (byte) bytes[i];
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int n = Animation.uncompress(new ByteArrayInputStream(b), out, 0, 1);
		return n + " " + Arrays.toString(out.toByteArray());
	}

	/** LZSS: 8 literals per flag byte then a new flag, back-references (overlapping, into the zeroed ring), cut input. */
	@Test
	public void uncompressDecodesLzss() {
		assertEquals("9 [1, 2, 3, 4, 5, 6, 7, 8, 9]", uncompress(0xFF, 1, 2, 3, 4, 5, 6, 7, 8, 0x01, 9));
		// three literals at ring 4078 (0xFEE), then 6 bytes from 0xFEE
		assertEquals("9 [1, 2, 3, 1, 2, 3, 1, 2, 3]", uncompress(0x07, 1, 2, 3, 0xEE, 0xF3));
		assertEquals("4 [0, 0, 0, 5]", uncompress(0x02, 0x00, 0x00, 5));
		assertEquals("-1 []", uncompress(0x00, 0x05));
	}

	/** A packed file is unpacked by loadRes and read by CrdFileData4 into the tiles, frames, actions and feet. */
	@Test
	public void packedCrdLoads() {
		Animation a = anim();
		byte[] raw = a.loadRes(PACKED, "");
		assertEquals(109, raw.length);
		assertArrayEquals(Animation.F_NOPACK_MAGIC, Arrays.copyOf(raw, 4));
		assertEquals(256, a.loadRes("/tongji/paperpiece.crd", "").length);
		assertNull(a.loadRes("/testdata/none.crd", ""));

		CrdFileData4 c = a.crdData4;
		assertEquals(1, c.tileMax);
		assertEquals(2, c.rectMax[0]);
		Rectangle t = c.tileRects[0][1];
		assertEquals("2 0 2 2", t.x + " " + t.y + " " + t.width + " " + t.height);
		assertEquals(2, c.frameMax);
		FrameData f = c.frameData[1];
		assertEquals(2, f.rectNum);
		assertEquals("1 5 4 2", f.rectID[0] + " " + f.rectDX[1] + " " + f.rectDY[1] + " " + f.drawType[1]);
		assertTrue(f.bAtkFrame);
		assertFalse(c.frameData[0].bAtkFrame);
		assertEquals(2, c.actMax);
		assertArrayEquals(new short[] {0, 1, 1}, c.actData[0].frameID);
		assertArrayEquals(new short[] {1}, c.actData[1].frameID);
		assertEquals("7 9", c.footw + " " + c.footh);
		assertEquals("-1 -2 10 20 10 20 5 6 7 9", a.body.x + " " + a.body.y + " " + a.body.width + " " + a.body.height + " "
				+ a.width + " " + a.height + " " + a.maxActWidth + " " + a.maxActHeight + " " + a.footWidth + " " + a.footHeight);
		// the second load of a name comes from the cache
		assertSame(c, anim().crdData4);
	}

	/** CrdFileData4 refuses data without F_NOPACK_MAGIC and data cut short. */
	@Test
	public void badCrdDataFails() {
		byte[] raw = anim().loadRes(PACKED, "");
		byte[] packedMagic = raw.clone();
		packedMagic[3] = Animation.F_PACK_MAGIC[3];
		assertThrows(IllegalArgumentException.class, () -> new CrdFileData4(packedMagic));
		assertThrows(IllegalArgumentException.class, () -> new CrdFileData4(Arrays.copyOf(raw, 100)));
	}

	/** draw places each tile of the current frame at the draw point plus its offset, with its transform. */
	@Test
	public void drawPlacesTiles() {
		Animation a = anim();
		a.updateEng();
		Image s = Image.createImage(12, 12);
		a.draw(s.getGraphics(), 2, 2);
		assertEquals(RED, px(s, 3, 4));
		assertEquals(GREEN, px(s, 4, 5));
		assertEquals(WHITE, px(s, 5, 4));
		assertEquals(WHITE, px(s, 3, 3));

		a.currentStep = 1;
		a.updateEng();
		assertEquals(1, a.currentStep);
		s = Image.createImage(12, 12);
		a.draw(s.getGraphics(), 2, 2);
		assertEquals(WHITE, px(s, 3, 4));
		assertEquals(BLUE, px(s, 7, 4));
		assertEquals(BLACK, px(s, 8, 5));
		assertEquals(GREEN, px(s, 7, 6));
		assertEquals(RED, px(s, 8, 7));
	}

	/** update: endless loop by default, playLop N plays N+1 passes and stays on the last frame, playSpeed, startPoint. */
	@Test
	public void updateLoopsAndStops() {
		Animation a = anim();
		a.update();
		assertFalse(a.isLastFrame());
		a.update();
		assertEquals(1, a.curFrame);
		assertTrue(a.isLastFrame());
		a.update();
		assertEquals(0, a.currentStep);

		a = anim();
		a.playLop = 1;
		updates(a, 3);
		assertEquals("0 0", a.currentStep + " " + a.playLop);
		updates(a, 2);
		assertEquals(2, a.currentStep);
		updates(a, 6);
		assertEquals("3 0 1", a.currentStep + " " + a.playLop + " " + a.curFrame);
		assertTrue(a.isLastFrame());

		a = anim();
		a.playSpeed = 3;
		a.startPoint = 1;
		updates(a, 8);
		assertEquals(2, a.currentStep);
		a.update();
		assertEquals(1, a.currentStep);

		// out-of-range actions fall back to 0; a startPoint past the end is capped at frameNum
		a.setAnimation(2);
		assertEquals(0, a.skillID);
		a.setAnimation(1);
		assertSame(a.actData[1], a.curAd);
		a.startPoint = 5;
		a.reset();
		assertEquals("1 1", a.currentStep + " " + a.startPoint);
	}

	static void updates(Animation a, int n) {
		for (; n > 0; n--) {
			a.update();
		}
	}

	/** Trs: a confetti piece falls by its speed, stops drawing past y 480, and setKind recycles it with a new kind. */
	@Test
	public void confettiFallsAndRecycles() {
		Trs t = new Trs();
		t.setKind(4, 20, 0, 15);
		for (int i = 0; i < 32; i++) {
			t.run();
		}
		assertEquals(480, t.y);
		assertTrue(t.isdraw);
		t.run();
		assertEquals(495, t.y);
		assertFalse(t.isdraw);
		Image s = Image.createImage(40, 40);
		t.y = 20;
		t.draw(s.getGraphics());
		assertEquals(WHITE, px(s, 20, 20));

		// kind 0: the small 8x8 piece (paperpiece.png 0,0) centred on x, y
		t.setKind(0, 20, 20, 5);
		assertTrue(t.isdraw);
		t.draw(s.getGraphics());
		assertEquals(0xFFFF4040, px(s, 16, 16));
		assertEquals(0xFFFF4040, px(s, 23, 23));
		assertEquals(WHITE, px(s, 15, 20));
		assertEquals(WHITE, px(s, 24, 20));
		// kind 4: the large 16x16 piece (40,0)
		t.setKind(4, 20, 20, 15);
		t.draw(s.getGraphics());
		assertEquals(0xFFFF50C0, px(s, 12, 12));
		assertEquals(0xFFFF50C0, px(s, 27, 27));
	}
}
