/*
 * A preference row whose layout holds six tab views. Binding turns off the row's own clicks and
 * makes each tab clickable, with this object as the listener. Clicks are told apart by view id,
 * and only the themes tab acts, opening ThemeListActivity from the preference's context. The other
 * tabs receive clicks that do nothing here.
 */
package com.obdarel.eazytype.tamil.free.prefsview;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.obdarel.eazytype.tamil.free.R;
import com.obdarel.eazytype.tamil.free.setup.ThemeListActivity;

public class PreferenceMainScreen extends Preference implements View.OnClickListener {

    public PreferenceMainScreen(Context context, AttributeSet attrs) {
        this(context, attrs, 0 /* No default style */);
    }

    public PreferenceMainScreen(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context,attrs,defStyleAttr);
        // Set after super so it replaces any layout given through the XML attributes.
        super.setLayoutResource(R.layout.preference_mainscreen);
    }



    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        final View root = holder.itemView;
        // Set after super.onBindViewHolder so the base binding cannot undo it; taps on the row
        // outside the tabs are then not handled as clicks.
        root.setClickable(false);


        // Each id must exist in the layout, because findViewById returns null for a missing one
        // and the setClickable call would then throw a NullPointerException.
        View tab_themespanel = holder.findViewById(R.id.tab_themespanel);
        tab_themespanel.setClickable(true);
        tab_themespanel.setOnClickListener(this);

        View tab_voice = holder.findViewById(R.id.tab_voice);
        tab_voice.setClickable(true);
        tab_voice.setOnClickListener(this);

        View tab_specialkeys = holder.findViewById(R.id.tab_special);
        tab_specialkeys.setClickable(true);
        tab_specialkeys.setOnClickListener(this);

        View tab_settings = holder.findViewById(R.id.tab_settings);
        tab_settings.setClickable(true);
        tab_settings.setOnClickListener(this);

        View tab_help = holder.findViewById(R.id.tab_help);
        tab_help.setClickable(true);
        tab_help.setOnClickListener(this);

        View tab_about = holder.findViewById(R.id.tab_about);
        tab_about.setClickable(true);
        tab_about.setOnClickListener(this);

    }



    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tab_themespanel) {
            Intent themeListIntent = new Intent(getContext(),ThemeListActivity.class);
            getContext().startActivity(themeListIntent);
        }

    }
}
