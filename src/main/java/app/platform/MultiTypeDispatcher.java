/*
 * Bundles several unrelated roles in one class, with the type field and an untyped target deciding
 * which methods apply. It acts as a billing-setup listener that, on success, queries subscriptions
 * and in-app SKU details through a LatinIME target's billing client. It also reads big-endian
 * shorts from a capped byte buffer (type 23), decodes base64 image data URLs, and loads a Typeface
 * by copying font bytes to a temporary file. Each method casts target without checking, so callers
 * must pair methods with the matching target.
 */
package app.platform;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.Base64;
import android.util.Log;

import com.android.inputmethod.latin.LatinIME;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

import app.support.AppSettings;

import tasks.InAppSkuDetailsListener;

public class MultiTypeDispatcher implements BillingClientStateListener {
    public static volatile MultiTypeDispatcher instance;

    // Selects which of the implemented roles this instance plays.
    public final int type;
    /**
     * Cast per role, LatinIME for billing callbacks and ByteBuffer for shortAt; a mismatched
     * object throws ClassCastException.
     */
    public Object target;

    public MultiTypeDispatcher(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    public MultiTypeDispatcher(int limit, byte[] bytes) {
        this.type = 23;
        // Wraps the whole array but caps readable bytes at limit, with position left at 0; limit
        // must lie within 0..bytes.length or limit() throws IllegalArgumentException.
        this.target = (ByteBuffer) ((Buffer) ByteBuffer.wrap(bytes).order(ByteOrder.BIG_ENDIAN)).limit(limit);
    }

    public static ByteArrayInputStream decodeBase64DataUrl(String dataUrl) {
        // Only image data URLs pass, e.g. "data:image/png;base64,<payload>".
        if (!dataUrl.startsWith("data:image")) {
            throw new IllegalArgumentException("Not a valid image data URL.");
        }
        // The media type and flags come before the comma and the payload follows it.
        int commaIndex = dataUrl.indexOf(',');
        if (commaIndex == -1) {
            throw new IllegalArgumentException("Missing comma in data URL.");
        } else {
            // Only the header before the comma is checked, so ";base64" must be its last token:
            // "data:image/png;base64" qualifies, "data:image/png" does not.
            boolean isBase64 = dataUrl.substring(0, commaIndex).endsWith(";base64");
            if (isBase64) {
                // A malformed payload makes Base64.decode throw IllegalArgumentException, so every
                // failure in this method surfaces as that type.
                byte[] imageData = Base64.decode(dataUrl.substring(commaIndex + 1), Base64.DEFAULT);
                return new ByteArrayInputStream(imageData);
            } else {
                throw new IllegalArgumentException("Not a base64 image data URL.");
            }
        }
    }

    public final void onDismiss() {
    }

    public final void onDiagnosticProfileCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        // Response code 0 is the billing OK code; any other result is ignored and nothing retries
        // here.
        if (billingResult.getResponseCode() == 0) {
            LatinIME latinIME = (LatinIME) this.target;
            AppSettings.requireNonNull(LatinIME.purchasesListener, "Please provide a valid listener.");
            latinIME.getClass();
            ((LatinIME) this.target).billingClient.queryPurchasesAsync("subs", LatinIME.purchasesListener);
            ArrayList skus = new ArrayList();
            skus.add("removead_04");
            ArrayList skuList = new ArrayList(skus);
            BillingClient billingServiceClient = ((LatinIME) this.target).billingClient;
            InAppSkuDetailsListener callback = new InAppSkuDetailsListener(14, this);
            // The details, or the failure of the query, go to callback.
            billingServiceClient.querySkuDetailsAsync(SkuDetailsParams.newBuilder().setSkusList(skuList).setType("inapp").build(), callback);
        }
    }

    @Override
    public final void onBillingServiceDisconnected() {
    }

    /**
     * The font bytes are written to a temp file because the Typeface is built from a path. The
     * finally block deletes that file whether creation succeeded, returned null or threw, and a
     * RuntimeException becomes a null result.
     */
    public Typeface createFromInputStream(Context context, InputStream inputStream) {
        File tempFile = AppSettings.createTempFontFile(context);
        if (tempFile == null) {
            return null;
        }
        try {
            if (!AppSettings.copyStreamToFile(tempFile, inputStream)) {
                return null;
            }
            return Typeface.createFromFile(tempFile.getPath());
        } catch (RuntimeException e) {
            return null;
        } finally {
            tempFile.delete();
        }
    }

    /**
     * Same temp-file flow as createFromInputStream, but the bytes come from raw resource
     * resourceId.
     */
    public Typeface createFromResources(Context context, Resources resources, int resourceId, String fileName, int style) {
        File tempFile = AppSettings.createTempFontFile(context);
        if (tempFile == null) {
            return null;
        }
        try {
            if (!AppSettings.copyRawResourceToFile(tempFile, resources, resourceId)) {
                return null;
            }
            return Typeface.createFromFile(tempFile.getPath());
        } catch (RuntimeException e) {
            return null;
        } finally {
            tempFile.delete();
        }
    }

    public final short shortAt(int offset) {
        // Reads at an absolute offset from index 0 but compares against remaining(); with position
        // 0, remaining equals limit. With limit 10, offset 8 reads a value and offset 9 gives -1.
        // The out-of-range result -1 is also what a stored 0xFFFF reads as.
        if (((ByteBuffer) this.target).remaining() - offset >= 2) {
            return ((ByteBuffer) this.target).getShort(offset);
        }
        return (short) -1;
    }
}
