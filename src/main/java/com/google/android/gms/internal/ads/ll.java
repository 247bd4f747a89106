/*
 * Client-side proxy for a remote listener reached through an IBinder, using the interface name
 * handed to the superclass. Each callback gets a parcel from Z(), writes its arguments in a fixed
 * order, and hands the parcel to X2. The number passed to X2 alongside the parcel selects which
 * remote method runs. Callbacks without arguments send the parcel exactly as Z() returned it.
 */
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.Parcel;

public final class ll extends ga_2 implements nl {
    public ll(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener", 0);
    }

    @Override
    public final void Q0() {
        X2(Z(), 13);
    }

    @Override
    public final void O3() {
        X2(Z(), 5);
    }

    @Override
    public final void n() {
        X2(Z(), 6);
    }

    @Override
    public final void j2(String first, String second) {
        // The strings are written first, then second, and the receiving side must read them back
        // in that order under code 9.
        Parcel parcel = Z();
        parcel.writeString(first);
        parcel.writeString(second);
        X2(parcel, 9);
    }

    @Override
    public final void y() {
        X2(Z(), 20);
    }

    @Override
    public final void o() {
        X2(Z(), 8);
    }

    @Override
    public final void S1(int number) {
        throw null;
    }

    @Override
    public final void l() {
        X2(Z(), 4);
    }

    @Override
    public final void D() {
        X2(Z(), 11);
    }

    @Override
    public final void V(String text) {
        Parcel parcel = Z();
        parcel.writeString(text);
        X2(parcel, 21);
    }

    @Override
    public final void v1(op value) {
        Parcel parcel = Z();
        // The op value is serialized into the parcel by ia_2.e, after whatever Z() placed there,
        // before dispatch under code 16.
        ia_2.e(parcel, value);
        X2(parcel, 16);
    }

    @Override
    public final void N2(mp value) {
        throw null;
    }

    @Override
    public final void K() {
        X2(Z(), 15);
    }

    @Override
    public final void S0(hh value, String text) {
        Parcel parcel = Z();
        ia_2.e(parcel, value);
        parcel.writeString(text);
        X2(parcel, 10);
    }

    @Override
    public final void a() {
        X2(Z(), 1);
    }

    @Override
    public final void h3(String text, int number) {
        Parcel parcel = Z();
        // The int is written before the string, the reverse of the parameter order. The remote
        // side decodes in write order, so swapping these two lines would misread both values.
        parcel.writeInt(number);
        parcel.writeString(text);
        X2(parcel, 22);
    }

    @Override
    public final void c() {
        X2(Z(), 2);
    }

    @Override
    public final void y2(p5.e2_2 value) {
        Parcel parcel = Z();
        // y2 and K3 serialize the same kind of value with ia_2.c and differ only in their code, 23
        // versus 24.
        ia_2.c(parcel, value);
        X2(parcel, 23);
    }

    @Override
    public final void K3(p5.e2_2 value) {
        Parcel parcel = Z();
        ia_2.c(parcel, value);
        X2(parcel, 24);
    }

    @Override
    public final void B(int number) {
        Parcel parcel = Z();
        parcel.writeInt(number);
        X2(parcel, 3);
    }

    @Override
    public final void u() {
        X2(Z(), 18);
    }
}
