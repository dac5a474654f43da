/*
 * Runs one second after a filter choice and calls magicFilterHelper.a with null and a
 * BitmapReadyCallback that carries the progress dialog to dismiss.
 */
package quavoza.artist.paperartist;

import android.app.ProgressDialog;

class DelayedDismissRunnable implements Runnable {
	final CascadingItemCallback task;
	private final ProgressDialog progressDialog;

	DelayedDismissRunnable(CascadingItemCallback task,
			ProgressDialog progressDialog) {
		this.task = task;
		this.progressDialog = progressDialog;
	}

	@Override
	public void run() {
		this.task.activity.magicFilterHelper.a(null,
				new BitmapReadyCallback(this, this.progressDialog));
	}

}
