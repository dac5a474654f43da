/*
 * Toggles the container and seek panels of the blender screen, always hiding the file list first.
 */
package quavoza.artist.paperartist;

import android.view.View;

class ToggleControlsClickListener implements View.OnClickListener {
	final PaperPhotoBlenderActivity activity;

	ToggleControlsClickListener(
			PaperPhotoBlenderActivity paperPhotoBlenderActivity) {
		this.activity = paperPhotoBlenderActivity;
	}

	@Override
	public void onClick(View v) {
		
		activity.listView.setVisibility(View.GONE);
		// Opens when the container is hidden or menuShown is false, so a container left visible
		// with menuShown false, as BackgroundButtonListener leaves it, stays open and menuShown
		// becomes true.
		if (activity.listContainer.getVisibility() == View.GONE
				|| !activity.menuShown) {
			activity.listContainer.setVisibility(View.VISIBLE);
			activity.seekLayout.setVisibility(View.VISIBLE);
			activity.menuShown = true;

		} else {
			activity.listContainer.setVisibility(View.GONE);
			activity.seekLayout.setVisibility(View.GONE);
			activity.menuShown = false;
		}
	}
}
