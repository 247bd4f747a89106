package com.obdarel.eazytype.tamil.free.util;

import android.view.View;

/**
 * Looks up View methods that may be missing on older platform versions.
 */
public final class ViewCompatUtils {

    static {
        // Runs once, at class initialisation; each missing method yields null rather than
        // throwing.
        CompatUtils.findMethod(View.class, "getPaddingEnd");
        CompatUtils.findMethod(View.class, "setPaddingRelative", int.class, int.class, int.class, int.class);
        CompatUtils.findMethod(View.class, "setTextAlignment", int.class);
    }

}
