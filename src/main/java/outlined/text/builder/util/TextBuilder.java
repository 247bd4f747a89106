/*
 * Static helpers that join two or three strings with plus and wrap a string in a new
 * StringBuilder.
 */
package outlined.text.builder.util;

/**
 * String joins used by predict/SymSpell.
 */
public final class TextBuilder {

    public static StringBuilder builder(String s) {
        return new StringBuilder(s);
    }

    public static String concat(String a, String b) {
        return a + b;
    }

    public static String join(String a, String b, String c) {
        return a + b + c;
    }
}
