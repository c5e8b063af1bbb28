/*
 * Drives the Android launcher under Robolectric and plays the game through touch events sent to
 * the libGDX view. Each test builds a fresh activity and starts a RenderThread that calls
 * AndroidGraphics' frame callbacks on its own thread, so the world updates there while the test
 * thread polls with waitFor until a condition holds or ten seconds pass. Game state is read
 * through the screen's world, sound plays are counted from each Sound's private stream id list,
 * and changes the game must make itself are queued with Gdx.app.postRunnable.
 */
package com.dranenor.minnak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.IntArray;
import com.dranenor.minnak.android.AndroidLauncher;
import com.google.android.gms.ads.AdView;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.RenderThread;

/**
 * Starts AndroidLauncher under Robolectric with the render-thread stand-in and plays the game
 * through touches on the game view.
 */
@RunWith(RobolectricTestRunner.class)
public class MinnakGameTest {

	private ActivityController<AndroidLauncher> controller;
	private AndroidLauncher launcher;
	private AndroidGraphics graphics;
	private RenderThread renderThread;
	/**
	 * Wall-clock time just after setup, so the splash test can measure how long READY took to
	 * arrive.
	 */
	private long startTime;

	@Before
	public void start() throws InterruptedException {
		// setup() takes the activity through create, start and resume, so the layout and the
		// libGDX view exist before the thread starts.
		controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
		launcher = controller.get();
		startTime = System.currentTimeMillis();
		graphics = (AndroidGraphics) launcher.getGraphics();
		renderThread = new RenderThread(graphics);
		renderThread.start();
		// The game is created only on the render thread's first surface change, so every test
		// starts after the listener has a screen.
		waitFor(() -> ((MinnakGame) launcher.getApplicationListener()).getScreen() != null);
	}

	@After
	public void end() throws InterruptedException {
		// Stops the frame loop and joins, so no frame of one test runs into the next.
		renderThread.end();
	}

	@Test
	public void launch() {
		ViewGroup content = launcher.findViewById(android.R.id.content);
		RelativeLayout layout = (RelativeLayout) content.getChildAt(0);
		// Exactly two children: the game view first, the banner second.
		assertEquals(2, layout.getChildCount());
		View gameView = layout.getChildAt(0);
		assertSame(graphics.getView(), gameView);
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, gameView.getLayoutParams().width);
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, gameView.getLayoutParams().height);
		AdView banner = (AdView) layout.getChildAt(1);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) banner.getLayoutParams();
		assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
		assertEquals(View.VISIBLE, banner.getVisibility());

		assertTrue(((MinnakGame) launcher.getApplicationListener()).getScreen() instanceof MinnakScreen);
		// The world follows the screen's aspect, with the 360-tall play band centred in it.
		assertEquals(300f * gameView.getHeight() / gameView.getWidth(), MinnakScreen.lenY, 0.01f);
		// minY plus maxY equals lenY only when the band is centred: lenY 500 gives minY 70 and
		// maxY 430, which sum to 500.
		assertEquals(MinnakScreen.lenY, MinnakScreen.minY + MinnakScreen.maxY, 0.01f);
		assertEquals(360f, MinnakScreen.maxY - MinnakScreen.minY, 0.01f);
	}

	@Test
	public void splashTurnsReadyAfterThreeSeconds() throws InterruptedException {
		assertTrue(world().isSplash());
		assertEquals(0, plays(MinnakAssetLoader.splash));
		// This tap falls in the splash and must not shorten it: READY still comes about three
		// seconds after setup.
		tap(160, 240);
		waitFor(() -> world().isReady());
		long elapsed = System.currentTimeMillis() - startTime;
		// Time counts from setup, so the upper bound leaves room for startup and frame timing.
		assertTrue(elapsed >= 3000 && elapsed < 5000);
		assertEquals(1, plays(MinnakAssetLoader.splash));
	}

	@Test
	public void exitReleasesAssets() {
		launcher.finish();
		controller.pause();
		// Pausing a finishing activity is where the libGDX backend disposes the app, and a deleted
		// texture reports handle 0.
		assertEquals(0, MinnakAssetLoader.texture.getTextureObjectHandle());
	}

	@Test
	public void touchInReadyStartsRun() throws InterruptedException {
		run();
	}

	@Test
	public void chargedJumpLiftsRabbit() throws InterruptedException {
		MinnakRabbit rabbit = run();
		touch(MotionEvent.ACTION_DOWN, 160, 240);
		// Holding for 250 ms lets the jump charge before the release.
		Thread.sleep(250);
		touch(MotionEvent.ACTION_UP, 160, 240);
		// Smaller y is higher on screen, so this waits until the rabbit has been lifted above that
		// line.
		waitFor(() -> rabbit.getY() < MinnakScreen.maxY - 45 - 23);
		assertEquals(1, plays(MinnakAssetLoader.jump));
		// High in the air a release discards the charge: no second jump.
		tap(160, 240);
		// Power back at 0 while falling shows the second release was spent without a jump.
		waitFor(() -> rabbit.getPower() == 0 && rabbit.isFalling());
		assertEquals(1, plays(MinnakAssetLoader.jump));
	}

	@Test
	public void eachPassedWallScoresOnce() throws InterruptedException {
		// A hole taller than the band lets the rabbit run under each wall.
		int holeHeight = MinnakWall.holeHeight;
		MinnakWall.holeHeight = 400;
		// holeHeight is static, so the finally block restores it for the tests that follow.
		try {
			run();
			waitFor(() -> world().getScore() == 1);
			// Half a second more checks that later frames do not score the same wall again.
			Thread.sleep(500);
			assertEquals(1, world().getScore());
			assertEquals(1, plays(MinnakAssetLoader.coin));
			assertTrue(world().isRunning());
		} finally {
			MinnakWall.holeHeight = holeHeight;
		}
	}

	@Test
	public void hittingWallEndsRunAndSavesOnlyHigherScore() throws InterruptedException {
		SharedPreferences prefs = launcher.getSharedPreferences("Minnak", Context.MODE_PRIVATE);
		// Posted so the write happens on the render thread, as the game's own writes do.
		Gdx.app.postRunnable(() -> MinnakAssetLoader.setHighScore(1));
		run();
		// Scoring 2 beats the stored 1; with no jump the run ends on its own.
		Gdx.app.postRunnable(() -> world().addScore(2));
		waitFor(() -> world().isGameOver());
		assertEquals(1, plays(MinnakAssetLoader.dead));
		assertEquals(2, prefs.getInt("highScore", -1));

		// The second run adds no score, so its game over must leave the stored 2 in place.
		tap(160, 240);
		run();
		waitFor(() -> world().isGameOver());
		assertEquals(2, prefs.getInt("highScore", -1));
	}

	@Test
	public void touchInGameOverRestarts() throws InterruptedException {
		run();
		Gdx.app.postRunnable(() -> world().addScore(3));
		waitFor(() -> world().isGameOver());
		tap(160, 240);
		waitFor(() -> world().isReady());
		assertEquals(0, world().getScore());
		// Gravity is back to the first game's, so jumps fly the same.
		assertEquals(MinnakRabbit.startAccelerationY, ((Vector2) field(world().getRabbit(), "acceleration")).y, 0);
	}

	@Test
	public void speakerIconTogglesMute() throws InterruptedException {
		SharedPreferences prefs = launcher.getSharedPreferences("Minnak", Context.MODE_PRIVATE);
		ready();
		// A tap near the top-left corner lands in the speaker icon's square, and the world stays
		// in READY.
		tap(5, 5);
		waitFor(() -> prefs.getBoolean("mute", false));
		assertTrue(world().isReady());

		run();
		touch(MotionEvent.ACTION_DOWN, 160, 240);
		Thread.sleep(100);
		touch(MotionEvent.ACTION_UP, 160, 240);
		waitFor(() -> world().isGameOver());
		// While muted, neither the jump nor the death plays a sound.
		assertEquals(0, plays(MinnakAssetLoader.jump));
		assertEquals(0, plays(MinnakAssetLoader.dead));

		tap(5, 5);
		waitFor(() -> !prefs.getBoolean("mute", true));
		// Unmuting in GAMEOVER does not restart, because the icon check comes before the state
		// checks.
		assertTrue(world().isGameOver());
	}

	private MinnakWorld world() {
		// world is package-private, so this same-package test reads it directly.
		return ((MinnakScreen) ((MinnakGame) launcher.getApplicationListener()).getScreen()).world;
	}

	private void ready() throws InterruptedException {
		waitFor(() -> world().isReady());
	}

	/** Waits for READY, then starts a run with a touch and returns the rabbit. */
	private MinnakRabbit run() throws InterruptedException {
		ready();
		tap(160, 240);
		waitFor(() -> world().isRunning());
		return world().getRabbit();
	}

	private void tap(float x, float y) {
		// Down and up at once, with no hold between them.
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	private void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// Coordinates are view pixels; libGDX queues the event and hands it to the input processor
		// on the render thread's next frame, which is why callers wait for results.
		graphics.getView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	/** How often a sound has played: each play through the SoundPool keeps its stream id. */
	private static int plays(Sound sound) {
		// If this field is renamed, field() fails the test with an AssertionError.
		return ((IntArray) field(sound, "streamIds")).size;
	}

	/** A private field's value, for state the game keeps to itself. */
	private static Object field(Object owner, String name) {
		try {
			// getDeclaredField searches only the object's own class, not its superclasses.
			Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return field.get(owner);
		} catch (ReflectiveOperationException e) {
			// A missing or inaccessible field fails the test instead of yielding null.
			throw new AssertionError(e);
		}
	}

	private static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Ten seconds of real time before the test fails with "timed out".
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			// Real time: Robolectric's SystemClock.sleep only moves its own clock.
			Thread.sleep(10);
		}
	}

}
