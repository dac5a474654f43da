/*
 * Runs the scrapbook editor. Its background is blurred through GPUImage, and album photos, asset
 * stickers and rendered text are added to a StickerView above it; the composed layout is saved as
 * a JPEG. onClick toggles the blur and texture panels or launches other screens with request codes
 * 1 to 4. onActivityResult turns each result into a sticker. Code 1 leads through the crop screen,
 * which returns as 101 and starts ScrapBookEffectTask. Values travel between screens through
 * static SharedState fields.
 */
package quavoza.artist.paperartist;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.meetme.android.horizontallistview.HorizontalListView;
import com.xiaopo.flying.sticker.StickerView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import artist.adapter.AssetImageAdapter;
import artist.adapter.BlurFilterAdapter;
import artist.adapter.SharedState;
import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageGaussianBlurFilter;

public class PaperScrapBookActivity extends Activity implements View.OnClickListener
{
	ImageButton textureButton;
	ImageButton albumButton;
	ImageButton backgroundButton;
	ImageButton blurButton;
	ImageButton stickerButton;
	ImageButton colorButton;
	ImageButton textButton;
	ImageButton saveButton;
	ImageButton backButton;
	SeekBar blurSeekBar;
	StickerView stickerView;
	RelativeLayout bottomLayout;
	RelativeLayout blurLayout;
	RelativeLayout finalLayout;
	HorizontalListView textureList;
	Intent intent;
	/**
	 * Seek bar value; applyFilters multiplies it by 6 before it reaches the blur adapter.
	 */
	int blurProgress;

	GPUImage gpuImage;
	GPUImageFilter filter;
	BlurFilterAdapter filterAdapter;
	boolean useThreadPool;
	ProgressDialog progressDialog;
	/**
	 * savedBitmap holds the last saved snapshot and is recycled before the next save replaces it.
	 */
	Bitmap sourceBitmap, savedBitmap;
	boolean isProcessing;
	/**
	 * Moves the bar to blurProgress before attaching the listener, so this initial setProgress is
	 * not reported to ScrapBookSeekBarListener.
	 */
	final void setupBlurSeekBar()
	{
		int x = blurProgress;
		blurSeekBar.setProgress(x);
		blurSeekBar.setOnSeekBarChangeListener(new ScrapBookSeekBarListener(this));
	}

	/**
	 * Builds a group holding one Gaussian blur whose strength is blurProgress times 6 through
	 * BlurFilterAdapter (progress 10 gives 60). It installs the group on gpuImage and requests a
	 * redraw. Afterwards filter refers to the group, while filterAdapter still adjusts the blur
	 * inside it.
	 */
	final void applyFilters()
	{
		List<GPUImageFilter> filters = new LinkedList<GPUImageFilter>();
		filter = new GPUImageGaussianBlurFilter();
		filterAdapter = new BlurFilterAdapter(filter);
		filterAdapter.adjust(blurProgress * 6);
		filters.add(filter);
		GPUImageFilterGroup filterGroup = new GPUImageFilterGroup(filters);

		gpuImage.setFilter(filterGroup);
		gpuImage.requestRender();
		filter = filterGroup;
	}

	/**
	 * Chains calls on the library's dialog builder with a title, Color.WHITE,
	 * ScrapBookValueCallback and the ok and cancel listeners, then shows the built dialog.
	 */
	private void showColorPicker()
	{
		com.a.a.a.b.a(this).a("Choose color").a(Color.WHITE).a(com.a.a.f.FLOWER).b(12).a(new ScrapBookValueCallback(this)).a("ok", new ScrapBookColorPickListener(this))
				.a("cancel", new ScrapBookDialogClickListener(this)).a(true).c(getResources().getColor(android.R.color.holo_blue_bright)).a().show();
	}

	/**
	 * Writes into a folder named after app_name under external storage. The name is Image-N.jpg
	 * with N in 0..9999; an N that an earlier save holds is drawn again. Returns false when the
	 * picture could not be written.
	 */
	final boolean saveImage()
	{
		String root = Environment.getExternalStorageDirectory().toString();
		File file = new File(root + "/" + getResources().getString(R.string.app_name));
		if (!file.exists())
		{
			file.mkdirs();
		}
		File myFile = new File(file, "Image-" + new java.util.Random().nextInt(10000) + ".jpg");
		while (myFile.exists())
			myFile = new File(file, "Image-" + new java.util.Random().nextInt(10000) + ".jpg");
		boolean written = false;
		try
		{
			if (savedBitmap != null)
			{
				savedBitmap.recycle();
				savedBitmap = null;
			}

			// The drawing cache renders finalLayout as it currently appears on screen, so the
			// saved picture is what the user sees in that layout.
			finalLayout.setDrawingCacheEnabled(true);
			finalLayout.refreshDrawableState();
			finalLayout.buildDrawingCache();
			savedBitmap = Bitmap.createBitmap(finalLayout.getWidth(), finalLayout.getHeight(), Bitmap.Config.RGB_565);
			savedBitmap = Bitmap.createBitmap(finalLayout.getDrawingCache());
			FileOutputStream out;
			out = new FileOutputStream(myFile);
			// Quality 100 asks for the least JPEG compression. written takes compress's result, so
			// an exception raised afterwards, for example by the MediaStore insert, still returns
			// true.
			written = savedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.close();
			
			// Registering the path with MediaStore lets the gallery list the new file.
			ContentValues values = new ContentValues();
			values.put(MediaStore.Images.Media.DATA, myFile.getAbsolutePath());
			values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
			getContentResolver().insert(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

		}
		catch (Exception e)
		{
		}
		return written;
	}

	/**
	 * Draws possibly multi-line text, centred, on a transparent bitmap sized to fit it. Text size
	 * is 26 times the display density. Each line gets the height of the whole string's bounds,
	 * gaps are 20% of that height, and padding is 10 times the density at the top and bottom.
	 */
	public Bitmap createTextBitmap(Context ctx, String text, int color, String fontPath)
	{
		float scale = getResources().getDisplayMetrics().density;
		Paint paint = new Paint();
		paint.measureText(text);
		paint.setTextSize(26 * scale);
		paint.setColor(color);
		Typeface font = Typeface.createFromAsset(getAssets(), fontPath);
		paint.setTypeface(font);
		paint.setAntiAlias(true);
		Rect textBounds = new Rect();
		paint.getTextBounds(text, 0, text.length(), textBounds);
		// Trailing newlines are removed so they add no empty lines; empty lines between others are
		// kept, and empty text gives one empty line.
		final String[] lines = text.replaceAll("\n+$", "").split("\n");
		float spacingMultiplier = 0.2f;
		float height = textBounds.height();
		float spacing = (height) * spacingMultiplier;
		float padding = (10 * scale);

		// Example at density 1 with a line height of 30 and 3 lines: 6*2 gaps plus 30*3 lines plus
		// 20 padding gives 122.
		int maxHeight = (int) (spacing * (lines.length - 1) + height * lines.length + 2 * padding);
		int maxArgument = 0;
		int maxWidth = 0;
		// the longest line decides the bitmap width
		for (int i = 0; i < lines.length - 1; i++)
		{
			if (lines[i + 1].length() > lines[maxArgument].length())
			{
				maxArgument = i + 1;
			}
		}
		// Ties keep the first longest line because the comparison is strict. (int) scale truncates
		// the density, so the 50 margin becomes 50 at 1.5 and 100 at 2.
		maxWidth = (int) paint.measureText(lines[maxArgument]) + 50
				* (int) scale;
		Bitmap bitmap = Bitmap.createBitmap(maxWidth, maxHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		int yOffset = 0;
		for (int i = 0; i < lines.length; i++)
		{
			paint.setTextAlign(Paint.Align.CENTER);
			Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
			int y1 = (int) (yOffset + padding + i * spacing);
			int y2 = (int) (yOffset + height * (i + 1) + padding + i
					* spacing);
			// Centres the glyphs in the slot y1..y2 and converts to a baseline. Example: y1 10, y2
			// 40, top -28, bottom 7 gives 10 + (-5)/2 + 28 = 10 - 2 + 28 = 36.
			int y = y1 + (y2 - y1 - fontMetricsInt.bottom + fontMetricsInt.top)
					/ 2 - fontMetricsInt.top;
			// CENTER alignment at maxWidth/2 centres each line horizontally.
			canvas.drawText(lines[i], maxWidth / 2, y, paint);
		}
		canvas.save(Canvas.ALL_SAVE_FLAG);
		canvas.restore();

		return bitmap;
	}

	/**
	 * Must run after setContentView. Every button is routed to this activity's onClick, which
	 * tells them apart by view id.
	 */
	public void initViews()
	{
		stickerView = findViewById(R.id.stickerview);
		textureButton = findViewById(R.id.btntexture);
		albumButton = findViewById(R.id.btnalbumb);
		backgroundButton = findViewById(R.id.btnbg);
		blurButton = findViewById(R.id.btnblur);
		stickerButton = findViewById(R.id.btnsticker);
		colorButton = findViewById(R.id.btncolor);
		textButton = findViewById(R.id.btntext);
		saveButton = findViewById(R.id.imgsave);
		backButton = findViewById(R.id.imgback);
		bottomLayout = findViewById(R.id.rllv);
		blurLayout = findViewById(R.id.rlblur);
		finalLayout = findViewById(R.id.rlfinal);
		textureList = findViewById(R.id.hlv);
		blurSeekBar = findViewById(R.id.seekbarBlur);
		
		backgroundButton.setOnClickListener(this);
		textureButton.setOnClickListener(this);
		colorButton.setOnClickListener(this);
		albumButton.setOnClickListener(this);
		blurButton.setOnClickListener(this);
		stickerButton.setOnClickListener(this);
		textButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Code 1: a background was picked. The URI and a flag go through SharedState to
		// PaperMyCropActivity, whose OK result comes back here as code 101.
		if (requestCode == 1 && resultCode == Activity.RESULT_OK)
		{
			SharedState.scrapResult = true;
			SharedState.pickedImageUri = data.getData();
			startActivityForResult(new Intent(
					getApplicationContext(),PaperMyCropActivity.class),101);
			
		}
		else if (requestCode == 2 && resultCode == Activity.RESULT_OK)
		{
			try
			{
				// Code 2: the album photo is decoded at full size and passed to stickerView.a.
				Uri selectedImage = data.getData();
				InputStream in = getContentResolver().openInputStream(selectedImage);
				Bitmap bitmap = BitmapFactory.decodeStream(in);
				in.close();
				stickerView.a(bitmap);
			}
			catch (FileNotFoundException e)
			{
				e.printStackTrace();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		else if (requestCode == 3 && resultCode == Activity.RESULT_OK)
		{
			try
			{
				// Code 3: the asset path is built from the folder and name held in SharedState; a
				// read failure is only logged.
				InputStream in = getAssets().open(SharedState.stickerFolder+"/"+SharedState.stickerName);
				BitmapDrawable drawable = new BitmapDrawable(BitmapFactory.decodeStream(in));
				in.close();
				stickerView.a(drawable);
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		else if (requestCode == 4 && resultCode == Activity.RESULT_OK)
		{
			// Code 4: the text, colour and font path are read from SharedState and rendered by
			// createTextBitmap before being added to the sticker view.
			Bitmap bitmap = createTextBitmap(getApplicationContext(),SharedState.text,
					SharedState.textColor,SharedState.fontPath);
			
			BitmapDrawable drawable = new BitmapDrawable(getResources(),bitmap);
			stickerView.a(drawable);
		}
		else if (requestCode == 101 && resultCode == Activity.RESULT_OK)
		{
			// Code 101: cropping finished, so ScrapBookEffectTask starts, using the thread pool on
			// API 11+.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			{
				new ScrapBookEffectTask(this).executeOnExecutor(
						AsyncTask.THREAD_POOL_EXECUTOR);
			}
			else
			{
				new ScrapBookEffectTask(this).execute();
			}
		}
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.imgback:
			finish();
			break;
		case R.id.btnsticker:
			// Both panels are closed before leaving, so none is open when the screen returns.
			blurLayout.setVisibility(View.GONE);
			bottomLayout.setVisibility(View.GONE);
			startActivityForResult(new Intent(getApplicationContext(),
					PaperStickerActivity.class), 3);
			break;
		case R.id.btntext:
			intent = new Intent(getApplicationContext(),
					PaperEditTextActivity.class);
			startActivityForResult(intent, 4);
			break;
		case R.id.btncolor:
			showColorPicker();
			break;
		case R.id.btnalbumb:
			bottomLayout.setVisibility(View.GONE);
			blurLayout.setVisibility(View.GONE);
			intent = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			startActivityForResult(intent, 2);
			break;
		case R.id.btnblur:
			// Opening the blur panel closes the texture panel, and opening textures closes blur,
			// so at most one panel shows at a time.
			if (blurLayout.getVisibility() == View.GONE)
			{
				blurLayout.setVisibility(View.VISIBLE);
				bottomLayout.setVisibility(View.GONE);
			}
			else
			{
				blurLayout.setVisibility(View.GONE);
			}
			break;
		case R.id.btnbg:
			bottomLayout.setVisibility(View.GONE);
			blurLayout.setVisibility(View.GONE);
			intent = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			startActivityForResult(intent, 1);
			break;
		case R.id.imgsave:
			// Saving runs in ScrapBookSaveTask, using the pool on API 11+ so it does not wait
			// behind other tasks.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			{
				new ScrapBookSaveTask(this).executeOnExecutor(
						AsyncTask.THREAD_POOL_EXECUTOR);
			}
			else
			{
				new ScrapBookSaveTask(this).execute();
			}
			break;
		case R.id.btntexture:
			// The texture list is rebuilt from the assets folder on every opening. If listing
			// fails, the exception is logged and the panel stays hidden.
			if (bottomLayout.getVisibility() == View.GONE)
				try
				{
					SharedState.assetFolder = "texture";
					String[] files = getAssets().list(SharedState.assetFolder);					
					ArrayList<String> names = new ArrayList<String>(Arrays.asList(files));
					textureList.setAdapter(new AssetImageAdapter(getApplicationContext(), names));

					blurLayout.setVisibility(View.GONE);
					bottomLayout.setVisibility(View.VISIBLE);
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}			
			else
				bottomLayout.setVisibility(View.GONE);			
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.paperactivity_scrap_book);
		// An ad failure is swallowed so the editor still starts.
		try
		{
			AdRequest adRequest = new AdRequest.Builder()
					.build();
			AdView adView = findViewById(R.id.adView);
			adView.loadAd(adRequest);
		}
		catch (Exception e)
		{
		}		
		// Views must be found before textureList gets its listener below, and gpuImage must exist
		// before applyFilters uses it.
		initViews();
		isProcessing = false;
		gpuImage = new GPUImage(this);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
		{
			new ScrapBookFilterTask(this).executeOnExecutor(
					AsyncTask.THREAD_POOL_EXECUTOR);
		}
		else
		{
			new ScrapBookFilterTask(this).execute();
		}
		textureList.setOnItemClickListener(new ScrapBookItemClickListener(this));
	}
}
