/*
 * Hosts a photo-cascading editor screen: it loads filter thumbnails from assets, applies a
 * Gaussian blur through GPUImage, offers a colour picker, builds a drop-shadowed copy of a bitmap
 * and turns the sticker view's current drawing into a frame of nested, shrinking copies of itself.
 * onCreate binds every view, starts PhotoCascadingFilterTask and hands this activity to a set of
 * listener objects. Picking a photo goes through two results in order: request 1 stores the picked
 * URI in SharedState and opens the crop screen as request 101, and only that request's success
 * starts PhotoCascadingMaskTask. The pointer helpers compute angle, midpoint and spacing from the
 * first two pointers of a touch event.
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
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.meetme.android.horizontallistview.HorizontalListView;
import com.xiaopo.flying.sticker.StickerView;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import artist.adapter.BlurFilterAdapter;
import artist.adapter.FilterAdapter;
import artist.adapter.OnFilterSelectedListener;
import artist.adapter.SharedState;
import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageGaussianBlurFilter;

public class PaperPhotoCascadingActivity extends Activity {
	LinearLayout filterLayout;
	RelativeLayout frameListLayout, rightListLayout, finalLayout, seekLayout;
	/**
	 * Static, so one value is shared by every instance of this activity and outlives any single
	 * instance while the process runs.
	 */
	public static int counter = 0;
	/**
	 * Built during construction, before onCreate, and holds this activity; initFilterList
	 * registers it with the filter adapter.
	 */
	private OnFilterSelectedListener filterCallback = new CascadingItemCallback(this);
	RecyclerView rv;
	FilterAdapter adapter;
	GPUImage gpuImage;
	com.seu.magicfilter.a.e magicFilterHelper;
	GLSurfaceView gpuView;
	Bitmap firstBitmap, secondBitmap, thirdBitmap;
	ImageView back, next, mainImage;
	ImageButton effect, alb, shape, blur, bordercolor;

	SeekBar seekBarBlur;
	GPUImageFilter blurFilter;
	BlurFilterAdapter blurFilterAdapter;
	int blurProgress;

	HorizontalListView horizontalListView;

	StickerView stickerView;
	boolean isreadyforfilter;
	ProgressDialog progressDialog;
	ImageView shapeImage;
	boolean useThreadPool;
	int shadowColor = Color.WHITE;

	float[] matrixValues = null;
	float lastX = 0f;
	float lastY = 0f;

	Matrix savedMatrix = new Matrix();
	Matrix currentMatrix = new Matrix();
	int touchMode = 0;

	PointF startPoint = new PointF();
	PointF midPoint = new PointF();
	float currentScale = 1f;

	/**
	 * Returns the angle in degrees, from -180 to 180, of the line from pointer 1 to pointer 0,
	 * using atan2(dy, dx); pointer 0 at (100,100) and pointer 1 at (0,0) give 45. The event needs
	 * at least two pointers, since index 1 is read.
	 */
	final float angleBetween(MotionEvent event) {

		double deltaX = event.getX(0) - event.getX(1);
		double deltaY = event.getY(0) - event.getY(1);
		return (float) Math.toDegrees(Math.atan2(deltaY, deltaX));
	}

	/**
	 * Writes the average of the first two pointers into the caller's point rather than returning a
	 * new one; pointers at (0,0) and (100,50) set it to (50,25). Needs two pointers.
	 */
	final void computeMidPoint(PointF point, MotionEvent event) {
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		point.set(x / 2f, y / 2f);

	}

	/**
	 * Straight-line distance between the first two pointers; (0,0) and (30,40) give 50.
	 */
	@SuppressLint("FloatMath")
	final float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	/**
	 * The saved progress is restored before ProgressSeekBarListener is registered, so setting the
	 * value here does not go through that listener.
	 */
	final void setupBlurSeekBar() {
		seekBarBlur.setProgress(blurProgress);
		seekBarBlur
				.setOnSeekBarChangeListener(new ProgressSeekBarListener(this));
	}

	/**
	 * Builds a new filter group on every call. The strength passed on is blurProgress * 6, so a
	 * progress of 5 gives 30.
	 */
	final void applyBlurFilter() {

		List<GPUImageFilter> filters = new LinkedList<GPUImageFilter>();

		// A new Gaussian filter on each call, so the strength from adjust applies only to this
		// object and never stacks on an earlier one.
		blurFilter = new GPUImageGaussianBlurFilter();
		blurFilterAdapter = new BlurFilterAdapter(blurFilter);
		blurFilterAdapter.adjust(blurProgress * 6);
		filters.add(blurFilter);
		GPUImageFilterGroup group = new GPUImageFilterGroup(filters);
		gpuImage.setFilter(group);
		gpuImage.requestRender();
		// From here the field holds the group, not the Gaussian filter; blurFilterAdapter still
		// points at the Gaussian filter inside the group.
		blurFilter = group;
	}

	/**
	 * Ties the magic filter helper to the GL view and fills the horizontal strip with one entry
	 * per file in the filter_thumb asset folder. If listing that folder throws IOException, the
	 * strip gets no adapter and filterCallback is never registered.
	 */
	private void initFilterList() {
		gpuView = findViewById(R.id.glsurfaceview_image);
		magicFilterHelper = new com.seu.magicfilter.a.e(
				getApplicationContext(), gpuView);

		filterLayout = findViewById(R.id.layout_filter);
		rv = findViewById(R.id.filter_listView);

		LinearLayoutManager ll = new LinearLayoutManager(this);
		ll.setOrientation(LinearLayoutManager.HORIZONTAL);
		rv.setLayoutManager(ll);
		String[] fileNames;
		try {
			// get filter list from asset dir
			fileNames = getAssets().list("filter_thumb");
			adapter = new FilterAdapter(getApplicationContext(), fileNames);
			rv.setAdapter(adapter);
			adapter.setOnFilterSelectedListener(filterCallback);
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Of the builder chain, only the labels and listeners show their role here: "ok" goes to
	 * ColorPickedListener and "cancel" to EmptyDialogClickListener, each holding this activity.
	 */
	final void showColorPicker() {

		com.a.a.a.b.a(this)
				.a("Choose color")
				.a(Color.WHITE)
				.a(com.a.a.f.FLOWER)
				.b(12)
				.a(new EmptyIntListener(this))

				.a("ok", new ColorPickedListener(this))

				.a("cancel", new EmptyDialogClickListener(this)).a(true).c(getResources().getColor(android.R.color.holo_blue_bright)).a().show();
	}

	/**
	 * Returns a bitmap paddingH wide and paddingV high (width comes from paddingH) with src scaled
	 * to fit and centred, over a blurred shadow in shadowColor. The mask is the silhouette of src
	 * shifted by offsetX and offsetY, minus the area the unshifted silhouette covers, so only the
	 * part that sticks out past the image casts shadow. Example: a 200x100 src in a 400x400 result
	 * is scaled by 2 to 400x200 and sits at y = 100.
	 */
	public Bitmap createBlurredShadow(Bitmap src, int paddingV, int paddingH,
			int shadowColor, int blurRadius, float offsetX, float offsetY) {
		// ALPHA_8 keeps only coverage; the colour comes later from the paint used to draw this
		// mask.
		Bitmap shadowSrc = Bitmap.createBitmap(paddingH, paddingV,
				Bitmap.Config.ALPHA_8);
		Matrix matrix = new Matrix();
		matrix.setRectToRect(new RectF(0, 0, src.getWidth(), src.getHeight()),
				new RectF(0, 0, paddingH, paddingV),
				Matrix.ScaleToFit.CENTER);
		Matrix matrix2 = new Matrix(matrix);

		matrix2.postTranslate(offsetX, offsetY);

		Canvas canvas = new Canvas(shadowSrc);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

		canvas.drawBitmap(src, matrix, paint);
		// SRC_OUT keeps the shifted draw only where the first draw left the mask transparent and
		// clears it where that draw was opaque, carving the unshifted shape out of the shifted
		// one.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));

		canvas.drawBitmap(src, matrix2, paint);
		BlurMaskFilter blurFilter = new BlurMaskFilter(blurRadius,
				BlurMaskFilter.Blur.NORMAL);
		// The reset drops SRC_OUT so the shadow draw does not inherit it; the blur mask filter
		// then softens the alpha mask, which takes shadowColor because an alpha-only bitmap is
		// drawn in the paint's colour.
		paint.reset();
		paint.setAntiAlias(true);
		paint.setColor(shadowColor);
		paint.setMaskFilter(blurFilter);
		paint.setFilterBitmap(true);

		Bitmap outBitmap = Bitmap.createBitmap(paddingH, paddingV,
				Bitmap.Config.ARGB_8888);
		Canvas shadowCanvas = new Canvas(outBitmap);
		shadowCanvas.drawBitmap(shadowSrc, 0, 0, paint);
		// Drawn last with no paint, so the picture sits unblurred on top of the shadow at the same
		// fitted position.
		shadowCanvas.drawBitmap(src, matrix, null);

		// The mask is recycled here; only outBitmap leaves the method, and the caller owns it.
		shadowSrc.recycle();
		return outBitmap;
	}

	/**
	 * Draws the sticker view's drawing cache at full size, then three copies scaled to 90, 77 and
	 * 65 percent (each a further 5 px narrower), each centred, and sets the result back on the
	 * sticker view. Largest goes first so every smaller copy lies on top. For a 1000x800 cache:
	 * 895x720 at (52,40), 765x616 at (117,92), 645x520 at (177,140). The view must already be laid
	 * out; a cache narrower than 10 px gives the smallest copy a width of zero or less, which
	 * createScaledBitmap rejects.
	 */
	public void buildCascadeImage() {

		stickerView.setDrawingCacheEnabled(true);
		stickerView.buildDrawingCache();
		Bitmap src = stickerView.getDrawingCache();
		// Scaled bitmaps
		Bitmap one = Bitmap.createScaledBitmap(src, src.getWidth() * 90 / 100 - 5, src.getHeight() * 90 / 100, false);
		Bitmap two = Bitmap.createScaledBitmap(src, src.getWidth() * 77 / 100 - 5, src.getHeight() * 77 / 100, false);
		Bitmap three = Bitmap.createScaledBitmap(src, src.getWidth() * 65 / 100 - 5, src.getHeight() * 65 / 100, false);
		
		// Creates a base Bitmap with the size and config of original image.
		Bitmap combo = Bitmap.createBitmap(src.getWidth(), src.getHeight(),
				src.getConfig());
		// Draw a Canvas on Bitmap.
		Canvas comboCanvas = new Canvas(combo);
		// Draws original Bitmap to original size Canvas-Bitmap.
		comboCanvas.drawBitmap(src, new Matrix(), null);
		// Draws one (Scaled) over the original Bitmap at the middle.
		comboCanvas.drawBitmap(one,
				(src.getWidth() - one.getWidth()) / 2,
				(src.getHeight() - one.getHeight()) / 2, new Paint());

		// two & three are done respectively.
		comboCanvas.drawBitmap(two,
				(src.getWidth() - two.getWidth()) / 2,
				(src.getHeight() - two.getHeight()) / 2, new Paint());
		comboCanvas.drawBitmap(three,
				(src.getWidth() - three.getWidth()) / 2,
				(src.getHeight() - three.getHeight()) / 2, new Paint());

		stickerView.setImageBitmap(combo);
	}

	/**
	 * Acts on only two request codes, and only with RESULT_OK; any other code or a cancelled
	 * result does nothing.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 1 is a picked image: its URI and the cascading flag go into SharedState static
		// fields before the crop activity is started as request 101.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			SharedState.cascadingResult = true;
			SharedState.pickedImageUri = data.getData();
			Intent intobj = new Intent(getApplicationContext(),
					PaperMyCropActivity.class);
			startActivityForResult(intobj, 101);

		} else if (requestCode == 101 && resultCode == RESULT_OK) {
			// Request 101 is the crop screen returning; the mask task uses the shared thread pool
			// where available, as in onCreate.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				new PhotoCascadingMaskTask(this).executeOnExecutor(
						AsyncTask.THREAD_POOL_EXECUTOR);
			} else {
				new PhotoCascadingMaskTask(this).execute();
			}
		}

	}

	/**
	 * gpuImage is created before PhotoCascadingFilterTask starts and before any listener is
	 * attached, and every listener object receives this activity.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(
			    WindowManager.LayoutParams.FLAG_FULLSCREEN, 
			    WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.paperactivity_photo_cascading);
		// Any failure while loading the banner is swallowed, so the editor still opens without an
		// ad.
		try {
			AdRequest adRequest = new AdRequest.Builder().build();
			AdView adView = findViewById(R.id.adView);
			adView.loadAd(adRequest);
		} catch (Exception x) {

		}
		isreadyforfilter = false;
		bordercolor = findViewById(R.id.btnbordercolor);
		blur = findViewById(R.id.btnblur);
		seekLayout = findViewById(R.id.llseek);
		filterLayout = findViewById(R.id.layout_filter);
		rv = findViewById(R.id.filter_listView);
		effect = findViewById(R.id.btneffect);
		alb = findViewById(R.id.btnalbumb);
		frameListLayout = findViewById(R.id.fllv);
		rightListLayout = findViewById(R.id.rllv);
		finalLayout = findViewById(R.id.rlfinal);
		shape = findViewById(R.id.btnshape);
		horizontalListView = findViewById(R.id.hlv);
		stickerView = findViewById(R.id.stickerview);
		mainImage = findViewById(R.id.imgmain);
		shapeImage = findViewById(R.id.imgshape);
		seekBarBlur = findViewById(R.id.seekbarBlur);
		back = findViewById(R.id.imgback);
		next = findViewById(R.id.imgnext);
		gpuImage = new GPUImage(this);
		initFilterList();

		// From Honeycomb on, THREAD_POOL_EXECUTOR lets the task run alongside other AsyncTasks
		// instead of queueing behind them on the default serial executor; older versions only
		// offer execute().
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			new PhotoCascadingFilterTask(this)
					.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			new PhotoCascadingFilterTask(this).execute();
		}

		mainImage.setOnTouchListener(new TransformTouchListener(this));

		shape.setOnClickListener(new ShapeButtonClickListener(this));

		horizontalListView.setOnItemClickListener(new ShapeItemClickListener(this));

		alb.setOnClickListener(new PickShapeClickListener(this));

		effect.setOnClickListener(new PhotoCascadingFilterPanelToggle(this));

		blur.setOnClickListener(new PhotoCascadingSeekPanelToggle(this));

		bordercolor.setOnClickListener(new PhotoCascadingEditListener(this));

		back.setOnClickListener(new PhotoCascadingCloseListener(this));

		next.setOnClickListener(new SaveAndNextClickListener(this));

	}
}
