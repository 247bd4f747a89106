/*
 * Help screen that explains how to use the keyboard, loads an interstitial ad when it resumes, and
 * opens HowToWriteActivity from openHelpContent. onResume and openHelpContent share
 * mInterstitialAd and mIsAdLoaded: the load callback sets the flag, and openHelpContent clears it
 * before showing, so each loaded ad is offered once. onCreate fills the help text and wires the
 * tutorial video image. When MyUtils.getAdStatus is below 1, it also shows a toolbar ad icon that
 * opens the AmazonCartPopup. The toolbar menu shares the app or opens its social page or store
 * page, and failures are logged to Crashlytics.
 */
package com.obdarel.eazytype.tamil.free.activities.setup;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.android.inputmethod.latin.utils.ExceptionUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obdarel.eazytype.tamil.free.R;
import app.suggest.AmazonCartPopup;
import com.obdarel.eazytype.tamil.free.shoppingcart.MyUtils;

import app.host.ResourceActivity;

public class HowToUseActivity extends ResourceActivity implements  View.OnClickListener{

    /**
     * Set in onCreateOptionsMenu to the toolbar's menu; it is null until that menu is first built.
     */
    public Menu menu;
    /**
     * Keeps the last loaded ad even after it is shown, so mIsAdLoaded, not a null check, decides
     * whether it can be shown.
     */
    public InterstitialAd mInterstitialAd;
    /**
     * True only between a successful load and the openHelpContent call that shows the ad; a failed
     * load sets it false.
     */
    public boolean mIsAdLoaded=false;

    @Override
    public void onResume() {
        super.onResume();

        // Starts a load only when no unshown ad is held or the last load failed. Returning to the screen
        // with an ad ready starts no second load.
        if (mInterstitialAd == null || !mIsAdLoaded) {
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(this,
                    "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            // Loading is asynchronous, so a tap on openHelpContent before this
                            // runs takes the branch without an ad.
                            mInterstitialAd = interstitialAd;
                            Log.i("MainCompatActivity", "onAdLoaded");
                            mIsAdLoaded = true;
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            Log.i("MainCompatActivity", loadAdError.getMessage());
                            mIsAdLoaded = false;
                        }
                    });
        }
    }

    public void openHelpContent(View v) {
        // Shows the interstitial over HowToWriteActivity when one is loaded, once; the next
        // resume loads another. Otherwise it opens HowToWriteActivity directly.
        if(mIsAdLoaded){
            startActivity(new Intent(getApplicationContext(), HowToWriteActivity.class));
            // Clearing only the flag is enough to make the next onResume start a fresh load,
            // because its check passes whenever mIsAdLoaded is false.
            mIsAdLoaded = false;
            mInterstitialAd.show(this);
        }else{
            startActivity(new Intent(getApplicationContext(), HowToWriteActivity.class));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_how_to_use);


        ImageView playTutorial = findViewById(R.id.imageViewPlayTutorial);
        playTutorial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the tutorial video in whatever app handles the link; when none does, the
                // exception is swallowed and the tap does nothing.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=4-Qcy_sfTEk"));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                }
            }
        });
        String text = getResources().getString(R.string.txtHowToUseActivity);
        TextView howToText = findViewById(R.id.howToTxt);
        SpannableString content = new SpannableString(text);
        content.setSpan(new UnderlineSpan(),0,content.length(),0);
        // The string resource is parsed as HTML, so its tags become styling and line breaks in
        // howToTxt.
        howToText.setText(Html.fromHtml(text));

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle("How to Write");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ImageView ivAdIcon= (ImageView) toolbar.findViewById(R.id.imageViewAdIcon);
        // A status of 1 or more hides the ad icon. A value of 0 or below loads the icon image with
        // Glide and opens the AmazonCartPopup singleton on tap.
        int adStatus = MyUtils.getAdStatus(this);
        if(adStatus >= 1){
            ivAdIcon.setVisibility(View.GONE);
        }else {
            DrawableImageViewTarget bgImageViewTargetIcon = new DrawableImageViewTarget(ivAdIcon);
            Glide.with(this).load(R.drawable.img_ad_icon).into(bgImageViewTargetIcon);
            ivAdIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    AmazonCartPopup cartPopup = AmazonCartPopup.getInstance();
                    cartPopup.show(HowToUseActivity.this);

                }
            });

        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {


        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    public void playVideo(View v){

    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Inflates into the toolbar's own menu rather than the Menu parameter; returning true
        // keeps the options menu enabled.
        toolbar.inflateMenu(R.menu.menu_main_helpsetting);
        this.menu = toolbar.getMenu();
        return true;
    }



    /**
     * Each matched item returns true whether its launch worked or not; ids that match none of them
     * go to the superclass.
     */
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.sharelog) {
            try {

                // A plain-text share with a fixed promotional message and store link, offered
                // through a chooser so the user picks the target app.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "*Easy way to express ones own feeling in own language through Quick Keyboard with beautiful colourful themes*  _Download Quick tamil:_ https://play.google.com/store/apps/details?id=com.obdarel.eazytype.tamil.free&hl=en&gl=US");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject");
                startActivity(Intent.createChooser(shareIntent, "Share Soft Keyboard"));

            } catch (Exception e) {

                // Share failures are only logged with their stack trace; unlike the other two
                // items, no toast is shown.
                String errorLog = ExceptionUtils.getStackTraceString(e);

                FirebaseCrashlytics.getInstance()
                        .log(errorLog);
            }
            return true;
        }
        else if (item.getItemId() == R.id.fb) {
            try {
                // Opens the app's social page in whatever handles the link; if nothing does, a
                // toast asks the user to retry and the trace goes to Crashlytics.
                Intent facebookIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/examplekeyboardpage/"));
                startActivity(facebookIntent);
            } catch (Exception e) {

                Toast.makeText(getApplicationContext(),"Please Try Again",Toast.LENGTH_LONG).show();
                String errorLog = ExceptionUtils.getStackTraceString(e);

                FirebaseCrashlytics.getInstance()
                        .log(errorLog);
            }
            return true;
        }
        else if (item.getItemId() == R.id.rate) {
            try {
                // The market scheme opens the store page for this package; on a device with no
                // handler, startActivity throws and the catch shows the toast and logs.
                Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.obdarel.eazytype.tamil.free"));
                startActivity(rateIntent);

            } catch (Exception e) {
                Toast.makeText(getApplicationContext(),"Please Try Again",Toast.LENGTH_LONG).show();
                String errorLog = ExceptionUtils.getStackTraceString(e);

                FirebaseCrashlytics.getInstance()
                        .log(errorLog);
            }
            return true;
        }



        return super.onOptionsItemSelected(item);
    }
}
