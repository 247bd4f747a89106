/*
 * Previews a keyboard theme inside an inflated layout that contains a themeTitle text and a
 * keyboardBackground group. setKeyboardTheme stores the theme and calls applyTheme. applyTheme
 * writes the title, looks up the theme's keyboard view style, and reads four values from it:
 * background, key background, spacebar background and key text color. It then paints the
 * background group, and recolorViews walks that group recursively to style its keys.
 */
package com.obdarel.eazytype.tamil.free.views;

import app.suggest.AppHelper;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.obdarel.eazytype.tamil.free.R;

import app.keyboard.KeyboardTheme;

import android.view.ContextThemeWrapper;

public class ThemeView extends FrameLayout {
    /**
     * Holds the drawable from the most recent applyTheme and is replaced on every call.
     */
    public Drawable background;
    public KeyboardTheme theme;
    public AttributeSet attrs;

    public ThemeView(final Context context, final AttributeSet attrs) {
        // mainKeyboardViewStyle is the default style attribute used to resolve any attributes the
        // XML leaves unset.
        super(context, attrs, R.attr.mainKeyboardViewStyle);
        this.attrs = attrs;

        AppHelper.getScreenSize(context);

        this.attrs = attrs;
        AppHelper.getScreenSize(context);
    }


    public void setMyOnClickListener(final OnClickListener listener) {
    }

    /**
     * Views with the keyboardBackground or themeTitle id are skipped. Text views get the key
     * background and color, a view with the spacekeyBg id gets the spacebar drawable, and any
     * other group is searched recursively. Plain views with other ids are left unchanged.
     */
    public static void recolorViews(final int color, final Drawable spacebarbg, final Drawable keyBg, final ViewGroup root) {
        int childCount = root.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View v = root.getChildAt(i);

            if (v.getId() != R.id.keyboardBackground && v.getId() != R.id.themeTitle) {
                // This check runs before the spacekeyBg check, so a text view carrying that id is
                // styled as a key.
                if (v instanceof AppCompatTextView ) {
                    if(v.getId()!=R.id.themeTitle){
                        v.setBackground(keyBg);
                        ((AppCompatTextView ) v).setTextColor(color);
                    }
                } else if (v.getId() == R.id.spacekeyBg) {
                    v.setBackground(spacebarbg);
                } else if (v instanceof ViewGroup) {
                    ViewGroup vg = (ViewGroup) v;
                    recolorViews(color, spacebarbg, keyBg, vg);
                }
            }
        }
    }


    /**
     * theme must be set first, because its name and style are read at once; setKeyboardTheme
     * guarantees this order.
     */
    public final void applyTheme(final AttributeSet attrs) throws NoSuchMethodException {
        this.attrs = attrs;
        ((TextView) this.findViewById(R.id.themeTitle)).setText(theme.themeName);
        final ViewGroup keyboardBG = (ViewGroup) findViewById(R.id.keyboardBackground);
        final int[] keyboardStyleAttr = {R.attr.keyboardViewStyle};
        final int[] styleAttr = {android.R.attr.background,
                R.attr.keyBackground,
                R.attr.spacebarBackground,
                R.attr.keyTextColor};
        final ContextThemeWrapper ctw = new ContextThemeWrapper(this.getContext(), theme.themeStyle);
        // The first lookup only turns the theme into the resource id of its keyboardViewStyle. The
        // second lookup reads the four attributes from that style, and their positions 0 to 3 are
        // the indices used below.
        final TypedArray styleArray = ctw.getTheme().obtainStyledAttributes(theme.themeStyle, keyboardStyleAttr);
        final int style = styleArray.getResourceId(0, 0);
        styleArray.recycle();
        ContextThemeWrapper ctg = new ContextThemeWrapper(this.getContext(), style);
        TypedArray a = ctg.getTheme().obtainStyledAttributes(style, styleAttr);
        try {
            // When the background is a literal color rather than a reference, getResourceId
            // returns 0 and getDrawable(0) throws, so the catch reads the same attribute as a
            // color and wraps it in a ColorDrawable.
            background = this.getResources().getDrawable(a.getResourceId(0, 0));
        } catch (Exception e) {
            e.printStackTrace();
            int bg = a.getColor(0, 0);
            ColorDrawable colorBackground = new ColorDrawable();
            colorBackground.setColor(bg);
            background = colorBackground;
        }
        // Measured sizes are 0 until keyboardBG has been measured.
        background.setBounds(0, 0, keyboardBG.getMeasuredWidth(), keyboardBG.getMeasuredHeight());
        keyboardBG.setBackground(background);
        // Indices 1 to 3 must be resource references; a missing one gives id 0, and looking up 0
        // throws.
        Drawable key = this.getResources().getDrawable(a.getResourceId(1, 0));
        Drawable spacebg = this.getResources().getDrawable(a.getResourceId(2, 0));
        int color = this.getResources().getColor(a.getResourceId(3, 0));
        // Recycled only after the last read, since the TypedArray can't be used afterwards.
        a.recycle();

        ThemeView.recolorViews(color, spacebg, key, keyboardBG);

    }


    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // Any layout params from XML are replaced with zero-width, zero-height LinearLayout
        // params.
        this.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
    }

    public void setKeyboardTheme(final KeyboardTheme theme) {
        this.theme = theme;

        try {
            // Reuses the attributes saved by the constructor.
            applyTheme(attrs);
        } catch (final NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

}
