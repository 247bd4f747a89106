package compose;

/**
 * The word being typed (one for the whole keyboard): its letters, how many code points it has, and
 * its caps and digit counts.
 */
public final class WordComposer {
    /**
     * Created once when the class loads; every caller shares this same word.
     */
    private static final WordComposer instance = new WordComposer();
    public final StringBuilder typedWord = new StringBuilder();
    public int codePointCount;
    public int cursorPosition;
    public boolean firstCharCapitalized;
    public int capsCount;
    public int digitCount;
    /**
     * reset() leaves spaceState as it is.
     */
    public int spaceState;

    public static WordComposer getInstance() {
        return instance;
    }

    public boolean isComposingWord() {
        return codePointCount > 0;
    }

    /** Adds a typed character; key codes below zero (delete, shift ...) add nothing. */
    public void applyCode(int code) {
        // Code 0 is ignored as well as negative codes.
        if (code <= 0) {
            return;
        }
        // Only the first code point of a word decides firstCharCapitalized.
        if (codePointCount == 0) {
            firstCharCapitalized = Character.isUpperCase(code);
        }
        if (Character.isUpperCase(code)) {
            ++capsCount;
        }
        if (Character.isDigit(code)) {
            ++digitCount;
        }
        typedWord.appendCodePoint(code);
        // Counts code points, not chars: a character outside the BMP adds two chars but one count.
        // Typing "Ab" gives count 2 and cursor 2.
        cursorPosition = ++codePointCount;
    }

    public void reset() {
        typedWord.setLength(0);
        codePointCount = 0;
        cursorPosition = 0;
        firstCharCapitalized = false;
        capsCount = 0;
        digitCount = 0;
    }
}
