/*
 * Drives a live rally with keys, touch pads and tilt, then swings once with each hit key and tries
 * a kill shot that goes unpaid. The field p is shared with moveTo, which sends one step and allows
 * up to ten ticks for the player to arrive.
 */
package hakuna.dada;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import cn.hakuna.papaya.ppq.PPQActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(MidpRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RallyTest {
	PlayRun p;

	/** Keys 4/6, the pads and tilt (once switched on) move the player; 2/5/8 swing; an unpaid kill shot leaves no charge. */
	@Test
	public void rallyControls() throws Exception {
		p = Match.menu();
		p.step("key DPAD_CENTER");
		Match.start(p, 0, 0);
		assertTrue(p.until(() -> Player.PLAYER_STATE == Player.STATE_TICK, 200));
		// player_point holds the three standing spots, and column 0 holds their x.
		int left = Player.player_point[0][0], mid = Player.player_point[1][0], right = Player.player_point[2][0];
		moveTo("key 4", left);
		// The pad at x 170 moves one spot right (left to middle); the pad at x 60 moves one spot
		// left (right to middle).
		moveTo("tap 170 410", mid);
		moveTo("key 6", right);
		moveTo("tap 60 410", mid);
		// Tilt starts off, so a tilt of 8 leaves the player in the middle.
		p.step("tilt 8");
		p.step("wait 4");
		assertEquals(mid, Game.player.x);
		p.step("tilt 0");
		p.step("tap 40 100");
		assertEquals(Game.STATE_R_MENU, Game.GAME_STATE);
		p.step("tap 400 330");
		p.step("tap 60 320");
		assertEquals(Game.STATE_PLAY, Game.GAME_STATE);
		p.step("tilt 8");
		assertTrue(p.until(() -> Game.player.x == left, 10));
		// The keys go straight to the activity with no tick in between, so the swing must start
		// inside the key-down handler.
		for (int key : new int[] {KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_5, KeyEvent.KEYCODE_8}) {
			Match.ready(p);
			p.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
			assertNotEquals(0, Game.player.player_ani.skillID);
			p.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
		}
		Match.ready(p);
		p.step("tap 740 110");
		assertTrue(p.printed.toString().contains("PPYPayment.pay(199, 0) -> unpaid"));
		assertEquals(Game.STATE_SHOWNOTIFY, Game.GAME_STATE);
		assertEquals(0, PPQActivity.skillfullNum);
		p.step("tap 400 200");
		assertEquals(Game.STATE_PLAY, Game.GAME_STATE);
	}

	void moveTo(String step, int x) throws Exception {
		p.step(step);
		assertTrue(p.until(() -> Game.player.x == x, 10));
	}
}
