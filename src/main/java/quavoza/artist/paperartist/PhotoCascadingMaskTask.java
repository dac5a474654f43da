/*
 * Reapplies the blur at full strength in the background, then on the UI thread shows it, rebuilds
 * the cascade image and, when a masked shape already exists, redraws it from the current photo.
 * The background result passes through activity.firstBitmap, which doInBackground writes and
 * onPostExecute reads. The dialog is held in this task's own field and is dismissed only after
 * setupBlurSeekBar and requestRender have run.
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

public class PhotoCascadingMaskTask extends AsyncTask<Void, Void, Void> {
    final PaperPhotoCascadingActivity activity;
    ProgressDialog progressDialog;

    public PhotoCascadingMaskTask(PaperPhotoCascadingActivity activity) {
        this.activity = activity;
    }

    /**
     * Same background steps as PhotoCascadingFilterTask: useThreadPool on API 11+, blurProgress
     * 100, then firstBitmap.
     */
    @SuppressLint("NewApi")
    @Override
    protected Void doInBackground(Void... params) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            activity.useThreadPool = true;
        }
        activity.blurProgress = 100;
        activity.applyBlurFilter();
        activity.firstBitmap = activity.gpuImage.getBitmapWithFilterApplied(SharedState.currentBitmap);
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        activity.stickerView.setImageBitmap(activity.firstBitmap);
        activity.buildCascadeImage();
        activity.magicFilterHelper.b(SharedState.currentBitmap);
        activity.mainImage.setImageBitmap(SharedState.currentBitmap);
        // The shape is regenerated only when a secondBitmap already exists; otherwise shapeImage
        // is left as it is. The old secondBitmap is replaced by a new one.
        if (activity.secondBitmap != null) {
            // Sized to thirdBitmap so that the scaled photo and the mask line up pixel for pixel.
            // ARGB_8888 keeps the alpha channel that the masking needs.
            activity.secondBitmap = Bitmap.createBitmap(activity.thirdBitmap.getWidth(), activity.thirdBitmap.getHeight(),
                    Bitmap.Config.ARGB_8888);
            Bitmap selectedBitmap = Bitmap.createScaledBitmap(SharedState.currentBitmap, activity.thirdBitmap.getWidth(),
                    activity.thirdBitmap.getHeight(), true);
            Canvas canvas = new Canvas(activity.secondBitmap);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // With DST_IN, the photo already on the canvas is kept only where the mask drawn next
            // has alpha, scaled by that alpha. The photo itself is drawn with a null paint.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            canvas.drawBitmap(selectedBitmap, 0, 0, null);
            canvas.drawBitmap(activity.thirdBitmap, 0, 0, paint);
            paint.setXfermode(null);
            // Height is passed before width. The shadow call gets the masked bitmap, shadowColor
            // and the fixed arguments 5, 8.0F and 10.0F.
            activity.shapeImage.setImageBitmap(activity.createBlurredShadow(activity.secondBitmap,
                    activity.secondBitmap.getHeight(), activity.secondBitmap.getWidth(),
                    activity.shadowColor, 5, 8.0F, 10.0F));
        }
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
