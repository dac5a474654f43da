/*
 * Moves from the splash screen to PaperMainActivity, then finishes the splash activity so that
 * back does not return to it.
 */
package quavoza.artist.paperartist;

import android.content.Intent;

class PaperSplashRunnable implements Runnable {
    final PaperSplashActivity activity;

    PaperSplashRunnable(PaperSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startActivity(new Intent(activity, PaperMainActivity.class));
        activity.finish();
    }
}
