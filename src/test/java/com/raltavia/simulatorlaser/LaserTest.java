/*
 * Robolectric tests for the app's three launcher screens: kirmizi, mavi and yesil. Each test
 * builds screens through the launch helper, drives them with synthetic touches, back presses or
 * lifecycle steps, and then reads state through Robolectric shadows: the vibrator, each screen's
 * beam image, its media player and its camera. Shared assertion helpers check the pressed and
 * released states, so the three colour tests differ only in resource ids and in whether the torch
 * is expected.
 */
package com.raltavia.simulatorlaser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class LaserTest {

	private static final Intent LAUNCHER = new Intent(Intent.ACTION_MAIN)
			.addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.raltavia.simulatorlaser");

	/**
	 * Runs before every test because ShadowMediaPlayer rejects a data source it has no media info
	 * for, which would break each screen's sound.
	 */
	@Before
	public void setUp() {
		// The host plays any media source.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
	}

	/**
	 * Copies LAUNCHER before setting the class, so the shared constant is never changed; setup()
	 * takes the activity through create, start, resume and visible.
	 */
	private static <T extends Activity> T launch(Class<T> screen) {
		return Robolectric.buildActivity(screen, new Intent(LAUNCHER).setClass(
				RuntimeEnvironment.getApplication(), screen)).setup().get();
	}

	/**
	 * Returns the drawable resource id that the image's background was inflated from, so the beam
	 * can be compared with R.drawable ids.
	 */
	private static int beam(Activity screen, int imageId) {
		ImageView image = (ImageView) screen.findViewById(imageId);
		return shadowOf(image.getBackground()).getCreatedFromResId();
	}

	private static void touch(Activity screen, int buttonId, int action) {
		// Builds a MotionEvent with down time and event time 0, at x and y 0, with no meta state;
		// only the action differs between press and release.
		screen.findViewById(buttonId).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
	}

	private static Vibrator vibrator() {
		return (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
	}

	@Test
	public void launcherStartsEachScreenWithItsButtonAndBeamOff() {
		// Collects the class names of the activities that PackageManager resolves for the
		// package's launcher intent.
		List<String> names = new ArrayList<String>();
		for (ResolveInfo entry : RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(LAUNCHER, 0)) {
			names.add(entry.activityInfo.name);
		}
		// The expected order is kirmizi, mavi, yesil, so an extra entry, a missing one or a
		// reordering fails here.
		assertEquals(Arrays.asList(kirmizi.class.getName(), mavi.class.getName(),
				yesil.class.getName()), names);
		assertScreen(launch(kirmizi.class), R.id.button1, R.id.imageView1);
		assertScreen(launch(mavi.class), R.id.button2, R.id.imageView2);
		assertScreen(launch(yesil.class), R.id.button3, R.id.imageView3);
	}

	private static void assertScreen(Activity screen, int buttonId, int imageId) {
		assertEquals(View.VISIBLE, screen.findViewById(buttonId).getVisibility());
		assertEquals(R.drawable.rayo_bos, beam(screen, imageId));
	}

	private static void assertPressed(Activity screen, int imageId, int beamId, MediaPlayer sound,
			int soundId) {
		assertTrue(shadowOf(vibrator()).isVibrating());
		// The vibration length is checked as an exact number of milliseconds.
		assertEquals(500000, shadowOf(vibrator()).getMilliseconds());
		assertEquals(beamId, beam(screen, imageId));
		assertEquals(soundId, shadowOf(sound).getSourceResId());
		assertTrue(sound.isPlaying());
	}

	private static void assertReleased(Activity screen, int imageId, MediaPlayer sound) {
		assertFalse(shadowOf(vibrator()).isVibrating());
		assertEquals(R.drawable.rayo_bos, beam(screen, imageId));
		// Moves the main looper clock forward two seconds so work posted or delayed after release
		// runs before the player's state is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(sound).getState());
	}

	@Test
	public void holdingRedButtonVibratesPlaysShowsBeamAndLightsTorch() {
		kirmizi screen = launch(kirmizi.class);
		touch(screen, R.id.button1, MotionEvent.ACTION_DOWN);
		assertPressed(screen, R.id.imageView1, R.drawable.rayo_rojo1, screen.ses, R.raw.laser_0_1);
		// Holding the red button must leave the camera in torch mode with preview running; the
		// blue and green tests check the opposite.
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, screen.camera.getParameters().getFlashMode());
		assertTrue(shadowOf(screen.camera).isPreviewing());

		touch(screen, R.id.button1, MotionEvent.ACTION_UP);
		assertReleased(screen, R.id.imageView1, screen.ses);
		assertEquals(Camera.Parameters.FLASH_MODE_OFF, screen.camera.getParameters().getFlashMode());
	}

	@Test
	public void holdingBlueButtonVibratesPlaysAndShowsBeamWithoutFlash() {
		mavi screen = launch(mavi.class);
		touch(screen, R.id.button2, MotionEvent.ACTION_DOWN);
		assertPressed(screen, R.id.imageView2, R.drawable.rayo_azul0, screen.ses, R.raw.laser_0_2);
		touch(screen, R.id.button2, MotionEvent.ACTION_UP);
		assertReleased(screen, R.id.imageView2, screen.ses);
		assertNoFlash(screen.camera);
	}

	@Test
	public void holdingGreenButtonVibratesPlaysAndShowsBeamWithoutFlash() {
		yesil screen = launch(yesil.class);
		touch(screen, R.id.button3, MotionEvent.ACTION_DOWN);
		assertPressed(screen, R.id.imageView3, R.drawable.rayo_verde0, screen.ses, R.raw.laser_1_0);
		touch(screen, R.id.button3, MotionEvent.ACTION_UP);
		assertReleased(screen, R.id.imageView3, screen.ses);
		assertNoFlash(screen.camera);
	}

	private static void assertNoFlash(Camera camera) {
		assertNotEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
		assertFalse(shadowOf(camera).isPreviewing());
	}

	@Test
	public void backFinishesEachScreenAndReleasesItsCameraOnce() {
		kirmizi red = launch(kirmizi.class);
		mavi blue = launch(mavi.class);
		yesil green = launch(yesil.class);
		// The cameras are captured first because each screen's camera field is expected to be null
		// after it finishes.
		Camera[] cameras = { red.camera, blue.camera, green.camera };
		for (Activity screen : new Activity[] { red, blue, green }) {
			// Back is pressed twice so a repeated press on a screen that is already finishing must
			// not throw. Each captured camera must still end up released.
			screen.onBackPressed();
			screen.onBackPressed();
			assertTrue(screen.isFinishing());
		}
		for (Camera camera : cameras) {
			assertTrue(shadowOf(camera).isReleased());
		}
		assertNull(red.camera);
		assertNull(blue.camera);
		assertNull(green.camera);
	}

	@Test
	public void leavingEachScreenReleasesItsCameraAndReturningOpensItAgain() {
		for (Class<? extends Activity> screen : Arrays.asList(kirmizi.class, mavi.class, yesil.class)) {
			// Built without the launcher intent; only the lifecycle matters here.
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
			Camera held = camera(controller.get());
			controller.pause().stop();
			assertTrue(shadowOf(held).isReleased());
			controller.restart().start().resume();
			// The camera is read again from the activity because the one held before the stop was
			// released and should have been replaced on resume.
			assertFalse(shadowOf(camera(controller.get())).isReleased());
		}
	}

	private static Camera camera(Activity screen) {
		// Picks the camera field by runtime type; any activity that is neither kirmizi nor mavi is
		// cast to yesil.
		return screen instanceof kirmizi ? ((kirmizi) screen).camera
				: screen instanceof mavi ? ((mavi) screen).camera : ((yesil) screen).camera;
	}

	@Test
	public void screenShowsItsInterstitialOnceLoaded() {
		launch(kirmizi.class);
		// Runs the work posted to the main looper during launch, so the ad-load callback fires
		// before the first log entry under the InterstitialAd tag is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Interstitial shown for ca-app-pub-0000000000000000/0000000000",
				ShadowLog.getLogsForTag("InterstitialAd").get(0).msg);
	}
}
