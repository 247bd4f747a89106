/*
 * Executor wrapper that passes each command to the wrapped executor. If that executor refuses the
 * command with RejectedExecutionException, the exception goes to the handler v instead of reaching
 * the caller.
 */
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class l11 implements Executor {
    public final g01 v;
    public final Executor u;

    public l11(Executor executor, b11 rejectionHandler) {
        u = executor;
        this.v = rejectionHandler;
    }

    @Override
    public final void execute(Runnable command) {
        try {
            u.execute(command);
        } catch (final RejectedExecutionException exception) {
            v.g(exception);
        }
    }
}
