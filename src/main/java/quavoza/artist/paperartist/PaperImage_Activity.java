/*
 * Shows one saved picture full screen, read from the path in the launching intent's "imageID"
 * extra, with back, share and delete buttons. onCreate loads a banner and an interstitial ad,
 * decodes the file into the image view and registers the activity as the click listener of all
 * three buttons, so onClick dispatches on view id. Delete removes the file and then its MediaStore
 * row through deleteFromMediaStore. The back and delete paths both end in onBackPressed, which
 * shows the interstitial when it has loaded and then closes the screen.
 */
package quavoza.artist.paperartist;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.IOException;

public class PaperImage_Activity extends Activity implements
		View.OnClickListener {
	ImageButton backButton, shareButton, deleteButton;
	Context context;
	String appName, imagePath;

	/**
	 * Removes the MediaStore files row whose DATA column equals the file's path. The canonical
	 * path is tried first, with the absolute path used instead if resolving it throws. The
	 * absolute path is tried as well only when the first delete removes zero rows and that path
	 * differs from the canonical one, as when it holds a symlink or "..".
	 */
	@SuppressLint("NewApi")
	public static void deleteFromMediaStore(ContentResolver resolver, File file) {
		try {
			String canonicalPath;
			try {
				canonicalPath = file.getCanonicalPath();
			} catch (IOException e) {
				canonicalPath = file.getAbsolutePath();
			}
			Uri uri = MediaStore.Files.getContentUri("external");
			int result = resolver.delete(uri, MediaStore.Files.FileColumns.DATA
					+ "=?", new String[] { canonicalPath });
			if (result == 0) {
				String absolutePath = file.getAbsolutePath();
				if (!absolutePath.equals(canonicalPath)) {
					resolver.delete(uri, MediaStore.Files.FileColumns.DATA
							+ "=?", new String[] { absolutePath });
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Stays null if its setup in onCreate throws; its only use, in onBackPressed, sits inside a
	 * try.
	 */
	private InterstitialAd interstitialAd;

	@Override
	public void onBackPressed() {
		try {
			if (interstitialAd.isLoaded())
				interstitialAd.show();
		} catch (Exception e) {
		}
		// Runs whether or not the ad was shown, so the back key closes the screen in both cases.
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back_gallary:
			onBackPressed();
			break;

		case R.id.btn_share:

			String shareBody = getResources().getString(R.string.app_name);
			Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
			sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
					shareBody);
			// Shares the file itself as a file URI through a chooser, with the app name as the
			// subject.
			Uri screenshotUri = Uri.fromFile(new File(imagePath));
			sharingIntent.setType("image/jpg");
			sharingIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
			startActivity(Intent.createChooser(sharingIntent, "Share Image"));
			break;

		case R.id.btn_delete:
			String imageLoc = getIntent().getExtras().getString("imageID");
			String root = Environment.getExternalStorageDirectory().toString();
			File myDir = new File(imageLoc);
			// A missing file or a failed delete falls through to the onBackPressed below, so the
			// screen closes either way; the MediaStore row is touched only after the file is gone.
			if (myDir.exists()) {
				boolean isDeleted = myDir.delete();
				if (isDeleted) {
					Log.e("-->", "file Deleted :" + imageLoc);
					deleteFromMediaStore(getContentResolver(), myDir);
					onBackPressed();
					return;
				} else {
					Log.e("-->", "file not Deleted :" + imageLoc);
				}
			}
			onBackPressed();
			break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.papernew_paper);
		context = PaperImage_Activity.this;
		Intent iin = getIntent();
		try {

			// adview code...
			AdRequest adRequest = new AdRequest.Builder().build();
			AdView mAdView = findViewById(R.id.adView);
			mAdView.loadAd(adRequest);
		} catch (Exception e) {
		}
		try {
			// interstitial ad code...
			interstitialAd = new InterstitialAd(this);
			interstitialAd.setAdUnitId(getString(R.string.full));
			AdRequest adRequest = new AdRequest.Builder().build();
			interstitialAd.loadAd(adRequest);
		} catch (Exception e) {
		}
		// Needs the "imageID" extra; decodeFile returns null for a path it cannot read or decode,
		// which leaves the image view empty.
		imagePath = iin.getExtras().getString("imageID");
		final BitmapFactory.Options options = new BitmapFactory.Options();
		Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
		((ImageView) findViewById(R.id.displayimage)).setImageBitmap(bitmap);
		appName = getResources().getString(R.string.app_name);
		backButton = findViewById(R.id.btn_back_gallary);
		backButton.setOnClickListener(this);
		shareButton = findViewById(R.id.btn_share);
		shareButton.setOnClickListener(this);
		deleteButton = findViewById(R.id.btn_delete);
		deleteButton.setOnClickListener(this);
	}
}
