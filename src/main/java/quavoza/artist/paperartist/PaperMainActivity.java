/*
 * Serves as the home screen: eight image buttons share one click handler that either opens another
 * screen directly or launches the gallery picker. Before a pick, onClick records the chosen
 * feature in SharedState.sourceTag. onActivityResult then stores the picked URI and its decoded
 * bitmap in SharedState, clears that feature's result flag and opens PaperMyCropActivity, which
 * reads the same shared fields to decide where the cropped image goes. The privacy button instead
 * shows a popup menu whose item clicks go to MainMenuItemListener.
 */
package quavoza.artist.paperartist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.PopupMenu;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;

import artist.adapter.SharedState;

import java.io.FileNotFoundException;
import java.io.IOException;

public class PaperMainActivity extends Activity implements View.OnClickListener {
  ImageButton artistButton, blenderButton, cascadingButton, instaButton, scrapButton, editorButton, creationButton, privacyButton;

  /**
   * Looks up all eight buttons in the inflated layout and routes their clicks to this activity's
   * onClick, so it must run after setContentView, as onCreate does.
   */
  public void initViews() {
    artistButton = findViewById(R.id.btnartist);
    blenderButton = findViewById(R.id.btnblender);
    cascadingButton = findViewById(R.id.btncascading);
    instaButton = findViewById(R.id.btninsta);
    scrapButton = findViewById(R.id.btnscrap);
    editorButton = findViewById(R.id.btneditor);
    creationButton = findViewById(R.id.btncreation);
    privacyButton = findViewById(R.id.btnpp);

    artistButton.setOnClickListener(this);
    blenderButton.setOnClickListener(this);
    cascadingButton.setOnClickListener(this);
    instaButton.setOnClickListener(this);
    scrapButton.setOnClickListener(this);
    editorButton.setOnClickListener(this);
    creationButton.setOnClickListener(this);
    privacyButton.setOnClickListener(this);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only request code 1 is handled. Every gallery launch in onClick uses it, and each of those
    // sets sourceTag first, so the tag matched below belongs to the button that was pressed.
    if (requestCode == 1 && resultCode == RESULT_OK) {
      try {
        SharedState.pickedImageUri = data.getData();
        SharedState.currentBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), SharedState.pickedImageUri);
        // Clearing a feature's result flag makes the crop screen open that feature's editor
        // instead of just returning RESULT_OK, since nothing here waits for a result. paperArtist
        // has no flag, and the crop screen always sends it on to PaperArtActivity.
        if (SharedState.sourceTag.equals("paperArtist")) {
          startActivity(new Intent(getApplicationContext(), PaperMyCropActivity.class));
        } else if (SharedState.sourceTag.equals("cascading")) {
          SharedState.cascadingResult = false;
          startActivity(new Intent(getApplicationContext(), PaperMyCropActivity.class));
        } else if (SharedState.sourceTag.equals("scrap")) {
          SharedState.scrapResult = false;
          startActivity(new Intent(getApplicationContext(), PaperMyCropActivity.class));
        } else if (SharedState.sourceTag.equals("editor")) {
          SharedState.editorResult = false;
          startActivity(new Intent(getApplicationContext(), PaperMyCropActivity.class));
        } else if (SharedState.sourceTag.equals("insta")) {
          SharedState.instaResult = false;
          startActivity(new Intent(getApplicationContext(), PaperMyCropActivity.class));
        }
      } catch (FileNotFoundException e) {
        e.printStackTrace();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {

    case R.id.btnartist:
      SharedState.sourceTag = "paperArtist";
      startActivityForResult(
          new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
      break;

    // The blender screen sets its own sourceTag in its onCreate, so no tag or pick is needed
    // before opening it.
    case R.id.btnblender:
      startActivity(new Intent(getApplicationContext(), PaperPhotoBlenderActivity.class));
      break;

    case R.id.btncascading:
      SharedState.sourceTag = "cascading";
      startActivityForResult(
          new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
      break;

    case R.id.btninsta:
      SharedState.sourceTag = "insta";
      startActivityForResult(
          new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
      break;

    case R.id.btnscrap:
      SharedState.sourceTag = "scrap";
      startActivityForResult(
          new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
      break;

    case R.id.btneditor:
      SharedState.sourceTag = "editor";
      startActivityForResult(
          new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
      break;

    case R.id.btncreation:
      startActivity(new Intent(getApplicationContext(), PaperSave_Images_ShowActivity.class));
      break;
      
    case R.id.btnpp:
        PopupMenu popup = new PopupMenu(this, privacyButton);
        popup.getMenuInflater().inflate(R.menu.privacy, popup.getMenu());
        popup.setOnMenuItemClickListener(new MainMenuItemListener(this));
        popup.show();
        break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Keeps the screen on and hides the status bar before the layout is set, then wires the
    // buttons.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

    setContentView(R.layout.paperactivity_main);
    initViews();
  }

}
