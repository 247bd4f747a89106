/*
 * Lists the keyboard themes from AppHelper.keyboardThemes in a grid, marks the one currently
 * stored in preferences, and saves a new choice when the adapter reports it through the
 * ThemeListener callback. onCreate also hides the cart icon once the in-app purchase state is at
 * least 1, hides the soft keyboard and attaches AdGate. onThemeSelected writes the chosen theme's
 * themeIndex to "pref_keyboard_Theme_Id_Index" and refreshes the grid. The static instance field
 * exposes the most recently created screen.
 */
package com.obdarel.eazytype.tamil.free.setup;

import app.suggest.AppHelper;
import app.suggest.AdGate;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.obdarel.eazytype.tamil.free.R;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.request.RequestOptions;

import app.keyboard.KeyboardTheme;

import adapter.ThemeListener;
import adapter.ThemeAdapter;

import app.host.ResourceActivity;
import app.host.ThemeCartClickListener;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class ThemeListActivity extends ResourceActivity implements View.OnClickListener, ThemeListener {
    private final List<Object> themeList = new ArrayList<>();
    public GridView themeGrid;
    public View rootView;
    public EditText softInputEdit;
    public InputMethodManager inputMethod;
    /**
     * Set in every onCreate and never cleared in this class, so it keeps pointing at the latest
     * screen even after that screen closes.
     */
    public static ThemeListActivity instance;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The root view is inflated by hand so onCreate can invalidate it and onResume can request
        // focus on it.
        rootView = getLayoutInflater().inflate(R.layout.activity_theme_list, null);
        setContentView(rootView);
        softInputEdit = (EditText) findViewById(R.id.softInputEdittext);
        inputMethod = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        instance = this;
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Select Theme");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ImageView cartIcon = toolbar.findViewById(R.id.shoping_cart);
        themeGrid =  findViewById(R.id.themeGridView);
        {
            // A purchase state of 1 or more hides the cart; otherwise it gets the animated icon
            // and a ThemeCartClickListener.
            if(AppHelper.getInAppPurchaseState(this) >=1 ) {
                cartIcon.setVisibility(View.GONE);
            }
            else {


                RequestBuilder cartRequest = Glide.with(this).load(R.raw.cart_gif2);
                cartRequest = cartRequest.apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC));
                cartRequest.into(cartIcon);
                cartIcon.setOnClickListener(new ThemeCartClickListener());
            }
        }

        KeyboardTheme.fromPreferences(this);
        KeyboardTheme[] keyboardThemes =   AppHelper.keyboardThemes;
        ThemeAdapter themeAdapter = new ThemeAdapter();
        themeAdapter.themes = keyboardThemes;
        themeAdapter.listener = this;
        KeyboardTheme theme = KeyboardTheme.fromPreferences(this);
        // Mark the current theme; stays 0 when it is not in the list
        int index = 0;
        int selected;
        // Example: with themes whose themeIndex values run from 0 to 5 and a stored theme of 3,
        // the loop stops at index 3 and selected becomes 3, while a stored 9 runs off the end and
        // selected becomes 0.
        while (true) {
            if (index >= themeAdapter.themes.length) {
                selected = 0;
                break;
            }
            selected = theme.themeIndex;
            if (selected == themeAdapter.themes[index].themeIndex)
                break;
            else
                index++;
        }
        // selectedPosition receives a themeIndex value here, the same kind of value
        // onThemeSelected stores in it.
        themeAdapter.selectedPosition= selected;
        themeAdapter.context=this;
        themeGrid.setAdapter(themeAdapter);
        rootView.invalidate();
        // Passing 0 as flags asks to hide the soft keyboard for this window with no extra
        // conditions.
        inputMethod.hideSoftInputFromWindow(softInputEdit.getWindowToken(), 0);
        AdGate.attach(this);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Reached through the ThemeListener interface, since this activity is set as the adapter's
     * listener.
     */
    @Override
    public void onThemeSelected(KeyboardTheme theme) {
        // Stored where the keyboard reads its theme, then marked in the grid.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("pref_keyboard_Theme_Id_Index", theme.themeIndex).apply();
        ThemeAdapter adapter = (ThemeAdapter) themeGrid.getAdapter();
        adapter.selectedPosition = theme.themeIndex;
        // notifyDataSetChanged makes the grid rebind its cells so the mark moves to the new theme.
        adapter.notifyDataSetChanged();
    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {

        int id = item.getItemId();
        // The up arrow closes the screen; the other items repeat the share, rate and like actions
        // of the setup screens.
        if (item.getItemId() == android.R.id.home)
        {
            finish();
            return true;
        }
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
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/examplepage/")));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        // Guards against a missing root view; otherwise focus returns to the root view on each
        // resume.
        if(rootView==null){ return ; }
        rootView.requestFocus();
    }
}
