/*
 * Dialog click listener for the cascading screen whose onClick takes no action, whichever button
 * was pressed.
 */
package quavoza.artist.paperartist;

import android.content.DialogInterface;

class EmptyDialogClickListener implements DialogInterface.OnClickListener {
	final PaperPhotoCascadingActivity activity;

	EmptyDialogClickListener(
			PaperPhotoCascadingActivity paperPhotoCascadingActivity) {
		this.activity = paperPhotoCascadingActivity;
	}

	@Override
	public void onClick(DialogInterface dialog,
			int which) {
	}
}
