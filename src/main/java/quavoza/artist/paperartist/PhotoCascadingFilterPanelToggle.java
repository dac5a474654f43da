/*
 * Click handler for the cascading screen's filter button that keeps the filter panel exclusive
 * with the frame list, right list and seek panels.
 */
package quavoza.artist.paperartist;

import android.view.View;

/**
 * Toggles the filter panel and hides the other panels when it opens.
 */
class PhotoCascadingFilterPanelToggle implements View.OnClickListener {
    final PaperPhotoCascadingActivity activity;

    PhotoCascadingFilterPanelToggle(PaperPhotoCascadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only GONE counts as closed. A panel left INVISIBLE is treated as open, so the click
        // hides it.
        if (activity.filterLayout.getVisibility() == View.GONE) {
            activity.filterLayout.setVisibility(View.VISIBLE);
            activity.frameListLayout.setVisibility(View.GONE);
            activity.rightListLayout.setVisibility(View.GONE);
            activity.seekLayout.setVisibility(View.GONE);
        } else {
            activity.filterLayout.setVisibility(View.GONE);
        }
    }
}
