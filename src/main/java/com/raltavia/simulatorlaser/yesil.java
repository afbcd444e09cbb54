/*
 * Runs the green laser screen: a press vibrates, shows the green beam image and plays a laser
 * sound, and release or cancel stops the vibration and restores the empty beam image. On creation
 * it also requests an interstitial ad that is shown as soon as it loads. It holds a camera handle
 * that is opened in onCreate or onRestart and released on back press or stop.
 */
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

public class yesil extends Activity {

	private InterstitialAd interstitialAd;
	MediaPlayer ses;

	Camera camera;
	Camera.Parameters parameters;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yesil);

		// The camera is opened and kept until back press or onStop although this screen only
		// reads its parameters.
		camera = Camera.open();
		parameters = camera.getParameters();

		ReklamKod();

		Button sag = (Button) findViewById(R.id.button3);
		final ImageView beam = (ImageView) findViewById(R.id.imageView3);

		sag.setOnTouchListener(new View.OnTouchListener() {

			@SuppressLint("NewApi")
			public boolean onTouch(View v, MotionEvent event) {

				if (event.getAction() == MotionEvent.ACTION_DOWN) {

					Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

					// 500000 ms is over eight minutes, so the vibration effectively lasts until
					// the touch ends and cancel is called.
					vibrator.vibrate(500000);

					beam.setBackgroundResource(R.drawable.rayo_verde0);

					// Each press builds a new player, which releases itself once its sound ends.
					ses = MediaPlayer.create(yesil.this, R.raw.laser_1_0);
					ses.start();
					ses.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						public void onCompletion(MediaPlayer mp) {
							mp.release();
						}
					});

				}

				// Both end actions share one branch, so an interrupted gesture also stops the
				// vibration and clears the beam.
				if (event.getAction() == MotionEvent.ACTION_UP
						|| event.getAction() == MotionEvent.ACTION_CANCEL) {

					Vibrator dur = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
					dur.cancel();

					beam.setBackgroundResource(R.drawable.rayo_bos);

				}
				// Returning false does not stop the Button from claiming the gesture, so up and
				// cancel events keep arriving here.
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
				// show is called only when the ad reports it is loaded; otherwise the state is
				// just logged.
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
		// Clearing the field lets the onStop that follows this back press skip releasing the
		// camera again.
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
		// onStop left the field null, so the camera is opened again here and its parameters are
		// re-read before the screen returns.
		camera = Camera.open();
		parameters = camera.getParameters();
	}
}
