/*
 * Lets the user rotate and crop an image chosen elsewhere, then hands the result on according to
 * SharedState.sourceTag. onCreate loads the picture from SharedState.pickedImageUri, or from
 * SharedState.cameraFile when the intent carries the camera extra, and initViews fixes the crop
 * ratio for the current feature. Pressing crop puts the cropped bitmap in
 * SharedState.currentBitmap. Depending on the feature and its result flag, it then either opens
 * that feature's editor or sets RESULT_OK for the caller, and the screen closes in every case.
 */
package quavoza.artist.paperartist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;

import artist.adapter.BitmapUtils;
import artist.adapter.SharedState;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;

public class PaperMyCropActivity extends Activity implements View.OnClickListener {

  ImageButton leftButton, rightButton, cropButton, backButton;
  com.edmodo.cropper.CropImageView cropView;
  Bitmap bitmap;
  Uri imageUri;
  int screenWidth, screenHeight;
  SharedPreferences prefs;
  SharedPreferences.Editor prefsEditor;
  Boolean isFromMain = false;

  /**
   * The crop frame is free by default. A blender background pick (blenderSelect true) is locked to
   * 7:10 and the four square features to 1:1, while a blender foreground pick stays free.
   * sourceTag must be set before this runs, because equals is called on it.
   */
  private void initViews() {
    leftButton = findViewById(R.id.Button_left);
    rightButton = findViewById(R.id.Button_right);
    cropButton = findViewById(R.id.Button_crop);
    backButton = findViewById(R.id.btnback);
    cropView = (com.edmodo.cropper.CropImageView) findViewById(R.id.cropImageView);
    cropView.setFixedAspectRatio(false);

    if (SharedState.blenderSelect && SharedState.sourceTag.equals("blender")) {
      cropView.setFixedAspectRatio(true);
      cropView.setAspectRatio(7, 10);
    }
    if (SharedState.sourceTag.equals("cascading") || SharedState.sourceTag.equals("insta") || SharedState.sourceTag.equals("scrap") || SharedState.sourceTag.equals("editor")) {
      cropView.setFixedAspectRatio(true);
      cropView.setAspectRatio(5, 5);
    }
  }

  /**
   * Rotates about the origin, after which createBitmap shifts the result into view and sizes it to
   * the rotated bounds. For example, a 400x300 image turned by 90 or -90 degrees comes back
   * 300x400, with filtering smoothing the resampled pixels.
   */
  public Bitmap rotateBitmap(Bitmap source, float degrees) {
    Matrix matrix = new Matrix();
    matrix.preRotate(degrees);
    return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
  }

  @Override
  public void onBackPressed() {
    finish();
    super.onBackPressed();
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
    case R.id.Button_crop:
      // The crop is read before any branch so that every feature, including those that only return
      // a result, finds it in SharedState.currentBitmap.
      SharedState.currentBitmap = cropView.getCroppedImage();
      if (SharedState.sourceTag.equals("paperArtist")) {
        Intent intent = new Intent(getApplicationContext(), PaperArtActivity.class);
        startActivity(intent);
      } else if (SharedState.sourceTag.equals("blender")) {
        // blenderSelect true means this crop is the background, and clearing it makes the next
        // blender crop count as a foreground unless the blender sets it again. The blender reads
        // blenderBackground on request 101 and blenderForeground on request 102.
        if (SharedState.blenderSelect) {
          SharedState.blenderBackground = SharedState.currentBitmap;
          SharedState.blenderSelect = false;
        } else {
          SharedState.blenderForeground = SharedState.currentBitmap;
        }
        setResult(Activity.RESULT_OK);
      } else if (SharedState.sourceTag.equals("cascading")) {
        // A true flag means a screen started this crop and waits for RESULT_OK, while false, as
        // set by the home screen, opens the editor afresh. Of the four flags, only the cascading
        // one is reset here.
        if (SharedState.cascadingResult) {
          setResult(Activity.RESULT_OK);
          SharedState.cascadingResult = false;
        } else {
          startActivity(new Intent(getApplicationContext(), PaperPhotoCascadingActivity.class));
        }
      } else if (SharedState.sourceTag.equals("insta")) {
        if (SharedState.instaResult) {
          setResult(Activity.RESULT_OK);
        } else {
          startActivity(new Intent(getApplicationContext(), PaperInstaSquareActivity.class));
        }
      } else if (SharedState.sourceTag.equals("scrap")) {
        if (SharedState.scrapResult) {
          setResult(Activity.RESULT_OK);
        } else {
          startActivity(new Intent(getApplicationContext(), PaperScrapBookActivity.class));
        }
      } else if (SharedState.sourceTag.equals("editor")) {
        if (SharedState.editorResult) {
          setResult(Activity.RESULT_OK);
        } else {
          startActivity(new Intent(getApplicationContext(), PaperPhotoEditorActivity.class));
        }
      }
      // finish runs after every branch, so the crop screen closes whether it returned a result or
      // opened the next screen.
      finish();
      break;

    case R.id.Button_left:
      // Each rotation replaces the crop view's bitmap, so turns add up: two left presses give 180
      // degrees.
      cropView.setImageBitmap(rotateBitmap(cropView.getBitmap(), -90.0F));
      break;

    case R.id.Button_right:
      cropView.setImageBitmap(rotateBitmap(cropView.getBitmap(), 90.0F));
      break;

    case R.id.btnback:
      onBackPressed();
      break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    setContentView(R.layout.paperactivity_my_crop);
    initViews();
    // Ad loading failures are swallowed, so a missing or broken ad view cannot stop the crop
    // screen from opening.
    try {
      AdRequest adRequest_banner = new AdRequest.Builder().build();
      AdView mAdView_banner = findViewById(R.id.adView);
      mAdView_banner.loadAd(adRequest_banner);
    } catch (Exception e) {
    }

    // The display size in pixels is passed to BitmapUtils when decoding below.
    DisplayMetrics metrics = getResources().getDisplayMetrics();
    screenWidth = metrics.widthPixels;
    screenHeight = metrics.heightPixels;

    prefs = getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
    prefsEditor = prefs.edit();
    isFromMain = getIntent().getBooleanExtra("isFromMain", false);

    Bitmap tempBitmap = null;
    // The camera extra is copied into SharedState.cameraExtra, overwriting any earlier value, and
    // into a local for the checks below.
    SharedState.cameraExtra = getIntent().getStringExtra("camera");
    String str = SharedState.cameraExtra;
    if (SharedState.pickedImageUri != null) {
      imageUri = SharedState.pickedImageUri;
      try {
        // copy yields a mutable ARGB_8888 bitmap. If decoding throws, tempBitmap stays null unless
        // a camera shot follows.
        tempBitmap = BitmapUtils.decodeScaledUri(getApplicationContext(), imageUri, screenHeight);
        tempBitmap = tempBitmap.copy(Bitmap.Config.ARGB_8888, true);
      } catch (IOException e) {
        e.printStackTrace();
      }
    }

    // A camera shot replaces any picked gallery image
    if (str != null && str.equals("cameraimage")) {
      tempBitmap = BitmapUtils.decodeScaledFile(SharedState.cameraFile, screenHeight, screenWidth);
      tempBitmap = BitmapUtils.rotateBitmapByExif(SharedState.cameraFile, tempBitmap);
      tempBitmap = tempBitmap.copy(Bitmap.Config.ARGB_8888, true);
    }
    // Whatever was decoded last becomes the crop view's image; it is null when neither source
    // applied.
    bitmap = tempBitmap;

    cropView.setImageBitmap(bitmap);
    backButton.setOnClickListener(this);
    leftButton.setOnClickListener(this);
    rightButton.setOnClickListener(this);
    cropButton.setOnClickListener(this);
  }

  @Override
  protected void onDestroy() {
    // Drops the keep-screen-on flag that onCreate added.
    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    super.onDestroy();
  }

}
