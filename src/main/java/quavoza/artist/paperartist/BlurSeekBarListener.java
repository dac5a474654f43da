/*
 * Reruns the blur only when a drag on the blur seek bar ends, not on each intermediate step. It
 * copies the final progress into activity.blurProgress, then starts one ApplyEffectTask.
 */
package quavoza.artist.paperartist;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;

class BlurSeekBarListener implements OnSeekBarChangeListener 
{
final PaperInstaSquareActivity activity;

BlurSeekBarListener(PaperInstaSquareActivity activity)
{
this.activity=activity;
}
	@SuppressLint("NewApi")
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {}
	@Override
	public void onStartTrackingTouch(SeekBar seekBar)
	{
		
	}
	@SuppressLint("NewApi")
	@Override
	public void onStopTrackingTouch(SeekBar seekBar)
	{
		activity.blurProgress = seekBar.getProgress();
		// useThreadPool is only set on API 11+, where executeOnExecutor exists
		if (activity.useThreadPool)
		{
			// On API 11+, plain execute() queues on the serial executor, so the pool keeps this
			// from waiting behind other tasks.
			new ApplyEffectTask(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
		else
		{
			new ApplyEffectTask(activity).execute();
		}
	}	
}
