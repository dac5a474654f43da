package artist.adapter;

/**
 * Moves the active dot of a DotsProgressBar one step on, wrapping round at the last dot, and posts
 * itself again.
 */
class ProgressTicker implements Runnable {
	final DotsProgressBar bar;

	ProgressTicker(DotsProgressBar bar) {
		this.bar = bar;
	}

	@Override
	public void run() {
		bar.currentIndex += bar.step;
		if (bar.currentIndex >= bar.dotCount) {
			bar.currentIndex = 0;
		}
		bar.invalidate();
		bar.handler.postDelayed(this, 300);
	}
}
