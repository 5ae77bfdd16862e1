/*
 * Wins a story match with the payment stub set to answer paid, then checks the purchase line, the
 * isbuylevel1 flag and its saved preference, and that soft left moves on to the next opponent.
 */
package hakuna.dada;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.jalvedex.payment.PPYPayment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(MidpRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StoryPaidTest {
	/** A paid level purchase after a story win unlocks and saves the level, and continue leads to the next opponent. */
	@Test
	public void paidWinContinues() throws Exception {
		// Makes PPYPayment.pay answer paid for the purchase of item 1 at 299 that the win asks
		// for.
		PPYPayment.testAnswerPaid = true;
		PlayRun p = Match.menu();
		p.step("tap 600 160");
		assertTrue(p.until(Game.STATE_VS, 100));
		Match.start(p, 8, 0);
		Match.play(p, true, 4000);
		assertTrue(p.until(Game.STATE_SHOWNOTIFY, 200));
		assertTrue(p.printed.toString().contains("PPYPayment.pay(299, 1) -> paid"));
		assertTrue(Game.isbuylevel1);
		assertTrue(p.activity.getSharedPreferences("ppq_game", Context.MODE_PRIVATE).getBoolean("isbuylevel1", false));
		p.step("tap 400 200");
		assertTrue(p.until(() -> Game.game.tongji_times >= 52, 100));
		p.step("key SOFT_LEFT");
		// Once paid, soft left leaves the result screen at once for the chooser with CUR_AI at 1,
		// whereas unpaid in StoryTest it stays.
		assertEquals(Game.STATE_CHOSE, Game.GAME_STATE);
		assertEquals(1, Game.CUR_AI);
		assertTrue(p.until(Game.STATE_VS, 100));
	}
}
