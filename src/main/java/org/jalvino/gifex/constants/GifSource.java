package org.jalvino.gifex.constants;

/**
 * Supported sources for gif's
 */
public enum GifSource {
  /**
   * A request names one of these as its source or fallback source.
   */
  GIPHY,
  ZENRIZO
}
