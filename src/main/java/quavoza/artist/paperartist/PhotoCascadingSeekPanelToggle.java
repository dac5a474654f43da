/*
 * Click handler for the cascading screen's seek button. Opening the seek panel hides the filter,
 * right list and frame list panels. Closing it hides only the seek panel, again treating only GONE
 * as closed.
 */
package quavoza.artist.paperartist;

import android.view.View;

/**
 * Toggles the seek bar panel.
 */
class PhotoCascadingSeekPanelToggle implements View.OnClickListener {
    final PaperPhotoCascadingActivity activity;

    PhotoCascadingSeekPanelToggle(PaperPhotoCascadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.seekLayout.getVisibility() == View.GONE) {
            activity.filterLayout.setVisibility(View.GONE);
            activity.rightListLayout.setVisibility(View.GONE);
            activity.seekLayout.setVisibility(View.VISIBLE);
            activity.frameListLayout.setVisibility(View.GONE);
        } else {
            activity.seekLayout.setVisibility(View.GONE);
        }
    }
}
