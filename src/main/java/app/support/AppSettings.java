package app.support;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.os.StrictMode;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.util.Xml;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.p_2;
import androidx.fragment.app.w_2;

import com.google.android.gms.internal.ads.oy0;
import com.google.android.gms.internal.ads.ty0;
import com.google.android.gms.internal.ads.wf1;
import com.obdarel.eazytype.tamil.free.R;

import app.ads.AdListenerAdapter;
import app.checks.Checks;
import app.context.ContextElements;
import app.core.FontQuery;
import app.dispatch.IoPool;
import app.files.ResolverCompat;
import app.fonts.AdsEligibility;
import app.fonts.FontFamilyEntry;
import app.fonts.FontFilesEntry;
import app.fonts.FontProviderEntry;
import app.fonts.TypedArrayTypes;
import app.list.ListLayoutManager;
import app.list.ListOrientationHelper;
import app.list.ListState;
import app.platform.VersionChecks;
import app.prefs.AdListenerBase;
import app.scope.ScopeHandle;
import app.storage.StoreCorruptionHandler;
import app.store.StoreDelegate;
import app.store.StoreOptions;
import app.styleables.FontStyleables;
import app.tasks.ParentJob;
import app.tasks.Pools;
import app.ui.BaseActivity;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

public abstract class AppSettings {

    public static SharedPreferences prefs;

    public abstract void writeBytes(byte[] buffer, int offset, int length);
    public abstract AdListenerAdapter getDelegate();
    public static Boolean instantAppCache;
    public static Context appContext;

    public static void closeQuietly(Closeable c) {
        if (c != null) {
            // Null is ignored and close failures are swallowed.
            try {
                c.close();
            } catch (IOException e) {
            }
        }
    }

    public static void checkArgument(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Zero passes; only negative values throw.
     */
    public static void requireNonNegativeWithMessage(String message, int value) {
        if (value < 0) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void requireNonNull(Object object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
    }

    public static int computeItemRangeCount(ListState state, ListOrientationHelper helper, View startChild, View endChild, ListLayoutManager layoutManager, boolean smooth) {
        // Returns 0 when there are no children or items, or when either child view is null.
        if (layoutManager.getChildCount() != 0 && state.getItemCount() != 0 && startChild != null && endChild != null) {
            if (!smooth) {
                // Counts items inclusively. Example: positions 3 and 7 give 5.
                return Math.abs(ListLayoutManager.getPosition(startChild) - ListLayoutManager.getPosition(endChild)) + 1;
            }
            int extent = helper.getDecoratedEnd(endChild) - helper.getDecoratedStart(startChild);
            // The pixel span is capped at the helper's total space.
            return Math.min(helper.getTotalSpace(), extent);
        }
        return 0;
    }

    public static int computeScrollOffsetBetween(ListState state, ListOrientationHelper helper, View startChild, View endChild, ListLayoutManager layoutManager, boolean smooth, boolean reverse) {
        if (layoutManager.getChildCount() != 0 && state.getItemCount() != 0 && startChild != null && endChild != null) {
            int minPosition = Math.min(ListLayoutManager.getPosition(startChild), ListLayoutManager.getPosition(endChild));
            int maxPosition = Math.max(ListLayoutManager.getPosition(startChild), ListLayoutManager.getPosition(endChild));
            // In reverse layouts the items that count as "before" are those after the last visible
            // one. Example: 50 items with max position 45 gives 4.
            int itemsBefore = reverse ? Math.max(0, state.getItemCount() - maxPosition - 1) : Math.max(0, minPosition);
            if (!smooth) {
                // Without smooth scrolling the offset is measured in items, not pixels.
                return itemsBefore;
            }
            int laidOutArea = Math.abs(helper.getDecoratedEnd(endChild) - helper.getDecoratedStart(startChild));
            int itemRange = Math.abs(ListLayoutManager.getPosition(startChild) - ListLayoutManager.getPosition(endChild));
            // Scales the count of items before the window by the average laid-out size per item,
            // then adds how far the first child sits past the start padding. Example: 10 items
            // before, area 300 over 3 items gives 100 each, so 1000 + (0 - (-40)) = 1040.
            return Math.round((float)itemsBefore * ((float)laidOutArea / (float)(itemRange + 1)) + (float)(helper.getStartAfterPadding() - helper.getDecoratedStart(startChild)));
        }
        return 0;
    }

    public static int computeScrollExtentBetween(ListState state, ListOrientationHelper helper, View startChild, View endChild, ListLayoutManager layoutManager, boolean smooth) {
        if (layoutManager.getChildCount() != 0 && state.getItemCount() != 0 && startChild != null && endChild != null) {
            // Without smooth scrolling the extent is simply the item count.
            if (!smooth) {
                return state.getItemCount();
            }
            // Estimates the full content length from the average item size. Example: 300 pixels
            // over 3 items is 100 per item, times 50 items gives 5000.
            return (int)((float)(helper.getDecoratedEnd(endChild) - helper.getDecoratedStart(startChild)) / (float)(Math.abs(ListLayoutManager.getPosition(startChild) - ListLayoutManager.getPosition(endChild)) + 1) * (float)state.getItemCount());
        }
        return 0;
    }

    public static boolean copyRawResourceToFile(File file, Resources resources, int id) {
        InputStream inputStream = null;
        try {
            inputStream = resources.openRawResource(id);
            return AppSettings.copyStreamToFile(file, inputStream);
        }
        finally {
            // The stream is closed even when the copy fails.
            AppSettings.closeQuietly(inputStream);
        }
    }

    public static boolean copyStreamToFile(File file, InputStream inputStream) {
        // Disk writes are allowed for this call so a main-thread caller does not trip StrictMode;
        // the old policy is restored in finally.
        StrictMode.ThreadPolicy threadPolicy = StrictMode.allowThreadDiskWrites();
        FileOutputStream outputStream = null;
        try {
            // false truncates any existing contents.
            outputStream = new FileOutputStream(file, false);
            byte[] buffer = new byte[1024];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
            return true;
        }
        catch (IOException iOException) {
            Log.e("TypefaceCompatUtil", "Error copying resource contents to temp file: " + iOException.getMessage());
            // The file may be left partly written on failure.
            return false;
        }
        finally {
            AppSettings.closeQuietly(outputStream);
            StrictMode.setThreadPolicy(threadPolicy);
        }
    }

    public static File createTempFontFile(Context context) {
        File cacheDir = context.getCacheDir();
        if (cacheDir == null) {
            return null;
        }
        // The pid and tid in the name keep concurrent threads and processes apart. Example:
        // ".font1234-5678-0".
        String prefix = ".font" + android.os.Process.myPid() + "-" + android.os.Process.myTid() + "-";
        // Tries at most 100 names. Returns null if all exist or fail, or if there is no cache
        // directory.
        for (int i = 0; i < 100; ++i) {
            File file = new File(cacheDir, prefix + i);
            try {
                if (file.createNewFile()) {
                    return file;
                }
            }
            catch (IOException iOException) {
                // try the next candidate name
            }
        }
        return null;
    }

    public static boolean isAdFree(Context context) {
        // The first context seen initializes the shared preferences for every later caller.
        if (prefs == null) {
            prefs = AdListenerBase.getPreferences(context);
        }
        return prefs.getBoolean("isAdfree", false);
    }

    public static synchronized boolean isInstantApp2(Context context) {
        Context applicationContext = context.getApplicationContext();
        // The cached answer is reused only while the application context is the same object;
        // otherwise it is recomputed.
        if (appContext != null && instantAppCache != null && appContext == applicationContext) {
            return instantAppCache;
        }
        instantAppCache = null;
        // From API 26 the package manager answers. Earlier versions check for the instant-apps
        // runtime class.
        if (VersionChecks.isAtLeastO()) {
            instantAppCache = applicationContext.getPackageManager().isInstantApp();
        } else {
            try {
                context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                instantAppCache = Boolean.TRUE;
            }
            catch (ClassNotFoundException e) {
                instantAppCache = Boolean.FALSE;
            }
        }
        appContext = applicationContext;
        return instantAppCache;
    }

    public static boolean hasAgreedToPrivacy(BaseActivity baseActivity) {
        boolean agreed;
        if (prefs == null) {
            prefs = AdListenerBase.getPreferences((Context)baseActivity);
        }
        // Absent key reads as not agreed.
        if ((agreed = prefs.getBoolean("privacy_agreed", false)) == true) return agreed;
        return false;
    }

    public static boolean isDefaultInputMethod(Context context, InputMethodManager manager) {
        String packageName = context.getPackageName();
        Iterator<InputMethodInfo> iterator = manager.getInputMethodList().iterator();
        InputMethodInfo info;
        // Leaves info as the first input method whose package matches this app, or null if none
        // does.
        do {
            info = null;
            if (iterator.hasNext()) continue;
            break;
        } while (!packageName.equals((info = iterator.next()).getPackageName()));
        // This setting may be null; equals then yields false, so the result is false.
        String defaultMethodId = Settings.Secure.getString(context.getContentResolver(), "default_input_method");
        if (info == null) return false;
        if (!info.getId().equals(defaultMethodId)) return false;
        return true;
    }

    public static boolean isInputMethodEnabled(Context context, InputMethodManager manager) {
        String packageName = context.getPackageName();
        Iterator<InputMethodInfo> iterator = manager.getEnabledInputMethodList().iterator();
        // Returns true as soon as any enabled input method belongs to this package, and false when
        // the list runs out.
        do {
            if (iterator.hasNext()) continue;
            return false;
        } while (!packageName.equals(iterator.next().getPackageName()));
        return true;
    }

    public static void requireNonNegative(int value) {
        if (value < 0) {
            throw new IllegalArgumentException();
        }
    }

    public static w_2 createFragmentAnimation(Context context, p_2 fragment, boolean enter, boolean pop) {
        int transition = fragment.b0 == null ? 0 : fragment.b0.h;
        int animResId = 0;
        // Pop transitions read one pair of ids and other transitions another; each is 0 when b0 is
        // null.
        if (pop) {
            animResId = enter ? (fragment.b0 == null ? 0 : fragment.b0.f) : (fragment.b0 == null ? 0 : fragment.b0.g);
        } else if (enter) {
            animResId = fragment.b0 == null ? 0 : fragment.b0.d;
        } else if (fragment.b0 != null) {
            animResId = fragment.b0.e;
        }
        fragment.H(0, 0, 0, 0);
        if (fragment.X != null && fragment.X.getTag(R.id.visible_removing_fragment_view_tag) != null) {
            fragment.X.setTag(R.id.visible_removing_fragment_view_tag, null);
        }
        // A view with a LayoutTransition gets no animation from here, so the two don't both run.
        if (fragment.X != null && fragment.X.getLayoutTransition() != null) {
            return null;
        }
        // no explicit animation: derive one from the transition (4097 open, 4099 fade, 8194 close)
        if (animResId == 0 && transition != 0) {
            switch (transition) {
                default: {
                    animResId = -1;
                    break;
                }
                case 8194: {
                    animResId = enter ? R.animator.fragment_close_enter : R.animator.fragment_close_exit;
                    break;
                }
                case 4097: {
                    animResId = enter ? R.animator.fragment_open_enter : R.animator.fragment_open_exit;
                    break;
                }
                case 4099: {
                    animResId = enter ? R.animator.fragment_fade_enter : R.animator.fragment_fade_exit;
                }
            }
        }
        if (animResId == 0) return null;
        boolean isAnim = "anim".equals(context.getResources().getResourceTypeName(animResId));
        if (isAnim) {
            try {
                Animation animation = AnimationUtils.loadAnimation(context, animResId);
                if (animation == null) return null;
                return new w_2(animation);
            }
            catch (Resources.NotFoundException notFoundException) {
                // A missing resource is rethrown rather than retried as an Animator, since that
                // load would fail too.
                throw notFoundException;
            }
            catch (RuntimeException runtimeException) {
                // fall back to loading it as an Animator
            }
        }
        // Types other than "anim" come straight here. An "anim" resource only reaches this point
        // after loading it as an Animation threw something other than NotFoundException.
        try {
            Animator animator = AnimatorInflater.loadAnimator(context, animResId);
            if (animator == null) return null;
            return new w_2(animator);
        }
        catch (RuntimeException runtimeException) {
            // An "anim" resource that failed both ways rethrows the Animator error; any other type
            // gets one last try as an Animation.
            if (isAnim) {
                throw runtimeException;
            }
            Animation animation = AnimationUtils.loadAnimation(context, animResId);
            if (animation == null) return null;
            return new w_2(animation);
        }
    }

    public static MappedByteBuffer mapUriToBuffer(Context context, Uri uri) {
        ContentResolver contentResolver = context.getContentResolver();
        try {
            ParcelFileDescriptor parcelFileDescriptor = ResolverCompat.openFileDescriptor(contentResolver, uri, "r", null);
            if (parcelFileDescriptor == null) {
                return null;
            }
            MappedByteBuffer buffer;
            try {
                FileInputStream fileInputStream = new FileInputStream(parcelFileDescriptor.getFileDescriptor());
                try {
                    FileChannel fileChannel = fileInputStream.getChannel();
                    long size = fileChannel.size();
                    // The mapping stays valid after the stream and descriptor are closed below, so
                    // the buffer can be returned.
                    buffer = fileChannel.map(FileChannel.MapMode.READ_ONLY, 0L, size);
                }
                catch (Throwable throwable) {
                    try {
                        fileInputStream.close();
                    }
                    catch (Throwable throwable2) {
                        throwable.addSuppressed(throwable2);
                    }
                    throw throwable;
                }
                fileInputStream.close();
            }
            catch (Throwable throwable) {
                try {
                    parcelFileDescriptor.close();
                }
                catch (Throwable throwable2) {
                    throwable.addSuppressed(throwable2);
                }
                throw throwable;
            }
            parcelFileDescriptor.close();
            return buffer;
        }
        catch (IOException iOException) {
            return null;
        }
    }

    public static oy0 wrapInAdapter(ty0 source) {
        return new oy0(source);
    }

    public static FontFamilyEntry parseFontFamily(Resources resources, XmlResourceParser xmlResourceParser) throws IOException, XmlPullParserException {
        int type;
        // 1 = END_DOCUMENT, 2 = START_TAG, 3 = END_TAG
        do {
            type = xmlResourceParser.next();
        } while (type != 2 && type != 1);
        if (type != 2) {
            throw new XmlPullParserException("No start tag found");
        }
        xmlResourceParser.require(2, null, "font-family");
        if (!xmlResourceParser.getName().equals("font-family")) {
            AppSettings.skipSubtree(xmlResourceParser);
            return null;
        }
        TypedArray typedArray = resources.obtainAttributes(Xml.asAttributeSet(xmlResourceParser), FontStyleables.FONT_FAMILY);
        String providerAuthority = typedArray.getString(0);
        String providerPackage = typedArray.getString(4);
        String providerQuery = typedArray.getString(5);
        // Without a certificates attribute the id is 0 and the certificate list is empty. The
        // fetch strategy defaults to 1 and the timeout to 500.
        int certificatesId = typedArray.getResourceId(1, 0);
        int fetchStrategy = typedArray.getInteger(2, 1);
        int fetchTimeout = typedArray.getInteger(3, 500);
        String systemFontFamily = typedArray.getString(6);
        typedArray.recycle();
        // The provider form is used only when authority, package and query are all present; its
        // child elements are skipped.
        if (providerAuthority != null && providerPackage != null && providerQuery != null) {
            while (xmlResourceParser.next() != 3) {
                AppSettings.skipSubtree(xmlResourceParser);
            }
            List<List<byte[]>> certificates = AppSettings.loadBase64Lists(certificatesId, resources);
            return new FontProviderEntry(new FontQuery(providerAuthority, providerPackage, providerQuery, certificates), fetchStrategy, fetchTimeout, systemFontFamily);
        }
        ArrayList<AdsEligibility> arrayList = new ArrayList<AdsEligibility>();
        while (xmlResourceParser.next() != 3) {
            // Text and other non-start events inside the family are ignored.
            if (xmlResourceParser.getEventType() != 2) continue;
            if (!xmlResourceParser.getName().equals("font")) {
                AppSettings.skipSubtree(xmlResourceParser);
                continue;
            }
            typedArray = resources.obtainAttributes(Xml.asAttributeSet(xmlResourceParser), FontStyleables.FONT);
            // Each font attribute has two indices. The higher one is used when it is set,
            // otherwise the lower one.
            int weightIndex = typedArray.hasValue(8) ? 8 : 1;
            int weight = typedArray.getInt(weightIndex, 400);
            int styleIndex = typedArray.hasValue(6) ? 6 : 2;
            // Italic only when the style value is exactly 1; weight defaults to 400.
            boolean italic = typedArray.getInt(styleIndex, 0) == 1;
            int ttcIndexIndex = typedArray.hasValue(9) ? 9 : 3;
            int variationIndex = typedArray.hasValue(7) ? 7 : 4;
            String variationSettings = typedArray.getString(variationIndex);
            int ttcIndex = typedArray.getInt(ttcIndexIndex, 0);
            int fontIndex = typedArray.hasValue(5) ? 5 : 0;
            int fontResourceId = typedArray.getResourceId(fontIndex, 0);
            // The same index is read both as a resource id and as a string, so either form of the
            // font reference is kept.
            String fileName = typedArray.getString(fontIndex);
            typedArray.recycle();
            while (xmlResourceParser.next() != 3) {
                AppSettings.skipSubtree(xmlResourceParser);
            }
            arrayList.add(new AdsEligibility(weight, ttcIndex, fontResourceId, fileName, variationSettings, italic));
        }
        // A family with no font children yields null rather than an empty entry.
        if (arrayList.isEmpty()) {
            return null;
        }
        return new FontFilesEntry(arrayList.toArray(new AdsEligibility[0]));
    }

    public static StoreDelegate createScope(String name, StoreCorruptionHandler corruptionHandler) {
        StoreOptions defaultOptions = StoreOptions.defaultOptions;
        IoPool ioPool = Pools.IO;
        ParentJob parentJob = new ParentJob(null);
        ScopeHandle scope = com.bumptech.glide.c_2.a(ContextElements.plus(ioPool, parentJob));
        // The name is checked after the scope is built, so a null name still throws before the
        // delegate exists.
        Checks.requireParameter(name, "name");
        return new StoreDelegate(name, corruptionHandler, defaultOptions, scope);
    }

    public static String keyCodeToName(int n) {
        switch (n) {
            default: {
                if (n < 32) {
                    return String.format("\\u%02X", new Object[]{n});
                }
                if (n < 256) {
                    return String.format("%c", new Object[]{n});
                }
                if (n < 65536) {
                    return String.format("\\u%04X", new Object[]{n});
                }
                return String.format("\\U%05X", new Object[]{n});
            }
            case -23: {
                return "nativeKeyCodeGya";
            }
            case -20: {
                return "keyCodeAlphaFromSymbols";
            }
            case -19: {
                return "codeSwitchFromNativeToRoman";
            }
            case -18: {
                return "keyCode_SwitchRomanToNative";
            }
            case -17: {
                return "code_ModeSwitchToRomoneToEnglish";
            }
            case -16: {
                return "keyCodeSwitchEnglishToRoman";
            }
            case -15: {
                return "unspec";
            }
            case -14: {
                return "alpha";
            }
            case -12: {
                return "shiftEnter";
            }
            case -11: {
                return "emoji";
            }
            case -10: {
                return "languageSwitch";
            }
            case -9: {
                return "actionPrevious";
            }
            case -8: {
                return "actionNext";
            }
            case -7: {
                return "shortcut";
            }
            case -6: {
                return "settings";
            }
            case -5: {
                return "delete";
            }
            case -4: {
                return "text";
            }
            case -3: {
                return "symbol";
            }
            case -2: {
                return "capslock";
            }
            case -1: {
                return "shift";
            }
            case 9: {
                return "tab";
            }
            case 10: {
                return "enter";
            }
            // 32 falls through to "space".
            case 32: 
        }
        return "space";
    }

    // Skips the current element including all nested elements.
    public static void skipSubtree(XmlResourceParser xmlResourceParser) throws IOException, XmlPullParserException {
        // The parser must sit on a START_TAG. Depth starts at 1 for it, and the loop stops after
        // its matching END_TAG.
        int depth = 1;
        while (depth > 0) {
            int type = xmlResourceParser.next();
            if (type == 2) {
                ++depth;
                continue;
            }
            if (type != 3) continue;
            --depth;
        }
    }

    public static wf1 createSimpleNameHolder(Class clazz) {
        String vmName = System.getProperty("java.vm.name");
        // The holder's second argument is 0 when the VM reports itself as Dalvik, otherwise 1.
        if (vmName.equalsIgnoreCase("Dalvik")) {
            return new wf1(clazz.getSimpleName(), 0);
        }
        return new wf1(clazz.getSimpleName(), 1);
    }

    public static List<List<byte[]>> loadBase64Lists(int id, Resources resources) {
        // An id of 0 means no certificates and skips the resource lookup.
        if (id == 0) {
            return Collections.emptyList();
        }
        TypedArray typedArray = resources.obtainTypedArray(id);
        ArrayList<List<byte[]>> result;
        try {
            if (typedArray.length() == 0) {
                return Collections.emptyList();
            }
            result = new ArrayList<List<byte[]>>();
            // type 1: the array holds references to further string arrays
            if (TypedArrayTypes.getType(typedArray, 0) == 1) {
                for (int i = 0; i < typedArray.length(); ++i) {
                    int arrayId = typedArray.getResourceId(i, 0);
                    // Entries that are not resource references are skipped.
                    if (arrayId == 0) continue;
                    String[] encoded = resources.getStringArray(arrayId);
                    ArrayList<byte[]> list = new ArrayList<byte[]>();
                    for (String string : encoded) {
                        // Flag 0 is Base64.DEFAULT. A malformed string throws
                        // IllegalArgumentException out of this method.
                        list.add(Base64.decode(string, 0));
                    }
                    result.add(list);
                }
            } else {
                // Otherwise the array itself holds the strings and becomes a single list.
                String[] encoded = resources.getStringArray(id);
                ArrayList<byte[]> list = new ArrayList<byte[]>();
                for (String string : encoded) {
                    list.add(Base64.decode(string, 0));
                }
                result.add(list);
                return result;
            }
        }
        finally {
            // Recycled on every path, including the early returns.
            typedArray.recycle();
        }
        return result;
    }

    public static void setAdFree(Context context) {
        if (prefs == null) {
            prefs = AdListenerBase.getPreferences(context);
        }
        // apply() writes to disk asynchronously; later reads through prefs see true at once.
        prefs.edit().putBoolean("isAdfree", true).apply();
    }

}
