package com.obdarel.eazytype.tamil.free.views;

import com.android.inputmethod.latin.SuggestedWords;

import java.util.List;

/**
 * Callback for the suggestion strip: clearing and loading suggestions.
 */
public interface SuggestionStripViewAccessorCallBack {
    public void onSuggestionsCleared();
    public void onSuggestionsLoaded(List<SuggestedWords.SuggestedWordInfo> list);
    /**
     * Takes the whole SuggestedWords set, unlike onSuggestionsLoaded, which takes only a list.
     */
    public void setSuggestions(SuggestedWords suggestions);
}
