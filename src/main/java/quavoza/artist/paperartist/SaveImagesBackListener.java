package quavoza.artist.paperartist;

import android.view.View;

/**
 * Goes back when the back button is clicked.
 */
class SaveImagesBackListener implements View.OnClickListener {
    final PaperSave_Images_ShowActivity activity;

    SaveImagesBackListener(PaperSave_Images_ShowActivity activity) {
        this.activity = activity;
    }

    /**
     * Routes through onBackPressed rather than finishing the activity directly.
     */
    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
