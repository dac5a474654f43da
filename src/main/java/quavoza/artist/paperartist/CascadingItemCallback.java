/*
 * Handles a filter choice behind a non-cancelable progress dialog: it either restores
 * SharedState.currentBitmap, or calls magicFilterHelper.a with the position and, one second later,
 * runs a DelayedDismissRunnable that passes a BitmapReadyCallback, which shows the result and
 * dismisses the dialog.
 */
package quavoza.artist.paperartist;

import android.app.ProgressDialog;
import android.os.Handler;

import artist.adapter.OnFilterSelectedListener;
import artist.adapter.SharedState;

class CascadingItemCallback implements OnFilterSelectedListener {
	final PaperPhotoCascadingActivity activity;

	CascadingItemCallback(
			PaperPhotoCascadingActivity paperPhotoCascadingActivity) {
		this.activity = paperPhotoCascadingActivity;
	}

	@Override
	public void onFilterSelected(final int position) {

		final ProgressDialog progressDialog = ProgressDialog.show(activity, "",
				"loading...", true, false);

		// When noFilterSelected is set, this selection only restores the original image and clears
		// the flag. No filter is applied.
		if (SharedState.noFilterSelected == true) {
			activity.mainImage.setImageBitmap(SharedState.currentBitmap);
			SharedState.noFilterSelected = false;
			progressDialog.dismiss();
			return;
		}

		activity.magicFilterHelper.a(position);

		// new Handler() binds to the calling thread's looper, so the runnable runs on that thread
		// after 1000 ms.
		Handler handler = new Handler();
		handler.postDelayed(new DelayedDismissRunnable(this, progressDialog), 1000);

	}
}
