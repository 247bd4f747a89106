/*
 * Static helpers shared across the app: argument checks, copying resource or stream data into
 * files in the cache directory, memory-mapping content from a URI, reading and writing flags in
 * the default SharedPreferences, probing instant-app mode and this app's input method status,
 * naming key codes, skipping XML subtrees and decoding Base64 string-array resources. The
 * preference helpers share one lazily created static SharedPreferences. The instant-app probe
 * caches its answer keyed on the application context. The other methods keep no state between
 * calls.
 */
package app.support;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.os.Build;
import android.preference.PreferenceManager;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.os.StrictMode;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.util.Xml;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;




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

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Declared abstract and holds only static members, so it cannot be instantiated directly and works
 * as a namespace.
 */
public abstract class AppSettings {

    /**
     * Created on first use by isAdFree, hasAgreedToPrivacy or activateAdFree from whichever
     * context arrives first, then reused by all three.
     */
    public static SharedPreferences preferences;

    /**
     * Answer of the last isInstantApp probe; it counts only while appContext is the same object as
     * the caller's application context.
     */
    public static Boolean instantAppCache;
    public static Context appContext;

    /**
     * Ignores null and swallows any IOException from close, so it can sit in finally blocks
     * without replacing the main result or exception.
     */
    public static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * The message comes first here, unlike requireNonNull where it is the second argument.
     */
    public static void checkArgument(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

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

    /**
     * Opens the raw resource and closes it here even when copying fails; the result is
     * copyStreamToFile's true or false.
     */
    public static boolean copyRawResourceToFile(File file, Resources resources, int id) {
        InputStream inputStream = null;
        try {
            inputStream = resources.openRawResource(id);
            return AppSettings.copyStreamToFile(file, inputStream);
        }
        finally {
            AppSettings.closeQuietly(inputStream);
        }
    }

    /**
     * Overwrites the file with the whole stream in 1 KB chunks and returns false after logging
     * when any read or write fails. The input stream is left open for the caller to close.
     */
    public static boolean copyStreamToFile(File file, InputStream inputStream) {
        // Disk writes are allowed on this thread only during the copy; the previous policy is
        // restored in finally, so StrictMode checks resume even after a failure.
        StrictMode.ThreadPolicy threadPolicy = StrictMode.allowThreadDiskWrites();
        FileOutputStream outputStream = null;
        try {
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
            return false;
        }
        finally {
            AppSettings.closeQuietly(outputStream);
            StrictMode.setThreadPolicy(threadPolicy);
        }
    }

    /**
     * Reserves an empty, uniquely named file in the cache directory. Names join process id, thread
     * id and an index, for example pid 1200, tid 1234 and index 0 give .font1200-1234-0.
     * createNewFile returns false for an existing name, so up to 100 names are tried before
     * returning null.
     */
    public static File createTempFontFile(Context context) {
        File cacheDir = context.getCacheDir();
        if (cacheDir == null) {
            return null;
        }
        String prefix = ".font" + android.os.Process.myPid() + "-" + android.os.Process.myTid() + "-";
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

    /**
     * False until activateAdFree has written the flag.
     */
    public static boolean isAdFree(Context context) {
        if (preferences == null) {
            preferences = PreferenceManager.getDefaultSharedPreferences(context);
        }
        return preferences.getBoolean("isAdfree", false);
    }

    /**
     * Synchronized so the cache fields are read and replaced together. A cached answer is reused
     * only for the same application context object, compared by identity.
     */
    public static synchronized boolean isInstantApp(Context context) {
        Context applicationContext = context.getApplicationContext();
        if (appContext != null && instantAppCache != null && appContext == applicationContext) {
            return instantAppCache;
        }
        // If the probe below throws, the null makes the next call probe again instead of hitting
        // the cache.
        instantAppCache = null;
        // API 26 and later ask PackageManager directly; older versions take the presence of the
        // instant-apps runtime class as the sign of running as an instant app.
        if (Build.VERSION.SDK_INT >= 26) {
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

    /**
     * Uses the same shared preferences as isAdFree; false when the agreement key was never
     * written.
     */
    public static boolean hasAgreedToPrivacy(Context baseActivity) {
        if (preferences == null) {
            preferences = PreferenceManager.getDefaultSharedPreferences(baseActivity);
        }
        return preferences.getBoolean("privacy_agreed", false);
    }

    /**
     * Finds the first installed input method whose package is this app, then compares its id with
     * the default_input_method secure setting. Returns false when no input method of this app is
     * listed or a different one is the default.
     */
    public static boolean isKeyboardSelected(Context context, InputMethodManager manager) {
        String packageName = context.getPackageName();
        Iterator<InputMethodInfo> iterator = manager.getInputMethodList().iterator();
        InputMethodInfo info;
        // Walks the list until a package match; when the iterator runs out, info stays null and
        // break leaves the loop.
        do {
            info = null;
            if (iterator.hasNext()) continue;
            break;
        } while (!packageName.equals((info = iterator.next()).getPackageName()));
        String defaultMethodId = Settings.Secure.getString(context.getContentResolver(), "default_input_method");
        if (info == null) return false;
        if (!info.getId().equals(defaultMethodId)) return false;
        return true;
    }

    /**
     * Returns true at the first enabled input method from this app's package, and false when the
     * list ends without a match, including an empty list.
     */
    public static boolean isKeyboardEnabled(Context context, InputMethodManager manager) {
        String packageName = context.getPackageName();
        Iterator<InputMethodInfo> iterator = manager.getEnabledInputMethodList().iterator();
        do {
            if (iterator.hasNext()) continue;
            return false;
        } while (!packageName.equals(iterator.next().getPackageName()));
        return true;
    }

    /**
     * Same check as requireNonNegativeWithMessage, but the exception carries no message.
     */
    public static void requireNonNegative(int value) {
        if (value < 0) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Maps the whole content behind the URI read-only into memory. The stream and descriptor are
     * closed before returning while the mapping stays usable. Returns null when the provider gives
     * no descriptor or an IOException occurs, such as a missing file; other exceptions propagate.
     */
    public static MappedByteBuffer mapUriToBuffer(Context context, Uri uri) {
        ContentResolver contentResolver = context.getContentResolver();
        try {
            ParcelFileDescriptor parcelFileDescriptor = contentResolver.openFileDescriptor(uri, "r");
            if (parcelFileDescriptor == null) {
                return null;
            }
            MappedByteBuffer buffer;
            try {
                FileInputStream fileInputStream = new FileInputStream(parcelFileDescriptor.getFileDescriptor());
                try {
                    FileChannel fileChannel = fileInputStream.getChannel();
                    long size = fileChannel.size();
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

    public static String keyCodeToName(int code) {
        switch (code) {
            default: {
                if (code < 32) {
                    return String.format("\\u%02X", new Object[]{code});
                }
                if (code < 256) {
                    return String.format("%c", new Object[]{code});
                }
                if (code < 65536) {
                    return String.format("\\u%04X", new Object[]{code});
                }
                return String.format("\\U%05X", new Object[]{code});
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
            // Code 32 has no body and falls out of the switch to the return below, giving space.
            case 32: 
        }
        return "space";
    }

    // Skips the current element including all nested elements.
    public static void skipSubtree(XmlResourceParser xmlResourceParser) throws IOException, XmlPullParserException {
        // Starts at 1, so the parser must already be on the start tag. Each nested start tag adds
        // one and each end tag removes one, so the loop stops on the matching end tag; text and
        // other events leave the depth unchanged.
        int depth = 1;
        while (depth > 0) {
            int type = xmlResourceParser.next();
            if (type == XmlPullParser.START_TAG) {
                ++depth;
                continue;
            }
            if (type != XmlPullParser.END_TAG) continue;
            --depth;
        }
    }

    /**
     * Decodes Base64 strings from an array resource into lists of byte arrays. An id of 0 or an
     * empty array gives an empty list.
     */
    public static List<List<byte[]>> loadBase64Lists(int id, Resources resources) {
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
            if (typedArray.getType(0) == TypedValue.TYPE_REFERENCE) {
                for (int i = 0; i < typedArray.length(); ++i) {
                    // Only the first entry's type was checked; every entry is read as a
                    // string-array id, and entries resolving to 0 are skipped without adding a
                    // list.
                    int arrayId = typedArray.getResourceId(i, 0);
                    if (arrayId == 0) continue;
                    String[] encoded = resources.getStringArray(arrayId);
                    ArrayList<byte[]> list = new ArrayList<byte[]>();
                    for (String string : encoded) {
                        // A malformed string throws IllegalArgumentException out of this method.
                        list.add(Base64.decode(string, Base64.DEFAULT));
                    }
                    result.add(list);
                }
            } else {
                // Otherwise the id itself names one string array, so the outer list has a single
                // element.
                String[] encoded = resources.getStringArray(id);
                ArrayList<byte[]> list = new ArrayList<byte[]>();
                for (String string : encoded) {
                    list.add(Base64.decode(string, Base64.DEFAULT));
                }
                result.add(list);
                return result;
            }
        }
        finally {
            // Recycles on every exit path, including the early empty return and decoding
            // exceptions.
            typedArray.recycle();
        }
        return result;
    }

    /**
     * Sets the flag that isAdFree reads, through the same lazily created preferences.
     */
    public static void activateAdFree(Context context) {
        if (preferences == null) {
            preferences = PreferenceManager.getDefaultSharedPreferences(context);
        }
        // apply() writes to disk asynchronously; later reads through preferences see true at once.
        preferences.edit().putBoolean("isAdfree", true).apply();
    }

}
