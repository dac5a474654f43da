/*
 * Saves the edited photo behind a non-cancelable saving dialog. The boolean result of saveImage is
 * carried from the background step to onPostExecute in the saved field.
 */
package quavoza.artist.paperartist;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

public class PhotoEditorSaveTask extends AsyncTask<Void, Void, Void> {
    final PaperPhotoEditorActivity activity;
    ProgressDialog progressDialog;
    boolean saved;

    public PhotoEditorSaveTask(PaperPhotoEditorActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("NewApi")
    @Override
    protected Void doInBackground(Void... params) {
        // saved is written on the background thread and read in onPostExecute. AsyncTask makes
        // this write visible on the UI thread.
        saved = activity.saveImage();
        return null;
    }

    /**
     * Runs on the UI thread after saveImage returns: dialog closes, a toast tells the outcome,
     * then onBackPressed once the photo is saved.
     */
    @Override
    protected void onPostExecute(Void result) {
        progressDialog.dismiss();
        Toast.makeText(activity.getApplicationContext(), saved ? "Photo Saved." : "Photo not saved.",
                Toast.LENGTH_LONG).show();
        if (saved)
            activity.onBackPressed();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = ProgressDialog.show(activity, "", "Photo Saving...", true, false);
        // This runs on the UI thread before doInBackground, so stickerView.a has finished before
        // saveImage starts.
        activity.stickerView.a();
    }
}
