/*
 * Snapshots finalLayout into SharedState.editedBitmap, then opens PaperInstaNextActivity and
 * finishes this activity.
 */
package quavoza.artist.paperartist;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import artist.adapter.SharedState;

class SaveAndNextClickListener implements View.OnClickListener {
	final PaperPhotoCascadingActivity activity;

	SaveAndNextClickListener(
			PaperPhotoCascadingActivity paperPhotoCascadingActivity) {
		this.activity = paperPhotoCascadingActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finalLayout.setDrawingCacheEnabled(true);
		// The drawing cache exists only while it is enabled, so the bitmap is taken between the
		// two setDrawingCacheEnabled calls.
		SharedState.editedBitmap = Bitmap
				.createBitmap(activity.finalLayout.getDrawingCache());
		activity.finalLayout.setDrawingCacheEnabled(false);

		Intent i = new Intent(activity.getApplicationContext(),
				PaperInstaNextActivity.class);
		activity.startActivity(i);
		activity.finish();
	}
}
