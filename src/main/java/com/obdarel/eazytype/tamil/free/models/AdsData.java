/*
 * Holds no state, so its only behaviour is the fixed text from toString.
 */
package com.obdarel.eazytype.tamil.free.models;

import androidx.annotation.NonNull;

public class AdsData {

    @NonNull
    @Override
    public String toString() {
        // Always returns the same four comma-separated fields: a zero, a package identifier, a
        // title and a description.
        return new StringBuilder().append(0).append(", ").append("com.example.kidsapp").append(", ").append("SoftLearning For kids").append(", ").append("Learning with fun. Paint & Colour, ABC, 123, Quiz. Animals, Fruits, Colors etc").toString();
    }
}
