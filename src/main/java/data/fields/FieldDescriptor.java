/*
 * Value type pairing a field name with a map of properties. Two descriptors are equal when both
 * name and map are equal, and hashCode combines the same two values so equal descriptors hash
 * alike.
 */
package data.fields;

import java.util.Collections;
import java.util.Map;

import t2.k_2;

public final class FieldDescriptor {

    public final String name;

    public final Map properties;

    public FieldDescriptor(String name, Map properties) {
        this.name = name;
        this.properties = properties;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FieldDescriptor)) {
            return false;
        }
        FieldDescriptor other = (FieldDescriptor) o;
        return name.equals(other.name)
                && properties.equals(other.properties);
    }

    @Override
    public final int hashCode() {
        // Example: name "a" hashes to 97, times 31 gives 3007, and adding 0 for an empty map
        // yields 3007.
        int result = name.hashCode() * 31;
        return properties.hashCode() + result;
    }

    @Override
    public final String toString() {
        // Only the map's values are printed, not its keys.
        return "FieldDescriptor{"
                + "name=" + name
                + ", properties=" + properties.values()
                + "}";
    }

    public static FieldDescriptor withoutProperties(String protoName) {
        // Collections.emptyMap is immutable, so the descriptor carries no properties and cannot
        // take any.
        return new FieldDescriptor(protoName, Collections.emptyMap());
    }

    public static k_2 newBuilder(String name) {
        return new k_2(20, name);
    }
}
