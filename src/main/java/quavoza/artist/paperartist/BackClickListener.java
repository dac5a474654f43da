package quavoza.artist.paperartist;

import android.app.Activity;
import android.view.View;

/**
 * Sends a tap to the activity's back handling, the same path as the system back key.
 */
class BackClickListener implements android.view.View.OnClickListener {
final Activity activity;

BackClickListener(Activity activity)
{
    this.activity = activity;
}

@Override
public void onClick(View v)
{
	activity.onBackPressed();
}
}
