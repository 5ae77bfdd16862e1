package hakuna.dada;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.hakuna.Device.KDevice;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(MidpRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IntroSkipTest {
	/** Job 2: with the intro seen before, the skip button shows on the intro picture and its tap leads to the tutorial. */
	@Test
	public void skipButtonLeadsToTutorial() throws Exception {
		PlayRun p = startSeen();
		p.step("tap 400 300");
		assertEquals(Game.STATE_CG, Game.GAME_STATE);
		assertEquals("skip button drawn", 0xff6e6e6e, p.screen.getPixel(730, 450));
		p.step("tap 690 470");
		assertEquals(Game.STATE_TEACH, Game.GAME_STATE);
	}

	/** Saves HAD_CG = true into "PPQSMS" as Game.saveSMS does, starts the game and waits for the cover. */
	static PlayRun startSeen() throws Exception {
		KDevice.setActivity(Robolectric.buildActivity(Activity.class).create().get());
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		new DataOutputStream(b).writeBoolean(true);
		RecordStore rs = RecordStore.openRecordStore("PPQSMS", true);
		rs.addRecord(b.toByteArray(), 0, b.size());
		rs.closeRecordStore();
		PlayRun p = new PlayRun().start();
		assertTrue(p.until(Game.STATE_PAGE, 80));
		return p;
	}

	/** The fast way to the main menu: cover, skip the intro, leave the tutorial by its right soft key. */
	static PlayRun toMenu() throws Exception {
		PlayRun p = startSeen();
		p.step("tap 400 300");
		p.step("tap 690 470");
		p.step("tap 430 460");
		assertEquals(Game.STATE_MENU, Game.GAME_STATE);
		return p;
	}
}
