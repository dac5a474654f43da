/*
 * Dialog button listener whose onClick is empty, so a press adds nothing to the dialog's own
 * handling.
 */
package quavoza.artist.paperartist;

import android.content.DialogInterface;

class DialogDismissListener implements android.content.DialogInterface.OnClickListener
{
final PaperInstaSquareActivity activity;

DialogDismissListener(PaperInstaSquareActivity activity)
{
this.activity=activity;
}
@Override
public void onClick(DialogInterface dialog, int which)
{

}

}
