/*
 * Runs a blur update in three steps on the activity's shared state. onPreExecute stores a progress
 * dialog in activity.progressDialog. doInBackground rebuilds the filter chain through
 * setupFilterChain. onPostExecute renders SharedState.currentBitmap through gpuImage on the UI
 * thread, then dismisses the same dialog.
 */
package quavoza.artist.paperartist;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import artist.adapter.SharedState;

/**
 * Rebuilds the filter chain off the UI thread, then renders SharedState.currentBitmap and shows it on
 * backgroundImage.
 */
class ApplyEffectTask extends
		AsyncTask<Void, Void, Void> {
	
	final PaperInstaSquareActivity activity;
	ApplyEffectTask(PaperInstaSquareActivity activity)
	{
		this.activity=activity;
	}
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.progressDialog = new ProgressDialog(activity,ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
		activity.progressDialog.setMessage("Please wait...");		
		activity.progressDialog.show();
	}

	@Override
	protected Void doInBackground(Void... arg0) {
		activity.setupFilterChain();
		return null;
	}

	@SuppressLint("NewApi")
	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		// Rendering waits until here, after the background step has installed the new chain on
		// gpuImage.
		Bitmap bitmap = activity.gpuImage.getBitmapWithFilterApplied(SharedState.currentBitmap);
		activity.backgroundImage.setImageBitmap(bitmap);
		activity.progressDialog.dismiss();
	}

}
