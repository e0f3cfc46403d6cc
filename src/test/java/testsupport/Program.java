package testsupport;

import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.a.usercache.UserPrefs;
import com.client.AppContext;
import com.game.server.GameServerStandIn;
import com.jallatro.game.StageActor;
import com.jallatro.moto3d2.track.MainActivity;
import com.jallatro.moto3d2.track.MyLogo;
import com.jallatro.pay.Payment;
import com.jallatro.race.GameActivity;
import com.jallatro.race.GameRenderer;
import com.jallatro.race.GameView;
import com.jallatro.race.RaceScreen2;
import com.jallatro.race.RaceScreen3;
import com.jallatro.tools.CameraController;
import com.jallatro.tools.GameConfig;
import com.jallatro.tools.ListCursor;
import com.threed.jpct.SimpleVector;

/**
 * The host's part of the program under Robolectric: launches MyLogo, follows its intent to
 * MainActivity, and drives the GL renderer's callbacks as the GL thread would (Robolectric runs
 * no GL thread), one frame per 16 ms of the main looper's clock. Taps are given on the game's
 * 800x480 screen.
 */
public final class Program {
	/** The GL10 handed to the renderer: GLES 2 draws through GLES20, so its calls do nothing. */
	public static final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class[] { GL10.class },
			new InvocationHandler() {
				public Object invoke(Object proxy, Method method, Object[] args) {
					return method.getReturnType() == boolean.class ? Boolean.FALSE : method.getReturnType() == int.class ? 0 : null;
				}
			});

	public MyLogo logo;
	public MainActivity main;
	public GameView view;
	public GameRenderer renderer;

	public static Program start() throws Exception {
		Program p = new Program();
		// the device's media player: every sound is a 10 minute clip, also for a player started
		// before it was given one (the shadow doubles a looping player's events each loop)
		ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
			public ShadowMediaPlayer.MediaInfo get(DataSource source) {
				return new ShadowMediaPlayer.MediaInfo(600000, 0);
			}
		});
		ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
			public void onCreate(android.media.MediaPlayer player, ShadowMediaPlayer shadow) {
				shadow.doSetDataSource(DataSource.toDataSource("none"));
			}
		});
		// a new process starts logged out in the hall (statics outlive a start in one test JVM)
		GameView.mode = 0;
		GameActivity.mode = 6;
		GameActivity.loggedIn = false;
		// and its pay debounce and the billing's throttle have seen no pay (the looper's clock starts anew for each test)
		field(GameConfig.class, "lastEnabledTime").setLong(null, 0L);
		Payment.instance = null;
		// the game's server is looked for on this machine
		System.setProperty("game.server.host", "127.0.0.1");
		// the phone has an SD card (MainActivity keeps its device id there)
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// the device's identity: a phone with an IMEI
		shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
		p.logo = Robolectric.buildActivity(MyLogo.class).setup().get();
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		Intent next = shadowOf(p.logo).getNextStartedActivity();
		p.main = Robolectric.buildActivity(MainActivity.class, next).setup().windowFocusChanged(true).get();
		p.view = (GameView) field(MainActivity.class, "glView").get(p.main);
		p.renderer = (GameRenderer) field(GLSurfaceView.class, "mRenderer").get(p.view);
		p.renderer.onSurfaceCreated(GL, null);
		p.renderer.onSurfaceChanged(GL, GameConfig.screenWidth, GameConfig.screenHeight);
		p.frames(3);
		return p;
	}

	/** Starts the program for a returning player: the guided first race is behind him (the teach state login reads). */
	public static Program startReturningPlayer() throws Exception {
		RuntimeEnvironment.getApplication().getSharedPreferences("moto2_user", 0).edit().putInt("teachState", 1).commit();
		return start();
	}

	/** Ends a test that ran the game server's stand-in: no session is left logged in for the next test, and the server stops. */
	public static void stop(GameServerStandIn server) {
		if (AppContext.getInstance().getUser() != null)
			AppContext.getInstance().resetSession();
		server.stop();
	}

	public void frames(int n) {
		for (int i = 0; i < n; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS);
			renderer.onDrawFrame(GL);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Drives the race slowly to its end: a finger held on the left half, so the bike crawls along the road's side. */
	public void crawlToTheEnd() {
		touch(0, 100, 400);
		touch(2, 100, 400);
		for (int i = 0; i < 150 && RaceScreen2.gameState == 1; i++)
			frames(100);
	}

	/** Drives the race to its end: a finger on the side that turns the car toward the path 3 points ahead. */
	public void steerToTheFinish() {
		steerToTheFinish(false);
	}

	/** The same, but toward the nearest rider up to 30 path points ahead where there is one (to hit him). */
	public void steerToTheFinish(boolean intoRiders) {
		for (int i = 0; i < 15000 && RaceScreen2.gameState == 1; i++) {
			ListCursor path = RaceScreen2.playerCar.getPath();
			int head = path.getHead().getIndex();
			SimpleVector me = RaceScreen2.playerCar.getTransformedCenter();
			SimpleVector ahead = (SimpleVector) path.get((head + 3) % path.getSize());
			float nearest = Float.MAX_VALUE;
			for (StageActor rider : RaceScreen2.cars)
				if (intoRiders && rider != RaceScreen2.playerCar && (rider.getPath().getHead().getIndex() - head + path.getSize()) % path.getSize() < 30
						&& rider.getTransformedCenter().distance(me) < nearest) {
					nearest = rider.getTransformedCenter().distance(me);
					ahead = rider.getTransformedCenter();
				}
			double d = Math.IEEEremainder(CameraController.heading(ahead, me)
					- RaceScreen2.playerCar.rotationBase - RaceScreen2.playerCar.turnAngle, 2 * Math.PI);
			if (Math.abs(d) > 0.03)
				touch(2, d > 0 ? 700 : 100, 400);
			else
				touch(1, 400, 400);
			frames(1);
		}
	}

	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frames(1);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(1);
	}

	public void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		view.onTouchEvent(MotionEvent.obtain(now, now, action, x * GameConfig.screenWidth / 800f, y * GameConfig.screenHeight / 480f, 0));
	}

	/** A second finger down at x, y while the first is held at heldX, heldY. */
	public void secondTouch(float heldX, float heldY, float x, float y) {
		MotionEvent.PointerProperties[] pointers = new MotionEvent.PointerProperties[2];
		MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[2];
		float[] xs = { heldX, x }, ys = { heldY, y };
		for (int i = 0; i < 2; i++) {
			pointers[i] = new MotionEvent.PointerProperties();
			pointers[i].id = i;
			at[i] = new MotionEvent.PointerCoords();
			at[i].x = xs[i] * GameConfig.screenWidth / 800f;
			at[i].y = ys[i] * GameConfig.screenHeight / 480f;
		}
		long now = SystemClock.uptimeMillis();
		view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 2, pointers, at,
				0, 0, 1, 1, 0, 0, 0, 0));
	}

	public void key(int code) {
		main.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
		main.onKeyUp(code, new KeyEvent(KeyEvent.ACTION_UP, code));
		frames(1);
	}

	/** What the program shows: mode, menu screen, open dialog, and in a race the player's state. */
	public String describe() {
		StringBuilder s = new StringBuilder("mode " + GameView.mode + (GameView.mode == 0 ? " screen " + GameActivity.mode : ""));
		Dialog d = ShadowDialog.getLatestDialog();
		if (d != null && d.isShowing())
			s.append(" dialog " + d.getClass().getSimpleName());
		if (GameView.mode == 1 && RaceScreen2.playerCar != null)
			s.append(" race loaded " + RaceScreen2.flag_ + " type " + RaceScreen2.raceType + " state " + RaceScreen2.gameState + " lap " + RaceScreen2.lapIndex + " rank "
					+ RaceScreen2.rankIndex + " speed " + RaceScreen2.playerCar.getSpeedMul() + " at "
					+ RaceScreen2.playerCar.getTransformedCenter() + (RaceScreen2.dialogActive ? " offer " + RaceScreen2.dialogType : "")
					+ (RaceScreen2.showTip ? " tip" : "") + (RaceScreen2.raceType == 3 ? " knock-offs " + RaceScreen3.updateCar() : ""));
		s.append(" gold " + UserPrefs.getInstance().getGold() + " diamonds " + UserPrefs.getInstance().getDiamond());
		return s.toString();
	}

	static Field field(Class<?> type, String name) throws Exception {
		Field f = type.getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}
}
