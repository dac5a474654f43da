/*
 * Re-renders the scrap book image at full blur behind a blocking loading dialog. The background
 * pass writes activity.sourceBitmap and, on API 11+, sets useThreadPool, which later decides how
 * ScrapBookSeekBarListener runs its tasks. The UI step only shows sourceBitmap and closes the
 * dialog.
 */
package quavoza.artist.paperartist;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Build;

import artist.adapter.SharedState;

public class ScrapBookEffectTask extends AsyncTask<Void, Void, Void> {
    final PaperScrapBookActivity activity;
    ProgressDialog progressDialog;

    public ScrapBookEffectTask(PaperScrapBookActivity activity) {
        this.activity = activity;
    }

    /**
     * Same background steps as ScrapBookFilterTask: useThreadPool on API 11+, blurProgress 100,
     * applyFilters, then sourceBitmap.
     */
    @SuppressLint("NewApi")
    @Override
    protected Void doInBackground(Void... params) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            activity.useThreadPool = true;
        }
        // The blur is fixed at 100 before applyFilters, so any earlier seek bar value is
        // overwritten.
        activity.blurProgress = 100;
        activity.applyFilters();
        activity.sourceBitmap = activity.gpuImage.getBitmapWithFilterApplied(SharedState.currentBitmap);
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        activity.stickerView.setImageBitmap(activity.sourceBitmap);
        progressDialog.dismiss();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = ProgressDialog.show(activity, "", "loading...", true, false);
    }
}
