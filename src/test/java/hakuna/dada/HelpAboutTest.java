/*
 * Opens help and about first from the main menu and then from the in-match pause menu, checking
 * that each screen's back control returns to the state it was opened from: the menu in the first
 * half, play in the second.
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
public class HelpAboutTest {
	/** Help (two pages) and About open from the main menu and from the pause menu, and go back where they came from. */
	@Test
	public void helpAndAboutAndBack() throws Exception {
		PlayRun p = Match.menu();
		p.step("tap 600 230");
		assertTrue(p.until(Game.STATE_HELP, 12));
		// A tap on the first help page turns to the second page, which isHelp marks.
		p.step("tap 400 100");
		assertTrue("second page", Game.game.isHelp);
		p.step("tap 690 470");
		assertEquals(Game.STATE_MENU, Game.GAME_STATE);
		// Three presses down from the entry the menu was left on reach About.
		p.step("key DPAD_DOWN");
		p.step("key DPAD_DOWN");
		p.step("key DPAD_DOWN");
		p.step("key DPAD_CENTER");
		assertTrue(p.until(Game.STATE_ABOUT, 12));
		p.step("tap 690 470");
		assertEquals(Game.STATE_MENU, Game.GAME_STATE);

		p.step("tap 600 80");
		assertTrue(p.until(Game.STATE_PLAY, 300));
		// The star key is pressed, then ticks run, at most 100, until the player reaches
		// STATE_TICK; only after that does the right soft key open the pause menu.
		p.step("key STAR");
		for (int i = 0; i < 100 && Player.PLAYER_STATE != Player.STATE_TICK; i++) {
			p.tick();
		}
		p.step("key SOFT_RIGHT");
		assertEquals(Game.STATE_R_MENU, Game.GAME_STATE);
		p.step("tap 400 260");
		assertEquals(Game.STATE_HELP, Game.GAME_STATE);
		// From the pause menu, the right soft key takes help and about straight back to play, not
		// back to the pause menu.
		p.step("key SOFT_RIGHT");
		assertEquals(Game.STATE_PLAY, Game.GAME_STATE);
		p.step("key SOFT_RIGHT");
		assertEquals(Game.STATE_R_MENU, Game.GAME_STATE);
		p.step("key DPAD_UP");
		p.step("key DPAD_CENTER");
		assertEquals(Game.STATE_ABOUT, Game.GAME_STATE);
		p.step("key SOFT_RIGHT");
		assertEquals(Game.STATE_PLAY, Game.GAME_STATE);
	}
}
