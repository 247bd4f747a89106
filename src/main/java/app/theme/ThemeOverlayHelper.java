package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.obdarel.eazytype.tamil.free.R;

import androidx.appcompat.view.ContextThemeWrapper;

/**
 * Wraps a context in the theme named by materialThemeOverlay, so a view can be styled apart from
 * its parent theme.
 */
public abstract class ThemeOverlayHelper {
    public static final int[] themeAttrs = {android.R.attr.theme, R.attr.theme};
    public static final int[] overlayAttrs = {R.attr.materialThemeOverlay};

    public static Context applyThemeOverlay(
            Context context,
            AttributeSet set,
            int defStyleAttr,
            int defStyleRes
    ) {
        // Let's first check for the materialThemeOverlay attribute
        TypedArray a = context.obtainStyledAttributes(set, overlayAttrs, defStyleAttr, defStyleRes);
        // Zero means the attribute was neither set nor resolved through the default style, and the
        // context is then returned unchanged.
        int themeResId = a.getResourceId(/* index= */ 0, 0);
        a.recycle();

        // If we haven't already applied an overlay, and the attribute was defined/resolved, we'll
        // then wrap the context
        boolean alreadyHasOverlay = (context instanceof ContextThemeWrapper)
                && ((ContextThemeWrapper) context).getThemeResId() == themeResId;

        // Comparing the wrapper's stored id against themeResId keeps one overlay from being
        // stacked twice when nested views pass on the wrapped context.
        if (themeResId != 0 && !alreadyHasOverlay) {
            ContextThemeWrapper wrappedContext = new ContextThemeWrapper(context, themeResId);

            // Read the theme set on the view, preferring android:theme over the app theme attr
            TypedArray t = context.obtainStyledAttributes(set, themeAttrs);
            int appTheme = t.getResourceId(/* index= */ 0, 0);
            int appCompatTheme = t.getResourceId(/* index= */ 1, 0);
            t.recycle();

            // For example, android:theme = A and the app theme attr = B yield A; if only B is set,
            // B is used; if neither is set, the value stays 0 and no style is applied.
            int theme = appTheme != 0 ? appTheme : appCompatTheme;

            if (theme != 0) {
                // Re-apply that theme on top of the overlay
                wrappedContext.getTheme().applyStyle(theme, /* force= */ true);
            }
            // The view's own theme is applied after the overlay with force=true, so its values win
            // over those of the overlay.
            return wrappedContext;
        }

        // Otherwise we'll use the non-wrapped context
        return context;
    }
}
