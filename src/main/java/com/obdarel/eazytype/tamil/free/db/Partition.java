/*
 * Declares the generic list type MPartition as a static nested class, so it can be created without
 * a Partition instance.
 */
package com.obdarel.eazytype.tamil.free.db;

import app.util.text.concat.TextBuilder;

import java.util.AbstractList;

public class Partition {
	
	public static class MPartition<T> extends AbstractList {

		@Override
		public Object get(int index) {
			// get checks size() before the index, so a negative size is reported first, then a
			// negative index, then an index at or beyond the size, each with its own exception
			// type.
			int size = size();
			if (size < 0) {
				throw new IllegalArgumentException(TextBuilder.concat("negative size: ", size));
			}
			if (index < 0) {
				throw new IndexOutOfBoundsException(TextBuilder.concatAround("index ", index, " must not be negative"));
			}
			if (index >= size) {
				throw new IndexOutOfBoundsException("index " + index + " must be less than size " + size);
			}
			throw null;
		}

		@Override
		public boolean isEmpty() {
			throw null;
		}

		@Override
		public int size() {
			throw null;
		}

	}

}
