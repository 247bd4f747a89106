package script;

import java.util.HashMap;

/**
 * Roman spellings of the Tamil letters, by group; ScriptMarks holds the letters in the same order.
 */
public final class ScriptTable {
    public final HashMap<String, String[]> groups = new HashMap<String, String[]>();

    public ScriptTable() {
        groups.put("vowels", new String[]{"a", "aa", "i", "ii", "u", "uu", "e", "ee", "ai", "o", "oo", "au"});
        // Index i here matches index i of ScriptMarks' consonants, so adding or moving a spelling
        // means moving its letter too.
        groups.put("consonants", new String[]{"k", "g", "ng", "ch", "c", "s", "j", "nj", "t", "d", "n", "th", "dh",
                "p", "b", "f", "m", "y", "r", "l", "v", "w", "zh", "sh", "h"});
    }

    /** Other spellings of the same vowel. */
    public HashMap<String, String[]> getVariants() {
        // A new map on every call; only the doubled long vowels have a capital form, so "A" spells
        // the same vowel as "aa".
        HashMap<String, String[]> variants = new HashMap<String, String[]>();
        variants.put("aa", new String[]{"A"});
        variants.put("ii", new String[]{"I"});
        variants.put("uu", new String[]{"U"});
        variants.put("ee", new String[]{"E"});
        variants.put("oo", new String[]{"O"});
        return variants;
    }
}
