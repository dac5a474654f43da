package quavoza.artist.paperartist;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import artist.adapter.SharedState;

/**
 * The blender popup's camera entry: the shot is written to SharedState.cameraFile (request 2),
 * which the crop screen decodes.
 */
class CameraClickListener implements View.OnClickListener {
	final PaperPhotoBlenderActivity activity;

	CameraClickListener(PaperPhotoBlenderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.popupWindow.dismiss();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(SharedState.cameraFile));
		activity.startActivityForResult(intent, 2);
	}
}
