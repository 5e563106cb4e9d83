/*
 * Reacts to package broadcasts. When a package is replaced, it toasts a notice and relaunches this
 * app, unless PF.getKeyIsPad1 is set. Only a replacement whose package name matches this app's own
 * triggers the relaunch. The actions are checked with separate ifs, so each broadcast is compared
 * against all three.
 */
package com.cydavio.wit.newpad.mvp.update;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;

import com.ljy.devring.other.RingLog;
import com.ljy.devring.other.toast.RingToast;
import com.cydavio.wit.newpad.BanCardApplication;

public class UpdateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        RingLog.i("启动应用程序");
        if (intent.getAction().equals("android.intent.action.PACKAGE_REPLACED")) {

            // When getKeyIsPad1 returns true, a replacement is neither announced nor followed by a
            // relaunch.
            if (BanCardApplication.PF.getKeyIsPad1()) {
                return;
            }
            RingToast.show("升级了一个安装包，重新启动此程序");

            ApplicationInfo applicationInfo = context.getApplicationInfo();
            if (applicationInfo != null && applicationInfo.packageName != null) {
                // The broadcast names the replaced package as package:NAME; only this app's own
                // replacement relaunches it.
                if (applicationInfo.packageName.equals(intent.getData().getSchemeSpecificPart())) {

                    Intent ns = context.getPackageManager().getLaunchIntentForPackage(applicationInfo.packageName);
                    // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a receiver's
                    // non-activity Context; RESET_TASK_IF_NEEDED brings the app's task back to its
                    // launch state.
                    ns.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(ns);
                }
            }

        }
        if (intent.getAction().equals("android.intent.action.PACKAGE_ADDED")) {

            String packageName = intent.getDataString();

        }
        if (intent.getAction().equals("android.intent.action.PACKAGE_REMOVED")) {

            String packageName = intent.getDataString();

        }

    }

}
