package quavoza.artist.paperartist;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.widget.SeekBar;

/**
 * Reapplies the filters when the user releases the SeekBar.
 */
class ScrapBookSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final PaperScrapBookActivity activity;

    ScrapBookSeekBarListener(PaperScrapBookActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("NewApi")
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Work starts only on release, once per drag. useThreadPool, set by the scrap book filter tasks
     * on API 11+, selects the thread pool; otherwise the default executor runs it.
     */
    @SuppressLint("NewApi")
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        activity.blurProgress = seekBar.getProgress();
        if (activity.useThreadPool) {
            new ScrapBookBitmapTask(activity)
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            new ScrapBookBitmapTask(activity).execute();
        }
    }
}
