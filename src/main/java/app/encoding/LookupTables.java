/*
 * Holds one helper that turns a raw candidate list into a new list with repeats dropped and the
 * rest sorted, leaving the input list unchanged.
 */
package app.encoding;

import java.util.ArrayList;
import java.util.Collections;

import model.SuggestionItem;
import sorting.CandidateComparator;

public final class LookupTables {

    /** Drops repeated words, keeping the first, and orders the rest by frequency. */
    public static ArrayList<SuggestionItem> groupAndSort(ArrayList<SuggestionItem> list) {
        ArrayList<SuggestionItem> grouped = new ArrayList<SuggestionItem>();
        for (SuggestionItem item : list) {
            // contains relies on SuggestionItem.equals, so that method decides which items count
            // as repeats, and the scan over grouped makes this loop quadratic in the input size.
            if (!grouped.contains(item)) {
                grouped.add(item);
            }
        }
        Collections.sort(grouped, new CandidateComparator(10));
        return grouped;
    }
}
