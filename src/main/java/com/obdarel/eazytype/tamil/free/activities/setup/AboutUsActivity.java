/*
 * Shows an about screen: coloured credit and location text, the installed version, a policy link,
 * an email link, and a toolbar with a cart icon and rate, share and social menu items. onCreate
 * fills all views in one pass and wires the click handlers. onClick opens an email chooser, while
 * the menu handler and the rateThisApp and shareThisApp view handlers start store, share or web
 * intents. Failures in those intents are caught and logged to Crashlytics rather than crashing.
 */
package com.obdarel.eazytype.tamil.free.activities.setup;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.android.inputmethod.latin.utils.ExceptionUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obdarel.eazytype.tamil.free.R;
import app.suggest.AmazonCartPopup;
import com.obdarel.eazytype.tamil.free.shoppingcart.MyUtils;
import com.obdarel.eazytype.tamil.free.setup.PolicyContentActivity;

import app.host.ResourceActivity;
import app.suggest.AppHelper;
import app.suggest.CallbackBase;

import java.util.ArrayList;

public class AboutUsActivity extends ResourceActivity implements View.OnClickListener {
    /**
     * Empty by default; onCreate appends it to the header view in a dark colour, so it adds no
     * visible text unless set.
     */
    public String headerText = "";
    /**
     * Appended in blue to the body view by onCreate, followed by locationText.
     */
    public String creditsText = "By-\nLakeview Apps Pvt. Ltd. \nwww.lakeviewapps.example\n";
    public String locationText = "India\n\n";

    /**
     * Holds the toolbar menu once onCreateOptionsMenu has run; it is null before that.
     */
    public Menu optionsMenu;
    /**
     * Assigned in onCreate; it is the only view given this activity as its click listener, so
     * onClick fires only for taps on it.
     */
    public TextView emailView = null;

    public String footerText = "";

    @Override
    public void onClick(View v) {
        Uri mailtoUri = Uri.parse("mailto:contact@lakeviewapps.example");
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{
                "contact@lakeviewapps.example"});

        ArrayList<String> productIds = MyUtils.productIds;

        ApplicationInfo applicationInfo = getApplicationInfo();
        int labelRes = applicationInfo.labelRes;
        // A labelRes of 0 means the label is not a resource, so the plain nonLocalizedLabel is
        // used as the subject instead.
        emailIntent.putExtra(Intent.EXTRA_SUBJECT,
                labelRes == 0 ? applicationInfo.nonLocalizedLabel.toString() : getString(labelRes));
        emailIntent.putExtra(Intent.EXTRA_TEXT, "");
        // The message/rfc822 type limits the chooser to apps that handle email messages.
        emailIntent.setType("message/rfc822");
        startActivity(Intent.createChooser(emailIntent, "Send Email"));
    }

    /**
     * Appends text and colours only the newly added part, leaving earlier colours in place.
     */
    public static void appendColoredText(TextView tv, String text, int color) {
        // Measuring the length before and after the append gives the span bounds: existing text
        // "abc" (3) plus "de" gives a span from 3 to 5.
        int start = tv.getText().length();
        tv.append(text);
        int end = tv.getText().length();

        // append switches the TextView to an editable buffer, so the text can be cast to Spannable
        // after it.
        Spannable spannableText = (Spannable) tv.getText();
        spannableText.setSpan(new ForegroundColorSpan(color), start, end, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_us);
        TextView textHeader = (TextView) findViewById(R.id.to);
        TextView textCredits = (TextView) findViewById(R.id.body);
        emailView = (TextView) findViewById(R.id.emailUS);

        appendColoredText(textCredits, creditsText, Color.parseColor("#0099CC"));
        appendColoredText(textCredits, locationText, Color.parseColor("#0099CC"));
        // "#E621272B" is ARGB, so this header colour is slightly translucent.
        appendColoredText(textHeader, headerText, Color.parseColor("#E621272B"));
        appendColoredText(textHeader, footerText, Color.parseColor("#0099CC"));

        TextView policy = (TextView) findViewById(R.id.policy);

        // The CallbackBase movement method catches link taps in the policy text, and any tapped
        // link opens PolicyContentActivity whatever its URL is.
        policy.setMovementMethod(new CallbackBase() {
            @Override
            public void onLinkClicked(TextView widget, String url) {
                Intent intent = new Intent(AboutUsActivity.this, PolicyContentActivity.class);
                // CLEAR_TOP brings an existing policy screen to the front instead of stacking a
                // new one.
                intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);

                startActivity(intent);
            }
        });
        // The package lookup can throw; if it does, the version line is skipped and the rest of
        // the screen still loads.
        try {
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            appendColoredText(textHeader, "\n\nVersion    : " + versionName, Color.parseColor("#0099CC"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        emailView.setOnClickListener(this);
        String text = getResources().getString(R.string.send_us_email);
        SpannableString underlined = new SpannableString(text);
        UnderlineSpan underlineSpan = new UnderlineSpan();
        underlined.setSpan(underlineSpan, 0, underlined.length(), 0);
        // The resource string is shown after HTML parsing, so any markup in it is rendered.
        emailView.setText(Html.fromHtml(text));

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Get a support ActionBar corresponding to this toolbar
        getSupportActionBar().setTitle("About us");
        // Shows the up arrow; its tap reaches onOptionsItemSelected and falls through to super.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        ImageView cartIcon = (ImageView) toolbar.findViewById(R.id.smiley_picker);
        // A purchase state of 1 or more hides the cart icon. Below 1, the icon shows an animated
        // image loaded through Glide, and a tap opens the shared cart popup instance.
        if (AppHelper.getInAppPurchaseState(this) >= 1) {
            cartIcon.setVisibility(View.GONE);
        } else {
            DrawableImageViewTarget cartIconTarget = new DrawableImageViewTarget(cartIcon);
            Glide.with(this).load(R.raw.cart_gif2).into(cartIconTarget);
            cartIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AmazonCartPopup cartPopup = AmazonCartPopup.getInstance();
                    cartPopup.show(AboutUsActivity.this);

                }
            });
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is inflated into the toolbar itself, not into the passed menu, and optionsMenu
        // keeps that toolbar menu; returning true lets the menu be shown.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.inflateMenu(R.menu.aboutmenu);
        optionsMenu = toolbar.getMenu();

        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Opening the market URI fails when no app handles it; the exception is caught, the user
        // sees a toast and the stack trace goes to Crashlytics.
        if (item.getItemId() == R.id.rate) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.obdarel.eazytype.tamil.free"));
                startActivity(intent);

            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), "Please Try Again", Toast.LENGTH_LONG).show();
                String exceptionAsString = ExceptionUtils.getStackTraceString(e);
                FirebaseCrashlytics.getInstance().log(exceptionAsString);
            }
            return true;
        } else if (item.getItemId() == R.id.share) {
            try {
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent
                        .putExtra(
                                Intent.EXTRA_TEXT,
                                "*Easy way to express ones own feeling in own language through Quick Keyboard with beautiful colourful themes*"
                                        + "  _Download Quick tamil:_ https://play.google.com/store/apps/details?id=com.obdarel.eazytype.tamil.free&hl=en&gl=US");

                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject");
                startActivity(Intent.createChooser(sharingIntent, "Share Soft Keyboard"));
            } catch (Exception e) {

                String exceptionAsString = ExceptionUtils.getStackTraceString(e);
                FirebaseCrashlytics.getInstance().log(exceptionAsString);
            }
            return true;
        } else if (item.getItemId() == R.id.facebook) {
            try {

                Intent facebookIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://www.facebook.com/lakeviewapps/"));
                startActivity(facebookIntent);

            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), "Please Try Again", Toast.LENGTH_LONG).show();
                String exceptionAsString = ExceptionUtils.getStackTraceString(e);
                FirebaseCrashlytics.getInstance().log(exceptionAsString);

            }
            return true;
        }
        // Items not matched above, including the up arrow, go to the default handling.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Same store intent as the rate menu item; its View parameter matches the form used by a
     * layout onClick attribute.
     */
    public void rateThisApp(View view) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.obdarel.eazytype.tamil.free"));
            startActivity(intent);

        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Please Try Again", Toast.LENGTH_LONG).show();
            String exceptionAsString = ExceptionUtils.getStackTraceString(e);
            FirebaseCrashlytics.getInstance().log(exceptionAsString);
        }
    }

    /**
     * Same share text and chooser as the share menu item; on failure it only logs to Crashlytics
     * and shows no toast.
     */
    public void shareThisApp(View view) {
        try {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent
                    .putExtra(
                            Intent.EXTRA_TEXT,
                            "*Easy way to express ones own feeling in own language through Quick Keyboard with beautiful colourful themes*"
                                    + "  _Download Quick tamil:_ https://play.google.com/store/apps/details?id=com.obdarel.eazytype.tamil.free&hl=en&gl=US");

            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject");
            startActivity(Intent.createChooser(sharingIntent, "Share Soft Keyboard"));
        } catch (Exception e) {

            String exceptionAsString = ExceptionUtils.getStackTraceString(e);
            FirebaseCrashlytics.getInstance().log(exceptionAsString);
        }
    }
}
