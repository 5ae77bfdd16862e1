/*
 * Walks from the cover through the intro, tutorial and menu into a match, checking each screen's
 * track by its MIDP player state: the new track is STARTED and the one left behind is back at
 * PREFETCHED. It ends by checking that a sound level set on the match track reaches its
 * VolumeControl.
 */
package hakuna.dada;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(MidpRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MusicTest {
	/** Intro, tutorial, menu and match each start their own track and stop the one before; a track's sound level reaches its player. */
	@Test
	public void eachScreenItsTrack() throws Exception {
		PlayRun p = Match.seen();
		p.step("tap 400 300");
		SoundThread cg = Game.bgSound2;
		assertEquals(Player.STARTED, cg.player.getState());
		// Skipping the intro stops its track, and a stopped MIDP player drops back to PREFETCHED
		// instead of closing.
		p.step("tap 690 470");
		assertEquals(Game.STATE_TEACH, Game.GAME_STATE);
		assertEquals(Player.PREFETCHED, cg.player.getState());
		// The tutorial track starts only once the game's own Player, not the imported media
		// Player, reaches STATE_TEACH; up to 250 ticks are allowed.
		for (int i = 0; i < 250 && hakuna.dada.Player.PLAYER_STATE != hakuna.dada.Player.STATE_TEACH; i++) {
			p.tick();
		}
		SoundThread teach = Game.bgSound3;
		assertEquals(Player.STARTED, teach.player.getState());
		p.step("tap 430 460");
		assertEquals(Game.STATE_MENU, Game.GAME_STATE);
		assertEquals(Player.PREFETCHED, teach.player.getState());
		assertEquals(Player.STARTED, Game.bgSound.player.getState());
		p.step("tap 600 80");
		assertTrue(p.until(Game.STATE_VS, 12));
		assertEquals(Player.PREFETCHED, Game.bgSound.player.getState());
		assertTrue(p.until(Game.STATE_PLAY, 300));
		assertEquals(Player.STARTED, Game.bgSound4.player.getState());
		Game.bgSound4.setSoundLevel(30);
		assertEquals(30, ((VolumeControl) Game.bgSound4.player.getControl("VolumeControl")).getLevel());
	}
}
