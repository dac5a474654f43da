/*
 * Prepares the square screen's images behind a progress dialog: on a worker thread it sets
 * useThreadPool and blurProgress, builds the filter chain and renders SharedState.currentBitmap
 * through gpuImage into sourceBitmap. Back on the UI thread it fills the background, touch image
 * and filterRenderer, rebuilds the shaped result if one exists, sets up the blur seek bar,
 * requests a render and dismisses the dialog.
 */
package quavoza.artist.paperartist;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.AsyncTask;
import android.os.Build;

import artist.adapter.SharedState;

public class SquareLoadTask extends AsyncTask<Void, Void, Void> {
	final PaperInstaSquareActivity activity;

	public SquareLoadTask(
			PaperInstaSquareActivity paperInstaSquareActivity) {
		this.activity = paperInstaSquareActivity;
	}

	/**
	 * Shown in onPreExecute and dismissed at the end of onImageProcessed, both on the UI thread.
	 */
	ProgressDialog progressDialog;

	@SuppressLint("NewApi")
	protected Void processImage(Void... params) {

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// useThreadPool is set only on Honeycomb and later. On older releases it keeps
			// whatever value it had before.
			activity.useThreadPool = true;
		}
		// Reset to 100 on every load, replacing any earlier value.
		activity.blurProgress = 100;

		// The filter chain is set up before gpuImage renders SharedState.currentBitmap, so the render uses
		// the blurProgress value set above.
		activity.setupFilterChain();
		activity.sourceBitmap = activity.gpuImage
				.getBitmapWithFilterApplied(SharedState.currentBitmap);
		return null;
	}

	protected void onImageProcessed(Void result) {

		// The filtered render goes to backgroundImage, while touchImage gets the unfiltered
		// current image.
		activity.backgroundImage.setImageBitmap(activity.sourceBitmap);
		activity.touchImage.setImageBitmap(SharedState.currentBitmap);
		activity.filterRenderer.b(SharedState.currentBitmap);

		// Only when resultBitmap already holds a bitmap; its old pixels are discarded and it is
		// rebuilt at blurredBitmap's size from the current image.
		if (activity.resultBitmap != null) {
			activity.resultBitmap = Bitmap.createBitmap(
					activity.blurredBitmap.getWidth(),
					activity.blurredBitmap.getHeight(), Bitmap.Config.ARGB_8888);
			Bitmap cropActualBitmap = Bitmap.createScaledBitmap(
					SharedState.currentBitmap,
					activity.blurredBitmap.getWidth(),
					activity.blurredBitmap.getHeight(), true);

			// Mask the scaled image with the blurred shape
			Canvas customCanvas = new Canvas(activity.resultBitmap);
			Paint alphaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			// DST_IN keeps the scaled photo only where blurredBitmap has alpha, fading it wherever
			// that alpha is partial.
			alphaPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
			customCanvas.drawBitmap(cropActualBitmap, 0, 0, null);
			customCanvas.drawBitmap(activity.blurredBitmap, 0, 0, alphaPaint);
			alphaPaint.setXfermode(null);


			// The chain is built again before this second render through gpuImage.
			activity.setupFilterChain();
			activity.resultBitmap = activity.gpuImage
					.getBitmapWithFilterApplied(activity.resultBitmap);
			activity.stickerView.setImageBitmap(activity.createShadowBitmap(
					activity.resultBitmap, activity.resultBitmap.getHeight(),
					activity.resultBitmap.getWidth(), activity.shadowColor, 5, 8,
					10));

		}
		activity.setupBlurSeekBar();

		// Asks gpuImage to redraw now that its images are set.
		activity.gpuImage.requestRender();

		progressDialog.dismiss();
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog = ProgressDialog.show(activity, "", "loading...", true,
				false);
	}

	@Override
	protected Void doInBackground(Void... params) {
		return processImage(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		onImageProcessed(result);
	}
}
