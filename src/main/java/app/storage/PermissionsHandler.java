/*
 * Keeps two loosely typed slots, first and second, whose contents and types are set by the integer
 * kind chosen at construction. Kind 1 pairs an int array with a float array of positions. Kind 11
 * gathers "name=value" strings that toString joins behind the simple class name of the held
 * object. Kind 0 holds a Context and a map keyed by request code, which onPermissionsResult clears
 * entry by entry.
 */
package app.storage;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.util.Log;
import android.util.SparseIntArray;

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

import org.json.JSONException;
import org.json.JSONObject;

public final class PermissionsHandler {
    public static PermissionsHandler instance;
    /**
     * Decides how first and second are read; appendField and onPermissionsResult cast the slots
     * without checking it, so a mismatched kind fails with ClassCastException.
     */
    public final int kind;
    public Object first;
    public Object second;

    public PermissionsHandler(Object second, int kind, Object first) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }

    public PermissionsHandler(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    public PermissionsHandler(int kind) {
        this.kind = kind;
        // Kinds 9 and 4 get their own containers, 15 and 8 leave both slots null, and any other
        // kind gets a plain Object and an insertion-ordered LinkedHashMap.
        switch (kind) {
            default: {
                this.first = new Object();
                this.second = new LinkedHashMap();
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

    /**
     * Length comes from colors; offsets with fewer entries throws IndexOutOfBoundsException, and a
     * null element in either list fails on unboxing.
     */
    public PermissionsHandler(ArrayList colors, ArrayList offsets) {
        this.kind = 1;
        int size = colors.size();
        this.first = new int[size];
        this.second = new float[size];
        for (int i = 0; i < size; ++i) {
            ((int[])this.first)[i] = (Integer)colors.get(i);
            ((float[])this.second)[i] = ((Float)offsets.get(i)).floatValue();
        }
    }

    public PermissionsHandler(Context context) {
        this.kind = 0;
        this.second = new HashMap();
        this.first = context;
    }

    public PermissionsHandler(int start, int end) {
        this.kind = 1;
        this.first = new int[]{start, end};
        this.second = new float[]{0.0f, 1.0f};
    }

    /**
     * Positions are evenly spaced, so start, center and end sit at 0, 0.5 and 1.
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

    public PermissionsHandler(Object instance) {
        this.kind = 11;
        // Glide's check throws NullPointerException on null, so second is never null for a kind 11
        // built here.
        com.bumptech.glide.util.Preconditions.checkNotNull(instance);
        this.second = instance;
        this.first = new ArrayList();
    }

    // Throws the given exception without it being declared.
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        // The cast to T is erased, so the throwable leaves unchecked whatever its real type.
        throw (T) throwable;
    }

    /**
     * For value 5 and name "id" this adds "id=5"; first must be a List, as the kind 11 constructor
     * sets up.
     */
    public final void appendField(Object value, String name) {
        ((List)this.first).add(name + "=" + value);
    }

    @Override
    public final String toString() {
        // Only kind 11 builds the joined form, for example Foo{id=5, name=x}; every other kind
        // uses Object's default.
        switch (this.kind) {
            default: {
                return super.toString();
            }
            case 11: 
        }
        StringBuilder stringBuilder = new StringBuilder(100);
        stringBuilder.append(this.second.getClass().getSimpleName());
        stringBuilder.append('{');
        int size = ((List)this.first).size();
        int i = 0;
        while (i < size) {
            stringBuilder.append((String)((List)this.first).get(i));
            // The separator goes only between entries, so the last one is followed directly by the
            // closing brace.
            if (i < size - 1) {
                stringBuilder.append((CharSequence)", ");
            }
            ++i;
        }
        stringBuilder.append('}');
        return stringBuilder.toString();
    }

    // Ends the pending request and tells whether every permission was granted.
    public final synchronized boolean onPermissionsResult(int requestCode, String[] permissions, int[] results) {
        ((Map)this.second).remove(Integer.valueOf(requestCode));
        // The request code is dropped from the map whatever the outcome. The loop stops at the
        // first result that is not granted, so i equals the length only when all are granted; an
        // empty results array gives true.
        int length = results.length;
        int i = 0;
        for (; i < length && results[i] == PackageManager.PERMISSION_GRANTED; i++) {}
        return i == length;
    }

}
