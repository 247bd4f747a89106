package org.jalvino.gifex.adapter;

import java.util.ArrayList;

import org.jalvino.gifex.model.GifInternalRequest;
import org.jalvino.gifex.model.ImageObject;

import rx.Observable;

/**
 * Interface for Adapter class which will return the List of Observable of type ImageObject provided with GifInternalRequest
 */
public interface ModelAdapter {
  Observable<ArrayList<ImageObject>> getModels(GifInternalRequest request);
  /**
   * Sticker counterpart of getModels, with the same request type and result shape.
   */
  Observable<ArrayList<ImageObject>> getStickerModels(GifInternalRequest request);
}
