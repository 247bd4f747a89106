/*
 * Component factory that either builds a LibraryVersion named by tag from a platform fact, or
 * wraps another component's factory in a trace section. When type is 0, payload is a VersionSource
 * whose TypedSource type picks the fact: target SDK, minimum SDK, device form factor, or, for any
 * other value, the installer package passed through FirebaseCommonRegistrar.a. Any other type
 * treats payload as a Component and delegates creation to its factory, using tag as the trace
 * section name.
 */
package app.platform;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Trace;

import com.google.firebase.FirebaseCommonRegistrar;

import components.Component;
import components.ComponentFactory;

import sources.TypedSource;

import widget.ComponentContainer;

public final class PlatformVersionComponent implements ComponentFactory {
    public final int type;
    public final String tag;
    public final Object payload;

    public PlatformVersionComponent(int type, Object payload, String tag) {
        this.type = type;
        this.tag = tag;
        this.payload = payload;
    }

    @Override
    public final Object create(ComponentContainer container) {
        String str;
        int type = this.type;
        Object payload = this.payload;
        String tag = this.tag;
        switch (type) {
            case 0:
                VersionSource source = (VersionSource) payload;
                // The Context comes from the container, so it must be registered there before this
                // factory runs.
                Context context = (Context) container.get(Context.class);
                // The payload is read through the TypedSource type field, so it must actually be a
                // TypedSource or the cast throws.
                switch (((TypedSource) source).type) {
                    case 13:
                        ApplicationInfo applicationInfo = context.getApplicationInfo();
                        // A missing ApplicationInfo yields an empty version rather than null,
                        // because LibraryVersion rejects null.
                        if (applicationInfo != null) {
                            str = String.valueOf(applicationInfo.targetSdkVersion);
                            break;
                        }
                        str = "";
                        break;
                    case 14:
                        ApplicationInfo applicationInfo2 = context.getApplicationInfo();
                        // minSdkVersion exists on ApplicationInfo only from API 24, so older
                        // devices report an empty string.
                        if (applicationInfo2 != null && Build.VERSION.SDK_INT >= 24) {
                            str = String.valueOf(applicationInfo2.minSdkVersion);
                            break;
                        }
                        str = "";
                        break;
                    case 15:
                        int sdkInt = Build.VERSION.SDK_INT;
                        // Checks run in fixed priority, so a device reporting both television and
                        // watch features yields "tv". The automotive and embedded feature names
                        // are checked only from API 23 and 26, where they exist.
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                            str = "tv";
                            break;
                        } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                            str = "watch";
                            break;
                        } else {
                            if (sdkInt >= 23 && context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                                str = "auto";
                                break;
                            }
                            if (sdkInt >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                                str = "embedded";
                                break;
                            }
                            str = "";
                            break;
                        }
                    default:
                        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                        // getInstallerPackageName returns null when no installer is recorded, as
                        // with adb installs, which gives an empty version.
                        if (installerPackageName != null) {
                            str = FirebaseCommonRegistrar.a(installerPackageName);
                            break;
                        }
                        str = "";
                        break;
                }
                return new LibraryVersion(tag, str);
            default:
                Component component = (Component) payload;
                try {
                    // endSection in finally closes the section even when the delegate's create
                    // throws, keeping trace sections balanced on this thread.
                    Trace.beginSection(tag);
                    return component.factory.create(container);
                } finally {
                    Trace.endSection();
                }
        }
    }
}
