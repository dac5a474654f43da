/*
 * Saves the scrap book image off the UI thread behind a non-cancelable dialog and reports the
 * outcome in a toast. stickerView.a runs on the UI thread before saveImage starts.
 */
package quavoza.artist.paperartist;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

public class ScrapBookSaveTask extends AsyncTask<Void, Void, Void> {
    final PaperScrapBookActivity activity;
    ProgressDialog progressDialog;
    boolean saved;

    public ScrapBookSaveTask(PaperScrapBookActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("NewApi")
    @Override
    protected Void doInBackground(Void... params) {
        saved = activity.saveImage();
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        progressDialog.dismiss();
        Toast.makeText(activity.getApplicationContext(), saved ? "Photo Saved." : "Photo not saved.",
                Toast.LENGTH_LONG).show();
        // After a failed save, the user stays on the scrap book screen.
        if (!saved)
            return;
        Intent main = new Intent(activity.getApplicationContext(), PaperMainActivity.class);
        // When PaperMainActivity is already in the task, CLEAR_TOP brings it back and closes the
        // activities above it instead of stacking a new main screen.
        main.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(main);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = ProgressDialog.show(activity, "", "Photo Saving...", true, false);
        activity.stickerView.a();
    }
}
