/*
 * Handles a filter pick on the photo editor. It shows a loading dialog, then either shows the
 * unfiltered currentBitmap at once or passes the position to magicFilterHelper.a and hands the
 * rest to PhotoEditorDelayedRunnable, which keeps the dialog open until a bitmap comes back.
 */
package quavoza.artist.paperartist;

import android.app.ProgressDialog;
import android.os.Handler;

import artist.adapter.OnFilterSelectedListener;
import artist.adapter.SharedState;

/**
 * Applies the selected filter by position.
 */
class PhotoEditorFilterCallback implements OnFilterSelectedListener {
    final PaperPhotoEditorActivity activity;

    PhotoEditorFilterCallback(PaperPhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFilterSelected(int position) {
        ProgressDialog progressDialog = ProgressDialog.show(activity, "", "loading...", true, false);
        if (SharedState.noFilterSelected) {
            activity.stickerView.setImageBitmap(SharedState.currentBitmap);
            // noFilterSelected is one-shot; clearing it makes the next selection apply a filter.
            SharedState.noFilterSelected = false;
            progressDialog.dismiss();
        } else {
            activity.magicFilterHelper.a(position);
            // The no-argument Handler binds to the calling thread's looper, so the runnable runs
            // on the UI thread about 1000 ms later.
            new Handler().postDelayed(new PhotoEditorDelayedRunnable(this, progressDialog), 1000L);
        }
    }
}
