/*
 * Web view client for the policy page. It closes PolicyContentActivity.progressDialog once the
 * page finishes loading or a load error is reported, so the progress indicator does not stay up.
 */
package app.host;

import android.app.Dialog;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obdarel.eazytype.tamil.free.setup.PolicyContentActivity;

public final class PolicyWebViewClient extends WebViewClient {
    public final PolicyContentActivity activity;

    public PolicyWebViewClient(PolicyContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        PolicyContentActivity activity = this.activity;
        Dialog dialog = activity.progressDialog;
        // The dialog may be absent or already closed, so it is dismissed only when it exists and
        // is showing.
        if (dialog != null) {
            if (dialog.isShowing()) {
                activity.progressDialog.dismiss();
            }
        }
    }

    @Override
    public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        // The base WebViewClient handling runs first, then the dialog is dismissed.
        super.onReceivedError(webView, webResourceRequest, webResourceError);
        this.activity.progressDialog.dismiss();
    }
}
