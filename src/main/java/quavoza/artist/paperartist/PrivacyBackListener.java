package quavoza.artist.paperartist;

import android.view.View;

/**
 * Goes back when the back button is clicked.
 */
class PrivacyBackListener implements View.OnClickListener {
    final PaperPrivacyPolicyActivity activity;

    PrivacyBackListener(PaperPrivacyPolicyActivity activity) {
        this.activity = activity;
    }

    /**
     * Routes through onBackPressed so the activity's own back handling applies.
     */
    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
