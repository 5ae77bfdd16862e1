/*
 * Checks that menu row 4 opens the offers screen and asks for the credit only after the row has
 * blinked, and that the game stays in the menu.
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
public class OffersTest {
	/** Menu 4 shows the offers and queries the credit, after its 8-paint blink, and the menu stays. */
	@Test
	public void menuOffers() throws Exception {
		PlayRun p = Match.menu();
		p.step("tap 600 385");
		// Right after the tap the row is still blinking, so nothing has been shown yet.
		assertFalse(p.printed.toString().contains("PPYOffers.show"));
		p.step("wait 10");
		assertTrue(p.printed.toString().contains("PPYOffers.show(PPQActivity, 200)"));
		// No payment has been answered, so the credit query reports none.
		assertTrue(p.printed.toString().contains("PPYOffers.queryUserCredit(200, true, PPQActivity) -> no credit"));
		assertEquals(Game.STATE_MENU, Game.GAME_STATE);
	}
}
