/*
 * Lists the asset folder given at construction in the background and fills the sticker grid with a
 * StickerAdapter over the names, behind a non-cancelable loading dialog. The names live in this
 * task's own thumbnailNames field, so an IOException leaves it null when the adapter is built.
 */
package quavoza.artist.paperartist;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import artist.adapter.StickerAdapter;

class StickerLoadTask extends AsyncTask<Void, Void, Void> {
    private final String folder;
    ArrayList<String> thumbnailNames;
    final PaperStickerActivity activity;
    ProgressDialog progressDialog;

    StickerLoadTask(PaperStickerActivity activity, String folder) {
        this.activity = activity;
        this.folder = folder;
    }

    @SuppressLint("NewApi")
    @Override
    protected Void doInBackground(Void... params) {
        try {
            String[] files = activity.getAssets().list(folder);
            thumbnailNames = new ArrayList<>(Arrays.asList(files));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // The dialog is closed before the adapter is set on the grid.
        progressDialog.dismiss();
        activity.stickerGrid.setAdapter(new StickerAdapter(activity.getApplicationContext(),
                thumbnailNames));
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = ProgressDialog.show(activity, "", "loading...", true, false);
    }
}
