/*
 * A preference row that inflates R.layout.listtheme_panel and is bound only by the base
 * Preference. It implements View.OnClickListener with an empty onClick, and its nested
 * KeyboardThemePreference class has no members.
 */
package com.obdarel.eazytype.tamil.free.prefsview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.obdarel.eazytype.tamil.free.R;

public class PreferenceThemeList extends Preference implements View.OnClickListener {

    public static class KeyboardThemePreference {
    }

    public PreferenceThemeList(Context context, AttributeSet attrs) {
        // The two-argument form passes 0, so no default style attribute is applied.
        this(context, attrs, 0 /* No default style */);
    }

    public PreferenceThemeList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context,attrs,defStyleAttr);
        super.setLayoutResource(R.layout.listtheme_panel);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
    }


    @Override
    public void onClick(View v){

    }


}
