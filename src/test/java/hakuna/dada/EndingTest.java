package hakuna.dada;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(MidpRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EndingTest {
	/** Continuing from the win over the last opponent shows the ending with its confetti. */
	@Test
	public void lastWinShowsEnding() throws Exception {
		PlayRun p = Match.menu();
		p.step("tap 600 160");
		assertTrue(p.until(Game.STATE_VS, 100));
		Match.start(p, 8, 0);
		Match.play(p, true, 4000);
		assertEquals(Game.STATE_LJWZH, Game.GAME_STATE);
		// the win was over the last opponent
		Game.CUR_AI = 4;
		assertTrue(p.until(() -> Game.game.tongji_times >= 52, 100));
		p.step("key SOFT_LEFT");
		assertEquals(Game.STATE_END, Game.GAME_STATE);
		// the confetti counter runs
		p.step("wait 10");
		assertTrue((int) Match.get(null, "fast_zhipian2") > 0);
	}
}
