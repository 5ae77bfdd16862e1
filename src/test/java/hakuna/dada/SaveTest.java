/*
 * Calls PPQActivity.PpyPay directly under both payment answers and checks what was saved by
 * reloading it with Load_game.
 */
package hakuna.dada;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.hakuna.papaya.ppq.PPQActivity;

import com.jalvedex.payment.PPYPayment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(MidpRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveTest {
	/** PpyPay's branches: unpaid changes nothing but isdada; paid levels and charges are saved and Load_game restores them. */
	@Test
	public void purchasesAreSavedAndLoaded() throws Exception {
		PPQActivity a = new PlayRun().start().activity;
		// Both purchases run first with the default unpaid answer.
		a.PpyPay(299, 3);
		a.PpyPay(199, 0);
		assertFalse(Game.isbuylevel3);
		assertEquals(0, PPQActivity.skillfullNum);
		assertTrue(Game.isdada);
		// isdada is cleared so the paid branches show which one sets it: the charge purchase
		// leaves it false and the level-3 purchase sets it.
		Game.isdada = false;
		PPYPayment.testAnswerPaid = true;
		a.PpyPay(199, 0);
		assertFalse(Game.isdada);
		a.PpyPay(299, 3);
		assertTrue(Game.isdada);
		int charges = PPQActivity.skillfullNum;
		assertTrue(charges > 0);
		// Clearing the level flag and the charges in memory means only Load_game can bring them
		// back.
		Game.isbuylevel3 = false;
		PPQActivity.skillfullNum = 0;
		a.Load_game();
		assertTrue(Game.isbuylevel3);
		assertFalse(Game.isbuylevel1 || Game.isbuylevel2 || Game.isbuylevel4);
		assertEquals(charges, PPQActivity.skillfullNum);
	}
}
