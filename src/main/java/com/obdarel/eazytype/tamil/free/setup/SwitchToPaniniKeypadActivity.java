/*
 * Shows a help screen with a toolbar titled for the Panini keypad, a back arrow, an animated cart
 * icon loaded through Glide, and a how-to-type button whose clicks go to HowToTypeClickListener.
 * Its options menu handles back, share, rate and like in the same way as the other setup screens.
 */
package com.obdarel.eazytype.tamil.free.setup;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.obdarel.eazytype.tamil.free.R;

import com.bumptech.glide.request.RequestOptions;

import app.host.ResourceActivity;
import app.host.CartClickListener;
import app.host.HowToTypeClickListener;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class SwitchToPaniniKeypadActivity extends ResourceActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById, and the toolbar must become the support
        // action bar before getSupportActionBar is used for the title and up arrow.
        setContentView(R.layout.activity_switch_to_paninikeypad);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Switch To Panini Keypad");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ImageView cartIcon = (ImageView) toolbar.findViewById(R.id.shoping_cart);
        TextView howToType = findViewById(R.id.howToTypeBtn);
        RequestBuilder cartRequest = Glide.with(this).load(R.raw.cart_gif2);
        cartRequest = cartRequest.apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC));
        cartRequest.into(cartIcon);
        // The cart click opens the shopping popup, as on the other screens.
        cartIcon.setOnClickListener(new CartClickListener(this));
        howToType.setOnClickListener(new HowToTypeClickListener(this));
    }


    @Override
    public final boolean onCreateOptionsMenu(Menu menu)
    {

        // The menu is inflated into the toolbar itself, and returning true lets the options menu
        // be shown.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.inflateMenu(R.menu.menu_main);
        toolbar.getMenu();
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        // The up arrow in the action bar arrives as android.R.id.home and simply closes this
        // screen.
        if (item.getItemId() == android.R.id.home)
        {
            finish();
            return true;
        }

        // Share opens a chooser of the apps that take plain text. Failures are ignored and the
        // item is still reported as handled.
        if (item.getItemId() == R.id.shareMenu)
        {
            try
            {
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                String shareText = "*Easy way to express ones own feeling in own language through Quick Keyboard" +
                        " with beautiful colourful themes*  _Download Quick Tamil:_ https://play.google.com/store/apps/details?id=com.example.quicktamil&hl=en&gl=US";
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject");
                startActivity(Intent.createChooser(sendIntent, "Share Soft Keyboard"));
                return true;
            }
            catch (Exception ignored)
            {
            }
            return true;
        }
        // If no app can open the market URI, the failure is caught and a toast asks the user to
        // try again.
        if (id == R.id.rateUsMenu)
        {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.example.quicktamil")));
            } catch (Exception ignored) {
                Toast.makeText(getApplicationContext(), "Please Try Again", Toast.LENGTH_LONG).show();
            }
            return true;
        }
        if (item.getItemId() == R.id.likeUs)
        {
            // Opens the page through whichever app handles ACTION_VIEW for web links.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/examplepage/")));
            return true;
        }
        // Unhandled items fall through to the base class.
        return super.onOptionsItemSelected(item);
    }
}
