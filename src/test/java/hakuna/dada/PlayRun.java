package hakuna.dada;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import cn.hakuna.papaya.ppq.PPQActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

/**
 * The start: Robolectric hosts PPQActivity on an 800x480 landscape screen, the window is drawn once per game tick
 * (80 ms of real time) and the steps of the file named by -Dplay are fed to it (100 ticks when there is none).
 * Steps: wait N | tap X Y | down X Y [ID] | up X Y [ID] | key NAME | tilt Z | pause | resume | shot NAME | # comment.
 */
@RunWith(MidpRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayRun {
	static final int TICK = 80;
	static final Map<Integer, String> STATES = new LinkedHashMap<>();

	ActivityController<PPQActivity> controller;
	PPQActivity activity;
	SensorManager sensors;
	final Bitmap screen = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
	final Map<Integer, float[]> pointers = new LinkedHashMap<>();
	volatile Throwable failure;
	int state = -1;
	long downTime;
	long tickStart;
	/** What the game and the stand-ins printed since the start. */
	final StringBuffer printed = new StringBuffer();

	@Test
	public void play() throws Exception {
		start();
		String file = System.getProperty("play");
		if (file == null || file.isEmpty()) {
			step("wait 100");
		} else {
			for (String line : Files.readAllLines(Paths.get(file))) {
				step(line);
			}
		}
	}

	/** Starts the activity as Android would, with an accelerometer for its listener. */
	public PlayRun start() {
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> failure = e);
		PrintStream console = System.out;
		System.setOut(new PrintStream(new OutputStream() {
			public void write(int b) {
				console.write(b);
				printed.append((char) b);
			}
		}, true));
		sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		controller = Robolectric.buildActivity(PPQActivity.class).setup();
		activity = controller.get();
		noteState();
		tick();
		return this;
	}

	/** Runs one line of a play file. */
	public void step(String line) throws Exception {
		String[] w = line.replaceAll("#.*", "").trim().split("\\s+");
		switch (w[0]) {
		case "":
			break;
		case "wait":
			for (int i = Integer.parseInt(w[1]); i > 0; i--) {
				tick();
			}
			break;
		case "tap":
			touch(true, w[1], w[2], "0");
			tick();
			touch(false, w[1], w[2], "0");
			tick();
			break;
		case "down":
		case "up":
			touch(w[0].equals("down"), w[1], w[2], w.length > 3 ? w[3] : "0");
			tick();
			break;
		case "key":
			int code = KeyEvent.keyCodeFromString("KEYCODE_" + w[1]);
			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
			tick();
			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
			tick();
			break;
		case "tilt":
			Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
			float[] values = {0, 0, Float.parseFloat(w[1])};
			shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, values).build());
			tick();
			break;
		case "pause":
			controller.pause().stop();
			tick();
			break;
		case "resume":
			controller.restart().resume();
			tick();
			break;
		case "shot":
			File png = new File("target/play/" + w[1] + ".png");
			png.getParentFile().mkdirs();
			try (FileOutputStream out = new FileOutputStream(png)) {
				screen.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("shot " + png);
			break;
		default:
			throw new IllegalArgumentException("unknown step: " + line);
		}
	}

	/** One game tick: posted work runs, the window is drawn, a changed state is printed. */
	public void tick() {
		long left = TICK - (System.currentTimeMillis() - tickStart);
		if (left > 0) {
			try {
				Thread.sleep(left);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
		tickStart = System.currentTimeMillis();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TICK));
		activity.getWindow().getDecorView().draw(new Canvas(screen));
		if (failure != null) {
			throw new AssertionError("the game's thread failed", failure);
		}
		noteState();
	}

	void noteState() {
		if (Game.GAME_STATE != state) {
			state = Game.GAME_STATE;
			System.out.println("state " + stateName(state) + " " + state);
		}
	}

	/** Ticks until Game.GAME_STATE is state, at most max ticks; true when it got there. */
	public boolean until(int state, int max) {
		return until(() -> Game.GAME_STATE == state, max);
	}

	/** Ticks until c holds, at most max ticks; true when it does. */
	public boolean until(BooleanSupplier c, int max) {
		for (; max > 0 && !c.getAsBoolean(); max--) {
			tick();
		}
		return c.getAsBoolean();
	}

	/** Presses or releases pointer id at x,y; the other pointers held stay in the event. */
	void touch(boolean down, String x, String y, String id) {
		int pid = Integer.parseInt(id);
		long now = SystemClock.uptimeMillis();
		if (pointers.isEmpty()) {
			downTime = now;
		}
		pointers.put(pid, new float[] {Float.parseFloat(x), Float.parseFloat(y)});
		List<Integer> ids = new ArrayList<>(pointers.keySet());
		int index = ids.indexOf(pid);
		int action = ids.size() == 1 ? (down ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP)
				: (down ? MotionEvent.ACTION_POINTER_DOWN : MotionEvent.ACTION_POINTER_UP)
						| index << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[ids.size()];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[ids.size()];
		for (int i = 0; i < ids.size(); i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = ids.get(i);
			props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = pointers.get(ids.get(i))[0];
			coords[i].y = pointers.get(ids.get(i))[1];
		}
		MotionEvent event = MotionEvent.obtain(downTime, now, action, ids.size(), props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
		activity.dispatchTouchEvent(event);
		event.recycle();
		if (!down) {
			pointers.remove(pid);
		}
	}

	/** The name of Game's STATE_ constant with this value. */
	static String stateName(int value) {
		if (STATES.isEmpty()) {
			for (Field f : Game.class.getDeclaredFields()) {
				if (f.getName().startsWith("STATE_") && Modifier.isStatic(f.getModifiers()) && f.getType() == int.class) {
					try {
						STATES.putIfAbsent(f.getInt(null), f.getName());
					} catch (IllegalAccessException e) {
						throw new IllegalStateException(e);
					}
				}
			}
		}
		return STATES.getOrDefault(value, "?");
	}
}
