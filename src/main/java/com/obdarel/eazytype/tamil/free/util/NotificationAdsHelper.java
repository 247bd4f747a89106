/*
 * Declares a ContextWrapper subclass whose protected constructor wraps a null base context.
 */
package com.obdarel.eazytype.tamil.free.util;

import android.content.ContextWrapper;

public class NotificationAdsHelper extends ContextWrapper {

    protected NotificationAdsHelper() {
        super(null);
    }
}
