package hakuna.dada;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(MidpRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IntroSkipTest {
	/** With the intro seen before, the skip button shows on the intro picture and its tap leads to the tutorial. */
	@Test
	public void skipButtonLeadsToTutorial() throws Exception {
		PlayRun p = Match.seen();
		p.step("tap 400 300");
		assertEquals(Game.STATE_CG, Game.GAME_STATE);
		assertEquals("skip button drawn", 0xff6e6e6e, p.screen.getPixel(730, 450));
		p.step("tap 690 470");
		assertEquals(Game.STATE_TEACH, Game.GAME_STATE);
	}
}
