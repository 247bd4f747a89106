/*
 * Tamil letters keyed by group name, filled in the constructor; each array lines up by index with
 * ScriptTable's array of the same key.
 */
package script;

import java.util.HashMap;

/**
 * Tamil letters for each ScriptTable group (same order), the vowel signs for the vowels after "a",
 * and the virama.
 */
public final class ScriptMarks {
    public final HashMap<String, String[]> marks = new HashMap<String, String[]>();

    public ScriptMarks() {
        marks.put("vowels", new String[]{"\u0b85", "\u0b86", "\u0b87", "\u0b88", "\u0b89", "\u0b8a", "\u0b8e", "\u0b8f",
                "\u0b90", "\u0b92", "\u0b93", "\u0b94"});
        // Repeats let several spellings share one letter: k and g both give the first entry.
        marks.put("consonants", new String[]{"\u0b95", "\u0b95", "\u0b99", "\u0b9a", "\u0b9a", "\u0b9a", "\u0b9c",
                "\u0b9e", "\u0b9f", "\u0b9f", "\u0ba9", "\u0ba4", "\u0ba4", "\u0baa", "\u0baa", "\u0baa", "\u0bae",
                "\u0baf", "\u0bb0", "\u0bb2", "\u0bb5", "\u0bb5", "\u0bb4", "\u0bb7", "\u0bb9"});
        // There is no mark for "a": mark i goes with vowel i+1, so the first mark is for aa.
        marks.put("vowelMarks", new String[]{"\u0bbe", "\u0bbf", "\u0bc0", "\u0bc1", "\u0bc2", "\u0bc6", "\u0bc7",
                "\u0bc8", "\u0bca", "\u0bcb", "\u0bcc"});
        marks.put("virama", new String[]{"\u0bcd"});
    }
}
