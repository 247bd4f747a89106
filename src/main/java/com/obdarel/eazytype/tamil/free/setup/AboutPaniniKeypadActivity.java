/*
 * An about screen that shows six clickable external links, two buttons that open other setup
 * screens, and a toolbar with an animated cart image and the main options menu. onCreate fills
 * each link view from LinkTextProvider on API 24 and up, and from inline HTML below that, then
 * installs the toolbar as the support action bar. Button taps come back to onClick, which picks
 * the target activity by view id. Menu items go to onOptionsItemSelected, which finishes, shares,
 * opens the store listing or opens a web page. shareThisApp and rateThisApp repeat the share and
 * rate actions for view clicks.
 */
package com.obdarel.eazytype.tamil.free.setup;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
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

import links.LinkTextProvider;

import com.bumptech.glide.request.RequestOptions;

import app.input.listeners.DispatchingClickListener;

import app.host.ResourceActivity;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class AboutPaniniKeypadActivity extends ResourceActivity implements View.OnClickListener {

    public static final int defaultValue = 0;
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_paninikeypad);

        TextView economictimesLinkView=(TextView)findViewById(R.id.economictimesurlList);
        TextView wikiLinkView=(TextView)findViewById(R.id.wikiLink);
        TextView noidaLinkView=(TextView)findViewById(R.id.noidaStartupEconomicTimes);
        TextView youtubeHowToTypeLinkView=(TextView)findViewById(R.id.youtubeLinkHowToType);
        TextView youtubeAbhijitBhattacharjeeLinkView=(TextView)findViewById(R.id.youtubeLinkAbhijitBhattacharjee);
        TextView youtubeUserExperiencesLinkView=(TextView)findViewById(R.id.youtubeLinkUserExperience);

        TextView howToTypeBtn=(TextView)findViewById(R.id.howToTypeBtn);
        TextView switchToPaniniBtn=(TextView)findViewById(R.id.switchToPanini);

        economictimesLinkView.setMovementMethod(LinkMovementMethod.getInstance()); // makes the links clickable
        // All six views use the one shared LinkMovementMethod instance, but it has to be set on
        // each view separately.
        wikiLinkView.setMovementMethod(LinkMovementMethod.getInstance());
        youtubeHowToTypeLinkView.setMovementMethod(LinkMovementMethod.getInstance());
        youtubeAbhijitBhattacharjeeLinkView.setMovementMethod(LinkMovementMethod.getInstance());
        youtubeUserExperiencesLinkView.setMovementMethod(LinkMovementMethod.getInstance());
        noidaLinkView.setMovementMethod(LinkMovementMethod.getInstance());

        // Both buttons report to this activity's onClick, which tells them apart by view id.
        howToTypeBtn.setOnClickListener(this);
        switchToPaniniBtn.setOnClickListener(this);


        // API 24 is the level at which Html.fromHtml gained its flags form. Older devices take the
        // else branch, which uses the one-argument form available on every level.
        if(Build.VERSION.SDK_INT>=24)
        {
            economictimesLinkView.setText(LinkTextProvider.getEconomicTimesLink());
        } else {
            // Html.fromHtml turns the anchor into a URLSpan, which the movement method set above
            // makes tappable; the heading and font tags only style the text around it.
            economictimesLinkView.setText(Html.fromHtml("<h2>Economic Times:&nbsp;&nbsp;</h2>" +
                    "<font color=\"blue\"  face=\"fantasy\"><a href=\"https://economictimes.indiatimes.com/north/how-abhijit-bhattacharjee-founder-of-luna-ergonomics-developed-solutions-for-mobile-texting/articleshow/15041713.cms?from=mdr\" target=\"_blank\">" +
                    " How Abhijit Bhattacharjee founder of Luna Ergonomics developed solutions for mobile texting</a></font>"));
        }


        if(Build.VERSION.SDK_INT>=24)
        {
            noidaLinkView.setText(LinkTextProvider.getNoidaLink());
        } else {
            noidaLinkView.setText(Html.fromHtml("<h2>Economic Times :&nbsp;&nbsp;</h2>" +
                    "<font color=\"blue\"><a href=\"https://economictimes.indiatimes.com/tech/hardware/noida-start-up-panini-keypad-breaking-language-barriers-on-mobile-phones/articleshow/8911923.cms?from=mdr\" target=\"_blank\">Noida start up Panini Keypad breaking language barriers on mobile phones</a></font>"));
        }


        if(Build.VERSION.SDK_INT>=24)
        {
            wikiLinkView.setText(LinkTextProvider.getWikiLink());
        } else {
            wikiLinkView.setText(Html.fromHtml("<h2>Wikipedia.org : Panini Keypad&nbsp;&nbsp;</h2><font color=\"blue\"  face=\"fantasy\"><a href=\"https://en.wikipedia.org/wiki/Panini_Keypad\" target=\"_blank\">https://en.wikipedia.org/wiki/Panini_Keypad</a></font>"));
        }


        if(Build.VERSION.SDK_INT>=24)
        {
            youtubeHowToTypeLinkView.setText(LinkTextProvider.getHowToTypeLink());
        } else {
            youtubeHowToTypeLinkView.setText(Html.fromHtml("<h2>Youtube: How to type&nbsp;&nbsp;</h2> <font color=\"blue\"><a href=\"https://www.youtube.com/watch?v=75vdIfvBgC8\" target=\"_blank\">https://www.youtube.com/watch?v=I87YEDw0StQ</a></font>"));
        }


        if(Build.VERSION.SDK_INT>=24)
        {

            youtubeAbhijitBhattacharjeeLinkView.setText(LinkTextProvider.getAbhijitLink());
        } else {
            youtubeAbhijitBhattacharjeeLinkView.setText(Html.fromHtml("<h2>Youtube- Abhijit Bhattacharjee:&nbsp;&nbsp;</h2> <font color=\"blue\"><a href=\"https://www.youtube.com/watch?v=l77OWFsjFuw\" target=\"_blank\">https://www.youtube.com/watch?v=l77OWFsjFuw</a></font>"));
        }


        if(Build.VERSION.SDK_INT>=24)
        {
            youtubeUserExperiencesLinkView.setText(LinkTextProvider.getUserExperienceLink());
        } else {
            youtubeUserExperiencesLinkView.setText(Html.fromHtml("<h2>Youtube- Panini Keypad - User Experiences :&nbsp;&nbsp;</h2> <font color=\"blue\"><a href=\"https://www.youtube.com/watch?v=eNqCPEYzfTE\" target=\"_blank\">https://www.youtube.com/watch?v=eNqCPEYzfTE</a></font>"));
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is read only after setSupportActionBar, so it returns the bar backed
        // by this toolbar.
        getSupportActionBar().setTitle("About Panini Keypad");
        // Shows the up arrow, whose taps arrive in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        ImageView shoppingCart = (ImageView) toolbar.findViewById(R.id.shoping_cart);

        // Glide loads the raw animated resource into the cart image; AUTOMATIC lets Glide decide
        // what to keep in its disk cache.
        RequestBuilder builderCart = Glide.
                with(this).load(R.raw.cart_gif2).
                apply(new RequestOptions ().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC));
        builderCart.into(shoppingCart);

        // This screen passes 5 to DispatchingClickListener, while the about-us screen passes 6 for
        // its own cart.
        shoppingCart.setOnClickListener(new DispatchingClickListener(5,this));



    }

    @Override
    public void onClick(View v)
    {
        // A view with any other id falls through both branches, and nothing happens.
        final int id = v.getId();
        if (id == R.id.howToTypeBtn)
        {

            Intent intent = new Intent();
            intent.setClass(this, HowToWriteActivity.class);
            // With SINGLE_TOP, if the target is already on top of the task, the existing instance
            // receives the intent in onNewIntent instead of a second copy being stacked.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
        else if (id == R.id.switchToPanini)
        {
            Intent intent = new Intent();
            intent.setClass(this,SwitchToPaniniKeypadActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
    }
    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        if(item.getItemId()==android.R.id.home)
        {
            // Finishing removes this screen and returns to whatever lies beneath it in the task.
            finish();
            return true;
        }
        else if(item.getItemId()== R.id.shareMenu)
        {
            try
            {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                // The body is plain text ending in a store link; EXTRA_SUBJECT matters only to
                // targets that read a subject.
                String shareBody = "*Easy way to express ones own feeling in own language through Quick Keyboard with beautiful colourful themes*  _Download Quick Tamil:_ https://play.google.com/store/apps/details?id=com.obdarel.eazytype.tamil.free&hl=en&gl=US";
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT,"Subject");
                // The chooser lists the apps that take plain text.
                // Any failure while sharing is swallowed, and the item still reports as handled.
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
                // Opens the store app on market URIs; any failure shows the retry toast.
                startActivity(goToMarket);
            } catch (Exception e)
            {
                Toast.makeText(getApplicationContext(), "Please Try Again", Toast.LENGTH_LONG).show();
            }
            return true;
        }

        else if(item.getItemId()==R.id.likeUs)
        {

            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/examplekeyboardpage/"));
            // Not wrapped in try, so if no app handles the view intent, startActivity throws.
            startActivity(intent);
            return true;

        }

        // Any id not matched above goes to the superclass, and its result is returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu)
    {
        // The menu was inflated into the toolbar in onCreateOptionsMenu; inflating again here
        // would list every item twice.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        Menu optionsMenu = toolbar.getMenu();

        // Returning true keeps the menu shown; nothing in it is changed here.
        return true;
    }
    @Override
    public final boolean onCreateOptionsMenu(Menu menu)
    {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The menu is inflated into the toolbar's own menu; the menu argument is not used, and
        // returning true asks for the menu to be displayed.
        toolbar.inflateMenu(R.menu.menu_main);
        Menu optionsMenu = toolbar.getMenu();
        return true;
    }
    /**
     * Public with a single View parameter, which is the signature a layout's android:onClick
     * attribute requires. It repeats the share menu item with a different chooser title and also
     * swallows every failure.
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
    /**
     * Same store request as the rate menu item, but for a view click. When startActivity throws,
     * for example because no installed app can open a market URI, the user sees the retry toast.
     */
    public void rateThisApp(View v)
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
    }
}
