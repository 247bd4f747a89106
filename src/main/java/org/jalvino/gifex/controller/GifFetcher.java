package org.jalvino.gifex.controller;

import java.util.ArrayList;

import org.jalvino.gifex.adapter.ModelAdapter;
import org.jalvino.gifex.factory.AdapterFactory;
import org.jalvino.gifex.model.GifInternalRequest;
import org.jalvino.gifex.model.ImageObject;

import rx.Observable;

/**
 * Gif fetcher Controller which makes use of the AdapterFactory to fetch the adapter
 * fetches the records from the underlying adapter. It also supports having a fallback mechanism
 */
public class GifFetcher {
  public static Observable<ArrayList<ImageObject>> getGifs(GifInternalRequest request) {
    ModelAdapter adapter = AdapterFactory.getAdapter(request.source);
    // A copy of the request with source and key swapped for the fallback pair, and flagged as a
    // fallback.
    GifInternalRequest fallBackRequest =  new GifInternalRequest(request);
    fallBackRequest.source = request.fallbackSource;
    fallBackRequest.apiKey = request.fallbackSrcApiKey;
    fallBackRequest.type = request.type;
    fallBackRequest.isFallBackRequest = true;
    ModelAdapter fallbackAdapter = AdapterFactory.getAdapter(fallBackRequest.source);

    // The fallback is subscribed only if the primary completes without emitting. An error from the
    // primary propagates instead of falling back.
    return adapter.getModels(request).switchIfEmpty(fallbackAdapter.getModels(fallBackRequest));
  }
}
