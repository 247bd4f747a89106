/*
 * Shows how to type Tamil words on the keyboard. A heading has an inline key image, and HTML
 * examples follow that split words into their characters and show a few Latin spellings with their
 * Tamil result. onCreate builds both texts inside one try block, so a failure there is printed and
 * the toolbar setup below still runs. The toolbar ad icon, menu inflation and menu actions follow
 * the same rules as in HowToUseActivity.
 */
package com.obdarel.eazytype.tamil.free.activities.setup;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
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

import app.host.ResourceActivity;

public class HowToWriteActivity extends ResourceActivity  {

    public Menu menu;
    /**
     * Ends with two spaces; onCreate draws the key image over the last one, which leaves one space
     * before the image.
     */
    public String heading = "அரை கடிதம் எழுத  ";
    /**
     * Appended right after heading, so the text reads heading, key image, then this.
     */
    public String subheading = "(புள்ளி)  பொத்தானைப் பயன்படுத்தவும். ";
    /**
     * Each example pairs a word with its characters joined by +, with br tags leaving a blank line
     * between pairs; the last entries pair Latin spellings with Tamil words.
     */
    public String helpHtml = "<br/>தொரங்க = த+ொ+ர+ங+்+க<br/><br/>பேசாதிங்க = ப+ே+ச+ா+த+ி+ங+்+க<br/> <br/>தெய்வம் = த+ெ+ய+்+வ+ம+்<br/> <br/>உங்களுக்காக = உ+ங+்+க+ள+ு+க+்+க+ா+க<br/> <br/>அவங்களோட = அ+வ+ங+்+க+ள+ோ+ட<br/> <br/>சொல்லுங்க = ச+ொ+ல+்+ல+ு+ங+்+க<br/> <br/>நில்லுங்க = ந+ி+ல+்+ல+ு+ங+்+க<br/> <br/>varaadha =  வராத <br/> <br/>povaadha = போவாத<br/> <br/>kaadhal  = காதல் <br/><br/>inge = இங்கே <br/> <br/>thirumadhi = திருமதி<br/> <br/>romba = ரொம்ப<br/>";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_how_to_write);

        final TextView txtHeading = (TextView) findViewById(R.id.txtHeading);

        try {


            // Concatenated first, so positions taken from heading.length() fall inside the heading
            // part of the builder.
            SpannableStringBuilder ssbuilder = new SpannableStringBuilder(heading + subheading);
            Bitmap bullet = BitmapFactory.decodeResource(getResources(), R.drawable.ic_bullet_upknob);
            // For a heading of length n, the span covers positions n-1 to n, so the bullet bitmap
            // replaces only the final space.
            ssbuilder.setSpan(new ImageSpan(bullet), heading.length() - 1, heading.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            txtHeading.setText(ssbuilder, TextView.BufferType.SPANNABLE);

            TextView txtHelp = (TextView) findViewById(R.id.txtHelp);
            // Html.fromHtml turns each br tag into a line break; set as plain text, the tags would
            // show literally.
            txtHelp.setText(Html.fromHtml(helpHtml));

        }catch (Exception e){
            e.printStackTrace();
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle("How to write");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ImageView ivAdIcon= (ImageView) toolbar.findViewById(R.id.imageViewAdIcon);
        // A status of 1 or more hides the icon; lower values load it with Glide and open the
        // AmazonCartPopup on tap.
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
                    cartPopup.show(HowToWriteActivity.this);

                }
            });

        }
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The menu is inflated into the toolbar, not the Menu parameter; returning true keeps the
        // options menu enabled.
        toolbar.inflateMenu(R.menu.menu_main_helpsetting);
        this.menu = toolbar.getMenu();


        return true;
    }

    /**
     * Share, rate and social page each return true whether the launch worked or not. Only rate and
     * social page show a retry toast on failure, and all three log the stack trace to Crashlytics.
     */
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.sharelog) {
            try {

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                // Fixed promotional text with a store link, sent through a chooser so the user
                // picks the target app.
                shareIntent.putExtra(Intent.EXTRA_TEXT, "*Easy way to express ones own feeling in own language through Quick Keyboard with beautiful colourful themes*  _Download Quick tamil:_ https://play.google.com/store/apps/details?id=com.obdarel.eazytype.tamil.free&hl=en&gl=US");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject");
                startActivity(Intent.createChooser(shareIntent, "Share Soft Keyboard"));

            } catch (Exception e) {

                String errorLog = ExceptionUtils.getStackTraceString(e);

                FirebaseCrashlytics.getInstance()
                        .log(errorLog);
            }
            return true;
        }
        else if (item.getItemId() == R.id.rate) {
            try {
                // If no app handles the market scheme, startActivity throws and the catch shows
                // the toast and logs.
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
        else if (item.getItemId() == R.id.fb) {
            try {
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



        // Items matching none of the three ids go to the superclass.
        return super.onOptionsItemSelected(item);
    }

}
