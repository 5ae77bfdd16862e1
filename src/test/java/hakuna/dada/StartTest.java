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
public class StartTest {
	/** The activity starts on the splash, which gives way to the cover after 41 game ticks (80 ms each). */
	@Test
	public void splashThenCover() throws Exception {
		long t0 = System.currentTimeMillis();
		PlayRun p = new PlayRun().start();
		assertTrue(p.until(Game.STATE_PAGE, 80));
		// logo_Times counts only on the splash: the game stayed there its 41 ticks
		assertEquals(41, Game.game.logo_Times);
		assertTrue(System.currentTimeMillis() - t0 >= 40 * PlayRun.TICK);
	}
}
