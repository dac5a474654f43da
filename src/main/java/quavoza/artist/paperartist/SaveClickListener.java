/*
 * Starts a SavePhotoTask for the blender screen on each click.
 */
package quavoza.artist.paperartist;

import android.os.AsyncTask;
import android.os.Build;
import android.view.View;

class SaveClickListener implements View.OnClickListener {
	final PaperPhotoBlenderActivity activity;

	SaveClickListener(
			PaperPhotoBlenderActivity paperPhotoBlenderActivity) {
		this.activity = paperPhotoBlenderActivity;
	}

	@Override
	public void onClick(final View v) {
		// From Honeycomb on, plain execute() runs tasks one at a time, so the thread pool lets the
		// save start without queuing behind other AsyncTasks.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			new SavePhotoTask(activity).execute();
		} else {
			new SavePhotoTask(activity).executeOnExecutor(
					AsyncTask.THREAD_POOL_EXECUTOR);
		}
	}
}
