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
public class QuickMatchTest {
	/** Menu 0 plays opponent 0 or 1; serving without swings loses (the opponent reaches 9), the serve changes every two points, then STATE_LJWSH and the menu. */
	@Test
	public void lostQuickMatch() throws Exception {
		PlayRun p = Match.menu();
		p.step("tap 600 80");
		assertTrue(p.until(Game.STATE_VS, 40));
		assertTrue(Game.FAST_MODE);
		assertTrue(Game.CUR_AI == 0 || Game.CUR_AI == 1);
		assertTrue(p.until(Game.STATE_SAY, 100));
		assertTrue(p.until(Game.STATE_LOAD, 100));
		Match.start(p, 0, 0);
		int serves = Match.play(p, false, 1500);
		assertEquals(9, AiPlayer.ai_score);
		assertTrue(Player.player_score < 9);
		// the serve changes every two points: the player serves points 1, 2, 5, 6, 9, 10, 13, 14 and from 17 on
		int mine = 0;
		for (int i = 0; i < 9 + Player.player_score; i++) {
			mine += i > 15 || i / 2 % 2 == 0 ? 1 : 0;
		}
		assertEquals(mine, serves);
		assertTrue(Game.GAME_STATE == Game.STATE_LJWSH || Game.GAME_STATE == Game.STATE_MENU);
		assertTrue(p.until(Game.STATE_MENU, 300));
		assertEquals(0, AiPlayer.ai_score);
		assertFalse(p.printed.toString().contains("PPYPayment.pay"));
	}
}
