/*
 * Dialog button listener tied to the scrap book activity. Its onClick ignores both the dialog and
 * the button index and does nothing.
 */
package quavoza.artist.paperartist;

import android.content.DialogInterface;

class ScrapBookDialogClickListener implements DialogInterface.OnClickListener {
    final PaperScrapBookActivity activity;

    ScrapBookDialogClickListener(PaperScrapBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
