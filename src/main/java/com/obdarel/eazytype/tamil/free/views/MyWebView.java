/*
 * Declares a WebView subclass whose setWebContent ignores the content argument.
 */
package com.obdarel.eazytype.tamil.free.views;

import android.webkit.WebView;

public class MyWebView extends WebView {

    protected MyWebView() {
        super(null);
    }

    public void setWebContent(final String content) {

    }
}
