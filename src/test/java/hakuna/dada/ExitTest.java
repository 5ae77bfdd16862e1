/*
 * Walks the menu's exit path twice: the on-screen "no" button returns to the menu, then the "yes"
 * button on both prompts starts a VIEW intent for the games address and finishes the activity.
 */
package hakuna.dada;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(MidpRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExitTest {
	/** Menu 6, "no" goes back; again, "yes" twice opens the URL and quits. */
	@Test
	public void moreGamesOpensUrlAndQuits() throws Exception {
		PlayRun p = Match.menu();
		p.step("key DPAD_UP");
		p.step("key DPAD_CENTER");
		assertTrue(p.until(Game.STATE_MORE_F, 12));
		// The bottom-right tap is the "no" button, so the game goes back to the menu.
		p.step("tap 690 470");
		assertEquals(Game.STATE_MENU, Game.GAME_STATE);
		// The menu cursor is still on the same entry, so one centre press reopens the prompt.
		p.step("key DPAD_CENTER");
		assertTrue(p.until(Game.STATE_MORE_F, 12));
		// The bottom-left tap is "yes", and the same spot is used on both prompts.
		p.step("tap 60 440");
		assertEquals(Game.STATE_MORE_S, Game.GAME_STATE);
		p.step("tap 60 440");
		Intent url = shadowOf(p.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, url.getAction());
		assertEquals("http://games.example", url.getDataString());
		assertTrue(p.activity.isFinishing());
	}
}
