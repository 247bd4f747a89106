/*
 * A CheckBoxPreference that keeps the base checked-state behaviour but inflates
 * R.layout.preference_checkbox, with the platform preferenceStyle attribute as its default style.
 */
package com.obdarel.eazytype.tamil.free.prefsview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.CheckBoxPreference;

import com.obdarel.eazytype.tamil.free.R;

public class ThemeCheckBoxPreference extends CheckBoxPreference {

    public ThemeCheckBoxPreference(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.preferenceStyle);
        super.setLayoutResource(R.layout.preference_checkbox);
    }
}
