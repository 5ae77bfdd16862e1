package hakuna.dada;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import cn.hakuna.papaya.ppq.PPQActivity;

import com.jalvedex.payment.PPYPayment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(MidpRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KillChargeTest {
	/** A paid charge purchase from the kill key stores charges; the next kill spends one and saves the count; the last charge pays a big kill and leaves the meters. */
	@Test
	public void storedChargePaysTheKill() throws Exception {
		PPYPayment.testAnswerPaid = true;
		PlayRun p = Match.menu();
		p.step("key DPAD_CENTER");
		Match.start(p, 0, 0);
		Match.ready(p);
		p.step("key 0");
		assertTrue(p.printed.toString().contains("PPYPayment.pay(199, 0) -> paid"));
		int charges = PPQActivity.skillfullNum;
		assertTrue(charges > 0);
		p.step("tap 400 200");
		assertEquals(Game.STATE_PLAY, Game.GAME_STATE);
		Match.ready(p);
		p.step("key 0");
		assertEquals(charges - 1, PPQActivity.skillfullNum);
		assertEquals(charges - 1, p.activity.getSharedPreferences("ppq_game", Context.MODE_PRIVATE).getInt("skillfullNum", -1));
		assertEquals(1, p.printed.toString().split("PPYPayment.pay", -1).length - 1);
		Match.ready(p);
		PPQActivity.skillfullNum = 1;
		Player.air2 = 100;
		p.step("key 0");
		assertEquals(0, PPQActivity.skillfullNum);
		assertEquals(100, Player.air2);
	}
}
