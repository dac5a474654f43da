/*
 * Lists the sketch_thumb asset folder off the UI thread and fills the activity's thumbnail grid
 * with a SketchAdapter over those names, showing a blocking loading dialog meanwhile. onPreExecute
 * creates progressDialog and onPostExecute dismisses it, so the field is always set by the time it
 * is used.
 */
package quavoza.artist.paperartist;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import artist.adapter.SketchAdapter;

public class PaperArtLoadTask extends AsyncTask<Void, Void, Void> {
    final PaperArtActivity activity;
    ProgressDialog progressDialog;

    public PaperArtLoadTask(PaperArtActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("NewApi")
    @Override
    protected Void doInBackground(Void... params) {
        try {
            String[] files = activity.getAssets().list("sketch_thumb");
            // The names are copied into a new ArrayList. On IOException, thumbnailNames keeps
            // whatever value the activity already held, and the adapter is built from that.
            activity.thumbnailNames = new ArrayList<>(Arrays.asList(files));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        activity.thumbnailGrid.setAdapter(new SketchAdapter(activity.getApplicationContext(), activity.thumbnailNames));
        progressDialog.dismiss();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The true, false arguments make the dialog indeterminate and not cancelable, so the user
        // cannot close it before the list has loaded.
        progressDialog = ProgressDialog.show(activity, "", "loading...", true, false);
    }
}
