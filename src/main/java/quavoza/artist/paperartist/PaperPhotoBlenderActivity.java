/*
 * Builds a layered picture: a background shown in the sticker view, plus photos added over it,
 * each drawn with an opacity and a blurred border taken from two seek bars. Both kinds of image
 * pass through PaperMyCropActivity. onActivityResult chains a pick result (request 1 or 3, or 2
 * for a camera shot) into a crop request: 101 for the background, 102 for a photo on top.
 * SharedState.blenderSelect tells the crop screen which of the two it is handling, and the cropped
 * bitmaps come back through SharedState.blenderBackground and blenderForeground. onCreate tags the
 * flow as blender, loads a default background from the assets and attaches the listener objects,
 * and saveImage writes the container out as a JPEG.
 */
package quavoza.artist.paperartist;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import artist.adapter.SharedState;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.meetme.android.horizontallistview.HorizontalListView;
import com.xiaopo.flying.stickerwithouticon.StickerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;

public class PaperPhotoBlenderActivity extends Activity {

  /**
   * Holds the last saved snapshot so that the next save can recycle it first.
   */
  Bitmap savedBitmap;
  public static int activeCount = 0;
  ImageButton backgroundButton, photoButton, saveButton, adjustButton, imgBackButton;
  PopupWindow popupWindow;
  SeekBar opacitySeek, borderSeek;
  StickerView stickerView;
  HorizontalListView listView;
  FrameLayout listContainer;
  LinearLayout seekLayout;
  Bitmap baseBitmap, blendedBitmap;
  boolean menuShown;
  /**
   * stickerBitmaps, opacities and borderBlurLevels grow together on each request 102 result, so
   * index i in all three describes the same added photo. The last two keep raw seek bar progress,
   * not the alpha or radius derived from it.
   */
  ArrayList<Bitmap> stickerBitmaps;
  ArrayList<Integer> opacities;
  ArrayList<Integer> borderBlurLevels;
  InterstitialAd interstitialAd;
  float[] matrixValues = null;
  float prevX = 0;
  float prevY = 0;
  private Matrix savedMatrix = new Matrix();
  private Matrix dragMatrix = new Matrix();

  private int mode = 0;
  private PointF startPoint = new PointF();
  private PointF midPoint = new PointF();
  float scale = 1f; 

  /**
   * Set false in onCreate and true once a photo has been added on top.
   */
  boolean hasChanges;
  RelativeLayout stickerContainer;

  /**
   * Writes the container's current rendering as a JPEG and registers it with MediaStore so the
   * gallery lists it. Returns false when the picture could not be written.
   */
  final boolean saveImage() {
    String storagePath = Environment.getExternalStorageDirectory().toString();
    File file = new File(storagePath + "/" + getResources().getString(R.string.app_name));

    if (!file.exists()) {
      file.mkdirs();
    }

    // Names are random in 0..9999; a number that an earlier image holds is drawn again.
    File pictureFile = new File(file, "Image-" + new Random().nextInt(10000) + ".jpg");
    while (pictureFile.exists()) {
      pictureFile = new File(file, "Image-" + new Random().nextInt(10000) + ".jpg");
    }

    boolean written = false;
    try {
		if (savedBitmap != null) {
	      savedBitmap.recycle();
	      savedBitmap = null;
	    }

	    // The container's drawing cache is built and copied, so the JPEG shows the background and
	    // added photos as laid out on screen, at the container's pixel size.
	    stickerContainer.setDrawingCacheEnabled(true);
	    stickerContainer.refreshDrawableState();
	    stickerContainer.buildDrawingCache();
	    savedBitmap = Bitmap.createBitmap(stickerContainer.getWidth(), stickerContainer.getHeight(), Bitmap.Config.RGB_565);
	    savedBitmap = Bitmap.createBitmap(stickerContainer.getDrawingCache());
	    FileOutputStream fOut = new FileOutputStream(pictureFile);
	    // written holds the compress result, so it stays false if anything before it throws. An
	    // exception after it, from close or the MediaStore insert, is swallowed without changing
	    // it.
	    written = savedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
	    fOut.close();
	
		ContentValues values = new ContentValues();
	    values.put(MediaStore.Images.Media.DATA, pictureFile.getAbsolutePath());
	    values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
	    getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
	    
    } catch (Exception e) {
    }
    return written;
  }

  // Draws the input through a blurred inset rectangle so its border fades out
  Bitmap createBlurredBitmap(Bitmap input, int blurRadius) {
    // The output matches the input's size and config and starts fully transparent.
    Bitmap output = Bitmap.createBitmap(input.getWidth(), input.getHeight(), input.getConfig());
    Canvas canvas = new Canvas(output);

    Paint paint = new Paint();
    paint.setAntiAlias(true);
    BlurMaskFilter filter = new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL);
    paint.setMaskFilter(filter);

    // The path is a rectangle inset by blurRadius from every edge. For a 400x300 input and a
    // radius of 40, it runs from (40,40) to (360,260), and the blur mask softens its edges so the
    // drawn alpha fades toward the border.
    Path path = new Path();
    path.moveTo(blurRadius, blurRadius);

    path.lineTo(canvas.getWidth() - blurRadius, blurRadius);
    path.lineTo(canvas.getWidth() - blurRadius, canvas.getHeight() - blurRadius);
    path.lineTo(blurRadius, canvas.getHeight() - blurRadius);
    path.lineTo(blurRadius, blurRadius);
    path.close();

    canvas.drawPath(path, paint);
    // SRC_IN keeps the input's pixels only where the blurred rectangle has alpha, scaled by that
    // alpha, so the photo takes on the soft edge.
    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    canvas.drawBitmap(input, 0, 0, paint);

    return output;
  }

  /**
   * Shows the three image sources in a drop-down 20 pixels below the background button. It is
   * focusable and outside-touchable with a background drawable set, so a tap outside closes it,
   * and each option's listener is handed this activity.
   */
  public void showPopupMenu() {
    popupWindow = new PopupWindow(this);
    popupWindow.setBackgroundDrawable(new BitmapDrawable());
    View view = getLayoutInflater().inflate(R.layout.pop_window, null);
    popupWindow.setContentView(view);

    LinearLayout predesigns = view.findViewById(R.id.llpredesign);
    LinearLayout gallery = view.findViewById(R.id.llgallery);
    LinearLayout camera = view.findViewById(R.id.llcamera);

    predesigns.setOnClickListener(new BackgroundButtonListener(this));
    gallery.setOnClickListener(new GalleryClickListener(this));
    camera.setOnClickListener(new CameraClickListener(this));

    popupWindow.setFocusable(true);
    popupWindow.setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    popupWindow.setOutsideTouchable(true);
    popupWindow.showAsDropDown(backgroundButton, 0, 20);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    Intent cropIntent;
    // Request 2 follows a camera shot. The camera extra makes the crop screen read
    // SharedState.cameraFile, and blenderSelect true makes it crop at 7:10 as the background.
    if (requestCode == 2 && resultCode == RESULT_OK) {
      SharedState.blenderSelect = true;
      cropIntent = new Intent(getApplicationContext(), PaperMyCropActivity.class);
      cropIntent.putExtra("isFromMain", true);
      cropIntent.putExtra("camera", "cameraimage");
      startActivityForResult(cropIntent, 101);
    } else if (requestCode == 1 && resultCode == RESULT_OK) {
      SharedState.blenderSelect = true;
      SharedState.pickedImageUri = data.getData();
      startActivityForResult(new Intent(getApplicationContext(), PaperMyCropActivity.class), 101);
    } else if (requestCode == 101 && resultCode == RESULT_OK) {
      stickerView.setImageBitmap(SharedState.blenderBackground);
    } else if (requestCode == 3 && resultCode == RESULT_OK) {
      SharedState.blenderSelect = false;
      SharedState.pickedImageUri = data.getData();
      startActivityForResult(new Intent(getApplicationContext(), PaperMyCropActivity.class), 102);
    } else if (requestCode == 102 && resultCode == RESULT_OK) {
      stickerView.b(SharedState.blenderForeground);
      // Progress maps to alpha and to blur radius with integer math. For example, progress 60
      // gives 60*255/100 = 153, and progress 10 gives a radius of 40 pixels.
      int opacity = opacitySeek.getProgress() * 255 / 100;
      int blurBorder = borderSeek.getProgress() * 4;
      // baseBitmap is read back from the sticker view's current drawable after the new photo is
      // handed to it, and that bitmap is what gets faded and blurred.
      baseBitmap = ((BitmapDrawable) stickerView.getCurruntDrawablr()).getBitmap();
      // blendedBitmap is a transparent ARGB_8888 canvas of the same size, so drawing through a
      // paint with alpha yields a partly transparent copy.
      blendedBitmap = Bitmap.createBitmap(baseBitmap.getWidth(), baseBitmap.getHeight(), Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(blendedBitmap);
      Paint paint = new Paint();
      paint.setAlpha(opacity);
      canvas.drawBitmap(baseBitmap, 0, 0, paint);
      stickerView.a(blendedBitmap);
      // A border of 0 is left unblurred, as in the seek bar listeners; a 0 radius would throw.
      Bitmap blurredBitmap = blurBorder != 0 ? createBlurredBitmap(blendedBitmap, blurBorder) : blendedBitmap;
      stickerView.a(blurredBitmap);
      stickerBitmaps.add(baseBitmap);
      opacities.add(opacitySeek.getProgress());
      borderBlurLevels.add(borderSeek.getProgress());
      hasChanges = true;
    }
  }

  @Override
  public void onBackPressed() {
    // The first back press only hides the list and seek bars; a second one leaves the screen.
    if (listContainer.getVisibility() == View.VISIBLE) {
      listContainer.setVisibility(View.GONE);
      listView.setVisibility(View.GONE);
      seekLayout.setVisibility(View.GONE);
    } else {
      finish();
      try {
        if (interstitialAd.isLoaded())
          interstitialAd.show();
      } catch (Exception e) {
      }
    }
    menuShown = false;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    setContentView(R.layout.paperactivity_photo_blender);
    // Ad setup failures are swallowed, so the screen still opens without an interstitial;
    // onBackPressed guards its use the same way.
    try {
      interstitialAd = new InterstitialAd(this);
      interstitialAd.setAdUnitId(getString(R.string.full));
      AdRequest adRequest = new AdRequest.Builder().build();
      interstitialAd.loadAd(adRequest);
    } catch (Exception e) {
    }

    // Tagging the flow as blender makes PaperMyCropActivity return RESULT_OK here instead of
    // opening another screen, and lets it apply the 7:10 background ratio.
    SharedState.sourceTag = "blender";
    hasChanges = false;
    stickerBitmaps = new ArrayList<Bitmap>();
    opacities = new ArrayList<Integer>();
    borderBlurLevels = new ArrayList<Integer>();

    stickerView = findViewById(R.id.stickerview);
    adjustButton = findViewById(R.id.btnadjust);
    backgroundButton = findViewById(R.id.btnbg);
    photoButton = findViewById(R.id.btnphoto);
    saveButton = findViewById(R.id.btnsave);
    imgBackButton = findViewById(R.id.imgback);
    stickerContainer = findViewById(R.id.rlstickerview);
    listView = findViewById(R.id.hlv);
    listContainer = findViewById(R.id.fllv);
    seekLayout = findViewById(R.id.llseek);
    opacitySeek = findViewById(R.id.seekopasity);
    borderSeek = findViewById(R.id.seekborderopasity);
    // The camera file lives in SharedState so that the crop screen's camera path reads this same
    // file.
    SharedState.cameraFile = new File(Environment.getExternalStorageDirectory(), SharedState.cameraFileName);

    // A default background from the assets is shown and stored as blenderBackground. If it cannot
    // be read, only a stack trace is logged and SharedState.blenderBackground keeps its earlier
    // value.
    try {
      InputStream in = getAssets().open("background/backgroundbig01.jpg");
      SharedState.blenderBackground = BitmapFactory.decodeStream(in);
      in.close();
      stickerView.setImageBitmap(SharedState.blenderBackground);
    } catch (IOException e) {
      e.printStackTrace();
    }

    // Every control acts through a listener object that is handed this activity.
    backgroundButton.setOnClickListener(new HideControlsClickListener(this));
    photoButton.setOnClickListener(new PickImageClickListener(this));
    adjustButton.setOnClickListener(new ToggleControlsClickListener(this));
    opacitySeek.setOnSeekBarChangeListener(new SeekBarOpacityListener(this));
    borderSeek.setOnSeekBarChangeListener(new SeekBarBlurListener(this));
    listView.setOnItemClickListener(new BackgroundItemClickListener(this));
    saveButton.setOnClickListener(new SaveClickListener(this));
    imgBackButton.setOnClickListener(new BackClickListener(this));
  }
}
