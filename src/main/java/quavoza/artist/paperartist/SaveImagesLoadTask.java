/*
 * Loads the saved image paths in the background into activity.loadedPaths. On the UI thread it
 * binds them to the grid through a LocalGalleryAdapter and installs a click listener that shares
 * that adapter. The Boolean result is always false and onPostExecute does not use it.
 */
package quavoza.artist.paperartist;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import artist.adapter.LocalGalleryAdapter;

public class SaveImagesLoadTask extends AsyncTask<Void, Void, Boolean> {
    final PaperSave_Images_ShowActivity activity;
    ProgressDialog progressDialog;

    public SaveImagesLoadTask(PaperSave_Images_ShowActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        activity.loadedPaths = activity.loadSavedImages();
        return false;
    }

    @SuppressLint("NewApi")
    @Override
    protected void onPostExecute(Boolean found) {
        super.onPostExecute(found);
        // The dialog is dismissed before the grid is filled, so it closes even when loadedPaths is
        // null and nothing is bound.
        progressDialog.dismiss();
        try {
            if (activity.loadedPaths != null && activity.loadedPaths.size() >= 0) {
                LocalGalleryAdapter galleryAdapter = new LocalGalleryAdapter(activity, activity.loadedPaths);
                activity.gridView.setAdapter(galleryAdapter);
                // The listener gets the same adapter instance, so each position it receives maps
                // to the path shown at that place.
                activity.gridView.setOnItemClickListener(new SaveImagesItemClickListener(this, galleryAdapter));
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(activity, ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();
    }
}
