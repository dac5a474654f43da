/*
 * Runs the final editing screen: it shows SharedState.currentBitmap in a sticker view and hands it
 * to a magic filter helper, then lets the user add stickers, add text rendered into a bitmap, swap
 * the photo, toggle a filter strip and save. Every button goes through onClick, which opens
 * another activity as request 1 (gallery), 2 (sticker) or 3 (text); onActivityResult reads sticker
 * and text choices back from SharedState static fields. A gallery pick is routed through the crop
 * activity as request 101, whose result replaces the picture. Saving runs PhotoEditorSaveTask, and
 * saveImage writes the sticker view's drawing cache as a JPEG and registers it with MediaStore.
 */
package quavoza.artist.paperartist;

import android.app.Activity;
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
import android.opengl.GLSurfaceView;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.xiaopo.flying.sticker.StickerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

import artist.adapter.FilterAdapter;
import artist.adapter.OnFilterSelectedListener;
import artist.adapter.SharedState;

public class PaperPhotoEditorActivity extends Activity implements
		View.OnClickListener {
	ImageButton alb, sticker, text, effect, save, back;
	StickerView stickerView;
	com.seu.magicfilter.a.e magicFilterHelper;
	GLSurfaceView gpuView;
	LinearLayout flt;
	RecyclerView rv;
	FilterAdapter adapter;
	/**
	 * Bitmap from the last save; saveImage recycles it before making the next one.
	 */
	Bitmap bm;
	/**
	 * Reused by onClick for whichever activity is launched next.
	 */
	Intent intobj;
	/**
	 * Stays null if its setup in onCreate throws; onBackPressed catches the exception that
	 * follows.
	 */
	private InterstitialAd interstitial;

	/**
	 * Created at construction and holding this activity; setupFilterList registers it with the
	 * adapter.
	 */
	private OnFilterSelectedListener filterCallback = new PhotoEditorFilterCallback(this);

	/**
	 * Ties the magic filter helper to the GL view and fills the strip with one entry per file in
	 * assets/filter_thumb; an IOException leaves the strip without an adapter.
	 */
	private void setupFilterList() {
		gpuView = findViewById(R.id.glsurfaceview_image);
		magicFilterHelper = new com.seu.magicfilter.a.e(
				getApplicationContext(), gpuView);
		flt = findViewById(R.id.layout_filter);
		rv = findViewById(R.id.filter_listView);
		LinearLayoutManager ll = new LinearLayoutManager(this);
		ll.setOrientation(LinearLayoutManager.HORIZONTAL);
		rv.setLayoutManager(ll);
		String[] fileNames;
		try {
			fileNames = getAssets().list("filter_thumb");
			adapter = new FilterAdapter(getApplicationContext(), fileNames);
			rv.setAdapter(adapter);
			adapter.setOnFilterSelectedListener(filterCallback);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Saves to <external storage>/<app_name>/Image-N.jpg, with N from 0 to 9999. An N that an
	 * earlier save holds is drawn again. Returns false when the picture could not be written.
	 */
	final boolean saveImage() {
		String root = Environment.getExternalStorageDirectory().toString();
		File myDir = new File(root + "/"
				+ getResources().getString(R.string.app_name));

		if (!myDir.exists()) {
			myDir.mkdirs();
		}
		Random generator = new Random();
		File file = new File(myDir, "Image-" + generator.nextInt(10000) + ".jpg");
		while (file.exists())
			file = new File(myDir, "Image-" + generator.nextInt(10000) + ".jpg");
		boolean written = false;
		try {
			// The previous save's bitmap is recycled first, so only one saved copy is held at a
			// time.
			if (bm != null) {
				bm.recycle();
				bm = null;
			}
			stickerView.setDrawingCacheEnabled(true);
			stickerView.refreshDrawableState();
			stickerView.buildDrawingCache();
			bm = Bitmap.createBitmap(stickerView.getWidth(),
					stickerView.getHeight(), Bitmap.Config.RGB_565);
			bm = Bitmap.createBitmap(stickerView.getDrawingCache());
			FileOutputStream out = new FileOutputStream(file);

			// The return value reflects only the JPEG compress: an exception before this leaves it
			// false, while an exception during the MediaStore insert afterwards is swallowed and
			// true is still returned.
			written = bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.close();

			// save image into gallery
			ContentValues values = new ContentValues();

			values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
			values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");

			getContentResolver().insert(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

		} catch (Exception e) {
		}
		return written;
	}

	/**
	 * Renders gText in the font asset at gTextsFont, 26 dp and gTextColor, one centred line at a
	 * time on a transparent ARGB bitmap. Every line gets the height of the whole text's bounds,
	 * measured as one run, with a gap of a fifth of that between lines and a 10 dp margin above
	 * and below. Example at density 2 with 3 lines and bounds 40 px high: gap 8, height 20*2 +
	 * 40*3 + 8*2 = 176.
	 */
	public Bitmap createTextBitmap(Context gContext, String gText,
			int gTextColor, String gTextsFont) {
		Resources resources = this.getResources();
		float scale = resources.getDisplayMetrics().density;

		Paint textPaint = new Paint();
		textPaint.measureText(gText);

		textPaint.setTextSize(26 * scale);
		textPaint.setColor(gTextColor);

		Typeface gTypeface = Typeface.createFromAsset(getAssets(), gTextsFont);
		textPaint.setTypeface(gTypeface);
		textPaint.setAntiAlias(true);

		Rect bounds = new Rect();
		textPaint.getTextBounds(gText, 0, gText.length(), bounds);

		// Trailing line breaks are dropped. An empty text, or one of line breaks only, still gives
		// one line and a bitmap of margin-only height.
		String[] lines = gText.replaceAll("\n+$", "").split("\n");
		float textHeight = bounds.height();
		float lineGap = textHeight * 0.2f;

		float margin = 10 * scale;

		int height = (int) (margin * 2 + textHeight * lines.length + lineGap
				* (lines.length - 1));

		// find the longest line
		int index, pos = 0;
		// Picks the line with the most characters, not the widest when measured; on a tie the
		// earlier line wins.
		for (index = 0; index < lines.length - 1; index++) {
			if (lines[index + 1].length() > lines[pos].length()) {
				pos = index + 1;
			}
		}

		// The side padding is 50 times the density truncated to an int, so density 1.5 adds 50 px
		// and density 3 adds 150.
		int width = (int) textPaint.measureText(lines[pos]) + 50 * (int) scale;

		// Create the bitmap and a canvas on it
		Bitmap tempBitmap = Bitmap.createBitmap(width, height,
				Bitmap.Config.ARGB_8888);
		Canvas bitmapHolder = new Canvas(tempBitmap);

		for (int i = 0; i < lines.length; i++) {

			textPaint.setTextAlign(Paint.Align.CENTER);
			Paint.FontMetricsInt fmi = textPaint.getFontMetricsInt();

			// Each line's box starts margin + i*(height + gap) down, and the baseline centres the
			// font's top-to-bottom extent in that box. Example: box 20..60 with fmi.top -50 and
			// fmi.bottom 13 gives (40 - 13 - 50) / 2 = -11, so baseline 20 - 11 + 50 = 59.
			int lineTop = (int) (textHeight * i + margin + lineGap * i);
			int lineBottom = (int) (textHeight * (i + 1) + margin + lineGap * i);
			int baseline = lineTop + ((lineBottom - lineTop - fmi.bottom + fmi.top) / 2)
					- fmi.top;

			// With CENTER alignment, x = width / 2 is the middle of the line, not its left edge.
			bitmapHolder.drawText(lines[i], width / 2, baseline, textPaint);

		}

		bitmapHolder.save(Canvas.ALL_SAVE_FLAG);
		bitmapHolder.restore();

		return tempBitmap;
	}

	/**
	 * Must run before the first setImageBitmap in onCreate, which needs stickerView; the activity
	 * handles all six buttons itself through onClick.
	 */
	public void bindViews() {
		alb = findViewById(R.id.btnalbumb);
		sticker = findViewById(R.id.btnsticker);
		text = findViewById(R.id.btntext);
		save = findViewById(R.id.btnsave);
		effect = findViewById(R.id.btneffect);
		back = findViewById(R.id.btnback);
		stickerView = findViewById(R.id.stickerview);
		flt = findViewById(R.id.layout_filter);
		rv = findViewById(R.id.filter_listView);
		alb.setOnClickListener(this);
		sticker.setOnClickListener(this);
		text.setOnClickListener(this);
		save.setOnClickListener(this);
		effect.setOnClickListener(this);
		back.setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 1 carries the picked URI, which goes into SharedState with the editor flag
		// before the crop screen starts as request 101.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			SharedState.editorResult = true;
			SharedState.pickedImageUri = data.getData();
			startActivityForResult(new Intent(getApplicationContext(),
					PaperMyCropActivity.class), 101);
		} else if (requestCode == 2 && resultCode == RESULT_OK) {

			// Request 2: the sticker is read from the asset path stickerFolder/stickerName in
			// SharedState, decoded, wrapped in a drawable and passed to stickerView.a; a read
			// failure is only logged.
			try {
				InputStream in = getAssets().open(
						SharedState.stickerFolder + "/" + SharedState.stickerName);
				Bitmap bitmap = BitmapFactory.decodeStream(in);
				in.close();
				BitmapDrawable d = new BitmapDrawable(bitmap);
				stickerView.a(d);
			} catch (IOException e) {
				e.printStackTrace();
			}

		} else if (requestCode == 3 && resultCode == RESULT_OK) {

			// Request 3: the text, colour and font path come from SharedState and are drawn by
			// createTextBitmap.
			Bitmap txtbitmap = createTextBitmap(getApplicationContext(),
					SharedState.text, SharedState.textColor, SharedState.fontPath);
			BitmapDrawable d = new BitmapDrawable(getResources(), txtbitmap);
			stickerView.a(d);
		} else if (requestCode == 101 && resultCode == RESULT_OK) {
			// Request 101: SharedState.currentBitmap is shown in the sticker view only from
			// Honeycomb on, but it is passed to magicFilterHelper.b on every version.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				stickerView.setImageBitmap(SharedState.currentBitmap);
			}
			magicFilterHelper.b(SharedState.currentBitmap);
		}

	}

	/**
	 * Shows the interstitial if it has loaded, then always falls through to the default back
	 * handling, which finishes the activity; any ad error, including a null interstitial, is
	 * swallowed.
	 */
	@Override
	public void onBackPressed() {
		try {
			if (this.interstitial.isLoaded())
				this.interstitial.show();
		} catch (Exception x) {

		}
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		// Sticker and album hide the filter strip before leaving, and btnback goes through
		// onBackPressed so it gets the same interstitial step as the system back key.
		switch (v.getId()) {
		case R.id.btnsticker:
			flt.setVisibility(View.GONE);
			intobj = new Intent(getApplicationContext(),
					PaperStickerActivity.class);
			startActivityForResult(intobj, 2);
			break;
		case R.id.btntext:
			intobj = new Intent(getApplicationContext(),
					PaperEditTextActivity.class);
			startActivityForResult(intobj, 3);
			break;
		case R.id.btnsave:
			// From Honeycomb on, the save task runs on the shared thread pool so it is not queued
			// behind other AsyncTasks.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				new PhotoEditorSaveTask(this).executeOnExecutor(
						AsyncTask.THREAD_POOL_EXECUTOR);
			} else {
				new PhotoEditorSaveTask(this).execute();
			}

			break;
		case R.id.btnalbumb:
			flt.setVisibility(View.GONE);
			intobj = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			startActivityForResult(intobj, 1);
			break;
		case R.id.btneffect:
			if (flt.getVisibility() == View.GONE) {
				flt.setVisibility(View.VISIBLE);
			} else {
				flt.setVisibility(View.GONE);
			}
			break;
		case R.id.btnback:
			PaperPhotoEditorActivity.this.onBackPressed();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(
			    WindowManager.LayoutParams.FLAG_FULLSCREEN, 
			    WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.paperactivity_photo_editor);

		try {
			AdRequest adRequest = new AdRequest.Builder().build();
			AdView adView = findViewById(R.id.adView);
			adView.loadAd(adRequest);
		} catch (Exception x) {

		}
		// The interstitial uses the ad unit id in R.string.full and is only loaded here;
		// onBackPressed is where it is shown.
		try {
			interstitial = new InterstitialAd(
					PaperPhotoEditorActivity.this);
			interstitial.setAdUnitId(getString(R.string.full));
			AdRequest adRequest = new AdRequest.Builder().build();
			interstitial.loadAd(adRequest);
		} catch (Exception ex) {

		}
		// Order matters: bindViews provides stickerView and setupFilterList creates
		// magicFilterHelper, and the next two lines use both.
		bindViews();
		setupFilterList();
		stickerView.setImageBitmap(SharedState.currentBitmap);
		magicFilterHelper.b(SharedState.currentBitmap);
	}
}
