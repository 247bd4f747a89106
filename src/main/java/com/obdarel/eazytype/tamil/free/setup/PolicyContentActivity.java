/*
 * Shows the privacy policy page in a web view under a toolbar that has an up arrow and an options
 * menu. onCreate first opens a cancelable, indeterminate progress dialog, then gives the dialog's
 * key events and the web view's page events to helper objects that receive this activity. Through
 * this activity those helpers can reach the public progressDialog field. The menu can share a
 * promotional text, open the store listing or open a social page. The up arrow finishes the page,
 * while the back key only sends the task to the background.
 */
package com.obdarel.eazytype.tamil.free.setup;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.obdarel.eazytype.tamil.free.R;

import app.host.PolicyDialogKeyListener;
import app.host.PolicyWebViewClient;
import app.host.ResourceActivity;

public class PolicyContentActivity extends ResourceActivity {

    /**
     * Created in onCreate before the page load starts, and public, so the key listener and web
     * view client, which are built with this activity, have access to it.
     */
    public ProgressDialog progressDialog;

    @Override
    public final void onBackPressed() {
        // Back sends the whole task to the background instead of closing this page.
        this.moveTaskToBack(true);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy_content);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle("Privacy Policy");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Shown before loadUrl so the dialog is already up while the page loads; the true argument
        // makes it indeterminate.
        progressDialog = ProgressDialog.show(PolicyContentActivity.this,
                "", "Loading...", true);
        progressDialog.setCancelable(true);

        progressDialog.setOnKeyListener(new PolicyDialogKeyListener(this));
        WebView webView = (WebView) findViewById(R.id.webView1);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new PolicyWebViewClient(this));
        webView.loadUrl("http://www.keyboard-vendor.example/eazyTypeKeyboardPolicies.html");
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The menu is inflated onto the toolbar itself, not into the passed menu; returning true
        // keeps the options menu enabled.
        toolbar.inflateMenu(R.menu.menu_main);

        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Each handled item returns true to consume the event; any other id falls through to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else if (item.getItemId() == R.id.shareMenu) {
            // Any exception from building the intent or launching the chooser is caught and
            // ignored, so a failed share shows nothing.
            try {
                final Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                String shareMsg = "*Easy way to express ones own feeling in own language through Quick Keyboard with beautiful colourful themes*  _Download Quick Tamil:_ https://play.google.com/store/apps/details?id=com.example.keyboardapp&hl=en&gl=US";
                intent.putExtra(Intent.EXTRA_TEXT, shareMsg);
                intent.putExtra(Intent.EXTRA_SUBJECT, "Subject");
                startActivity(Intent.createChooser(intent, "Share Soft Keyboard"));
            } catch (Exception e) {

            }
            return true;
        } else if (item.getItemId() == R.id.rateUsMenu) {
            // If no installed app handles the market: scheme, startActivity throws and a long
            // toast asks the user to try again.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.example.keyboardapp")));
            } catch (Exception ex) {
                Toast.makeText(this.getApplicationContext(), "Please Try Again", Toast.LENGTH_LONG).show();
            }
            return true;
        } else if (item.getItemId() == R.id.likeUs) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/examplekeyboardpage/")));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
