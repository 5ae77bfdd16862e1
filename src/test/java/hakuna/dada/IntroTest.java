package hakuna.dada;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.rms.RecordStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(MidpRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IntroTest {
	/** A first start plays the intro picture (no skip), taps advance the story into the tutorial, HAD_CG is saved. */
	@Test
	public void introThenTutorialIsSaved() throws Exception {
		PlayRun p = new PlayRun().start();
		assertTrue(p.until(Game.STATE_PAGE, 80));
		p.step("tap 400 300");
		assertEquals(Game.STATE_CG, Game.GAME_STATE);
		assertEquals("no skip button", 0xff000000, p.screen.getPixel(730, 450));
		p.step("tap 690 470");
		assertEquals(Game.STATE_CG, Game.GAME_STATE);
		assertTrue(p.until(Game.STATE_XUSHU, 260));
		// left alone the story runs over 800 ticks; taps end it within 15
		for (int i = 0; i < 15 && Game.GAME_STATE == Game.STATE_XUSHU; i++) {
			p.step("tap 400 300");
		}
		assertEquals(Game.STATE_TEACH, Game.GAME_STATE);
		RecordStore rs = RecordStore.openRecordStore("PPQSMS", false);
		assertEquals(1, rs.getNumRecords());
		assertTrue(new DataInputStream(new ByteArrayInputStream(rs.getRecord(1))).readBoolean());
	}
}
