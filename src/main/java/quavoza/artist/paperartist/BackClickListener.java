package quavoza.artist.paperartist;

import android.view.View;

/**
 * Sends a tap to PaperArtActivity's back handling, the same path as the system back key.
 */
class BackClickListener implements android.view.View.OnClickListener {
final PaperArtActivity activity;

BackClickListener(PaperArtActivity activity)
{
    this.activity = activity;
}

@Override
public void onClick(View v)
{
	activity.onBackPressed();
}
}
