/*
 * Prepares blur editing on the scrap book screen. In the background it sets full blur, applies the
 * filters and stores the result in activity.sourceBitmap; on the UI thread it shows that result
 * and wires up the blur seek bar. Setting useThreadPool here on API 11+ is what lets later
 * ScrapBookBitmapTasks run on the thread pool.
 */
package quavoza.artist.paperartist;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Build;

import artist.adapter.SharedState;

public class ScrapBookFilterTask extends AsyncTask<Void, Void, Void> {
    final PaperScrapBookActivity activity;
    ProgressDialog progressDialog;

    public ScrapBookFilterTask(PaperScrapBookActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("NewApi")
    @Override
    protected Void doInBackground(Void... params) {
        // On older platforms executeOnExecutor is not available, and useThreadPool keeps its
        // earlier value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            activity.useThreadPool = true;
        }
        activity.blurProgress = 100;
        activity.applyFilters();
        activity.sourceBitmap = activity.gpuImage.getBitmapWithFilterApplied(SharedState.currentBitmap);
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // Unlike ScrapBookEffectTask, this also sets up the seek bar and calls gpuImage.requestRender before
        // closing the dialog.
        activity.stickerView.setImageBitmap(activity.sourceBitmap);
        activity.setupBlurSeekBar();
        activity.gpuImage.requestRender();
        progressDialog.dismiss();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = ProgressDialog.show(activity, "", "loading...", true, false);
    }
}
