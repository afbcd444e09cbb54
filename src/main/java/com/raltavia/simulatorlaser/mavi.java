/*
 * Runs the blue laser screen: holding the button vibrates, shows the blue beam image and plays a
 * laser sound, and lifting or cancelling the touch stops the vibration and restores the empty beam
 * image. An interstitial ad is requested on creation and shown once it loads. The camera handle is
 * opened in onCreate and onRestart and released on back press or in onStop.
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

public class mavi extends Activity {

	private InterstitialAd interstitialAd;
	MediaPlayer ses;

	Camera camera;
	Camera.Parameters parameters;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mavi);

		camera = Camera.open();
		parameters = camera.getParameters();

		ReklamKod();

		Button sag = (Button) findViewById(R.id.button2);
		final ImageView beam = (ImageView) findViewById(R.id.imageView2);

		sag.setOnTouchListener(new View.OnTouchListener() {

			@SuppressLint("NewApi")
			public boolean onTouch(View v, MotionEvent event) {

				if (event.getAction() == MotionEvent.ACTION_DOWN) {

					Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

					// The duration is in milliseconds, so 500000 asks for about 500 seconds, and
					// the vibration in practice lasts until the release branch below cancels it.
					vibrator.vibrate(500000);

					beam.setBackgroundResource(R.drawable.rayo_azul0);

					// A fresh player is created on each press and the previous reference is
					// dropped; the player releases itself once its sound ends.
					ses = MediaPlayer.create(mavi.this, R.raw.laser_0_2);
					ses.start();
					ses.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						public void onCompletion(MediaPlayer mp) {
							mp.release();
						}
					});

				}

				// ACTION_CANCEL shares this branch so the vibration stops and the beam clears even
				// when the gesture is taken away rather than lifted.
				if (event.getAction() == MotionEvent.ACTION_UP
						|| event.getAction() == MotionEvent.ACTION_CANCEL) {

					Vibrator dur = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
					dur.cancel();

					beam.setBackgroundResource(R.drawable.rayo_bos);

				}
				// Returning false leaves the Button's own touch handling in place, and because a
				// clickable Button takes the down event, the later up or cancel still reaches this
				// listener.
				return false;
			}
		});

	}
	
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
		// A back press is followed by onStop, so the field is cleared here and the null check
		// there skips a second release.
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
		// Runs after onStop has released and cleared the handle, so a new one is opened and its
		// parameters are read again.
		camera = Camera.open();
		parameters = camera.getParameters();
	}
}
