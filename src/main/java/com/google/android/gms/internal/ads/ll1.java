/*
 * Fans events out to registered listeners. Each method walks the list of fn1 entries and, for
 * every entry, builds a task bound to that entry's listener b and to the event data. It then hands
 * the task to ov0.g together with the entry's a field. Methods b, c and e build the same en1 task
 * and differ only in its final selector: 2, 1 or 0.
 */
package com.google.android.gms.internal.ads;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ll1 {
    public final cn1 a;
    public final CopyOnWriteArrayList b;

    // Both variants start with an empty listener list.
    public ll1(int variant) {
        this(new CopyOnWriteArrayList(), null);
    }

    public ll1(CopyOnWriteArrayList listeners, cn1 dispatcher) {
        this.b = listeners;
        this.a = dispatcher;
    }

    public final void a(pj1 event) {
        // Iterating a CopyOnWriteArrayList works on a snapshot, so entries added or removed during
        // dispatch do not disturb this loop or throw.
        for (fn1 entry : (CopyOnWriteArrayList<fn1>) this.b) {
            gn1 listener = entry.b;
            m_2 task = new m_2(this, listener, event, 12);
            ov0.g(entry.a, task);
        }
    }

    public final void b(vm1 spec, pj1 event) {
        for (fn1 entry : (CopyOnWriteArrayList<fn1>) this.b) {
            gn1 listener = entry.b;
            en1 task = new en1(this, listener, spec, event, 2);
            ov0.g(entry.a, task);
        }
    }

    public final void c(vm1 spec, pj1 event) {
        for (fn1 entry : (CopyOnWriteArrayList<fn1>) this.b) {
            gn1 listener = entry.b;
            en1 task = new en1(this, listener, spec, event, 1);
            ov0.g(entry.a, task);
        }
    }

    public final void d(vm1 spec, pj1 event, IOException error, boolean flag) {
        for (fn1 entry : (CopyOnWriteArrayList<fn1>) this.b) {
            gn1 listener = entry.b;
            qi1 task = new qi1(this, listener, spec, event, error, flag, 1);
            ov0.g(entry.a, task);
        }
    }

    public final void e(vm1 spec, pj1 event) {
        for (fn1 entry : (CopyOnWriteArrayList<fn1>) this.b) {
            gn1 listener = entry.b;
            en1 task = new en1(this, listener, spec, event, 0);
            ov0.g(entry.a, task);
        }
    }
}
