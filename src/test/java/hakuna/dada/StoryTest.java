/*
 * Plays a story loss and then a win without paying: retry after the loss restarts VS with the AI
 * score reset, and the unpaid win keeps level 1 locked, with soft left staying on the result
 * screen and soft right returning to the menu.
 */
package hakuna.dada;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.hakuna.papaya.ppq.PPQActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(MidpRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StoryTest {
	/** A story loss leads to the retry screen (STATE_LJWFH); a win asks for the level, which unpaid stays locked with no continue. */
	@Test
	public void storyLossThenUnpaidWin() throws Exception {
		PlayRun p = Match.menu();
		p.step("tap 600 160");
		assertTrue(p.until(Game.STATE_CHOSE, 40));
		assertFalse(Game.FAST_MODE);
		assertEquals(0, Game.CUR_AI);
		assertTrue(p.until(Game.STATE_VS, 100));
		Match.start(p, 0, 8);
		Match.play(p, false, 600);
		// The lost play ends with the AI on 9 points, and retry resets it to 0.
		assertEquals(9, AiPlayer.ai_score);
		assertTrue(p.until(Game.STATE_LJWFH, 20));
		p.step("key SOFT_LEFT");
		assertEquals(Game.STATE_VS, Game.GAME_STATE);
		assertEquals(0, AiPlayer.ai_score);
		Match.start(p, 8, 0);
		Match.play(p, true, 4000);
		assertEquals(Game.STATE_LJWZH, Game.GAME_STATE);
		assertTrue(p.until(Game.STATE_SHOWNOTIFY, 200));
		assertTrue(p.printed.toString().contains("PPYPayment.pay(299, 1) -> unpaid"));
		assertFalse(Game.isbuylevel1);
		assertEquals(0, PPQActivity.skillfullNum);
		p.step("tap 400 200");
		assertEquals(Game.STATE_LJWZH, Game.GAME_STATE);
		assertTrue(p.until(() -> Game.game.tongji_times >= 52, 100));
		p.step("key SOFT_LEFT");
		// Five ticks give the key time to act before the unchanged state and CUR_AI are checked.
		p.step("wait 5");
		assertEquals(Game.STATE_LJWZH, Game.GAME_STATE);
		assertEquals(0, Game.CUR_AI);
		// Split with limit -1 keeps trailing empty strings, so pieces minus one counts every pay
		// line, and the count of one shows the key asked for no second purchase.
		assertEquals(1, p.printed.toString().split("PPYPayment.pay", -1).length - 1);
		p.step("key SOFT_RIGHT");
		assertEquals(Game.STATE_MENU, Game.GAME_STATE);
	}
}
