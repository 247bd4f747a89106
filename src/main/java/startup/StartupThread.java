package startup;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;

/**
 * Starts the ads SDK off the main thread when the application is created.
 */
public final class StartupThread extends Thread {
    public final Context context;
    public final Context applicationContext;

    public StartupThread(Context context, Context applicationContext) {
        this.context = context;
        this.applicationContext = applicationContext;
    }

    @Override
    public void run() {
        // The application context is passed, so the SDK holds no activity; the other context is
        // kept but unused here.
        MobileAds.initialize(applicationContext);
    }
}
