package quavoza.artist.paperartist;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.widget.SeekBar;

class ProgressSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final PaperPhotoCascadingActivity activity;

	ProgressSeekBarListener(
			PaperPhotoCascadingActivity paperPhotoCascadingActivity) {
		this.activity = paperPhotoCascadingActivity;
	}

	@SuppressLint("NewApi")
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@SuppressLint("NewApi")
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Reacts only on release. blurProgress is updated before the load task starts, so the task
		// sees the new value.
		int item = seekBar.getProgress();

		activity.blurProgress = item;
		// When useThreadPool is set, the thread pool lets this load run without waiting behind the one in
		// progress. Otherwise execute() is serial.
		if (activity.useThreadPool) {
			new PhotoCascadingLoadTask(activity)
					.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			new PhotoCascadingLoadTask(activity).execute();
		}
	}
}
