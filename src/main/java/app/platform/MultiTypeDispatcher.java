package app.platform;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.Pair;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.datastore.preferences.protobuf.d0_2;
import androidx.datastore.preferences.protobuf.f1_2;
import androidx.datastore.preferences.protobuf.i_2;
import androidx.datastore.preferences.protobuf.o_2;
import androidx.profileinstaller.ProfileInstallReceiver;

import binding.DispatcherBinding;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.inputmethod.latin.LatinIME;
import com.bumptech.glide.load.data.k_2;
import com.google.android.gms.internal.ads.ds;
import com.google.android.gms.internal.ads.f11;
import com.google.android.gms.internal.ads.pe;

import loader.AssetFetcherFactory;
import loader.AssetUriLoader;
import loader.ModelLoader;
import loader.ModelLoaderFactory;
import loader.MultiModelLoaderFactory;
import loader.ResourceLoader;
import loader.UriFetcherFactory;
import loader.UriLoader;

import appcompat.ToolbarActionBar;
import appcompat.TypedCallback;

import typeface.FontStyleExtractor;
import typeface.TypefaceCompat;

import fontres.FontFamilyEntry;
import fontres.FontFileEntry;
import fontres.ValuePair;

import fonts.FontInfo;

import billing.BillingResult;
import billing.BillingResults;
import billing.BillingServiceClient;
import billing.BillingStateListener;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import menu.MenuBuilder;
import menu.MenuCallback;
import menu.MenuPresenterCallback;
import menu.SubMenuBuilder;

import widget.ActionMenuPresenter;
import widget.AdLoadTask;
import widget.WidgetCallback;

import insets.InsetsBuilderApi29;
import insets.InsetsBuilderApi30;
import insets.InsetsBuilderBase;

import adsconfig.AdsConfig;

import scheduling.ConfigValueBuilder;

import query.SkuQueryTask;

import signals.SignalGenerator;
import signals.WebViewResult;

import adlisteners.AdListenerBase;

import adsruntime.AdsRuntime;

import priority.Priority;

import scheduler.SchedulerConfig;
import scheduler.SchedulingFlag;

import time.Clock;

import inject.Provider;

import provider.ComponentProvider;

import factory.InstanceFactory;

import diagnostics.DiagnosticsCallback;

import component.TaskComponent;

import source.TaskSource;

import sink.TaskSink;

import pool.PooledEntry;

import util.Util;

import text.TextViewHelper;

import settings.AppSettings;

import tasks.TypedHandler;

/**
 * One class filling many unrelated callback roles; the type field picks the role, and target must
 * hold the object that role casts it to.
 */
public class MultiTypeDispatcher implements MenuCallback, MenuPresenterCallback, WidgetCallback, DiagnosticsCallback,
        androidx.activity.result.b_2, BillingStateListener, ComponentProvider, ModelLoaderFactory, AssetFetcherFactory,
        UriFetcherFactory, InstanceFactory, f11 {
    public static volatile MultiTypeDispatcher instance;

    // Selects which of the implemented roles this instance plays.
    public final int type;
    public Object target;

    public MultiTypeDispatcher(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /**
     * Role 20 binds itself through a DispatcherBinding that refers back to this instance.
     */
    public MultiTypeDispatcher() {
        this.type = 20;
        this.target = new DispatcherBinding(this);
    }

    public MultiTypeDispatcher(o_2 output) {
        this.type = 7;
        Charset charset = d0_2.a;
        if (output == null)
            throw new NullPointerException("output");
        this.target = output;
        // The writer keeps a back reference to this adapter, which nested message writes go
        // through.
        output.c = this;
    }

    /**
     * Roles 5, 6, 24 and 27 get a specific target; every other role starts with an empty HashSet,
     * and role 27 starts with a null target.
     */
    public MultiTypeDispatcher(int type) {
        this.type = type;
        if (type != 5) {
            if (type != 6) {
                if (type != 24) {
                    if (type != 27) {
                        this.target = new HashSet<>();
                    }
                } else {
                    char[] chars = Util.CHARS;
                    this.target = new ArrayDeque(0);
                }
            } else {
                int sdkInt = Build.VERSION.SDK_INT;
                // Picks the insets builder for the running API level: 30 and up, 29, or the base
                // version below that.
                if (sdkInt >= 30) {
                    this.target = new InsetsBuilderApi30();
                } else if (sdkInt >= 29) {
                    this.target = new InsetsBuilderApi29();
                } else {
                    this.target = new InsetsBuilderBase();
                }
            }
        } else {
            this.target = new ConcurrentHashMap();
        }
    }

    public MultiTypeDispatcher(AdListenerBase adListenerBase) {
        this.type = 4;
        this.target = adListenerBase;
    }

    public MultiTypeDispatcher(TextView textView) {
        this.type = 10;
        if (textView == null) {
            throw new NullPointerException("textView cannot be null");
        }
        this.target = new TextViewHelper(textView);
    }

    public MultiTypeDispatcher(int limit, byte[] bytes) {
        this.type = 23;
        // Reads are big-endian and stop at limit, which must not exceed bytes.length or wrap
        // throws.
        this.target = (ByteBuffer) ((Buffer) ByteBuffer.wrap(bytes).order(ByteOrder.BIG_ENDIAN)).limit(limit);
    }

    /**
     * Accepts only "data:image...;base64,<payload>" strings and throws IllegalArgumentException
     * for any other shape.
     */
    public static ByteArrayInputStream decodeBase64DataUrl(String dataUrl) {
        if (!dataUrl.startsWith("data:image")) {
            throw new IllegalArgumentException("Not a valid image data URL.");
        }
        // 44 is the code of ','; the media type and flags come before it and the payload follows
        // it.
        int commaIndex = dataUrl.indexOf(44);
        if (commaIndex == -1) {
            throw new IllegalArgumentException("Missing comma in data URL.");
        } else {
            boolean isBase64 = dataUrl.substring(0, commaIndex).endsWith(";base64");
            if (isBase64) {
                byte[] imageData = Base64.decode(dataUrl.substring(commaIndex + 1), Base64.DEFAULT);
                return new ByteArrayInputStream(imageData);
            } else {
                throw new IllegalArgumentException("Not a base64 image data URL.");
            }
        }
    }

    /**
     * Lower score wins: twice the weight distance plus 1 on an italic mismatch. For bold (700) a
     * 600 upright file scores 200, a 700 italic file scores 1. Ties keep the earlier entry; an
     * empty array gives null.
     */
    public static Object selectBestMatch(Object[] fileSet, int style, FontStyleExtractor styleExtractor) {
        int targetWeight = (style & 1) == 0 ? 400 : 700;
        boolean italic = (style & 2) != 0;
        Object best = null;
        int bestScore = Integer.MAX_VALUE;
        for (Object candidate : fileSet) {
            int score = (Math.abs(styleExtractor.getWeight(candidate) - targetWeight) * 2) + (styleExtractor.isItalic(candidate) == italic ? 0 : 1);
            if (best == null || bestScore > score) {
                best = candidate;
                bestScore = score;
            }
        }
        return best;
    }

    public final void writeBytes(int fieldNumber, i_2 value) throws IOException {
        ((o_2) this.target).x0(fieldNumber, value);
    }

    public final void writeDouble(int fieldNumber, double value) throws IOException {
        o_2 output = (o_2) this.target;
        // Raw bits keep NaN payloads unchanged, and the value is written as a fixed 64-bit field.
        long doubleToRawLongBits = Double.doubleToRawLongBits(value);
        output.getClass();
        output.B0(fieldNumber, doubleToRawLongBits);
    }

    public final void writeFixed32(int fieldNumber, int value) throws IOException {
        ((o_2) this.target).z0(fieldNumber, value);
    }

    public final void writeFixed64(int fieldNumber, long value) throws IOException {
        ((o_2) this.target).B0(fieldNumber, value);
    }

    public final void writeFloat(int fieldNumber, float value) throws IOException {
        o_2 output = (o_2) this.target;
        int floatToRawIntBits = Float.floatToRawIntBits(value);
        output.getClass();
        output.z0(fieldNumber, floatToRawIntBits);
    }

    public final void writeGroup(int fieldNumber, f1_2 schema, Object message) throws IOException {
        o_2 output = (o_2) this.target;
        androidx.datastore.preferences.protobuf.b_2 lite = (androidx.datastore.preferences.protobuf.b_2) message;
        // Groups are framed by a start tag (wire type 3) and an end tag (wire type 4) with the
        // same field number, and the body is written in between.
        output.J0(fieldNumber, 3);
        schema.h(lite, output.c);
        output.J0(fieldNumber, 4);
    }

    public final void writeInt32(int fieldNumber, int value) throws IOException {
        ((o_2) this.target).D0(fieldNumber, value);
    }

    public final void writeInt64(int fieldNumber, long value) throws IOException {
        ((o_2) this.target).M0(fieldNumber, value);
    }

    public final void writeMessage(int fieldNumber, f1_2 schema, Object message) throws IOException {
        ((o_2) this.target).F0(fieldNumber, (androidx.datastore.preferences.protobuf.b_2) message, schema);
    }

    public final void writeSFixed32(int fieldNumber, int value) throws IOException {
        ((o_2) this.target).z0(fieldNumber, value);
    }

    public final void writeSFixed64(int fieldNumber, long value) throws IOException {
        ((o_2) this.target).B0(fieldNumber, value);
    }

    /**
     * ZigZag mapping sends small negative numbers to small unsigned ones: -1 becomes 1, 1 becomes
     * 2, -2 becomes 3.
     */
    public final void writeSInt32(int fieldNumber, int value) throws IOException {
        ((o_2) this.target).K0(fieldNumber, (value >> 31) ^ (value << 1));
    }

    public final void writeSInt64(int fieldNumber, long value) throws IOException {
        ((o_2) this.target).M0(fieldNumber, (value >> 63) ^ (value << 1));
    }

    public final void writeUInt32(int fieldNumber, int value) throws IOException {
        ((o_2) this.target).K0(fieldNumber, value);
    }

    public final void writeUInt64(int fieldNumber, long value) throws IOException {
        ((o_2) this.target).M0(fieldNumber, value);
    }

    public final void writeEnum(int fieldNumber, int value) throws IOException {
        ((o_2) this.target).D0(fieldNumber, value);
    }

    public final void writeBool(int fieldNumber, boolean value) throws IOException {
        ((o_2) this.target).v0(fieldNumber, value);
    }

    @Override
    public final void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        // Closing a submenu also closes its root menu before the outer callback is told.
        if (menu instanceof SubMenuBuilder) {
            menu.getRootMenu().close(false);
        }
        MenuPresenterCallback callback = ((ActionMenuPresenter) this.target).callback;
        if (callback != null) {
            callback.onCloseMenu(menu, allMenusAreClosing);
        }
    }

    /**
     * The returned view wraps the live set, so later additions are visible through it; the lock
     * covers only the wrapping.
     */
    public final Set<LibraryVersion> unmodifiableSnapshot() {
        Set set;
        set = (Set) this.target;
        // Other code that changes this set is expected to lock on the set itself.
        synchronized (set) {
            return Collections.unmodifiableSet(set);
        }
    }

    @Override
    public final void b(Object obj) {
        ProxyBillingActivity proxyBillingActivity = (ProxyBillingActivity) this.target;
        androidx.activity.result.a_2 result = (androidx.activity.result.a_2) obj;
        proxyBillingActivity.getClass();
        Intent intent = result.v;
        int responseCode = com.google.android.gms.internal.play_billing.p_2.b(intent, "ProxyBillingActivity").b;
        ResultReceiver resultReceiver = proxyBillingActivity.P;
        if (resultReceiver != null) {
            resultReceiver.send(responseCode, intent == null ? null : intent.getExtras());
        }
        int resultCode = result.u;
        // Anything other than RESULT_OK (-1) together with billing response 0 is logged; the
        // activity is finished in every case.
        if (!(resultCode == -1 && responseCode == 0)) {
            com.google.android.gms.internal.play_billing.p_2.e("ProxyBillingActivity", "Alternative billing only dialog finished with resultCode " + resultCode + " and billing's responseCode: " + responseCode);
        }
        proxyBillingActivity.finish();
    }

    @Override
    public final void onDismiss() {
    }

    @Override
    public final ModelLoader createFetcher(MultiModelLoaderFactory registry) {
        // Role 18 expects an AssetManager target and role 21 a Resources target; any other role
        // builds a UriLoader.
        switch (type) {
            case 18:
                return new AssetUriLoader((AssetManager) target, this);
            case 21:
                return new ResourceLoader((Resources) target, registry.build(Uri.class, InputStream.class));
            default:
                return new UriLoader(this);
        }
    }

    @Override
    public final void onDiagnosticProfileCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public final void onResultReceived(int code, Object details) {
        // Maps install result codes to names; codes not listed map to an empty string.
        String name = code != 1 ? code != 2 ? code != 3 ? code != 4 ? code != 10 ? code != 11 ? code != 5 ? code != 6 ? code != 7 ? code != 8 ? "" : "RESULT_PARSE_EXCEPTION" : "RESULT_IO_EXCEPTION" : "RESULT_BASELINE_PROFILE_NOT_FOUND" : "RESULT_DESIRED_FORMAT_UNSUPPORTED" : "RESULT_NOT_WRITABLE" : "RESULT_DELETE_SKIP_FILE_SUCCESS" : "RESULT_INSTALL_SKIP_FILE_SUCCESS" : "RESULT_UNSUPPORTED_ART_VERSION" : "RESULT_ALREADY_INSTALLED" : "RESULT_INSTALL_SUCCESS";
        // Codes 6 to 8 are failure results whose details carry a Throwable, which is logged along
        // with the name.
        if (code == 6 || code == 7 || code == 8) {
            Log.e("ProfileInstaller", name, (Throwable) details);
        } else {
            Log.d("ProfileInstaller", name);
        }
        ((ProfileInstallReceiver) this.target).setResultCode(code);
    }

    @Override
    public final Object get() {
        // Builds one scheduling config for each priority: default retries after 30 s, highest
        // after 1 s, very low after a day and only when the device is idle. Every priority allows
        // at most a one-day delay.
        Clock clock = (Clock) ((Provider) this.target).get();
        HashMap hashMap = new HashMap();
        Priority defaultPriority = Priority.DEFAULT;
        ConfigValueBuilder defaultBuilder = new ConfigValueBuilder(19);
        Set emptySet = Collections.emptySet();
        if (emptySet != null) {
            defaultBuilder.flags = emptySet;
            defaultBuilder.delta = 30000L;
            defaultBuilder.maxAllowedDelay = 86400000L;
            hashMap.put(defaultPriority, defaultBuilder.build());
            Priority highestPriority = Priority.HIGHEST;
            ConfigValueBuilder highestBuilder = new ConfigValueBuilder(19);
            Set emptySet2 = Collections.emptySet();
            if (emptySet2 != null) {
                highestBuilder.flags = emptySet2;
                highestBuilder.delta = 1000L;
                highestBuilder.maxAllowedDelay = 86400000L;
                hashMap.put(highestPriority, highestBuilder.build());
                Priority veryLowPriority = Priority.VERY_LOW;
                ConfigValueBuilder veryLowBuilder = new ConfigValueBuilder(19);
                Set emptySet3 = Collections.emptySet();
                if (emptySet3 != null) {
                    veryLowBuilder.flags = emptySet3;
                    veryLowBuilder.delta = 86400000L;
                    veryLowBuilder.maxAllowedDelay = 86400000L;
                    Set deviceIdleFlags = Collections.unmodifiableSet(new HashSet(Arrays.asList(new SchedulingFlag[]{SchedulingFlag.DEVICE_IDLE})));
                    if (deviceIdleFlags == null) {
                        throw new NullPointerException("Null flags");
                    }
                    veryLowBuilder.flags = deviceIdleFlags;
                    hashMap.put(veryLowPriority, veryLowBuilder.build());
                    if (clock != null) {
                        // Fails unless every Priority value has an entry, so adding a new priority
                        // needs a matching entry here.
                        if (hashMap.keySet().size() >= Priority.values().length) {
                            new HashMap();
                            return new SchedulerConfig(clock, hashMap);
                        }
                        throw new IllegalStateException("Not all priorities have been configured");
                    }
                    throw new NullPointerException("missing required property: clock");
                }
                throw new NullPointerException("Null flags");
            }
            throw new NullPointerException("Null flags");
        }
        throw new NullPointerException("Null flags");
    }

    @Override
    public final k_2 createAssetFetcher(AssetManager assetManager, String assetPath) {
        return new k_2(assetManager, assetPath, 1);
    }

    @Override
    public final com.bumptech.glide.load.data.e_2 createUriFetcher(Uri uri) {
        return new com.bumptech.glide.load.data.a_2((ContentResolver) this.target, uri, 1);
    }

    @Override
    public final Object createTaskComponent() {
        ValuePair pair = (ValuePair) this.target;
        return new TaskComponent((TaskSource) pair.first, (TaskSink) pair.second);
    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult) {
        // Only a successful update (response code 0) refreshes subscriptions and requests in-app
        // SKU details.
        if (billingResult.responseCode == 0) {
            LatinIME latinIME = (LatinIME) this.target;
            AppSettings.checkListener(LatinIME.purchasesListener);
            latinIME.getClass();
            ((LatinIME) this.target).billingClient.queryPurchasesAsync("subs", LatinIME.purchasesListener);
            ArrayList skus = new ArrayList();
            skus.add("removead_04");
            ArrayList skuList = new ArrayList(skus);
            BillingServiceClient billingServiceClient = ((LatinIME) this.target).billingClient;
            TypedHandler callback = new TypedHandler(14, this);
            // Each failure path logs a distinct reason code before it calls onFailure once.
            if (!billingServiceClient.isReady()) {
                billingServiceClient.analyticsLogger.log(com.bumptech.glide.d_2.C(2, 8, BillingResults.NOT_READY));
                callback.onFailure();
            } else if (TextUtils.isEmpty("inapp")) {
                com.google.android.gms.internal.play_billing.p_2.e("BillingClient", "Please fix the input params. SKU type can't be empty.");
                billingServiceClient.analyticsLogger.log(com.bumptech.glide.d_2.C(49, 8, BillingResults.INVALID_PARAMS));
                callback.onFailure();
            } else if (billingServiceClient.submitWithTimeout(new SkuQueryTask(billingServiceClient, "inapp", skuList, callback), 30000L, new AdLoadTask(billingServiceClient, callback, 19), billingServiceClient.getCallbackHandler()) == null) {
                BillingResult unavailableResult = billingServiceClient.getUnavailableResult();
                billingServiceClient.analyticsLogger.log(com.bumptech.glide.d_2.C(25, 8, unavailableResult));
                callback.onFailure();
            }
        }
    }

    @Override
    public final boolean onMenuItemSelected(MenuBuilder menu, MenuItem menuItem) {
        return false;
    }

    @Override
    public final void onMenuPanelOpened(MenuBuilder menu) {
        // 108 is the feature id passed for the action bar menu panel. An open overflow closes the
        // panel; otherwise the panel opens only if prepare succeeds.
        if (((ToolbarActionBar) this.target).decorToolbar.toolbar.isOverflowMenuShowing()) {
            ((ToolbarActionBar) this.target).windowCallback.onPanelClosed(108, menu);
        } else if (((ToolbarActionBar) this.target).windowCallback.onPreparePanel(0, null, menu)) {
            ((ToolbarActionBar) this.target).windowCallback.onMenuOpened(108, menu);
        }
    }

    public Typeface createTypeface(Context context, FontFamilyEntry family, Resources resources, int style) {
        long nativeInstance;
        TypedHandler styleExtractor = new TypedHandler(6, this);
        FontFileEntry entry = (FontFileEntry) selectBestMatch(family.entries, style, styleExtractor);
        if (entry == null) {
            return null;
        }
        // The resulting typeface is cached under a key built from resources, id, file name and
        // style.
        Typeface typeface = TypefaceCompat.impl.createFromResources(context, resources, entry.resourceId, entry.fileName, style);
        if (typeface != null) {
            TypefaceCompat.typefaceCache.put(TypefaceCompat.createResourceUid(resources, entry.resourceId, entry.fileName, 0, style), typeface);
        }
        if (typeface != null) {
            try {
                // Reads the private native handle through reflection so the family can be looked
                // up later by that handle. If the field cannot be read, the handle is treated as 0
                // and the typeface is not recorded.
                Field declaredField = Typeface.class.getDeclaredField("native_instance");
                declaredField.setAccessible(true);
                nativeInstance = ((Number) declaredField.get(typeface)).longValue();
            } catch (NoSuchFieldException e) {
                Log.e("TypefaceCompatBaseImpl", "Could not retrieve font from family.", e);
                nativeInstance = 0;
            } catch (IllegalAccessException e) {
                Log.e("TypefaceCompatBaseImpl", "Could not retrieve font from family.", e);
                nativeInstance = 0;
            }
        } else {
            nativeInstance = 0;
        }
        if (nativeInstance != 0) {
            ((ConcurrentHashMap) this.target).put(Long.valueOf(nativeInstance), family);
        }
        return typeface;
    }

    public Typeface createFromFontInfo(Context context, FontInfo[] fontInfos, int style) {
        Typeface typeface = null;
        if (fontInfos.length < 1) {
            return null;
        }
        FontInfo bestFont = findBestFont(style, fontInfos);
        InputStream inputStream = null;
        try {
            inputStream = context.getContentResolver().openInputStream(bestFont.uri);
            typeface = createFromInputStream(context, inputStream);
        } catch (IOException e) {
        } catch (Throwable e) {
            AppSettings.closeQuietly(inputStream);
            throw e;
        }
        AppSettings.closeQuietly(inputStream);
        return typeface;
    }

    public Typeface createFromInputStream(Context context, InputStream inputStream) {
        Typeface typeface;
        // The font is copied to a temporary file because it is loaded from a path. The finally
        // block deletes the file on every path.
        File tempFile = AppSettings.getTempFile(context);
        if (tempFile == null) {
            return null;
        }
        try {
            if (!AppSettings.copyToFile(tempFile, inputStream)) {
                return null;
            }
            typeface = Typeface.createFromFile(tempFile.getPath());
            return typeface;
        } catch (RuntimeException e) {
            return null;
        } finally {
            tempFile.delete();
        }
    }

    public Typeface createFromResources(Context context, Resources resources, int resourceId, String fileName, int style) {
        File tempFile = AppSettings.getTempFile(context);
        if (tempFile == null) {
            return null;
        }
        try {
            if (!AppSettings.copyResourceToFile(tempFile, resources, resourceId)) {
                return null;
            }
            return Typeface.createFromFile(tempFile.getPath());
        } catch (RuntimeException e) {
            return null;
        } finally {
            tempFile.delete();
        }
    }

    public FontInfo findBestFont(int style, FontInfo[] fileSet) {
        return (FontInfo) selectBestMatch(fileSet, style, new TypedCallback(6, this));
    }

    public final short shortAt(int offset) {
        // Returns -1 when fewer than 2 bytes remain past offset, so callers cannot tell this from
        // a stored 0xFFFF.
        if (((ByteBuffer) this.target).remaining() - offset >= 2) {
            return ((ByteBuffer) this.target).getShort(offset);
        }
        return (short) -1;
    }

    /**
     * Clears the references before putting the entry back in the pool, so pooled entries do not
     * keep data or listeners alive.
     */
    public final synchronized void recycle(PooledEntry entry) {
        entry.data = null;
        entry.listener = null;
        ((Queue) this.target).offer(entry);
    }

    @Override
    public final void x(Throwable error) {
        AdsRuntime runtime = AdsRuntime.instance;
        runtime.exceptionReporter.report("SignalGeneratorImpl.initializeWebViewForSignalCollection", error);
        SignalGenerator generator = (SignalGenerator) this.target;
        AdListenerBase.reportEvent(generator.eventReporter, generator.eventContext, "sgf", new Pair("sgf_reason", error.getMessage()), new Pair("sgi_rn", Integer.toString(((SignalGenerator) this.target).retryCount.get())));
        ds.e("Failed to initialize webview for loading SDKCore. ", error);
        // Retries only when the flag is on and initialization has not succeeded; getAndIncrement
        // counts every failure, including those past the limit.
        if (((Boolean) AdsConfig.instance.flagStore.getValue(pe.y8)).booleanValue() && !((SignalGenerator) this.target).initialized.get()) {
            if (((SignalGenerator) this.target).retryCount.getAndIncrement() < ((Integer) AdsConfig.instance.flagStore.getValue(pe.z8)).intValue()) {
                ((SignalGenerator) this.target).initializeWebView();
            }
        }
    }

    @Override
    public final void c(Object obj) {
        switch (type) {
            // Role 27 just keeps the latest value it was given as its target.
            case 27:
                this.target = obj;
                return;
            default:
                WebViewResult result = (WebViewResult) obj;
                ds.b("Initialized webview successfully for SDKCore.");
                if (((Boolean) AdsConfig.instance.flagStore.getValue(pe.y8)).booleanValue()) {
                    SignalGenerator generator = (SignalGenerator) this.target;
                    AdListenerBase.reportEvent(generator.eventReporter, generator.eventContext, "sgs", new Pair("sgi_rn", Integer.toString(((SignalGenerator) this.target).retryCount.get())));
                    ((SignalGenerator) this.target).initialized.set(true);
                }
        }
    }

    @Override
    public final boolean onOpenSubMenu(MenuBuilder menu) {
        Object presenter;
        // The presenter's own root menu is not treated as a submenu to open.
        if (menu == ((ActionMenuPresenter) this.target).menu) {
            return false;
        }
        presenter = this.target;
        ((SubMenuBuilder) menu).item.getClass();
        ((ActionMenuPresenter) presenter).getClass();
        MenuPresenterCallback callback = ((ActionMenuPresenter) this.target).callback;
        if (callback != null) {
            return callback.onOpenSubMenu(menu);
        }
        return false;
    }
}
