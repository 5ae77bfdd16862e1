/*
 * Checks the interruption screen: pausing the activity shows it and stops the music, and after a
 * resume a tap leaves it for the state it interrupted, with the music playing again.
 */
package hakuna.dada;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.media.Player;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(MidpRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InterruptionTest {
	/** A pause shows the interruption screen and stops the music; after resume a tap returns with the music (menu, then a match, whose track is rebuilt). */
	@Test
	public void pauseAndBackWithMusic() throws Exception {
		PlayRun p = Match.menu();
		assertEquals(Player.STARTED, Game.bgSound.player.getState());
		p.step("pause");
		assertEquals(Game.STATE_SHOWNOTIFY, Game.GAME_STATE);
		// The pause leaves the menu track prefetched, so it is stopped but still loaded.
		assertEquals(Player.PREFETCHED, Game.bgSound.player.getState());
		p.step("resume");
		// Three ticks after the resume still leave the screen up; only the tap dismisses it.
		p.step("wait 3");
		assertEquals(Game.STATE_SHOWNOTIFY, Game.GAME_STATE);
		p.step("tap 400 250");
		assertEquals(Game.STATE_MENU, Game.GAME_STATE);
		assertEquals(Player.STARTED, Game.bgSound.player.getState());

		p.step("tap 600 80");
		assertTrue(p.until(Game.STATE_PLAY, 300));
		p.step("pause");
		assertEquals(Game.STATE_SHOWNOTIFY, Game.GAME_STATE);
		// During a match the track is bgSound4. The pause leaves it null, and the return tap
		// builds it anew and starts it.
		assertNull(Game.bgSound4);
		p.step("resume");
		p.step("tap 400 250");
		assertEquals(Game.STATE_PLAY, Game.GAME_STATE);
		assertEquals(Player.STARTED, Game.bgSound4.player.getState());
	}
}
