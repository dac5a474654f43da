package quavoza.artist.paperartist;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * The blender popup's gallery entry: picks a background (request 1), which the activity then crops.
 */
class GalleryClickListener implements View.OnClickListener {
	final PaperPhotoBlenderActivity activity;

	GalleryClickListener(PaperPhotoBlenderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.popupWindow.dismiss();
		activity.startActivityForResult(new Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
	}
}
