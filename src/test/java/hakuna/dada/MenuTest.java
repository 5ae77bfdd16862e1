package hakuna.dada;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(MidpRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MenuTest {
	/** Taps on rows 2, 3 and 4 and the up/down/OK keys (wrapping 0 and 6) reach their entries once the row has blinked. */
	@Test
	public void tapsAndKeysReachEntries() throws Exception {
		PlayRun p = Match.menu();
		p.step("tap 600 230");
		assertEquals("the row blinks first", Game.STATE_MENU, Game.GAME_STATE);
		assertTrue(p.until(Game.STATE_HELP, 12));
		p.step("key SOFT_RIGHT");
		assertEquals(Game.STATE_MENU, Game.GAME_STATE);
		// row 3, then row 4 while row 3 still blinks: only row 3 runs
		p.step("tap 600 300");
		p.step("tap 600 380");
		p.step("wait 10");
		assertTrue(p.printed.toString().contains("PPYSocial.showSocial(PPQActivity, 5)"));
		assertFalse(p.printed.toString().contains("PPYOffers.show("));
		p.step("tap 600 380");
		p.step("wait 10");
		assertTrue(p.printed.toString().contains("PPYOffers.show(PPQActivity, 200)"));
		assertEquals(Game.STATE_MENU, Game.GAME_STATE);
		// from 4: 3, 4, 3, 2, 1, 0, 6 (wrap), 0 (wrap), 6, then OK
		for (String k : "UP DOWN UP UP UP UP UP DOWN UP CENTER".split(" ")) {
			p.step("key DPAD_" + k);
		}
		assertTrue(p.until(Game.STATE_MORE_F, 12));
	}
}
