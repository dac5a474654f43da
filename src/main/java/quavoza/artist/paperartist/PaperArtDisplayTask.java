/*
 * Runs PaperArtDisplayActivity.saveImage off the main thread, with a progress dialog shown before
 * it and a toast after it that reports the outcome.
 */
package quavoza.artist.paperartist;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

/**
 * Saves the paper art picture on a worker thread behind a dialog that cannot be cancelled.
 */
public class PaperArtDisplayTask extends AsyncTask<Void, Void, Void> {
    final PaperArtDisplayActivity activity;
    ProgressDialog progressDialog;
    boolean saved;

    public PaperArtDisplayTask(PaperArtDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // saved is written on the worker thread and read only in onPostExecute, which AsyncTask
        // runs after doInBackground returns.
        saved = activity.saveImage();
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        progressDialog.dismiss();
        Toast.makeText(activity.getApplicationContext(), saved ? "Photo Saved." : "Photo not saved.",
                Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The dialog is indeterminate and is closed only by onPostExecute.
        progressDialog = ProgressDialog.show(activity, "", "Photo Saving...", true, false);
    }
}
