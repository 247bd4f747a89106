/*
 * Holds shared constants; the Glide disk-cache size is 50 MB expressed in bytes.
 */
package org.jalvino.gifex.constants;

/**
 * Common constants file
 */
public class Constants {
  public static final int MIN_PERCENT_FOR_IMPRESSION = 10;
  public static final int DEFAULT_DISK_CACHE_SIZE_GLIDE_MB = 50 * 1024 * 1024;
}
