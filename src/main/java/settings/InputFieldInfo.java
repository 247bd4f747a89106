package settings;

import android.view.inputmethod.EditorInfo;

/**
 * The input field being typed in (the AOSP InputAttributes role) and the spacing and punctuation
 * rules used there (the AOSP SpacingAndPunctuations role).
 */
public final class InputFieldInfo {
    // Symbols committed with a space after them; other symbols attach to the text.
    private static final String SPACED_SYMBOLS = ".,;:!?)]}";
    public final int inputType;
    public final boolean extendedCapsRules = false;
    public final boolean skipClosingQuotes = true;
    // Sorted, for Arrays.binarySearch.
    public final int[] sentenceTerminators = {'!', '.', '?'};
    public final int excludedTerminator = '.';
    public final int sentenceSeparator = '.';
    public final String doubleSpaceText = ". ";

    public InputFieldInfo(EditorInfo editorInfo, boolean isFullscreenMode, String packageName) {
        // A null EditorInfo gives input type 0; the other constructor arguments are not kept.
        inputType = editorInfo != null ? editorInfo.inputType : 0;
    }

    public static boolean isSpacedSymbol(char c) {
        return SPACED_SYMBOLS.indexOf(c) >= 0;
    }

    public static boolean isAttachedSymbol(char c) {
        // Any non-letter, non-digit, non-space character outside SPACED_SYMBOLS attaches, e.g.
        // '-', '(' or '"'.
        return !Character.isLetterOrDigit(c) && !Character.isWhitespace(c) && !isSpacedSymbol(c);
    }

    /**
     * Same set as isSpacedSymbol, and isSymbol is the attached set, so no character is both
     * punctuation and symbol.
     */
    public static boolean isPunctuation(char c) {
        return isSpacedSymbol(c);
    }

    public static boolean isSymbol(char c) {
        return isAttachedSymbol(c);
    }
}
