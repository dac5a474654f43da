/*
 * Lets the user pick a gallery photo, crop it and work on it with touch, shape, filter, blur and
 * color tools, then passes a snapshot of the composed layout to PaperInstaNextActivity. onCreate
 * binds the views and builds the filter thumbnail list. It then creates the GPUImage, starts
 * LoadImageTask and attaches PhotoTouchListener and the shape item listener, each built with this
 * activity. The album button's pick returns with code 1; the picked Uri goes to SharedState,
 * PaperMyCropActivity runs as request 101, and an OK result from it starts SquareLoadTask. The
 * shape, effect and blur buttons toggle three panels, and opening one hides the other two.
 */
package quavoza.artist.paperartist;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.opengl.GLSurfaceView;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.meetme.android.horizontallistview.HorizontalListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import artist.adapter.AssetImageAdapter;
import artist.adapter.BlurFilterAdapter;
import artist.adapter.FilterAdapter;
import artist.adapter.OnFilterSelectedListener;
import artist.adapter.SharedState;
import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageGaussianBlurFilter;

public class PaperInstaSquareActivity extends Activity implements
		View.OnClickListener {
	ImageButton backButton, nextButton, albumButton, effectButton, shapeButton,
			blurButton, colorButton;
	GLSurfaceView glSurfaceView;
	RelativeLayout finalLayout;
	ImageView backgroundImage, touchImage;
	HorizontalListView shapeList;
	RelativeLayout blurLayout, shapeListLayout;

	float[] matrixValues = null;
	ProgressDialog progressDialog;
	float startRotation = 0f, startScale = 0f;

	Matrix savedMatrix = new Matrix();
	Matrix matrix = new Matrix();

	public static int selectedTab = 0;
	int touchMode = 0;
	PointF start = new PointF();
	PointF mid = new PointF();
	float currentScale = 1f;

	/**
	 * Angle in degrees, from -180 to 180, of the vector from the second pointer to the first; it
	 * needs two pointers down. Pointer 0 at (10, 10) and pointer 1 at (0, 0) give atan2(10, 10),
	 * which is 45.
	 */
	final float getRotation(MotionEvent event) {
		double delta_x = (event.getX(0) - event.getX(1));
		double delta_y = (event.getY(0) - event.getY(1));
		double radians = Math.atan2(delta_y, delta_x);
		return (float) Math.toDegrees(radians);
	}

	/**
	 * Writes the halfway point between the first two pointers into the given point instead of
	 * allocating a new one: (0, 0) and (100, 50) give (50, 25).
	 */
	final void midPoint(PointF point, MotionEvent event) {
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		point.set(x / 2, y / 2);
	}

	@SuppressLint("FloatMath")
	final float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt((x * x + y * y));
	}

	/**
	 * Depends on bindViews having assigned blurSeekBar; the bar starts at blurProgress and reports
	 * changes to a BlurSeekBarListener built with this activity.
	 */
	final void setupBlurSeekBar() {

		blurSeekBar.setProgress(blurProgress);
		blurSeekBar
				.setOnSeekBarChangeListener(new BlurSeekBarListener(this));
	}

	GPUImage gpuImage;
	GPUImageFilter currentFilter;
	boolean useThreadPool;

	BlurFilterAdapter filterGroup;
	int blurProgress, shadowColor;

	/**
	 * Wraps a new Gaussian blur filter in a one-element filter group, applies it to gpuImage and
	 * asks for a render. blurProgress is multiplied by 6 before adjust, so a progress of 5 passes
	 * 30. After the call, currentFilter refers to the group, not to the blur filter.
	 */
	final void setupFilterChain() {

		List<GPUImageFilter> filters = new LinkedList<GPUImageFilter>();
		currentFilter = new GPUImageGaussianBlurFilter();

		filterGroup = new BlurFilterAdapter(currentFilter);
		filterGroup.adjust(blurProgress * 6);
		filters.add(currentFilter);
		GPUImageFilterGroup group = new GPUImageFilterGroup(filters);
		gpuImage.setFilter(group);
		gpuImage.requestRender();
		currentFilter = group;
	}

	private void showColorPicker() {
		com.a.a.a.b.a(PaperInstaSquareActivity.this).a("Choose color")
				.a(Color.WHITE).a(com.a.a.f.FLOWER).b(12)
				.a(new ColorPickerListener(this))
				.a("ok", new ColorPickDoneListener(this))
				.a("cancel", new DialogDismissListener(this))
				.a(true).c(getResources().getColor(android.R.color.holo_blue_bright))
				.a().show();

	}

	com.seu.magicfilter.a.e filterRenderer;

	LinearLayout filterLayout;
	RecyclerView filterList;
	FilterAdapter filterAdapter;

	/**
	 * Binds the filter renderer to the GL surface view and fills a horizontal list with the names
	 * under the "filter_thumb" assets folder; if listing that folder throws, the list gets no
	 * adapter and no selection listener.
	 */
	private void setupFilterList() {

		glSurfaceView = findViewById(R.id.glsurfaceview_image);

		filterRenderer = new com.seu.magicfilter.a.e(getApplicationContext(),
				glSurfaceView);

		filterLayout = findViewById(R.id.layout_filter);
		filterList = findViewById(R.id.filter_listView);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		filterList.setLayoutManager(linearLayoutManager);
		try {
			String[] assetList = getAssets().list("filter_thumb");

			filterAdapter = new FilterAdapter(getApplicationContext(),
					assetList);
			filterList.setAdapter(filterAdapter);
			filterAdapter.setOnFilterSelectedListener(filterClickListener);

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Built when the activity is constructed, so it already exists when setupFilterList attaches
	 * it during onCreate.
	 */
	private OnFilterSelectedListener filterClickListener = new FilterClickListener(this);

	Bitmap blurredBitmap, sourceBitmap, resultBitmap;

	/**
	 * Fits mBitmap inside dstWidth by dstHeight (height comes first in the parameters) and draws
	 * it over a blurred, colored shadow, returning a new ARGB bitmap. ScaleToFit.CENTER keeps the
	 * aspect ratio: a 200 by 100 source in a 400 by 400 target is scaled 2x to 400 by 200 and
	 * placed 100 px down.
	 */
	public Bitmap createShadowBitmap(Bitmap mBitmap, int dstHeight,
			int dstWidth, int shadowColor, int shadowBlurRadius,
			float shadowDx, float shadowDy) {

		// Create the mask bitmap
		Bitmap outerBitmap = Bitmap.createBitmap(dstWidth, dstHeight,
				Bitmap.Config.ALPHA_8);

		Matrix edgeMatrix = new Matrix();
		edgeMatrix.setRectToRect(new RectF(0, 0, mBitmap.getWidth(),
				mBitmap.getHeight()), new RectF(0, 0, dstWidth, dstHeight),
				Matrix.ScaleToFit.CENTER);

		Matrix innerMatrix = new Matrix(edgeMatrix);
		innerMatrix.postTranslate(shadowDx, shadowDy);

		Canvas maskCanvas = new Canvas(outerBitmap);

		Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

		maskCanvas.drawBitmap(mBitmap, edgeMatrix, maskPaint);
		// SRC_OUT keeps the shifted copy only where the first draw left no coverage, so the mask
		// depends on the offset (shadowDx, shadowDy).
		maskPaint.setXfermode(new PorterDuffXfermode(
				PorterDuff.Mode.SRC_OUT));
		maskCanvas.drawBitmap(mBitmap, innerMatrix, maskPaint);

		BlurMaskFilter blurMaskFilter = new BlurMaskFilter(shadowBlurRadius,
				BlurMaskFilter.Blur.NORMAL);

		maskPaint.reset();
		maskPaint.setAntiAlias(true);
		maskPaint.setColor(shadowColor);
		maskPaint.setMaskFilter(blurMaskFilter);
		maskPaint.setFilterBitmap(true);

		Bitmap shadowBitmap = Bitmap.createBitmap(dstWidth, dstHeight,
				Bitmap.Config.ARGB_8888);
		Canvas shadowCanvas = new Canvas(shadowBitmap);

		// An ALPHA_8 bitmap is drawn in the paint's color, so the mask comes out in shadowColor
		// and is blurred by the mask filter. The fitted source is then drawn unblurred on top, and
		// the mask is recycled once it has been used.
		shadowCanvas.drawBitmap(outerBitmap, 0, 0, maskPaint);
		shadowCanvas.drawBitmap(mBitmap, edgeMatrix, null);

		outerBitmap.recycle();
		return shadowBitmap;
	}

	/**
	 * Must run after setContentView; registers this activity as the listener of the seven tool
	 * buttons, which onClick tells apart by id.
	 */
	public void bindViews() {
		backButton = findViewById(R.id.imgback);

		nextButton = findViewById(R.id.imgnext);

		albumButton = findViewById(R.id.btnalbumb);

		shapeButton = findViewById(R.id.btnshape);

		effectButton = findViewById(R.id.btneffect);

		blurButton = findViewById(R.id.btnblur);

		colorButton = findViewById(R.id.btncolor);

		backgroundImage = findViewById(R.id.imgbackgound);

		touchImage = findViewById(R.id.imgtouch);

		blurLayout = findViewById(R.id.rlblur);
		shapeListLayout = findViewById(R.id.rllv);

		shapeList = findViewById(R.id.hlv);

		filterLayout = findViewById(R.id.layout_filter);

		filterList = findViewById(R.id.filter_listView);

		finalLayout = findViewById(R.id.rlfinal);

		blurSeekBar = findViewById(R.id.seekbarBlur);

		stickerView = findViewById(R.id.stickerview);

		backButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		albumButton.setOnClickListener(this);
		shapeButton.setOnClickListener(this);
		effectButton.setOnClickListener(this);
		blurButton.setOnClickListener(this);
		colorButton.setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Code 1 is the gallery pick started by the album button; instaResult is set, the picked
		// Uri is stored in SharedState, and cropping follows as request 101.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			artist.adapter.SharedState.instaResult = true;
			SharedState.pickedImageUri = data.getData();
			startActivityForResult(new Intent(getApplicationContext(),
					PaperMyCropActivity.class), 101);
		} else if (requestCode == 101 && resultCode == RESULT_OK) {
			// From Honeycomb on, AsyncTask runs tasks one at a time by default, so the pool
			// executor lets this load run alongside other tasks.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
				new SquareLoadTask(this).executeOnExecutor(
						AsyncTask.THREAD_POOL_EXECUTOR);
			else
				new SquareLoadTask(this).execute();
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imgback:
			finish();
			break;
		case R.id.imgnext:
			// The cache is copied before it is disabled, because disabling it discards the cached
			// bitmap; the copy in SharedState.editedBitmap is what PaperInstaNextActivity
			// displays.
			finalLayout.setDrawingCacheEnabled(true);
			SharedState.editedBitmap = Bitmap.createBitmap(finalLayout
					.getDrawingCache());
			finalLayout.setDrawingCacheEnabled(false);
			startActivity(new Intent(getApplicationContext(),
					PaperInstaNextActivity.class));
			// Finishing here means that going back from the next screen does not return to this
			// one.
			finish();
			break;
		case R.id.btncolor:
			showColorPicker();
			break;
		case R.id.btnalbumb:
			// All three panels are hidden before the gallery opens.
			shapeListLayout.setVisibility(View.GONE);
			blurLayout.setVisibility(View.GONE);
			filterLayout.setVisibility(View.GONE);
			startActivityForResult(new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
			break;
		case R.id.btnshape:
			// Opening the shape panel lists the "shape" assets again and records that folder name
			// in SharedState.assetFolder before building the adapter; a second press only hides
			// the panel.
			if (shapeListLayout.getVisibility() == View.GONE) {
				try {
					artist.adapter.SharedState.assetFolder = "shape";
					String[] assetList = getAssets().list(
							"shape");
					ArrayList<String> assetArrayList = new ArrayList<String>(
							Arrays.asList(assetList));
					shapeList.setAdapter(new AssetImageAdapter(
							getApplicationContext(), assetArrayList));
				} catch (IOException e) {
					e.printStackTrace();
				}
				shapeListLayout.setVisibility(View.VISIBLE);
				blurLayout.setVisibility(View.GONE);
				filterLayout.setVisibility(View.GONE);
			} else {
				shapeListLayout.setVisibility(View.GONE);
			}
			break;
		case R.id.btneffect:
			if (filterLayout.getVisibility() == View.GONE) {
				filterLayout.setVisibility(View.VISIBLE);
				shapeListLayout.setVisibility(View.GONE);
				blurLayout.setVisibility(View.GONE);

			} else {
				filterLayout.setVisibility(View.GONE);
			}
			break;
		case R.id.btnblur:
			if (blurLayout.getVisibility() == View.GONE) {
				filterLayout.setVisibility(View.GONE);
				shapeListLayout.setVisibility(View.GONE);
				blurLayout.setVisibility(View.VISIBLE);
			} else {
				blurLayout.setVisibility(View.GONE);
			}
			break;
		}

	}

	/**
	 * Both are assigned in bindViews; stickerView here is a plain ImageView.
	 */
	SeekBar blurSeekBar;
	ImageView stickerView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.paperactivity_insta_square);
		try {
			// adview code...
			AdRequest adRequest = new AdRequest.Builder().build();
			AdView mAdView = findViewById(R.id.adView);
			mAdView.loadAd(adRequest);
		} catch (Exception e) {
		}

		// Must come before the touch and shape-list listeners below, which use touchImage and
		// shapeList as looked up here.
		bindViews();
		setupFilterList();
		Toast.makeText(getApplicationContext(),
				"to touch drag your photo...", Toast.LENGTH_LONG).show();

		// gpuImage is created before LoadImageTask starts.
		gpuImage = new GPUImage(PaperInstaSquareActivity.this);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			new LoadImageTask(this).executeOnExecutor(
					AsyncTask.THREAD_POOL_EXECUTOR);
		else
			new LoadImageTask(this).execute();

		touchImage.setOnTouchListener(new PhotoTouchListener(this));

		shapeList.setOnItemClickListener(new SquareShapeItemClickListener(this));
	}

}
