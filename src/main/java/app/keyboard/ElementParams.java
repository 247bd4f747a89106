package app.keyboard;

/** One element of the layout set: its XML key layout. */
public final class ElementParams {
    public final int xmlId;
    /**
     * Every element that LayoutSet makes sets this to false.
     */
    public final boolean supportsLanguageSwitch;

    public ElementParams(int xmlId, boolean supportsLanguageSwitch) {
        this.xmlId = xmlId;
        this.supportsLanguageSwitch = supportsLanguageSwitch;
    }
}
