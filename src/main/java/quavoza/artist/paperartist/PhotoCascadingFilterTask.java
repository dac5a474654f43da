package quavoza.artist.paperartist;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Build;

import artist.adapter.SharedState;

/**
 * First pass for the cascade screen: blur at full strength, then set up the seek bar.
 */
public class PhotoCascadingFilterTask extends AsyncTask<Void, Void, Void> {
    final PaperPhotoCascadingActivity activity;
    ProgressDialog progressDialog;

    public PhotoCascadingFilterTask(PaperPhotoCascadingActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("NewApi")
    @Override
    protected Void doInBackground(Void... params) {
        // useThreadPool is set only on API 11 and up; below that it keeps its earlier value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            activity.useThreadPool = true;
        }
        // Forces blurProgress to 100 before the first pass, whatever the seek bar last held.
        activity.blurProgress = 100;
        activity.applyBlurFilter();
        activity.firstBitmap = activity.gpuImage.getBitmapWithFilterApplied(SharedState.currentBitmap);
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // Runs on the UI thread. The seek bar is set up before gpuImage.requestRender runs and the dialog
        // closes.
        activity.stickerView.setImageBitmap(activity.firstBitmap);
        activity.buildCascadeImage();
        activity.magicFilterHelper.b(SharedState.currentBitmap);
        activity.mainImage.setImageBitmap(SharedState.currentBitmap);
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
