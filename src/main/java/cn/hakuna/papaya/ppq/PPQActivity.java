package cn.hakuna.papaya.ppq;

import android.app.Activity;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.hakuna.Device.KDevice;
import com.jalvedex.payment.PPYPayment;
import com.jalvedex.res.AppContext;
import com.jalvedex.res.ResourceIds;
import com.jalvedex.social.PPYSession;

import javax.microedition.midlet.MIDletManager;

import hakuna.dada.Game;
import hakuna.dada.GameMidlet;

/**
 * The launcher activity: hosts the game's MIDlet and drives its lifecycle, keeps the accelerometer
 * value for tilt control, the saved game, and hands purchases to the billing service.
 */
public class PPQActivity extends Activity {

	public static PPQActivity DEFAULT_ACTIVITY;
	/** Stored kill-shot charges. */
	public static int skillfullNum;
	/** The accelerometer's values[2], kept current while the activity is resumed. */
	public static float gravityZ;

	/**
	 * Kill-shot charges one purchase of PpyPay(199, 0) gives. The code fixes no number: it shows
	 * the stored count as a number of digits (Game.java:1218) and asks for the purchase only when
	 * none is left (Player.java:2058, 2344), so a purchase is a small pack of charges; 5 is chosen.
	 */
	private static final int CHARGES_PER_PURCHASE = 5;

	private static final String PREFS = "ppq_game";

	private Handler handler;
	private GameMidlet midlet;
	private SensorManager sensorManager;

	private final SensorEventListener gravityListener = new SensorEventListener() {
		public void onSensorChanged(SensorEvent event) {
			gravityZ = event.values[2];
		}

		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DEFAULT_ACTIVITY = this;
		handler = new Handler(Looper.getMainLooper());
		AppContext.setApplicationContext(getApplicationContext());
		ResourceIds.setup();
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		KDevice.setActivity(this);
		// Game's thread reads Game.session on its first tick, so it is set before Game exists.
		Game.session = PPYSession.getInstance();
		midlet = new GameMidlet();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MIDletManager.startApp(midlet);
		Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (sensor != null) {
			sensorManager.registerListener(gravityListener, sensor, SensorManager.SENSOR_DELAY_GAME);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MIDletManager.pauseApp(midlet);
		sensorManager.unregisterListener(gravityListener);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		MIDletManager.destroyApp(midlet, true);
	}

	public Handler getHandler() {
		return handler;
	}

	public void Load_game() {
		SharedPreferences sp = getSharedPreferences(PREFS, MODE_PRIVATE);
		Game.isbuylevel1 = sp.getBoolean("isbuylevel1", false);
		Game.isbuylevel2 = sp.getBoolean("isbuylevel2", false);
		Game.isbuylevel3 = sp.getBoolean("isbuylevel3", false);
		Game.isbuylevel4 = sp.getBoolean("isbuylevel4", false);
		skillfullNum = sp.getInt("skillfullNum", 0);
	}

	public void Save_game() {
		getSharedPreferences(PREFS, MODE_PRIVATE).edit()
				.putBoolean("isbuylevel1", Game.isbuylevel1)
				.putBoolean("isbuylevel2", Game.isbuylevel2)
				.putBoolean("isbuylevel3", Game.isbuylevel3)
				.putBoolean("isbuylevel4", Game.isbuylevel4)
				.putInt("skillfullNum", skillfullNum)
				.apply();
	}

	/**
	 * Buys level what (1 to 4) or, for what 0, kill-shot charges. A level is offered once per
	 * visit of the result screen: isdada stops it asking again until init_All(STATE_CHOSE) clears it.
	 */
	public void PpyPay(int price, int what) {
		if (what >= 1 && what <= 4) {
			Game.isdada = true;
		}
		if (!PPYPayment.pay(price, what)) {
			return;
		}
		switch (what) {
		case 0:
			skillfullNum += CHARGES_PER_PURCHASE;
			break;
		case 1:
			Game.isbuylevel1 = true;
			break;
		case 2:
			Game.isbuylevel2 = true;
			break;
		case 3:
			Game.isbuylevel3 = true;
			break;
		case 4:
			Game.isbuylevel4 = true;
			break;
		}
		Save_game();
	}
}
