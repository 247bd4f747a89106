/*
 * Holds a space-separated summary of library name/version pairs, built once at construction,
 * together with the dispatcher passed in.
 */
package app.platform;

import java.util.Iterator;
import java.util.Set;

public final class LibraryVersionInfo {
    public final String libraries;
    public final MultiTypeDispatcher source;

    public LibraryVersionInfo(Set<LibraryVersion> libraryVersions, MultiTypeDispatcher source) {
        this.libraries = joinLibraries(libraryVersions);
        this.source = source;
    }

    /**
     * Two entries give e.g. "a/1 b/2", ordered as the set's iterator yields them; an empty set
     * gives an empty string.
     */
    public static String joinLibraries(Set<LibraryVersion> libraryVersions) {
        StringBuilder builder = new StringBuilder();
        Iterator<LibraryVersion> it = libraryVersions.iterator();
        while (it.hasNext()) {
            LibraryVersion libraryVersion = it.next();
            builder.append(libraryVersion.libraryName).append('/').append(libraryVersion.version);
            // Appending the separator only when another entry follows avoids a trailing space.
            if (it.hasNext()) {
                builder.append(' ');
            }
        }
        return builder.toString();
    }
}
