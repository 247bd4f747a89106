package sorting;

import java.util.Comparator;

import model.SuggestionItem;

/**
 * Orders suggestions: kind 10 (word-file hits) by frequency, highest first; kind 11 (prefix hits)
 * shorter words first, then by frequency.
 */
public final class CandidateComparator implements Comparator<SuggestionItem> {
    public final int kind;

    public CandidateComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(SuggestionItem a, SuggestionItem b) {
        if (kind == 11 && a.word.length() != b.word.length()) {
            // Shorter word first, e.g. "ab" before "abcd"; word lengths are far too small to
            // overflow.
            return a.word.length() - b.word.length();
        }
        // Arguments swapped for highest frequency first; any kind but 11 sorts by frequency only.
        return Integer.compare(b.frequency, a.frequency);
    }
}
