/*
 * Click handler that starts a new PaperArtDisplayTask for the held activity each time its view is
 * clicked.
 */
package quavoza.artist.paperartist;

import android.os.AsyncTask;
import android.os.Build;
import android.view.View;

/**
 * Runs the display task, on the thread pool where the platform supports it.
 */
class PaperArtDisplayClickListener implements View.OnClickListener {
    final PaperArtDisplayActivity activity;

    PaperArtDisplayClickListener(PaperArtDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // executeOnExecutor only exists from API 11, so older devices use plain execute. A new
        // task is built per click because an AsyncTask instance can run only once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            new PaperArtDisplayTask(activity)
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            new PaperArtDisplayTask(activity).execute();
        }
    }
}
