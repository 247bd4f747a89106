package org.jalvino.gifex.controller;

import java.util.ArrayList;

import org.jalvino.gifex.adapter.ModelAdapter;
import org.jalvino.gifex.factory.AdapterFactory;
import org.jalvino.gifex.model.GifInternalRequest;
import org.jalvino.gifex.model.ImageObject;

import rx.Observable;

/**
 * Sticker fetcher Controller which makes use of the AdapterFactory to fetch the adapter
 * fetches the records from the underlying adapter. It also supports having a fallback mechanism
 */
public class StickerFetcher {
  public static Observable<ArrayList<ImageObject>> getStickers(GifInternalRequest request) {
    ModelAdapter adapter = AdapterFactory.getAdapter(request.source);
    // Copies the request, swaps in the fallback source and key, and marks it as a fallback.
    GifInternalRequest fallBackRequest =  new GifInternalRequest(request);
    fallBackRequest.source = request.fallbackSource;
    fallBackRequest.apiKey = request.fallbackSrcApiKey;
    fallBackRequest.type = request.type;
    fallBackRequest.isFallBackRequest = true;
    ModelAdapter fallbackAdapter = AdapterFactory.getAdapter(fallBackRequest.source);
    // The fallback runs only when the primary completes empty. Primary errors reach the subscriber
    // unchanged.
    return adapter.getStickerModels(request).switchIfEmpty(fallbackAdapter.getStickerModels(fallBackRequest));
  }
}
