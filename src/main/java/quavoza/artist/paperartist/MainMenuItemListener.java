/*
 * Handles the main popup menu: one item opens the privacy policy screen, one opens the store page
 * for this package, and one shares a text containing the package name through a chooser.
 */
package quavoza.artist.paperartist;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;
import android.widget.Toast;

class MainMenuItemListener implements PopupMenu.OnMenuItemClickListener {
	final PaperMainActivity activity;

	MainMenuItemListener(
			PaperMainActivity paperMainActivity) {
		this.activity = paperMainActivity;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
				
		if (item.getItemId() == R.id.privacy) 
		{
			Intent privacyIntent = new Intent(activity,
					PaperPrivacyPolicyActivity.class);
			activity.startActivity(privacyIntent);
		}
		
		else if(item.getItemId() == R.id.rateus)
		{
			try {
				// The market: URI names this app by its package name; if no app can handle it,
				// startActivity throws, and the catch below shows a toast instead.
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("market://details?id="
						+ activity.getPackageName()));
				activity.startActivity(intent);
			} catch (Exception e) {
				Toast.makeText(activity.getApplicationContext(),"Playstore is Not Installed...!", 2)
						.show();
			}
			

		}
        else if(item.getItemId() == R.id.tellfriend){
			try {
				Intent i = new Intent();
				i.setAction(Intent.ACTION_SEND);
				i.putExtra(Intent.EXTRA_SUBJECT,
						"Take a look at:");
				// The text is the tellafriend string followed directly by the package name, with
				// no separator added.
				i.putExtra(
						Intent.EXTRA_TEXT,
						activity.getResources().getString(R.string.tellafriend)
								+ activity.getPackageName());
				i.setType("text/plain");
				activity.startActivity(Intent.createChooser(i, "Share using"));
			} catch (Exception e) {
			}
		}
		// True for every item, matched or not, so each click counts as handled.
		return true;
	}
}
