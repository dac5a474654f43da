/*
 * Posted with a 1000 ms delay by PhotoEditorFilterCallback. It passes magicFilterHelper.a a null
 * first argument and a PhotoEditorResultCallback carrying this runnable and the still-open dialog,
 * so that the callback can reach the activity and dismiss the dialog.
 */
package quavoza.artist.paperartist;

import android.app.ProgressDialog;

class PhotoEditorDelayedRunnable implements Runnable {
    private final ProgressDialog dialog;
    final PhotoEditorFilterCallback parentCallback;

    PhotoEditorDelayedRunnable(PhotoEditorFilterCallback parentCallback,
                               ProgressDialog progressDialog) {
        this.parentCallback = parentCallback;
        this.dialog = progressDialog;
    }

    @Override
    public void run() {
        parentCallback.activity.magicFilterHelper.a(null,
                new PhotoEditorResultCallback(this, dialog));
    }
}
