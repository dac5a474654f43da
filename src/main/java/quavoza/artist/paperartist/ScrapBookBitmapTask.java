/*
 * Re-renders the scrap book image after the blur value changes. ScrapBookSeekBarListener starts
 * one of these tasks on each seek bar release, with blurProgress already updated.
 */
package quavoza.artist.paperartist;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import artist.adapter.SharedState;

/**
 * Applies the filters and assigns the result to the sticker image view.
 */
class ScrapBookBitmapTask extends AsyncTask<Void, Void, Void> {
    final PaperScrapBookActivity activity;

    ScrapBookBitmapTask(PaperScrapBookActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        activity.applyFilters();
        return null;
    }

    @SuppressLint("NewApi")
    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // Read on the UI thread after applyFilters has run. It is computed from
        // SharedState.currentBitmap each time, so the view shows the filter over the current
        // source and not over the previous output.
        Bitmap processedBitmap = activity.gpuImage.getBitmapWithFilterApplied(SharedState.currentBitmap);
        activity.stickerView.setImageBitmap(processedBitmap);
        activity.progressDialog.dismiss();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Stored in the activity's field, which onPostExecute dismisses. It replaces any earlier
        // dialog held there.
        activity.progressDialog = new ProgressDialog(activity, ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
        activity.progressDialog.setMessage("Please wait...");
        activity.progressDialog.show();
    }
}
