package app.host;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.ds;
import com.google.android.gms.internal.ads.yj;
import com.obdarel.eazytype.tamil.free.setup.MainSettingsActivity;

import java.util.Locale;

import i5.k_2;
import p5.i0_2;
import p5.r_2;
import s5.a_2;
import s5.b_2;

/**
 * Stores a loaded interstitial on the activity and attaches the dismiss callback; on failure it
 * clears the ad.
 */
public final class InterstitialLoadCallback extends b_2 {
    public final MainSettingsActivity activity;

    public InterstitialLoadCallback(MainSettingsActivity activity) {
        super(3);
        this.activity = activity;
    }

    @Override
    public final void b(k_2 error) {
        activity.interstitialAd = null;
        // The formatted message is built but its result is thrown away.
        String.format(Locale.ENGLISH,
                "domain: %s, code: %d, message: %s", error.d, error.b, error.c);
    }

    @Override
    public final void c(Object ad) {
        a_2 interstitialAd = (a_2) ad;
        activity.interstitialAd = interstitialAd;
        AdDismissCallback dismissCallback = new AdDismissCallback(this);
        yj impl = (yj) interstitialAd;

        try {
            i0_2 listenerProxy = impl.c;
            if (listenerProxy != null) {
                // The listener proxy may be null; in that case no dismiss callback is attached and
                // the ad field is not cleared by it.
                listenerProxy.G3(new r_2(dismissCallback));
            }
        } catch (RemoteException e) {
            // Remote call failures are logged and the ad stays stored.
            ds.i("#007 Could not call remote method.", e);
        }
    }
}
