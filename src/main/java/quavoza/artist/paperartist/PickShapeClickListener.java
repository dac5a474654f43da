/*
 * Closes the filter, frame list, right list and seek panels of the cascading screen and launches
 * the system image picker, whose result returns to the activity's onActivityResult with request
 * code 1.
 */
package quavoza.artist.paperartist;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

class PickShapeClickListener implements View.OnClickListener {
	final PaperPhotoCascadingActivity activity;

	PickShapeClickListener(
			PaperPhotoCascadingActivity paperPhotoCascadingActivity) {
		this.activity = paperPhotoCascadingActivity;
	}

	@Override
	public void onClick(final View v) {

		activity.filterLayout.setVisibility(View.GONE);
		activity.frameListLayout.setVisibility(View.GONE);
		activity.rightListLayout.setVisibility(View.GONE);
		activity.seekLayout.setVisibility(View.GONE);

		final Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		activity.startActivityForResult(photoPickerIntent, 1);
	}
}
