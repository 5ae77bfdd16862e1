package hakuna.dada;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import android.view.KeyEvent;

import com.hakuna.Device.KDevice;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.lang.reflect.Field;

import javax.microedition.rms.RecordStore;

import org.robolectric.Robolectric;

/** Shared steps of the match tests: the menu by the quickest path, and a player that serves, swings and kills. */
class Match {
	/** Saves HAD_CG = true into "PPQSMS" as Game.saveSMS does, starts the game and waits for the cover. */
	static PlayRun seen() throws Exception {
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
	static PlayRun menu() throws Exception {
		PlayRun p = seen();
		p.step("tap 400 300");
		p.step("tap 690 470");
		p.step("tap 430 460");
		assertEquals(Game.STATE_MENU, Game.GAME_STATE);
		return p;
	}

	/** Waits for the match, ends the host's talk and sets the scores. */
	static void start(PlayRun p, int player, int ai) throws Exception {
		assertTrue(p.until(Game.STATE_PLAY, 400));
		// the host's talk is shown before it is skipped: its first paint loads the hint image that paint() needs
		p.step("wait 5");
		p.step("key STAR");
		Player.player_score = player;
		AiPlayer.ai_score = ai;
	}

	/** Plays while the match lasts (at most max ticks): serves, and when win is set swings and kills; returns the serves. */
	static int play(PlayRun p, boolean win, int max) throws Exception {
		int serves = 0, swings = 0;
		for (; max > 0 && Game.GAME_STATE == Game.STATE_PLAY; max--) {
			Player pl = Game.player;
			Ball b = Game.ball;
			Animation a = pl == null ? null : pl.player_ani;
			int ps = Player.PLAYER_STATE;
			if (a == null || b == null) {
				p.tick();
			} else if (ps == Player.STATE_TICK && a.skillID == 13) {
				p.step("key 5");
				serves++;
			} else if (win && ps == Player.STATE_MOVE && Player.air >= 120 && b.player_hit && !b.ISKILL2) {
				p.step("key 0");
			} else if (win && ps == Player.STATE_MOVE && !b.player_hit && b.step == 3 && a.skillID == 0 && b.y > 305) {
				p.step(swings++ % 2 == 0 ? "key 2" : "key 8");
			} else {
				p.tick();
			}
		}
		return serves;
	}

	/** Serves when it is the player's serve, until the player stands idle in the rally with no kill ball or full meter. */
	static void ready(PlayRun p) {
		assertTrue(p.until(() -> {
			if (Player.PLAYER_STATE == Player.STATE_TICK && Game.player.player_ani.skillID == 13) {
				p.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_5));
				p.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_5));
			}
			return Player.PLAYER_STATE == Player.STATE_MOVE && Game.player.player_ani.skillID == 0 && Player.air < 120
					&& !Game.ball.ISKILL2;
		}, 300));
	}

	static Object get(Object o, String name) throws Exception {
		Field f = Game.class.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}
}
