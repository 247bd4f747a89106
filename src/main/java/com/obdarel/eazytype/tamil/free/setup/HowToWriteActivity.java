/*
 * Shows Tamil typing help: a line with a halant image set inside it, an HTML list of example words
 * and a clickable video link. onCreate fills these views, then sets up a toolbar with an up arrow
 * and a cart icon that is shown only before a purchase. The options menu handles share, rate and
 * like items.
 */
package com.obdarel.eazytype.tamil.free.setup;

import app.suggest.AppHelper;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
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

import app.host.HowToWriteClickListener;
import app.host.ResourceActivity;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class HowToWriteActivity extends ResourceActivity {

    /**
     * Ends in two spaces. The image span covers only the last one, so one space remains before the
     * image.
     */
    public final String prefixText = "அரை கடிதம் எழுத  ";
    public final String introText = "(புள்ளி)  பொத்தானைப் பயன்படுத்தவும். ";
    /**
     * Each line pairs a word with the code points that build it, joined by "+". The last lines
     * pair a Latin spelling with a word, and the br tags space the lines apart.
     */
    public final String helpHtml =
            "<br/>\u0ba4\u0bca\u0bb0\u0b99\u0bcd\u0b95 = \u0ba4+\u0bca+\u0bb0+\u0b99+\u0bcd+\u0b95<br/>" +
            "<br/>\u0baa\u0bc7\u0b9a\u0bbe\u0ba4\u0bbf\u0b99\u0bcd\u0b95 = \u0baa+\u0bc7+\u0b9a+\u0bbe+\u0ba4+\u0bbf+\u0b99+\u0bcd+\u0b95<br/> " +
            "<br/>\u0ba4\u0bc6\u0baf\u0bcd\u0bb5\u0bae\u0bcd = \u0ba4+\u0bc6+\u0baf+\u0bcd+\u0bb5+\u0bae+\u0bcd<br/> " +
            "<br/>\u0b89\u0b99\u0bcd\u0b95\u0bb3\u0bc1\u0b95\u0bcd\u0b95\u0bbe\u0b95 = \u0b89+\u0b99+\u0bcd+\u0b95+\u0bb3+\u0bc1+\u0b95+\u0bcd+\u0b95+\u0bbe+\u0b95<br/> " +
            "<br/>\u0b85\u0bb5\u0b99\u0bcd\u0b95\u0bb3\u0bcb\u0b9f = \u0b85+\u0bb5+\u0b99+\u0bcd+\u0b95+\u0bb3+\u0bcb+\u0b9f<br/> " +
            "<br/>\u0b9a\u0bca\u0bb2\u0bcd\u0bb2\u0bc1\u0b99\u0bcd\u0b95 = \u0b9a+\u0bca+\u0bb2+\u0bcd+\u0bb2+\u0bc1+\u0b99+\u0bcd+\u0b95<br/> " +
            "<br/>\u0ba8\u0bbf\u0bb2\u0bcd\u0bb2\u0bc1\u0b99\u0bcd\u0b95 = \u0ba8+\u0bbf+\u0bb2+\u0bcd+\u0bb2+\u0bc1+\u0b99+\u0bcd+\u0b95<br/> " +
            "<br/>varaadha =  \u0bb5\u0bb0\u0bbe\u0ba4 <br/> " +
            "<br/>povaadha = \u0baa\u0bcb\u0bb5\u0bbe\u0ba4<br/> " +
            "<br/>kaadhal  = \u0b95\u0bbe\u0ba4\u0bb2\u0bcd <br/>" +
            "<br/>inge = \u0b87\u0b99\u0bcd\u0b95\u0bc7 <br/> " +
            "<br/>thirumadhi = \u0ba4\u0bbf\u0bb0\u0bc1\u0bae\u0ba4\u0bbf<br/> " +
            "<br/>romba = \u0bb0\u0bca\u0bae\u0bcd\u0baa<br/>";
    /**
     * HTML with one heading and one anchor, shown in the youtubeLinkHowToType view.
     */
    public final String youtubeHtml = "<h2>Youtube Video: How to type&nbsp;&nbsp;</h2> <font color=\"blue\"><a href=\"https://www.youtube.com/watch?v=75vdIfvBgC8\" target=\"_blank\">https://www.youtube.com/watch?v=I87YEDw0StQ</a></font>";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_how_to_write);
        TextView halantHelpTextView = (TextView) findViewById(R.id.halantHelp);
        TextView youtubeLinkTextView = (TextView) findViewById(R.id.youtubeLinkHowToType);
        // LinkMovementMethod makes taps on the anchor spans open their targets; without it the
        // link would render but not respond.
        youtubeLinkTextView.setMovementMethod(LinkMovementMethod.getInstance());
		
		// API 24 and above go through LinkTextProvider.fromHtml; older versions use the
		// single-argument Html.fromHtml.
		if (Build.VERSION.SDK_INT >= 24) {
            youtubeLinkTextView.setText(LinkTextProvider.fromHtml(youtubeHtml));
        } else {
            youtubeLinkTextView.setText(Html.fromHtml(youtubeHtml));
        }
		

        // Any failure here is printed and skipped. helpText is set last, so an earlier failure
        // leaves it unset too.
        try {
            SpannableStringBuilder ssb = new SpannableStringBuilder(
                    prefixText + introText);

            Bitmap halantBitmap = BitmapFactory.decodeResource(
                    getResources(), R.drawable.halant);
            // The halant image replaces the last character of the prefix
            ssb.setSpan(new ImageSpan(halantBitmap), prefixText.length() - 1, prefixText.length(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            // BufferType.SPANNABLE keeps the ImageSpan attached, so the bitmap is drawn in the
            // text.
            halantHelpTextView.setText(ssb, TextView.BufferType.SPANNABLE);
            TextView helpTextView = (TextView) findViewById(R.id.helpText);
            // Uses the single-argument Html.fromHtml at every API level, unlike the video link
            // above.
            helpTextView.setText(Html.fromHtml(helpHtml));
        } catch (Exception e) {
            e.printStackTrace();
        }


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("How to write");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ImageView cartIcon = (ImageView) toolbar.findViewById(R.id.shoping_cart);

        // A purchase state of 1 or more hides the cart. Otherwise Glide plays the raw cart
        // animation, and clicks go to a HowToWriteClickListener bound to this activity.
        if (AppHelper.getInAppPurchaseState(this) >= 1) {
            cartIcon.setVisibility(View.GONE);
        } else {
            RequestBuilder cartRequest = Glide.with(this)
                    .load(R.raw.cart_gif2)
                    .apply(new RequestOptions().diskCacheStrategy(
                            DiskCacheStrategy.AUTOMATIC
                    ));
            cartRequest.into(cartIcon);
            cartIcon.setOnClickListener(new HowToWriteClickListener(this));
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Inflates menu_main onto the toolbar instead of the passed menu; returning true keeps the
        // options menu enabled.
        toolbar.inflateMenu(R.menu.menu_main);
        Menu menuMain = toolbar.getMenu();
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        if (item.getItemId() == R.id.shareMenu) {
            // Share failures are swallowed, and the item still counts as handled.
            try {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, "*Easy way to express ones own feeling in own language through Quick Keyboard with beautiful colourful themes*  _Download Quick Tamil:_ https://play.google.com/store/apps/details?id=com.obdarel.eazytype.tamil.free&hl=en&gl=US");
                share.putExtra(Intent.EXTRA_SUBJECT, "Subject");
                startActivity(Intent.createChooser(share, "Share Soft Keyboard"));
            } catch (Exception e) {
            }
            return true;
        }
        if (item.getItemId() == R.id.rateUsMenu) {
            // If no app handles the market: URI, startActivity throws and a toast asks the user to
            // retry.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.obdarel.eazytype.tamil.free")));
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), "Please Try Again", Toast.LENGTH_LONG).show();
            }
            return true;
        }

        if (item.getItemId() == R.id.likeUs) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/keyboardfanpage/")));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
