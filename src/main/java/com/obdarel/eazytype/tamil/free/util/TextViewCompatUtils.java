package com.obdarel.eazytype.tamil.free.util;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

/**
 * Looks up TextView methods that may be missing on older platform versions.
 */
public final class TextViewCompatUtils {

    static {
        // Runs once, when the class is initialised; a missing method yields null rather than an
        // exception.
        CompatUtils.findMethod(TextView.class, "setCompoundDrawablesRelativeWithIntrinsicBounds",
                Drawable.class, Drawable.class, Drawable.class, Drawable.class);
    }
}
