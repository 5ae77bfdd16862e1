/*
 * Opens the social screen in both ways and checks from the printed log that no user is loaded
 * while the session reports it is not connected.
 */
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
public class SocialTest {
	/** The top-left corner and menu 3 open the social screen; no session connects, so no user is loaded. */
	@Test
	public void socialScreen() throws Exception {
		PlayRun p = Match.menu();
		// The corner opens page 0 within the tap itself, while menu row 3 needs ten more ticks of
		// blink before it opens page 5.
		p.step("tap 40 40");
		assertTrue(p.printed.toString().contains("PPYSocial.showSocial(PPQActivity, 0)"));
		p.step("tap 600 300");
		p.step("wait 10");
		assertTrue(p.printed.toString().contains("PPYSocial.showSocial(PPQActivity, 5)"));
		assertEquals(Game.STATE_MENU, Game.GAME_STATE);
		assertTrue(p.printed.toString().contains("PPYSession.isConnected() -> false"));
		assertFalse(p.printed.toString().contains("UserID=="));
		// With no connected session the user id is never fetched, so it stays 0.
		assertEquals(0, Game.UserID);
	}
}
