/*
 * Hides the list, container and seek panels of the blender screen and opens the system image
 * picker; the chosen image is returned to the activity's onActivityResult with request code 3.
 */
package quavoza.artist.paperartist;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

class PickImageClickListener implements View.OnClickListener {
	final PaperPhotoBlenderActivity activity;

	PickImageClickListener(
			PaperPhotoBlenderActivity paperPhotoBlenderActivity) {
		this.activity = paperPhotoBlenderActivity;
	}

	@Override
	public void onClick(final View v) {

		activity.listContainer.setVisibility(View.GONE);
		activity.listView.setVisibility(View.GONE);
		activity.seekLayout.setVisibility(View.GONE);

		// ACTION_PICK on the external images URI lets the user choose from the shared photo
		// gallery.
		final Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		activity.startActivityForResult(photoPickerIntent, 3);

	}
}
