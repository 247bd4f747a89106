package data.fields;

import java.io.IOException;

/**
 * Sink for typed field values, each keyed by a FieldDescriptor. Every method returns a
 * FieldValueWriter, so calls can be chained, and any call may throw IOException.
 */
public interface FieldValueWriter {

    FieldValueWriter writeInt(FieldDescriptor field, int value) throws IOException;

    FieldValueWriter writeLong(FieldDescriptor field, long value) throws IOException;

    FieldValueWriter writeDouble(FieldDescriptor field, double value) throws IOException;

    FieldValueWriter writeBoolean(FieldDescriptor field, boolean value) throws IOException;

    FieldValueWriter writeObject(FieldDescriptor field, Object value) throws IOException;
}
