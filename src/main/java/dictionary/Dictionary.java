package dictionary;

/**
 * The word-file side of the transliteration: the spelling folds applied to the typed word before
 * its key is looked up, and the file in assets/all_data_files/ that holds a key.
 */
public final class Dictionary {
    /**
     * Each pair is {typed spelling, folded form}. A longer spelling comes before its prefix: chh
     * before ch, gh before g, dh before d.
     */
    public static final String[][] replacements = {
        {"chh", "c\u00D8"},
        {"ch", "c\u00CA"},
        {"sh", "s"},
        {"kh", "k"},
        {"gh", "k"},
        {"g", "k"},
        {"th", "t"},
        {"dh", "t"},
        {"d", "t"},
        {"ph", "p"},
        {"f", "p"}};

    /** Keys are filed by their first character: "dmppn" is in all_data_files/words_d. */
    public static String getFileName(String key) {
        // An empty key throws StringIndexOutOfBoundsException.
        return "words_" + key.charAt(0);
    }
}
