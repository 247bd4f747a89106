package com.obdarel.eazytype.tamil.free;

public final class BuildConfig {
}
