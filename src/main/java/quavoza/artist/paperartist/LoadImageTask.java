/*
 * Prepares the first render of SharedState.currentBitmap while a spinner that cannot be cancelled
 * is shown. The background step records whether the thread pool may be used, resets blurProgress
 * to 100, builds the chain and renders sourceBitmap. onPostExecute then fills the views, wires the
 * seek bar and dismisses the spinner.
 */
package quavoza.artist.paperartist;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Build;

import artist.adapter.SharedState;

public class LoadImageTask extends
		AsyncTask<Void, Void, Void> {
	ProgressDialog progressDialog;
	final PaperInstaSquareActivity activity; 
			
	public LoadImageTask(PaperInstaSquareActivity activity)
	{
		this.activity=activity;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog = ProgressDialog.show(activity, "", "loading...", true,
				false);

	}

	@SuppressLint("NewApi")
	@Override
	protected Void doInBackground(Void... arg0) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
		{
			// BlurSeekBarListener reads this flag to choose executeOnExecutor over execute.
			activity.useThreadPool = true;
		}
		activity.blurProgress=100;
		activity.setupFilterChain();
		activity.sourceBitmap = activity.gpuImage.getBitmapWithFilterApplied(SharedState.currentBitmap);
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		activity.backgroundImage.setImageBitmap(activity.sourceBitmap);
		activity.touchImage.setImageBitmap(SharedState.currentBitmap);
		activity.filterRenderer.b(SharedState.currentBitmap);
		activity.setupBlurSeekBar();
		activity.gpuImage.requestRender();
		progressDialog.dismiss();
	}

}
