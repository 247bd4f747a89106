package app.keyboard;

import android.util.SparseArray;

/** The layout set's parameters (AOSP KeyboardLayoutSet.Params): the editor mode and the layout of each element id. */
public final class LayoutSetParams {
    public int mode;
    /**
     * Maps element id to its layout. An id with no entry gives null.
     */
    public final SparseArray<ElementParams> elements = new SparseArray<>();
    public boolean languageSwitchEnabled;
    public boolean languageSwitchShown;
}
