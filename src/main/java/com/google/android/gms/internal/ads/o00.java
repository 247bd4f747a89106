/*
 * Provider that assembles a new m00 from thirteen injected providers each time d() is called. Most
 * inputs come from calling d() or a() on a provider. For d, j and l it instead casts to the
 * concrete factory types and builds hx, yd0 and bq0 inline from their inner providers. The value
 * js.a is shared: it goes into yd0, rv, bq0 and m00 itself, while js.b feeds only the rv wrapper.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

public final class o00 implements dg1 {
    public final kg1 a;
    public final kg1 b;
    public final kg1 c;
    public final kg1 d;
    public final kg1 e;
    public final kg1 f;
    public final kg1 g;
    public final kg1 h;
    public final kg1 i;
    public final kg1 j;
    public final kg1 k;
    public final kg1 l;
    public final kg1 m;

    public o00(kg1 a, kg1 b, kg1 c, kg1 d, kg1 e, kg1 f, kg1 g, kg1 h, kg1 i, kg1 j, kg1 k, kg1 l, oe0 m) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
        this.m = m;
    }

    @Override
    public final Object d() {
        l2.h0_2 aValue = ((nd0) this.a).d();
        xp0 bValue = ((l10) this.b).a();
        jr0 cValue = (jr0) this.c.d();
        // This cast depends on the concrete type injected for d; any other provider type fails
        // here with ClassCastException, as do the similar casts below.
        ix dFactory = (ix) this.d;
        Map firstMap = ((fg1) dFactory.a).d();
        Map secondMap = ((fg1) dFactory.b).d();
        hx dValue = new hx(firstMap, secondMap);
        ji0 eValue = ((ki0) this.e).d();
        o40 fValue = (o40) this.f.d();
        tp0 gValue = (tp0) this.g.d();
        n8.b_2 hValue = ((fe0) this.h).d();
        u4.i_2 iValue = ((c10) this.i).d();
        is primary = js.a;
        cc1.X(primary);
        zd0 jFactory = (zd0) this.j;
        Map jMap = ((gg1) jFactory.a).a;
        cc1.X(primary);
        Set set = ((ig1) ((p30) jFactory.b).a).d();
        o30 setHolder = new o30(set);
        yd0 jValue = new yd0(jMap, primary, setHolder);
        ug0 kValue = (ug0) this.k.d();
        me0 lFactory = (me0) this.l;
        cc1.X(primary);
        le0 lInner = (le0) lFactory.a;
        is secondary = js.b;
        cc1.X(secondary);
        te0 lSource = (te0) lInner.a;
        Context context = ((uv) lSource.a).a();
        ScheduledExecutorService service = (ScheduledExecutorService) lSource.b.d();
        // re0 is built from the context and the scheduled executor, then wrapped by rv and bq0
        // before it reaches m00 as lValue.
        re0 scheduled = new re0(context, service, 1);
        rv wrapper = new rv(secondary, primary, scheduled, 12, 0);
        jr0 lResult = (jr0) lFactory.b.d();
        bq0 lValue = new bq0(primary, wrapper, lResult, 15, null);
        qq mValue = ((oe0) this.m).d();
        return new m00(aValue, bValue, cValue, dValue, eValue, fValue, gValue, hValue, iValue, primary, jValue, kValue, lValue, mValue);
    }
}
