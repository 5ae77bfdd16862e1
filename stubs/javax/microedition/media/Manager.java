// Stand-in for MIDP's javax.microedition.media.Manager (the port's createPlayer(path, loop)):
// the sound device's plain stand-in; the file must exist, nothing is heard.
package javax.microedition.media;

import com.hakuna.Device.KDevice;

import javax.microedition.media.control.VolumeControl;

import java.io.IOException;
import java.io.InputStream;

public final class Manager {

	/** A silent Player for the class-path file path, looping loop times (-1 for ever). */
	public static Player createPlayer(String path, int loop) throws IOException, MediaException {
		InputStream in = KDevice.getResourceAsStream(path);
		if (in == null) {
			throw new IOException("no sound file " + path);
		}
		in.close();
		SilentPlayer p = new SilentPlayer();
		p.setLoopCount(loop);
		return p;
	}

	/** Keeps MIDP's player states and its volume; a started player stays STARTED until stopped. */
	private static final class SilentPlayer implements Player, VolumeControl {

		private int state = UNREALIZED;
		private int loopCount = 1;
		private int level = 100;

		private void check() {
			if (state == CLOSED) {
				throw new IllegalStateException("player closed");
			}
		}

		public void realize() {
			check();
			if (state == UNREALIZED) {
				state = REALIZED;
			}
		}

		public void prefetch() {
			realize();
			if (state == REALIZED) {
				state = PREFETCHED;
			}
		}

		public void start() {
			prefetch();
			state = STARTED;
		}

		public void stop() {
			check();
			if (state == STARTED) {
				state = PREFETCHED;
			}
		}

		public void close() {
			state = CLOSED;
		}

		public int getState() {
			return state;
		}

		public void setLoopCount(int count) {
			check();
			if (count == 0) {
				throw new IllegalArgumentException("loop count 0");
			}
			if (state == STARTED) {
				throw new IllegalStateException("player started");
			}
			loopCount = count;
		}

		public Control getControl(String controlType) {
			check();
			if (state == UNREALIZED) {
				throw new IllegalStateException("player unrealized");
			}
			return "VolumeControl".equals(controlType) ? this : null;
		}

		/** Levels run from 0 to 100; others are clamped. */
		public int setLevel(int level) {
			this.level = Math.max(0, Math.min(100, level));
			return this.level;
		}

		public int getLevel() {
			return level;
		}

		/** Nothing is heard, so muting changes nothing. */
		public void setMute(boolean mute) {
		}
	}
}
