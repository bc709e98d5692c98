// Stand-in for the phone in tests: AndroidLauncher built by Robolectric on device.Screen's GL, driven frame by frame with touches, keys, shakes, turns and typing.
package device;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.dalsadex.braincrack.AndroidLauncher;
import com.dalsadex.braincrack.MyEditText;
import com.dalsadex.braincrack.utils.Constant;
import com.dalsadex.braincrack.utils.Var;
import java.io.File;
import java.io.IOException;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import javax.microedition.khronos.opengles.GL10;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/**
 * The phone running the game. Use from a Robolectric test configured as {@link Device} is
 * (@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = PACKAGE, qualifiers = QUALIFIERS)),
 * under xvfb-run.
 * Every frame advances Robolectric's clock by 1/60 s (the backend's delta comes from it), runs the
 * main looper's due tasks and draws. Frames keep pace with the real clock too, which libGDX's Timer
 * (the levels' pass delays) and the asset loader's thread go by: a frame lasts at least 1/60 s.
 * Coordinates are 720x1280 screen pixels, y down.
 */
public final class Phone {
	/** The libGDX backend package, instrumented so that its clock is Robolectric's and its GL check is shadowed. */
	public static final String PACKAGE = "com.badlogic.gdx.backends.android";
	/** A 720x1280 display. */
	public static final String QUALIFIERS = "w360dp-h640dp-xhdpi";
	public static final int FPS = 60;
	private static GL20 screenGl;

	public final ActivityController<AndroidLauncher> controller;
	public final AndroidLauncher launcher;
	public final AndroidGraphics graphics;
	private final GL10 gl10;
	private final Sensor accelerometer;
	private final long startMillis;
	private long realDue;
	private long frames;

	private Phone() {
		freshStatics(Var.class);
		freshStatics(Constant.class);
		Screen.open();
		if (screenGl == null) screenGl = Gdx.gl20;
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		Shadows.shadowOf(sensors).addSensor(accelerometer);
		controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
		launcher = controller.get();
		graphics = (AndroidGraphics) launcher.getGraphics();
		// No EGL here: the backend never made its own GL, so the screen's serves it.
		graphics.setGL20(screenGl);
		Gdx.gl = Gdx.gl20 = screenGl;
		gl10 = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class},
				(proxy, method, args) -> GL20.class.getMethod(method.getName(), method.getParameterTypes()).invoke(Gdx.gl20, args));
		startMillis = SystemClock.uptimeMillis();
		realDue = System.nanoTime();
		// The surface appears: create() and resize() of the game.
		graphics.onSurfaceChanged(gl10, Screen.WIDTH, Screen.HEIGHT);
	}

	/**
	 * Builds AndroidLauncher and gives it the 720x1280 surface (the game's create()); no frame drawn yet.
	 * Var and Constant first get back the values a fresh process has (the tests share one).
	 */
	public static Phone start() {
		return new Phone();
	}

	/** The type's public statics set to the initial values of a copy of it loaded anew. */
	private static void freshStatics(Class<?> type) {
		try {
			byte[] code = type.getResourceAsStream(type.getSimpleName() + ".class").readAllBytes();
			Class<?> fresh = MethodHandles.privateLookupIn(type, MethodHandles.lookup()).defineHiddenClass(code, true).lookupClass();
			for (Field field : type.getFields()) {
				if (!Modifier.isFinal(field.getModifiers())) field.set(null, fresh.getField(field.getName()).get(null));
			}
		} catch (IOException | ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** One frame: 1/60 s passes (due main-thread tasks run), then the game renders. */
	public void frame() {
		frames++;
		long due = startMillis + frames * 1000 / FPS;
		ShadowLooper.idleMainLooper(due - SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
		long early = realDue - System.nanoTime();
		if (early > 0) {
			try {
				TimeUnit.NANOSECONDS.sleep(early);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
		realDue = System.nanoTime() + 1_000_000_000L / FPS;
		graphics.onDrawFrame(gl10);
	}

	public void frames(int n) {
		for (int i = 0; i < n; i++) frame();
	}

	/** Game seconds, at 60 frames a second. */
	public void waitSeconds(float seconds) {
		frames(Math.round(seconds * FPS));
	}

	/** Frames until done holds; fails after the given game seconds. */
	public void waitUntil(float seconds, BooleanSupplier done) {
		for (int i = 0; !done.getAsBoolean(); i++) {
			if (i >= seconds * FPS) throw new AssertionError("not done within " + seconds + " s");
			frame();
		}
	}

	/** Where the point (x, y) of the actor is on the screen. */
	public static Vector2 onScreen(Actor actor, float x, float y) {
		return actor.getStage().stageToScreenCoordinates(actor.localToStageCoordinates(new Vector2(x, y)));
	}

	/** Taps the actor's centre. */
	public void tap(Actor actor) {
		Vector2 centre = onScreen(actor, actor.getWidth() / 2, actor.getHeight() / 2);
		tap(centre.x, centre.y);
	}

	public void tap(float x, float y) {
		long down = SystemClock.uptimeMillis();
		touch(down, MotionEvent.ACTION_DOWN, x, y);
		frame();
		touch(down, MotionEvent.ACTION_UP, x, y);
		frame();
	}

	/** Down, ten moves a frame apart, up: a swipe of 1/6 s. */
	public void drag(float x1, float y1, float x2, float y2) {
		int moves = 10;
		long down = SystemClock.uptimeMillis();
		touch(down, MotionEvent.ACTION_DOWN, x1, y1);
		frame();
		for (int i = 1; i <= moves; i++) {
			touch(down, MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / moves, y1 + (y2 - y1) * i / moves);
			frame();
		}
		touch(down, MotionEvent.ACTION_UP, x2, y2);
		frame();
	}

	private void touch(long downTime, int action, float x, float y) {
		MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
		graphics.getView().dispatchTouchEvent(event);
		event.recycle();
	}

	/** Presses and releases a key (KeyEvent.KEYCODE_*) through the activity, as the system hands it on. */
	public void key(int keyCode) {
		launcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		frame();
		launcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		frame();
	}

	/** Shakes the phone: the accelerometer reads strong sideways swings, one a frame, for half a second. */
	public void shake() {
		for (int i = 0; i < FPS / 2; i++) {
			accelerate(i % 2 == 0 ? 30f : -30f, SensorManager.GRAVITY_EARTH);
			frame();
		}
	}

	/**
	 * Holds the phone upright, turned clockwise by degrees (90: left side up, 180: upside down):
	 * the accelerometer reads gravity split over x and y, then a frame.
	 */
	public void turn(int degrees) {
		double a = Math.toRadians(degrees);
		accelerate((float) (-SensorManager.GRAVITY_EARTH * Math.sin(a)), (float) (SensorManager.GRAVITY_EARTH * Math.cos(a)));
		frame();
	}

	/** One accelerometer reading (m/s2, z 0) to the listeners. */
	private void accelerate(float x, float y) {
		ShadowSensorManager sensors = Shadows.shadowOf((SensorManager) launcher.getSystemService(Context.SENSOR_SERVICE));
		sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(accelerometer)
				.setValues(new float[]{x, y, 0})
				.setTimestamp(SystemClock.elapsedRealtimeNanos())
				.build());
	}

	/** Types text on the keyboard into the shown input box; false when none is shown. */
	public boolean type(String text) {
		MyEditText box = find(launcher.getWindow().getDecorView());
		if (box == null) return false;
		box.getText().append(text);
		frame();
		return true;
	}

	/** Presses the keyboard's Done key on the shown input box; false when none is shown. */
	public boolean done() {
		MyEditText box = find(launcher.getWindow().getDecorView());
		if (box == null) return false;
		box.onEditorAction(EditorInfo.IME_ACTION_DONE);
		frame();
		return true;
	}

	private static MyEditText find(View view) {
		if (view instanceof MyEditText && view.isShown()) return (MyEditText) view;
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				MyEditText box = find(group.getChildAt(i));
				if (box != null) return box;
			}
		}
		return null;
	}

	/** Writes the last drawn frame as an upright, opaque PNG. */
	public void shot(File file) {
		int w = Screen.WIDTH, h = Screen.HEIGHT;
		Pixmap pixmap = Pixmap.createFromFrameBuffer(0, 0, w, h);
		ByteBuffer pixels = pixmap.getPixels();
		byte[] bottomUp = new byte[w * h * 4];
		pixels.get(bottomUp);
		byte[] topDown = new byte[bottomUp.length];
		for (int y = 0; y < h; y++) System.arraycopy(bottomUp, (h - 1 - y) * w * 4, topDown, y * w * 4, w * 4);
		for (int i = 3; i < topDown.length; i += 4) topDown[i] = (byte) 0xff;
		pixels.clear();
		pixels.put(topDown);
		pixels.clear();
		File dir = file.getAbsoluteFile().getParentFile();
		if (dir != null) dir.mkdirs();
		PixmapIO.writePNG(new FileHandle(file), pixmap);
		pixmap.dispose();
	}
}
