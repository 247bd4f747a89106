package app.storage;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.util.SparseIntArray;

import androidx.fragment.app.i0_2;
import androidx.fragment.app.p_2;

import bitmaps.BitmapPool;

import builders.InstallationBuilder;

import com.google.android.gms.internal.ads.cc1;
import com.google.android.gms.internal.measurement.c0_2;
import com.google.android.gms.internal.measurement.n_2;
import com.google.android.gms.internal.measurement.t6_2;

import decode.BufferedStream;
import decode.DecodeCallbacks;

import installation.InstallationEntry;
import installation.RegistrationStatus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

import lang.Checks;
import lang.CollectionUtils;

import listeners.ResultListener;

import locks.LockEntry;

import model.AdsEligibility;
import model.Reference;
import model.WorkId;

import org.json.JSONException;
import org.json.JSONObject;

import platform.AppInstance;

import pools.LockPool;

import reports.ReportController;

import startup.PendingStart;

import streams.ExceptionStream;

import tasks.SuccessContinuation;
import tasks.Task;

import work.Guards;
import work.WorkToken;

/**
 * One class serves many unrelated roles, chosen by kind. The fields first and second hold
 * different types in each role, so every method casts them and works only for the kind that set
 * them up.
 */
public final class PermissionsHandler implements DecodeCallbacks, ResultListener, c0_2, SuccessContinuation {
    public static PermissionsHandler instance;
    public final int kind;
    public Object first;
    public Object second;

    /**
     * The argument order here is (second, kind, first), the reverse of the next constructor, which
     * takes (first, second, kind).
     */
    public PermissionsHandler(Object object, int kind, Object object2) {
        this.kind = kind;
        this.second = object;
        this.first = object2;
    }

    public PermissionsHandler(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Keys are reference-counted. The entry leaves the map and goes back to the pool only when its
     * last holder releases it. The lock itself is unlocked after the handler's monitor is exited.
     */
    public final void releaseLock(String safeKey) {
        LockEntry entry;
        synchronized (this) {
            Object value = ((Map)this.second).get(safeKey);
            Guards.requireNonNull(value);
            entry = (LockEntry)value;
            int count = entry.interestedThreads;
            // Releasing more times than the key was acquired fails here, before the count can go
            // negative.
            if (count < 1) {
                throw new IllegalStateException("Cannot release a lock that is not held, safeKey: " + safeKey + ", interestedThreads: " + entry.interestedThreads);
            }
            if ((entry.interestedThreads = count - 1) == 0) {
                LockEntry removed = (LockEntry)((Map)this.second).remove(safeKey);
                // The entry removed must be the same one whose count reached zero. A mismatch
                // means the map was changed without going through this handler.
                if (!removed.equals(entry)) {
                    throw new IllegalStateException("Removed the wrong lock, expected to remove: " + entry + ", but actually removed: " + removed + ", safeKey: " + safeKey);
                }
                ((LockPool)this.first).recycle(removed);
            }
        }
        entry.lock.unlock();
    }

    /**
     * Kind 6 is a lock table with a pool of 15 entries. Kind 9 is a concurrent map with a counter.
     * Kind 4 is a sparse array with a set. Kinds 8 and 15 leave both fields null. Any other kind
     * gets a plain monitor object and an insertion-ordered map, which the WorkId methods below
     * lock on.
     */
    public PermissionsHandler(int kind) {
        this.kind = kind;
        switch (kind) {
            default: {
                this.first = new Object();
                this.second = new LinkedHashMap();
                break;
            }
            case 6: {
                this.second = new HashMap();
                this.first = new LockPool(15);
                break;
            }
            case 9: {
                this.second = new ConcurrentHashMap();
                this.first = new AtomicInteger(0);
                break;
            }
            case 4: {
                this.first = new SparseIntArray();
                this.second = new HashSet();
                break;
            }
            case 15: 
            case 8: 
        }
    }

    public PermissionsHandler(i0_2 manager) {
        this.kind = 2;
        this.first = new CopyOnWriteArrayList();
        this.second = manager;
    }

    /**
     * The two lists are parallel. The second must have at least as many elements as the first, and
     * a null element in either fails on unboxing.
     */
    public PermissionsHandler(ArrayList arrayList, ArrayList arrayList2) {
        this.kind = 1;
        int size = arrayList.size();
        this.first = new int[size];
        this.second = new float[size];
        for (int i = 0; i < size; ++i) {
            ((int[])this.first)[i] = (Integer)arrayList.get(i);
            ((float[])this.second)[i] = ((Float)arrayList2.get(i)).floatValue();
        }
    }

    public PermissionsHandler(Context context) {
        this.kind = 0;
        this.second = new HashMap();
        this.first = context;
    }

    /**
     * Two evenly spread stops: start at 0 and end at 1.
     */
    public PermissionsHandler(int start, int end) {
        this.kind = 1;
        this.first = new int[]{start, end};
        this.second = new float[]{0.0f, 1.0f};
    }

    /**
     * Three stops, with center placed exactly halfway at 0.5.
     */
    public PermissionsHandler(int start, int center, int end) {
        this.kind = 1;
        this.first = new int[]{start, center, end};
        this.second = new float[]{0.0f, 0.5f, 1.0f};
    }

    public PermissionsHandler(String value) {
        this.kind = 14;
        this.first = value;
    }

    public PermissionsHandler(AppInstance app) {
        this.kind = 17;
        this.second = app;
    }

    /**
     * Kind 11 collects "name=value" strings that toString joins behind the simple class name of
     * second.
     */
    public PermissionsHandler(Object object) {
        this.kind = 11;
        com.bumptech.glide.c_2.j(object);
        this.second = object;
        this.first = new ArrayList();
    }

    // Throws the given exception without it being declared.
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    public final void appendField(Object value, String name) {
        ((List)this.first).add(name + "=" + value);
    }

    @Override
    public final AdsEligibility e(n_2 value) {
        // The value is stored under key in the returned object, and the flag for the same key is
        // set to true.
        AdsEligibility adsEligibility = ((AdsEligibility)this.first).copy();
        String key = (String)this.second;
        adsEligibility.put(key, value);
        ((Map)adsEligibility.flags).put(key, Boolean.TRUE);
        return adsEligibility;
    }

    @Override
    public final Task then(Object object) {
        // When settings are missing, a warning is logged and cached reports are not sent. A
        // completed task is still returned so the chain continues.
        if (object == null) {
            Log.w((String)"FirebaseCrashlytics", (String)"Received null app settings at app startup. Cannot send cached reports", (Throwable)null);
            return cc1.i(null);
        }
        // Preparation must run before the report task is scheduled on the executor held in first.
        // Completion is signalled only after scheduling.
        ReportController.prepare((ReportController)((Reference)((PendingStart)this.second).reference).target);
        ((ReportController)((Reference)((PendingStart)this.second).reference).target).reportTask.schedule(null, (Executor)this.first);
        ((ReportController)((Reference)((PendingStart)this.second).reference).target).completion.complete(null);
        return cc1.i(null);
    }

    /**
     * Lookup and insertion happen under one lock, so concurrent callers with the same id get the
     * same token.
     */
    public final WorkToken getOrCreateEntry(WorkId id) {
        synchronized (this.first) {
            Map<WorkId, WorkToken> map = (Map<WorkId, WorkToken>)this.second;
            WorkToken token = map.get(id);
            if (token == null) {
                map.put(id, token = new WorkToken(id));
            }
            return token;
        }
    }

    public final WorkToken removeEntry(WorkId id) {
        synchronized (this.first) {
            return (WorkToken)((Map)this.second).remove(id);
        }
    }

    /**
     * A missing, unreadable or malformed file is treated as an empty object. The result then has a
     * null fid and tokens, status ordinal 0, and zero times.
     */
    public final InstallationEntry readInstallation() {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // The file is read in 16 KiB chunks and parsed only once it has been fully read.
        byte[] buffer = new byte[0x4000];
        JSONObject jSONObject;
        try {
            try (FileInputStream fileInputStream = new FileInputStream(this.getPersistedFile());){
                while (true) {
                    int read = fileInputStream.read(buffer, 0, buffer.length);
                    if (read < 0) {
                        jSONObject = new JSONObject(outputStream.toString());
                        break;
                    }
                    outputStream.write(buffer, 0, read);
                }
            }
        }
        catch (IOException | JSONException exception) {
            jSONObject = new JSONObject();
        }
        String fid = jSONObject.optString("Fid", null);
        int status = jSONObject.optInt("Status", 0);
        String authToken = jSONObject.optString("AuthToken", null);
        String refreshToken = jSONObject.optString("RefreshToken", null);
        long tokenCreationEpochInSecs = jSONObject.optLong("TokenCreationEpochInSecs", 0L);
        long expiresInSecs = jSONObject.optLong("ExpiresInSecs", 0L);
        String fisError = jSONObject.optString("FisError", null);
        int sentinel = InstallationEntry.sentinel;
        InstallationBuilder builder = new InstallationBuilder(13);
        builder.tokenCreationEpochInSecs = 0L;
        builder.setStatus(RegistrationStatus.ATTEMPT_MIGRATION);
        builder.expiresInSecs = 0L;
        builder.fid = fid;
        // The stored number is an index into RegistrationStatus.values(). A value outside that
        // range throws ArrayIndexOutOfBoundsException.
        builder.setStatus(RegistrationStatus.values()[status]);
        builder.authToken = authToken;
        builder.refreshToken = refreshToken;
        builder.tokenCreationEpochInSecs = tokenCreationEpochInSecs;
        builder.expiresInSecs = expiresInSecs;
        builder.fisError = fisError;
        return builder.build();
    }

    /**
     * The JSON is first written to a temp file in the same directory and then renamed over the
     * target, so a reader sees either the old file or the complete new one. Any JSON or I/O
     * failure is swallowed and the previous file stays in place.
     */
    public final void writeInstallation(InstallationEntry installation) {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("Fid", (Object)installation.fid);
            // Status is stored by ordinal. Reordering RegistrationStatus would change the meaning
            // of files already on disk.
            jSONObject.put("Status", installation.status.ordinal());
            jSONObject.put("AuthToken", (Object)installation.authToken);
            jSONObject.put("RefreshToken", (Object)installation.refreshToken);
            jSONObject.put("TokenCreationEpochInSecs", installation.tokenCreationEpochInSecs);
            jSONObject.put("ExpiresInSecs", installation.expiresInSecs);
            jSONObject.put("FisError", (Object)installation.fisError);
            Object object = (AppInstance)this.second;
            ((AppInstance)object).ensureActive();
            object = File.createTempFile((String)"PersistedInstallation", (String)"tmp", (File)((AppInstance)object).context.getFilesDir());
            FileOutputStream fileOutputStream = new FileOutputStream((File)object);
            fileOutputStream.write(jSONObject.toString().getBytes("UTF-8"));
            fileOutputStream.close();
            if (!((File)object).renameTo(this.getPersistedFile())) throw new IOException("unable to rename the tmpfile to PersistedInstallation");
        }
        catch (JSONException | IOException exception) {
            return;
        }
    }

    /**
     * The path is built lazily with a double check, so concurrent first calls construct it only
     * once under the lock. Example name: PersistedInstallation.<persistence key>.json in the app's
     * files directory.
     */
    public final File getPersistedFile() {
        if (this.first == null) {
            synchronized (this) {
                if (this.first == null) {
                    AppInstance app = (AppInstance)this.second;
                    app.ensureActive();
                    File filesDir = app.context.getFilesDir();
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("PersistedInstallation.");
                    stringBuilder.append(((AppInstance)this.second).getPersistenceKey());
                    stringBuilder.append(".json");
                    this.first = new File(filesDir, stringBuilder.toString());
                }
            }
        }
        return (File)this.first;
    }

    public final boolean hasEntry(WorkId id) {
        synchronized (this.first) {
            return ((Map)this.second).containsKey(id);
        }
    }

    /**
     * Matches are gathered into a copy before any removal, because removing while iterating the
     * entry set would throw ConcurrentModificationException. The tokens are returned in map order.
     * If nothing matches, the list is empty and the map is unchanged.
     */
    public final List removeByWorkSpecId(String workSpecId) {
        List list;
        synchronized (this.first) {
            Map map = (Map)this.second;
            LinkedHashMap linkedHashMap = new LinkedHashMap<>();
            for (Map.Entry entry : (Set<Map.Entry>)map.entrySet()) {
                if (Checks.areEqual(((WorkId)entry.getKey()).workSpecId, workSpecId)) {
                    linkedHashMap.put(entry.getKey(), entry.getValue());
                }
            }
            for (WorkId id : (Set<WorkId>)linkedHashMap.keySet()) {
                ((Map)this.second).remove(id);
            }
            list = CollectionUtils.toList((Iterable)linkedHashMap.values());
        }
        return list;
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            default: {
                return super.toString();
            }
            case 11: 
        }
        // Example: with entries "size=3" and "mode=a", the result is the simple class name of
        // second followed by {size=3, mode=a}. With no entries it ends in {}.
        StringBuilder stringBuilder = new StringBuilder(100);
        stringBuilder.append(this.second.getClass().getSimpleName());
        stringBuilder.append('{');
        int size = ((List)this.first).size();
        int i = 0;
        while (i < size) {
            stringBuilder.append((String)((List)this.first).get(i));
            // A separator goes only between entries, never after the last one.
            if (i < size - 1) {
                stringBuilder.append((CharSequence)", ");
            }
            ++i;
        }
        stringBuilder.append('}');
        return stringBuilder.toString();
    }

    public final synchronized void onPermissionsResult(int requestCode, String[] permissions, int[] results) {
        t6_2.w(((Map)this.second).get(requestCode));
        ((Map)this.second).remove(Integer.valueOf(requestCode));
        int length = results.length;
        for (int i = 0; i < length && results[i] == 0; i++) {}
        throw null;
    }

    public final void onFatalChanged(boolean value) {
        i0_2 manager = (i0_2)this.second;
        Context context = manager.p.A;
        p_2 parent = manager.r;
        if (parent != null) {
            parent.j().m.onFatalChanged(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList)this.first).iterator();
        if (iterator.hasNext()) {
            t6_2.w(iterator.next());
            if (value) {
                throw null;
            }
            throw null;
        }
    }

    public final void onLogLevelChanged(boolean value) {
        p_2 parent = ((i0_2)this.second).r;
        if (parent != null) {
            parent.j().m.onLogLevelChanged(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList)this.first).iterator();
        if (iterator.hasNext()) {
            t6_2.w(iterator.next());
            if (value) {
                throw null;
            }
            throw null;
        }
    }

    public final void onMetricChanged(boolean value) {
        p_2 parent = ((i0_2)this.second).r;
        if (parent != null) {
            parent.j().m.onMetricChanged(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList)this.first).iterator();
        if (iterator.hasNext()) {
            t6_2.w(iterator.next());
            if (value) {
                throw null;
            }
            throw null;
        }
    }

    public final void onNetworkChanged(boolean value) {
        p_2 parent = ((i0_2)this.second).r;
        if (parent != null) {
            parent.j().m.onNetworkChanged(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList)this.first).iterator();
        if (iterator.hasNext()) {
            t6_2.w(iterator.next());
            if (value) {
                throw null;
            }
            throw null;
        }
    }

    public final void onPowerChanged(boolean value) {
        p_2 parent = ((i0_2)this.second).r;
        if (parent != null) {
            parent.j().m.onPowerChanged(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList)this.first).iterator();
        if (iterator.hasNext()) {
            t6_2.w(iterator.next());
            if (value) {
                throw null;
            }
            throw null;
        }
    }

    public final void onRotationChanged(boolean value) {
        p_2 parent = ((i0_2)this.second).r;
        if (parent != null) {
            parent.j().m.onRotationChanged(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList)this.first).iterator();
        if (iterator.hasNext()) {
            t6_2.w(iterator.next());
            if (value) {
                throw null;
            }
            throw null;
        }
    }

    public final void onSessionChanged(boolean value) {
        p_2 parent = ((i0_2)this.second).r;
        if (parent != null) {
            parent.j().m.onSessionChanged(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList)this.first).iterator();
        if (iterator.hasNext()) {
            t6_2.w(iterator.next());
            if (value) {
                throw null;
            }
            throw null;
        }
    }

    public final void onThemeChanged(boolean value) {
        p_2 parent = ((i0_2)this.second).r;
        if (parent != null) {
            parent.j().m.onThemeChanged(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList)this.first).iterator();
        if (iterator.hasNext()) {
            t6_2.w(iterator.next());
            if (value) {
                throw null;
            }
            throw null;
        }
    }

    public final void onVerboseChanged(boolean value) {
        p_2 parent = ((i0_2)this.second).r;
        if (parent != null) {
            parent.j().m.onVerboseChanged(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList)this.first).iterator();
        if (iterator.hasNext()) {
            t6_2.w(iterator.next());
            if (value) {
                throw null;
            }
            throw null;
        }
    }

    public final void onWarnChanged(boolean value) {
        p_2 parent = ((i0_2)this.second).r;
        if (parent != null) {
            parent.j().m.onWarnChanged(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList)this.first).iterator();
        if (iterator.hasNext()) {
            t6_2.w(iterator.next());
            if (value) {
                throw null;
            }
            throw null;
        }
    }

    public final void onErrorChanged(boolean value) {
        p_2 parent = ((i0_2)this.second).r;
        if (parent != null) {
            parent.j().m.onErrorChanged(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList)this.first).iterator();
        if (iterator.hasNext()) {
            t6_2.w(iterator.next());
            if (value) {
                throw null;
            }
            throw null;
        }
    }

    public final void onAssertChanged(boolean value) {
        p_2 parent = ((i0_2)this.second).r;
        if (parent != null) {
            parent.j().m.onAssertChanged(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList)this.first).iterator();
        if (iterator.hasNext()) {
            t6_2.w(iterator.next());
            if (value) {
                throw null;
            }
            throw null;
        }
    }

    public final void onTraceChanged(boolean value) {
        p_2 parent = ((i0_2)this.second).r;
        if (parent != null) {
            parent.j().m.onTraceChanged(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList)this.first).iterator();
        if (iterator.hasNext()) {
            t6_2.w(iterator.next());
            if (value) {
                throw null;
            }
            throw null;
        }
    }

    public final void onInfoChanged(boolean value) {
        i0_2 manager = (i0_2)this.second;
        Context context = manager.p.A;
        p_2 parent = manager.r;
        if (parent != null) {
            parent.j().m.onInfoChanged(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList)this.first).iterator();
        if (iterator.hasNext()) {
            t6_2.w(iterator.next());
            if (value) {
                throw null;
            }
            throw null;
        }
    }

    @Override
    public final void resetLength() {
        // The limit is restored under the stream's own monitor, the same lock its readers take.
        BufferedStream stream = (BufferedStream)this.first;
        synchronized (stream) {
            stream.limit = stream.buffer.length;
        }
    }

    @Override
    public final void loadBitmap(Bitmap bitmap, BitmapPool bitmapPool) {
        try {
            ExceptionStream exceptionStream = (ExceptionStream)this.second;
            IOException exception = exceptionStream.exception;
            // If the stream recorded a failure, the bitmap goes back to the pool for reuse before
            // the stored IOException propagates. It is rethrown unchecked because this method
            // declares no exceptions.
            if (exception != null) {
                if (bitmap != null) {
                    bitmapPool.put(bitmap);
                }
                throw exception;
            }
        }
        catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

}
