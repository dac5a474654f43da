/*
 * Stacks the cropped picture and the style's art in finalLayout and saves what the layout shows.
 * onCreate fills both image views and hooks the save button to PaperArtDisplayClickListener.
 * saveImage captures the layout through its drawing cache, so the saved file matches the screen,
 * and PaperArtDisplayTask calls it on its worker thread.
 */
package quavoza.artist.paperartist;

import android.app.Activity;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

import artist.adapter.SharedState;

/**
 * Shows the cropped picture with the chosen style's art, assets sketch/<SharedState.fileName>.png,
 * laid over it, and saves the two as one picture.
 */
public class PaperArtDisplayActivity extends Activity {
	ImageView mainImage, sketchImage;
	ImageButton backButton, saveButton;
	RelativeLayout finalLayout;
	Bitmap savedBitmap;

	/**
	 * Writes finalLayout as <external storage>/<app_name>/Image-N.jpg and registers it with
	 * MediaStore, as the editors' saveImage do. An N that an earlier save holds is drawn again.
	 * Returns false when the picture could not be written.
	 */
	final boolean saveImage() {
		File myDir = new File(Environment.getExternalStorageDirectory(),
				getResources().getString(R.string.app_name));
		if (!myDir.exists())
			myDir.mkdirs();
		// nextInt(10000) gives 0 to 9999, so names run from Image-0.jpg to Image-9999.jpg.
		File file = new File(myDir, "Image-" + new Random().nextInt(10000) + ".jpg");
		while (file.exists())
			file = new File(myDir, "Image-" + new Random().nextInt(10000) + ".jpg");
		boolean written = false;
		try {
			// The cache has to be enabled and built before getDrawingCache returns the rendered
			// layout with both image views in their current places.
			finalLayout.setDrawingCacheEnabled(true);
			finalLayout.buildDrawingCache();
			savedBitmap = Bitmap.createBitmap(finalLayout.getDrawingCache());
			FileOutputStream out = new FileOutputStream(file);
			// written follows compress alone: once compress has succeeded, a later failure in
			// close or in the MediaStore insert is swallowed and the method still returns true.
			written = savedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.close();
			ContentValues values = new ContentValues();
			values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
			values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
			getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		} catch (Exception e) {
		}
		return written;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.paperactivity_art_display);
		mainImage = findViewById(R.id.imgmain);
		sketchImage = findViewById(R.id.imgsketch);
		finalLayout = findViewById(R.id.rlfinal);
		backButton = findViewById(R.id.imgback);
		saveButton = findViewById(R.id.btnsave);

		mainImage.setImageBitmap(SharedState.currentBitmap);
		try {
			// For a fileName of x the asset read is sketch/x.png; if it is missing, the error is
			// logged, sketchImage stays empty and saving captures the picture alone.
			InputStream in = getAssets().open("sketch/" + SharedState.fileName + ".png");
			sketchImage.setImageBitmap(BitmapFactory.decodeStream(in));
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		backButton.setOnClickListener(new BackClickListener(this));
		saveButton.setOnClickListener(new PaperArtDisplayClickListener(this));
	}
}
