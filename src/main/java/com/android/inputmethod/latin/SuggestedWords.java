package com.android.inputmethod.latin;

/**
 * The word engines' result type (db/MUtil, predict/EngPredictionUtils).
 */
public final class SuggestedWords {

    /** One word found by an engine: d the word, p its count, r its length or rank, w the typed word it is ranked against. */
    public static class SuggestedWordInfo {
        public String d;
        public int p;
        public int r;
        public String w;
    }
}
