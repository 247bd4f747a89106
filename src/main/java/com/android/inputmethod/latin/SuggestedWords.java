package com.android.inputmethod.latin;

/**
 * The word engines' result type (db/MUtil, predict/EngPredictionUtils).
 */
public final class SuggestedWords {

    /** One word found by an engine: the word, its count, its length or rank, and the typed word it is ranked against. */
    public static class SuggestedWordInfo {
        /**
         * Fields are public and there is no constructor, so an engine sets each one after creating
         * the object.
         */
        public String word;
        public int frequency;
        public int rank;
        public String typedWord;
    }
}
