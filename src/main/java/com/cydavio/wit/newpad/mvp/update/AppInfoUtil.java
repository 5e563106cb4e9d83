/*
 * Reads details and state of this app's own package, and starts the install of a downloaded
 * update. getVerName and getVersionCode both go through info, which looks the package up with no
 * flags.
 */
package com.cydavio.wit.newpad.mvp.update;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.StrictMode;

import java.io.File;
import java.util.List;

public class AppInfoUtil {

    /**
     * The app's own package is always installed, so the checked NameNotFoundException is rethrown
     * unchecked and callers need no try.
     */
    private static PackageInfo info(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String getVerName(Context context) {
        return info(context).versionName;
    }

    public static long getVersionCode(Context context) {
        return info(context).versionCode;
    }

    /** True when no process of this app is in the foreground. */
    public static boolean isAppInBackground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        // A null list falls through to the final true, as if no process of the app were found.
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                // Only a process named exactly as the package counts, and the first match decides;
                // one named with a suffix such as package:remote does not match.
                if (process.processName.equals(context.getPackageName())) {
                    // Visible or service importance also gives true; only IMPORTANCE_FOREGROUND
                    // counts as foreground.
                    return process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        return true;
    }

    /** Hands the downloaded APK at path to the package installer. */
    public static void install(Activity activity, File file, String path) {
        // A file:// URI is refused by the VM policy from Android 7 unless the check is relaxed.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
        // NEW_TASK opens the installer in a task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
