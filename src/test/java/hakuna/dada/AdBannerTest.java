package hakuna.dada;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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
public class AdBannerTest {
	/** The ad service starts; the banner slides in on the help screen (not on the menu) and a tap on it opens its URL. */
	@Test
	public void bannerOpensUrl() throws Exception {
		PlayRun p = Match.menu();
		assertTrue(p.printed.toString().contains("Display.initAd()"));
		assertTrue(p.printed.toString().contains("Display.showAd(true)"));
		p.step("tap 400 90");
		assertNull(shadowOf(p.activity).getNextStartedActivity());
		p.step("tap 600 230");
		assertTrue(p.until(Game.STATE_HELP, 20));
		Game g = Game.game;
		assertTrue(p.until(() -> g.adshow && g.picY == g.pHeight, 100));
		p.step("tap 400 90");
		Intent i = shadowOf(p.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals("http", i.getData().getScheme());
	}
}
