// Stand-in for the morphing-button library (not served here): a Button that takes on the params' text, icon, colours, size and corner radius at once.
package com.obdarel.eazytype.tamil.free.views.morphingbutton.impl;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.Button;

import morphing.ButtonMorphParams;

public class LinearProgressButton extends Button {

    public LinearProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void morph(ButtonMorphParams params) {
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_pressed}, shape(params.colorPressed, params.cornerRadius));
        background.addState(new int[]{}, shape(params.color, params.cornerRadius));
        setBackground(background);
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = params.width;
            layoutParams.height = params.height;
            setLayoutParams(layoutParams);
        }
        setText(params.text);
        setCompoundDrawablesWithIntrinsicBounds(params.icon, 0, 0, 0);
    }

    private static GradientDrawable shape(int color, int cornerRadius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(cornerRadius);
        return drawable;
    }
}
