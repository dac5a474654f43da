/*
 * Click handler bound to a PaperPhotoCascadingActivity that finishes that activity whichever view
 * it is attached to.
 */
package quavoza.artist.paperartist;

import android.view.View;

/**
 * Closes the activity.
 */
class PhotoCascadingCloseListener implements View.OnClickListener {
    final PaperPhotoCascadingActivity activity;

    PhotoCascadingCloseListener(PaperPhotoCascadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
