/*
 * Hides the list, container and seek panels, clears menuShown so the next toggle tap opens the
 * panel again, then asks the activity to show its popup menu.
 */
package quavoza.artist.paperartist;

import android.view.View;

class HideControlsClickListener implements View.OnClickListener {
	final PaperPhotoBlenderActivity activity;

	HideControlsClickListener(
			PaperPhotoBlenderActivity paperPhotoBlenderActivity) {
		this.activity = paperPhotoBlenderActivity;
	}

	@Override
	public void onClick(View v) {
		activity.listContainer.setVisibility(View.GONE);
		activity.listView.setVisibility(View.GONE);
		activity.seekLayout.setVisibility(View.GONE);
		activity.menuShown = false;
		activity.showPopupMenu();
	}
}
