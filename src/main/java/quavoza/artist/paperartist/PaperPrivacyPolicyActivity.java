/*
 * Shows the privacy policy in a WebView with JavaScript enabled: when ConnectionChecker reports
 * the device online it loads the remote page, otherwise it loads the bundled Privacypolicy.html
 * asset and shows a toast asking for a connection. A progress dialog is shown before either load,
 * and this class dismisses it only when loadUrl throws.
 */
package quavoza.artist.paperartist;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;

import artist.adapter.ConnectionChecker;

public class PaperPrivacyPolicyActivity extends AppCompatActivity {
	ImageView fb;
	WebView wv;
	ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(
			    WindowManager.LayoutParams.FLAG_FULLSCREEN, 
			    WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.paperactivity_privacy_policy);
		getSupportActionBar().hide();
		progressDialog = new ProgressDialog(this, ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
		progressDialog.setMessage("Please wait...");
		// Cancelable, so the user can close the dialog with back even if code never dismisses it.
		progressDialog.setCancelable(true);
		fb = findViewById(R.id.fback);
		wv = findViewById(R.id.webView1);
		fb.setOnClickListener(new PrivacyBackListener(this));

		wv.getSettings().setJavaScriptEnabled(true);
		wv.setWebViewClient(new PrivacyWebViewClient(this, this));

		if (ConnectionChecker
				.getInstance(getApplicationContext())
				.isOnline(getApplicationContext())) {
			progressDialog.show();

			try {
				wv.loadUrl("http://policy.example/privacy_policy.html");
			} catch (Exception ex) {
				progressDialog.dismiss();
			}

		} else {
			progressDialog.show();
			try {
				wv.loadUrl("file:///android_asset/Privacypolicy.html");
			} catch (Exception ex) {
				progressDialog.dismiss();
			}
			Toast.makeText(getApplicationContext(),
					"Please connect to internet! ", Toast.LENGTH_LONG).show();
		}
	}
}
