/*
 * Saves the blender screen's image off the UI thread: onPreExecute shows a progress dialog and
 * closes the panels, doInBackground calls activity.saveImage, and onPostExecute reports the result
 * with a toast and, on success, finishes the activity.
 */
package quavoza.artist.paperartist;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

public class SavePhotoTask extends AsyncTask<Void, Void, Void> {
	final PaperPhotoBlenderActivity activity;

	public SavePhotoTask(
			PaperPhotoBlenderActivity paperPhotoBlenderActivity) {
		this.activity = paperPhotoBlenderActivity;
	}

	/**
	 * Created in onPreExecute and dismissed in onPhotoSaved, both on the UI thread.
	 */
	ProgressDialog progressDialog;
	/**
	 * Written on the worker thread and read in onPostExecute; AsyncTask makes that write visible
	 * there.
	 */
	boolean saved;

	@SuppressLint("NewApi")
	protected Void savePhoto(Void... params) {
		saved = activity.saveImage();
		return null;
	}

	protected void onPhotoSaved(Void result) {
		progressDialog.dismiss();
		Toast.makeText(activity.getApplicationContext(),
				saved ? "Photo Saved." : "Photo not saved.", Toast.LENGTH_LONG).show();
		if (!saved)
			return;
		// Once saved, the activity finishes first, then the interstitial is attempted. Any exception
		// from the ad is swallowed so it cannot affect the completed save.
		activity.finish();

		try {
			if (activity.interstitialAd.isLoaded()) {
				activity.interstitialAd.show();
			}
		} catch (Exception e) {
		}

	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog = ProgressDialog.show(activity, "", "Photo Saving...",
				true, false);
		// The three panels are hidden together, and only when the container is showing.
		if (activity.listContainer.getVisibility() == View.VISIBLE) {
			activity.listContainer.setVisibility(View.GONE);
			activity.listView.setVisibility(View.GONE);
			activity.seekLayout.setVisibility(View.GONE);
		}
		// Cleared either way, so the next toggle tap reopens the panel.
		activity.menuShown = false;
	}

	@Override
	protected Void doInBackground(Void... params) {
		return savePhoto(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		onPhotoSaved(result);
	}
}
