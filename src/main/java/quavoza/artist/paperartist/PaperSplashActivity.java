/*
 * Shows a full-screen splash, then runs PaperSplashRunnable after 3 seconds, but only once storage
 * and camera permissions are held. On API 23+, checkPermissions requests all three when any is
 * missing and returns false. In that case the delay starts from onRequestPermissionsResult
 * instead, and a refusal shows a toast and finishes the screen. Back cancels the pending runnable
 * so it cannot fire after the screen closes.
 */
package quavoza.artist.paperartist;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.Toast;

public class PaperSplashActivity extends AppCompatActivity {
	Handler handler = new Handler();
	Runnable runnable = new PaperSplashRunnable(this);

	public void scheduleNext() {
		// The handler and runnable are kept in fields so onBackPressed can remove this same
		// posting.
		handler.postDelayed(runnable, 3000);
	}

	@SuppressLint("InlinedApi")
	boolean checkPermissions() {
		boolean result = false;
		boolean writeDenied = ContextCompat.checkSelfPermission(this,
				Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
		boolean readDenied = ContextCompat.checkSelfPermission(this,
				Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
		boolean cameraDenied = ContextCompat.checkSelfPermission(this,
				Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
				&& (writeDenied || readDenied || cameraDenied)) {
			ActivityCompat.requestPermissions(
					this,
					new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE,
							Manifest.permission.READ_EXTERNAL_STORAGE,
							Manifest.permission.CAMERA }, 201);
		} else {
			// Below API 23, permissions are granted at install time, so no request is made.
			result = true;
		}
		return result;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.paperactivity_splash);
		getSupportActionBar().hide();
		if (checkPermissions()) {
			scheduleNext();
		}

	}

	@SuppressLint("Override")
	@Override
	public void onRequestPermissionsResult(int requestCode,
			String permissions[], int[] grantResults) {
		switch (requestCode) {
		case 201:
			boolean granted = false;
			// All three results must be granted, in the order they were requested.
			if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED
					&& grantResults[1] == PackageManager.PERMISSION_GRANTED
					&& grantResults[2] == PackageManager.PERMISSION_GRANTED)
				granted = true;
			if (granted) {
				scheduleNext();
			} else {
				Toast.makeText(this, "Premission not granted", Toast.LENGTH_SHORT).show();
				finish();
			}
			break;
		}

	}

	@Override
	public void onBackPressed() {
		try {
			handler.removeCallbacks(runnable);
		} catch (Exception e) {
		}
		this.finish();
	}
}
