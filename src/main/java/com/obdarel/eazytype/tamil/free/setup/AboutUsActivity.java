/*
 * An about screen that fills two text views with colored company, address and version lines, shows
 * policy text with its own link handling, and offers an email link that opens a mail chooser.
 * appendColoredText appends a string and colors only the appended part, so successive calls build
 * a view's text in call order. The toolbar becomes the support action bar with an up arrow. Its
 * cart image is hidden once the in-app purchase state reaches 1; otherwise it is animated and
 * clickable. Menu items and the two public view handlers share, rate or open a web page, as on the
 * Panini keypad about screen.
 */
package com.obdarel.eazytype.tamil.free.setup;

import app.suggest.AppHelper;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.obdarel.eazytype.tamil.free.R;

import java.util.Objects;

import com.bumptech.glide.request.RequestOptions;

import app.host.PolicyLinkMovement;
import app.host.ResourceActivity;

import app.input.listeners.DispatchingClickListener;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class AboutUsActivity extends ResourceActivity implements View.OnClickListener {


    public final String addressText="India\n\n";
    public final String headerText="";
    public final String footerText="";

    public TextView emailView = null;
    public static final int defaultFlag = 0;
    public final String companyInfo="By-\nEXAMPLE SOFT PVT. LTD. \nwww.examplesoft.example\n";


    /**
     * TextView.append switches a non-editable buffer to an editable one, so the cast to Spannable
     * holds afterwards. Example: text "ab" plus "cd" gives start 2 and end 4, so only "cd" is
     * colored. An empty string gives start equal to end and adds a zero-length span.
     */
    public static void appendColoredText(TextView tv, String text, int color) {
        int start = tv.getText().length();
        tv.append(text);
        int end = tv.getText().length();

        Spannable spannableText = (Spannable) tv.getText();
        ForegroundColorSpan span = new ForegroundColorSpan(color);
        spannableText.setSpan(span, start, end, defaultFlag);
    }

    @Override
    public void onClick(View v) {
        // Uri.parse - the string to mailto link should match the
        // email ID
        final Uri uri = Uri.parse("mailto:contact@mail.example");
        Intent emailIntent = new Intent(Intent.ACTION_SEND);


        // EXTRA_EMAIL takes an array of recipient addresses; here it holds a single entry.
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"contact@mail.example"});
        ApplicationInfo applicationInfo = getApplicationInfo();
        // labelRes is 0 when the app label is a literal rather than a resource; in that case
        // nonLocalizedLabel is used as the subject, otherwise the resource string is resolved.
        int stringId = applicationInfo.labelRes;
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, stringId == 0 ? applicationInfo.nonLocalizedLabel.toString() : getString(stringId));
        emailIntent.putExtra(Intent.EXTRA_TEXT,"");
        // The message/rfc822 type asks for email handlers.
        emailIntent.setType("message/rfc822");
        // The chooser titled Send Email makes the user pick an app each time instead of a saved
        // default handler.
        startActivity(Intent.createChooser(emailIntent, "Send Email"));

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        final TextView infoText=(TextView)findViewById(R.id.t1);
        TextView companyNameText=(TextView)findViewById(R.id.companyName);
        emailView=(TextView)findViewById(R.id.emailUS);

        // Both colors are parsed once and reused by the appends below; the eight-digit red value
        // carries its alpha byte before the RGB bytes.
        int blue= Color.parseColor("#0099CC");
        int red= Color.parseColor("#E621272B");
        // Each append lands after the text already in the view, so the company info comes before
        // the address.
        appendColoredText(companyNameText, companyInfo, blue);
        appendColoredText(companyNameText,addressText,blue);
        appendColoredText(infoText, headerText, red);
        appendColoredText(infoText,footerText,blue);
        TextView details = (TextView) findViewById(R.id.policy_contents);
        // A movement method receives the text view's touch and key events; this one is built with
        // this activity and 0.
        details.setMovementMethod(new PolicyLinkMovement(this, 0));

        // append the version number
        PackageManager manager = this.getPackageManager();
        try {
            // Looks up this app's own package; on any failure the stack trace is printed and the
            // version line is left out.
            PackageInfo packageInfo = manager.getPackageInfo(getPackageName(),defaultFlag);
            appendColoredText(infoText,"\n\nVersion    : "+packageInfo.versionName,blue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        emailView.setOnClickListener(this);
        Resources res = getResources();
        String text = res.getString(R.string.send_us_email);
        SpannableString spanString = new SpannableString(text);
        spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), 0);
        // The string resource is parsed as HTML before it is displayed.
        emailView.setText(Html.fromHtml(text));

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // requireNonNull throws at once if no support action bar was installed; the next line
        // relies on the same bar.
        Objects.requireNonNull(getSupportActionBar()).setTitle("About us");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ImageView shoppingCart = (ImageView) toolbar.findViewById(R.id.shoping_cart);
        // A purchase state of 1 or more removes the cart from the layout; below that it is
        // animated and gets a click listener that is passed 6.
        if(AppHelper.getInAppPurchaseState(this)>=1)
        {
            shoppingCart.setVisibility(View.GONE);
        } else {
            RequestBuilder builderCart =
                    Glide.
                            with(this).load(R.raw.cart_gif2).
                            apply(new RequestOptions ().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC));
            builderCart.into(shoppingCart);
            shoppingCart.setOnClickListener(new DispatchingClickListener(6,this));
        }




    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // Returning true keeps the menu displayed without changing it.
        return true;
    }


    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Inflated into the toolbar's menu rather than the menu argument.
        toolbar.inflateMenu(R.menu.menu_main);
        Menu optionsMenu = toolbar.getMenu();



        return true;

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        if(item.getItemId()== android.R.id.home)
        {
            // The up arrow enabled in onCreate ends this screen.
            finish();
            return true;
        } else if(item.getItemId()== R.id.shareMenu)
        {
            try
            {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                String shareBody = "*Easy way to express ones own feeling in own language through Quick Keyboard with beautiful colourful themes*  _Download Quick Tamil:_ https://play.google.com/store/apps/details?id=com.obdarel.eazytype.tamil.free&hl=en&gl=US";
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT,"Subject");
                startActivity(Intent.createChooser(shareIntent, "Share Soft Keyboard"));
            } catch (Exception e)
            {
            }
            return true;
        }
        else if(item.getItemId()==R.id.rateUsMenu)
        {

            try
            {
                Intent goToMarket = new Intent(Intent.ACTION_VIEW)
                        .setData(Uri.parse("market://details?id=com.obdarel.eazytype.tamil.free"));
                startActivity(goToMarket);
            } catch (Exception e)
            {
                Toast.makeText(getApplicationContext(), "Please Try Again", Toast.LENGTH_LONG).show();
            }
            return true;
        }
        else if(item.getItemId()==R.id.likeUs)
        {
            // Unlike the share and rate items, this start is not inside a try block, so a missing
            // handler throws out of this method.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri
                    .parse("https://www.facebook.com/examplekeyboardpage/")));

            return true;

        }

        // Any other id is passed to the superclass.
        return super.onOptionsItemSelected(item);

    }

    /**
     * Has the View-parameter signature that a layout's android:onClick attribute requires; any
     * failure while sharing is ignored.
     */
    public void shareThisApp(View v)
    {
        try
        {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            String shareBody = "*Easy way to express ones own feeling in own language through Quick Keyboard with beautiful colourful themes*  _Download Quick Tamil:_ https://play.google.com/store/apps/details?id=com.obdarel.eazytype.tamil.free&hl=en&gl=US";
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT,"Subject");
            startActivity(Intent.createChooser(shareIntent, "Share Quick Keyboard"));
        } catch (Exception e)
        {
        }
    }
    public void rateThisApp(View v)
    {

        try
        {
            // An installed store app can take the market URI.
            Intent goToMarket = new Intent(Intent.ACTION_VIEW)
                    .setData(Uri.parse("market://details?id=com.obdarel.eazytype.tamil.free"));
            startActivity(goToMarket);
        } catch (Exception e)
        {
            // ActivityNotFoundException, thrown when nothing can open a market URI, is caught here
            // and shows the retry toast.
            Toast.makeText(getApplicationContext(), "Please Try Again", Toast.LENGTH_LONG).show();
        }
    }
}
