/*
 * Last step of a filter choice made in CascadingItemCallback: when handed a bitmap, it shows it in
 * the activity's mainImage and dismisses the progress dialog opened for that choice.
 */
package quavoza.artist.paperartist;

import android.app.ProgressDialog;
import android.graphics.Bitmap;

class BitmapReadyCallback implements com.seu.magicfilter.utils.d {
	final DelayedDismissRunnable parent;
	private final ProgressDialog progressDialog;

	BitmapReadyCallback(DelayedDismissRunnable parent,
			ProgressDialog progressDialog) {
		this.parent = parent;
		this.progressDialog = progressDialog;
	}

	@Override
	public void a(final Bitmap bitmap) {
		// The activity is reached through the runnable's task, the CascadingItemCallback that
		// holds it.
		this.parent.task.activity.mainImage
				.setImageBitmap(bitmap);
		this.progressDialog.dismiss();
	}
}
