/*
 * Click handler that forwards every click to the cascading activity's showColorPicker and ignores
 * which view was clicked.
 */
package quavoza.artist.paperartist;

import android.view.View;

/**
 * Opens the colour picker.
 */
class PhotoCascadingEditListener implements View.OnClickListener {
    final PaperPhotoCascadingActivity activity;

    PhotoCascadingEditListener(PaperPhotoCascadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showColorPicker();
    }
}
