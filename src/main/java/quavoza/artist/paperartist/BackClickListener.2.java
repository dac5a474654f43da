package quavoza.artist.paperartist;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final PaperPhotoBlenderActivity activity;

	BackClickListener(
			PaperPhotoBlenderActivity paperPhotoBlenderActivity) {
		this.activity = paperPhotoBlenderActivity;
	}

	@Override
	public void onClick(final View v) {
		// Goes through onBackPressed so this button behaves exactly like the system back key.
		activity.onBackPressed();
	}
}
