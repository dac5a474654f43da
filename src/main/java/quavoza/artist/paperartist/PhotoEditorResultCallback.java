package quavoza.artist.paperartist;

import android.app.ProgressDialog;
import android.graphics.Bitmap;

/**
 * Last link of the editor's filter chain. It reaches the activity through the runnable and its
 * parent callback, shows the bitmap it receives in the sticker view, then closes the dialog opened
 * when the filter was chosen.
 */
class PhotoEditorResultCallback implements com.seu.magicfilter.utils.d {
    private final ProgressDialog dialog;
    final PhotoEditorDelayedRunnable parentRunnable;

    PhotoEditorResultCallback(PhotoEditorDelayedRunnable parentRunnable,
                              ProgressDialog progressDialog) {
        this.parentRunnable = parentRunnable;
        this.dialog = progressDialog;
    }

    @Override
    public void a(Bitmap bitmap) {
        parentRunnable.parentCallback.activity.stickerView.setImageBitmap(bitmap);
        dialog.dismiss();
    }
}
