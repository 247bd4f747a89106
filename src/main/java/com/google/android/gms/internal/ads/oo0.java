/*
 * Keeps the latest e10 component in u, synchronized with j(). a() builds a new component from
 * params.w unless an existing one is given, then returns m00's a applied to its own b. f always
 * passes null, so each call rebuilds.
 */
package com.google.android.gms.internal.ads;

public final class oo0 implements wo0 {
    public e10 u;

    public final synchronized x7.a_2 a(ne0 params, vo0 builder, e10 existing) {
        if (existing == null) {
            e10 created = (e10) builder.a((uo0) params.w).e();
            this.u = created;
        } else {
            this.u = existing;
        }
        m00 component = this.u.d();
        return component.a(component.b());
    }

    @Override
    public final x7.a_2 f(ne0 params, vo0 builder) {
        return this.a(params, builder, null);
    }

    @Override
    public final synchronized Object j() {
        return this.u;
    }
}
