/*
 * Final editing step: shows the bitmap held in SharedState.editedBitmap inside a StickerView, lets
 * the user add stickers and text, and saves the composed result as a JPEG. The sticker and text
 * buttons start PaperStickerActivity and PaperEditTextActivity for results with request codes 1
 * and 2. onActivityResult then reads SharedState fields (sticker folder and name, or text, color
 * and font path) and hands a drawable to the sticker view. Save renders the sticker view's drawing
 * cache through saveImage and reports the outcome in a toast. The back button finishes directly,
 * while the system back key may show the interstitial first.
 */
package quavoza.artist.paperartist;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.xiaopo.flying.sticker.StickerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

import artist.adapter.SharedState;

public class PaperInstaNextActivity extends Activity {
	ImageButton backButton, stickerButton, textButton, saveButton;
	RelativeLayout finalLayout;
	/**
	 * Most recent render of the sticker view; saveImage recycles it and builds a new one on every
	 * save.
	 */
	Bitmap composedBitmap;
	StickerView stickerView;
	private InterstitialAd interstitialAd;

	/**
	 * Writes into a folder named after the app under external storage and registers the file in
	 * MediaStore. Returns false when the picture could not be written.
	 */
	final boolean saveImage() {
		String root = Environment.getExternalStorageDirectory().toString();
		File myDir = new File(root + "/" + getResources().getString(R.string.app_name));
		if (!myDir.exists())
			myDir.mkdirs();
		// nextInt(10000) gives 0 to 9999, such as "Image-42.jpg"; a number already taken by an
		// earlier save is drawn again.
		File file = new File(myDir, "Image-" + new Random().nextInt(10000) + ".jpg");
		while (file.exists())
			file = new File(myDir, "Image-" + new Random().nextInt(10000) + ".jpg");
		boolean written = false;
		try {
			// The previous render is freed before a new one is made, so repeated saves keep at
			// most one copy in this field.
			if (composedBitmap != null) {
				composedBitmap.recycle();
				composedBitmap = null;
			}
			// The drawing cache captures the view as shown, including every sticker and text
			// drawable added in onActivityResult; the copy made below keeps the pixels independent
			// of that cache.
			stickerView.setDrawingCacheEnabled(true);
			stickerView.refreshDrawableState();
			stickerView.buildDrawingCache();
			composedBitmap = Bitmap.createBitmap(stickerView.getWidth(),
					stickerView.getHeight(), Bitmap.Config.RGB_565);
			composedBitmap = Bitmap.createBitmap(stickerView.getDrawingCache());
			FileOutputStream out = new FileOutputStream(file);
			// written comes only from compress; an exception anywhere in the block, such as a null
			// drawing cache for a zero-size view, leaves it false. The MediaStore insert below
			// runs even when compress returned false.
			written = composedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.close();
			ContentValues image = new ContentValues();
			image.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
			image.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
			ContentResolver cr = getContentResolver();
			cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);

		} catch (Exception e) {
		}
		return written;
	}

	/**
	 * Renders text onto a transparent ARGB bitmap, one row per line, each row centered
	 * horizontally, with a gap of a fifth of the measured text height between rows and padding
	 * above and below; onActivityResult hands the result to the sticker view.
	 */
	public Bitmap createTextBitmap(Context context, String text, int color,
			String fontPath) {

		// Display density used to scale dimensions
		Resources r = getResources();
		float pxWords = r.getDisplayMetrics().density;

		// Creating a new paint which identifies the style of the text
		Paint textPaint = new Paint();

		// Measure the width of text
		float textWidth = textPaint.measureText(text);
		// Set text size
		textPaint.setTextSize(26 * pxWords);
		// Set text color
		textPaint.setColor(color);
		// Define the text family and style
		textPaint.setTypeface(Typeface.createFromAsset(getAssets(), fontPath));

		textPaint.setAntiAlias(true);
		// Create a new bound rect
		Rect bounds = new Rect();
		textPaint.getTextBounds(text, 0, text.length(), bounds);

		// Creating a slice array representing the differents lines
		String[] lines = text.replaceAll("\n+$", "").split("\n");
		// Calculate the expected height of the final bitmap
		float height = bounds.height();
		float interline = height * 0.2f;
		float padding = 10 * pxWords;
		// With a bounds height of 30, density 2 and three lines: interline is 6 and padding is 20,
		// so maxHeight = 40 + 90 + 12 = 142 px.
		int maxHeight = (int) ((padding * 2) + height * lines.length
				+ interline * (lines.length - 1));
		// Find the index of the longest line
		int longestLine = 0;
		// The longest line is chosen by character count, not pixel width, and a tie keeps the
		// earlier line: for "ab", "abc", "xyz" the loop picks index 1.
		for (int i = 0; i < lines.length - 1; i++)
			if (lines[i + 1].length() > lines[longestLine].length())
				longestLine = i + 1;
		int longestWidth = (int) textPaint.measureText(lines[longestLine]);
		// The cast truncates the density before multiplying, so density 1.5 adds 50 px of margin
		// and density 2 adds 100 px.
		int width = longestWidth + (50 * (int) pxWords);
		Bitmap textBitmap = Bitmap.createBitmap(width, maxHeight,
				Bitmap.Config.ARGB_8888);
		Canvas mCanvas = new Canvas(textBitmap);
		for (int i = 0; i < lines.length; i++) {
			textPaint.setTextAlign(Paint.Align.CENTER);
			Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
			// Each line owns a slot from slotTop to slotBottom, and the baseline centers the font's
			// top-to-bottom span in it. With top -40, bottom 10 and slot 20..60: textTop = 20 +
			// (40 - 50) / 2 = 15, baseline = 55.
			int slotTop = (int) ((i * height) + padding + (i * interline));
			int slotBottom = (int) (((i + 1) * height) + padding + (i * interline));
			int textTop = slotTop + ((slotBottom - slotTop - fontMetrics.bottom + fontMetrics.top) / 2);
			int baseline = textTop - fontMetrics.top;
			// With CENTER alignment, an x of width / 2 centers each row between the side margins.
			mCanvas.drawText(lines[i], width / 2, baseline, textPaint);
		}
		mCanvas.save(Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG
				| Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG
				| Canvas.CLIP_TO_LAYER_SAVE_FLAG);
		mCanvas.restore();
		return textBitmap;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Code 1 comes from StickerClickListener; the sticker is read from the assets at
		// SharedState.stickerFolder/stickerName and decoded into a drawable.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			try {
				InputStream in = getAssets().open(
						SharedState.stickerFolder + "/" + SharedState.stickerName);
				BitmapDrawable drawable = new BitmapDrawable(BitmapFactory.decodeStream(in));
				in.close();
				stickerView.a(drawable);
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else if (requestCode == 2 && resultCode == RESULT_OK) {
			// Code 2 comes from TextClickListener; the text, color and font path are read from
			// SharedState and drawn by createTextBitmap.
			Bitmap bitmap = createTextBitmap(getApplicationContext(),
					SharedState.text,
					SharedState.textColor, SharedState.fontPath);

			BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);

			stickerView.a(drawable);
		}
	}
	
	@Override
	public void onBackPressed() {
		try{
			// Shows the interstitial only once it has loaded; super.onBackPressed runs either way.
			if ( interstitialAd.isLoaded() )
				interstitialAd.show();
		} catch (Exception e) {}
		super.onBackPressed();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.paperactivity_insta_next);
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

		backButton = findViewById(R.id.imgback);
		stickerButton = findViewById(R.id.btnsticker);
		textButton = findViewById(R.id.btntext);
		saveButton = findViewById(R.id.btnsave);
		finalLayout = findViewById(R.id.rlfinal);
		stickerView = findViewById(R.id.stickerview);

		// editedBitmap is the snapshot that PaperInstaSquareActivity stores just before it starts
		// this activity.
		stickerView.setImageBitmap(artist.adapter.SharedState.editedBitmap);
		backButton.setOnClickListener(new BackClickListener());
		stickerButton.setOnClickListener(new StickerClickListener());
		textButton.setOnClickListener(new TextClickListener());
		saveButton.setOnClickListener(new SaveClickListener());
			
	}

	private class BackClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Closes the screen without the interstitial check that the system back key goes
			// through.
			finish();

		}

	}

	private class SaveClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			
			// The toast text follows the boolean that saveImage returns.
			Toast.makeText(getApplicationContext(), saveImage() ? "Image Saved Successfully "
					: "Image not saved", Toast.LENGTH_SHORT).show();
		}

	}

	private class TextClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Request code 2 is the code that onActivityResult treats as a text result.
			startActivityForResult(new Intent(getApplicationContext(),
					PaperEditTextActivity.class), 2);

		}

	}

	private class StickerClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			startActivityForResult(new Intent(getApplicationContext(),
					PaperStickerActivity.class), 1);

		}

	}
}
