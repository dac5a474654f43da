package quavoza.artist.paperartist;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

/**
 * Shows a toast on WebView errors and dismisses the progress dialog when the page is finished loading.
 */
class PrivacyWebViewClient extends WebViewClient {
    private final Activity context;
    final PaperPrivacyPolicyActivity activity;

    PrivacyWebViewClient(PaperPrivacyPolicyActivity activity, Activity context) {
        this.activity = activity;
        this.context = context;
    }

    /**
     * The activity's progressDialog must already exist when a page finishes; it is dismissed on
     * every finished page.
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        activity.progressDialog.dismiss();
        super.onPageFinished(view, url);
    }

    /**
     * Only shows the description; closing the dialog is left to onPageFinished.
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Toast.makeText(context, description, Toast.LENGTH_SHORT).show();
    }
}
