/*
 * Drives the game from the main menu into the two-step exit prompt and checks that refusing on the
 * second screen finishes the activity without starting any other activity.
 */
package hakuna.dada;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(MidpRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExitNoTest {
	/** "no" on the second screen quits without opening the URL. */
	@Test
	public void secondNoQuits() throws Exception {
		PlayRun p = Match.menu();
		p.step("key DPAD_UP");
		p.step("key DPAD_CENTER");
		// The first prompt is reached within 12 ticks of the press rather than on the keypress
		// itself.
		assertTrue(p.until(Game.STATE_MORE_F, 12));
		// The left soft key accepts the first prompt and moves on to the second one.
		p.step("key SOFT_LEFT");
		assertEquals(Game.STATE_MORE_S, Game.GAME_STATE);
		// The right soft key refuses: no intent is queued, yet the activity is still finishing.
		p.step("key SOFT_RIGHT");
		assertNull(shadowOf(p.activity).getNextStartedActivity());
		assertTrue(p.activity.isFinishing());
	}
}
