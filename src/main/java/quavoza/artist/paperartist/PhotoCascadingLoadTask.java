/*
 * Shares the activity's progressDialog field with other tasks: onPreExecute puts a new
 * light-themed dialog there, and onPostExecute dismisses whatever that field holds at the end.
 */
package quavoza.artist.paperartist;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import artist.adapter.SharedState;

/**
 * Applies the blur filter, then shows the result and rebuilds the cascade image.
 */
class PhotoCascadingLoadTask extends AsyncTask<Void, Void, Void> {
    final PaperPhotoCascadingActivity activity;

    PhotoCascadingLoadTask(PaperPhotoCascadingActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        activity.applyBlurFilter();
        return null;
    }

    @SuppressLint("NewApi")
    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // The filtered bitmap is taken here on the UI thread, after doInBackground has finished
        // applyBlurFilter, not in the background step.
        Bitmap blurredBitmap = activity.gpuImage.getBitmapWithFilterApplied(SharedState.currentBitmap);
        activity.stickerView.setImageBitmap(blurredBitmap);
        // Runs after the sticker view already shows the new blurred bitmap.
        activity.buildCascadeImage();
        activity.progressDialog.dismiss();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.progressDialog = new ProgressDialog(activity, ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
        activity.progressDialog.setMessage("Please wait...");
        activity.progressDialog.show();
    }
}
