/*
 * Immutable value pairing a library name with a version string, both required non-null at
 * construction. Equality and hashing cover both fields, so instances can live in sets such as the
 * one LibraryVersionInfo joins.
 */
package app.platform;

import com.google.android.gms.internal.measurement.t6_2;

public final class LibraryVersion {
    public final String libraryName;

    public final String version;

    public LibraryVersion(String libraryName, String version) {
        // Rejecting nulls here lets equals and hashCode dereference both fields without further
        // checks.
        if (libraryName == null) {
            throw new NullPointerException("Null libraryName");
        }
        this.libraryName = libraryName;
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.version = version;
    }

    @Override
    public final boolean equals(Object o) {
        boolean result = true;
        if (o == this) {
            return true;
        }
        if (!(o instanceof LibraryVersion)) {
            return false;
        }
        LibraryVersion libraryVersion = (LibraryVersion) o;
        // Both strings must match exactly, so names or versions differing only in case are
        // unequal.
        if (!this.libraryName.equals(libraryVersion.libraryName) || !this.version.equals(libraryVersion.version)) {
            result = false;
        }
        return result;
    }

    @Override
    public final int hashCode() {
        // Mixes both field hashes so objects equal on both strings hash alike; the multiplication
        // may overflow int, which simply wraps.
        return ((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode();
    }

    @Override
    public final String toString() {
        return t6_2.l(new StringBuilder("LibraryVersion{libraryName=").append(this.libraryName).append(", version="), this.version, "}");
    }
}
