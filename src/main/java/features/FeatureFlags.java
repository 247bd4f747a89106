package features;

/**
 * Which parts the keyboard's media palette shows: the emoji page, the sticker page, and whether
 * its footer floats over the pages instead of the built-in footer bar.
 */
public final class FeatureFlags {
    /**
     * Static and not final, so a change applies to the whole process.
     */
    public static boolean emojiEnabled = true;
    public static boolean stickersEnabled = true;
    public static boolean floatingFooter = false;
}
