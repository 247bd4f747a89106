package model;

/**
 * One word offered in the suggestion strip. Two items are equal when they show the same word.
 */
public class SuggestionItem {
    public String word;
    public int frequency;
    public String typedWord;
    public boolean isNative;

    @Override
    public boolean equals(Object o) {
        // Only the word counts; frequency, typedWord and isNative play no part, and a null word
        // equals no item.
        return o instanceof SuggestionItem && word != null && word.equals(((SuggestionItem) o).word);
    }

    @Override
    public int hashCode() {
        // Matches equals: items with the same word get the same hash, and a null word hashes to 0.
        return word == null ? 0 : word.hashCode();
    }
}
