package hakuna.dada;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(MidpRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TutorialTest {
	/** The host's lines advance on star, the move step (3) only once the player moved both ways (idle, it falls back to 2); the right soft key leaves. */
	@Test
	public void stepsAdvanceOnActions() throws Exception {
		PlayRun p = Match.seen();
		p.step("tap 400 300");
		p.step("tap 690 470");
		assertEquals(Game.STATE_TEACH, Game.GAME_STATE);
		for (int i = 0; i < 250 && Player.PLAYER_STATE != Player.STATE_TEACH; i++) {
			p.tick();
		}
		assertEquals(Player.STATE_TEACH, Player.PLAYER_STATE);
		assertEquals(0, Player.teach_step);
		for (int i = 0; i < 3; i++) {
			p.step("key STAR");
		}
		assertEquals(3, Player.teach_step);
		assertFalse(Player.ISZHUCHI);
		// no move for 60 ticks: the host comes back to step 2, a star brings the move step again
		for (int i = 0; i < 90 && Player.teach_step == 3; i++) {
			p.tick();
		}
		assertEquals(2, Player.teach_step);
		assertTrue(Player.ISZHUCHI);
		p.step("key STAR");
		assertEquals(3, Player.teach_step);
		p.step("tap 60 400");
		p.step("tap 170 400");
		for (int i = 0; i < 20 && !Player.ISZHUCHI; i++) {
			p.tick();
		}
		assertTrue("the host comes back after the move", Player.ISZHUCHI);
		p.step("key STAR");
		assertEquals(4, Player.teach_step);
		p.step("tap 430 460");
		assertEquals(Game.STATE_MENU, Game.GAME_STATE);
	}
}
