package hakuna.dada;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(MidpRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QuickWinTest {
	/** A won quick match shows the statistics (STATE_LJWZH); its back button submits the score and returns to the menu; the next win's screen fades in and waits for its buttons again. */
	@Test
	public void wonQuickMatch() throws Exception {
		PlayRun p = Match.menu();
		p.step("key DPAD_CENTER");
		assertTrue(p.until(Game.STATE_VS, 40));
		Match.start(p, 8, 0);
		Match.play(p, true, 4000);
		assertEquals(Game.STATE_LJWZH, Game.GAME_STATE);
		assertEquals(9, Player.player_score);
		assertTrue(p.until(() -> Game.game.tongji_times >= 52, 300));
		int score = Player.player.tongji_zongfen / 100;
		assertTrue(score > 0);
		p.step("tap 680 470");
		assertEquals(Game.STATE_MENU, Game.GAME_STATE);
		assertTrue(p.printed.toString().contains("PPYSocial.updateScore(" + score + ")"));
		p.step("key DPAD_CENTER");
		assertTrue(p.until(Game.STATE_VS, 40));
		Match.start(p, 8, 0);
		Match.play(p, true, 4000);
		assertEquals(Game.STATE_LJWZH, Game.GAME_STATE);
		assertNotEquals(Game.game.endColor, Game.game.color);
		p.step("tap 680 470");
		assertEquals(Game.STATE_LJWZH, Game.GAME_STATE);
	}
}
