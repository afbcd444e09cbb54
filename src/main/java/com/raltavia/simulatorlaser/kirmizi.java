package com.raltavia.simulatorlaser;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Screen for the red beam: holding button1 vibrates, plays a sound, swaps the beam image and turns
 * the camera flash on as a torch until release.
 */
public class kirmizi extends Activity {

	private InterstitialAd interstitialAd;
	MediaPlayer ses;
	Camera camera;
	Camera.Parameters parameters;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kirmizi);

		// Opens the first back camera; the flash can only be driven through this handle, so it is
		// held while the screen is shown: onStop releases it and onRestart opens it again.
		camera = Camera.open();
		parameters = camera.getParameters();

		ReklamKod();

		Button sag = (Button) findViewById(R.id.button1);
		final ImageView beam = (ImageView) findViewById(R.id.imageView1);

		sag.setOnTouchListener(new View.OnTouchListener() {

			@SuppressLint("NewApi")
			public boolean onTouch(View v, MotionEvent event) {

				if (event.getAction() == MotionEvent.ACTION_DOWN) {

					Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

					// The duration is long enough that the vibration lasts while the finger stays
					// down; ACTION_UP cancels it.
					vibrator.vibrate(500000);

					beam.setBackgroundResource(R.drawable.rayo_rojo1);

					// A new MediaPlayer is made on every press and the field is overwritten; each
					// player releases itself once its sound ends.
					ses = MediaPlayer.create(kirmizi.this, R.raw.laser_0_1);
					ses.start();
					ses.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						public void onCompletion(MediaPlayer mp) {
							mp.release();
						}
					});

					// start Flashlight

					parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
					camera.setParameters(parameters);
					// Torch mode takes effect only once the preview is running, so startPreview
					// follows setParameters.
					camera.startPreview();

				}

				if (event.getAction() == MotionEvent.ACTION_UP
						|| event.getAction() == MotionEvent.ACTION_CANCEL) {

					Vibrator dur = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
					dur.cancel();

					beam.setBackgroundResource(R.drawable.rayo_bos);

					// stop Flashlight

					parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
					camera.setParameters(parameters);

				}
				// Returning false leaves the event unconsumed, so the button's own press handling
				// still runs.
				return false;
			}
		});

	}

	// Ad
	public void ReklamKod() {

		String AdID = "ca-app-pub-0000000000000000/0000000000";

		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(AdID);
		// Create ad request.
		AdRequest adRequest = new AdRequest.Builder()
				// Simulators, bu satırda cihazın simulator olduğunu biliriz.
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice(" ").build();
		interstitialAd.loadAd(adRequest);

		interstitialAd.setAdListener(new AdListener() {
			// Reklam yüklenemediğinde
			public void onAdFailedToLoad(int errorCode) {
				getErrorReason(errorCode, errorCode);

			}

			// Reklam yüklendiğinde
			public void onAdLoaded() {
				Log.d("", "onAdLoaded");
				// Guards show() so it is only called on a fully loaded interstitial.
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();
				} else {
					Log.d("burdayım", "Interstitial ad was not ready to be shown.");
				}
			}
		});

	}

	protected Object getErrorReason(int errorCode, int errorCode2) {

		return null;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Back press releases the camera at once; other ways of leaving the screen release it
		// in onStop.
		if (camera != null) {

			camera.release();
			camera = null;
		}

	}

	@Override
	protected void onStop() {
		super.onStop();
		if (camera != null) {

			camera.release();
			camera = null;
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		camera = Camera.open();
		parameters = camera.getParameters();
	}
}
