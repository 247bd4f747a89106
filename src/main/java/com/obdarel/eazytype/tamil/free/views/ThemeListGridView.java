/*
 * A GridView that adds nothing beyond the inflation constructor, which passes context and
 * attributes straight to GridView.
 */
package com.obdarel.eazytype.tamil.free.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class ThemeListGridView extends GridView {


    public ThemeListGridView(final Context context, final AttributeSet attrs) {
        super(context, attrs);


    }

}
