/*
 * Opens the pause menu during a serve and drives each of its entries by tap or key, reading Game's
 * private fields by reflection to check the index and flags.
 */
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
public class PauseMenuTest {
	/** The pause toggle opens STATE_R_MENU; resume, the up key's wrap, more games, tilt off and back to the menu with confirm. */
	@Test
	public void pauseMenuEntries() throws Exception {
		PlayRun p = Match.menu();
		p.step("key DPAD_CENTER");
		Match.start(p, 0, 0);
		// Waits until the player stands ready to serve, so the match is live when the pause toggle
		// is tapped.
		assertTrue(p.until(() -> Player.PLAYER_STATE == Player.STATE_TICK, 200));
		p.step("tap 40 100");
		assertEquals(Game.STATE_R_MENU, Game.GAME_STATE);
		p.step("key DPAD_UP");
		// The indices run from 0 to 4, so up from 0 lands on 4.
		assertEquals("up from the first entry wraps to the last", 4, Match.get(Game.game, "R_Index"));
		p.step("tap 400 190");
		assertEquals(Game.STATE_PLAY, Game.GAME_STATE);
		p.step("tap 40 100");
		p.step("tap 400 225");
		assertEquals(Game.STATE_R_MENU, Game.GAME_STATE);
		assertTrue(p.printed.toString().contains("PPYOffers.show(PPQActivity, 200)"));
		assertTrue(p.printed.toString().contains("PPYOffers.queryUserCredit(200, true, PPQActivity)"));
		// The tilt entry raises a confirm; its right-hand button at (740, 320) turns tilt off and
		// clears both flags.
		p.step("tap 400 330");
		assertEquals(true, Match.get(Game.game, "isG_safe"));
		p.step("tap 740 320");
		assertEquals(false, Match.get(Game.game, "isG_safe"));
		assertEquals(false, Match.get(Game.game, "isG_safe1"));
		// Leaving for the menu also asks first: bMainMenu is set and the pause menu stays until
		// the left-hand button at (60, 320) confirms.
		p.step("tap 400 295");
		assertEquals(true, Match.get(Game.game, "bMainMenu"));
		assertEquals(Game.STATE_R_MENU, Game.GAME_STATE);
		p.step("tap 60 320");
		assertEquals(Game.STATE_MENU, Game.GAME_STATE);
	}
}
