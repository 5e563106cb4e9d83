/*
 * Tests the manifest's package receiver by calling each matching receiver directly with a package:
 * URI intent, then reading the next activity the application started. LaunchActivity is expected
 * to relaunch only on ACTION_PACKAGE_REPLACED for this app's own package, and only while the pad1
 * key is off.
 */
package com.cydavio.wit.newpad.mvp.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.cydavio.wit.newpad.BanCardApplication;
import com.cydavio.wit.newpad.activity.LaunchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

/** The system's package broadcasts reach the receiver the manifest registers. */
@RunWith(RobolectricTestRunner.class)
public class UpdateReceiverTest {

    /**
     * Delivers the broadcast as the system sends it (with the package: data) to the manifest's
     * receivers for its action; Robolectric registers them without the filter's data scheme, so
     * sendBroadcast would not match such an intent.
     */
    private static Intent broadcast(String action) {
        return broadcast(action, BanCardApplication.application.getPackageName());
    }

    /**
     * Calls onReceive on every registered receiver whose filter has the action, ignoring the data
     * scheme. Exactly one must match, so a missing receiver or a second one on the same action
     * fails here. Returns null when nothing was started.
     */
    private static Intent broadcast(String action, String packageName) {
        BanCardApplication app = BanCardApplication.application;
        Intent intent = new Intent(action, Uri.parse("package:" + packageName));
        int delivered = 0;
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            if (wrapper.intentFilter.hasAction(action)) {
                wrapper.broadcastReceiver.onReceive(app, intent);
                delivered++;
            }
        }
        assertEquals(1, delivered);
        // getNextStartedActivity also removes the intent, so each call sees only the start its own
        // broadcast caused.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void replacedAppRelaunchesItself() {
        BanCardApplication.PF.setKeyIsPad1(false);
        Intent relaunch = broadcast(Intent.ACTION_PACKAGE_REPLACED);
        assertEquals(LaunchActivity.class.getName(), relaunch.getComponent().getClassName());
        assertTrue(relaunch.hasCategory(Intent.CATEGORY_LAUNCHER));
        // The flags are compared as a whole, so any extra flag on the relaunch intent fails the
        // test.
        assertEquals(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK, relaunch.getFlags());
    }

    @Test
    public void pad1AndOtherPackageEventsDoNotRelaunch() {
        BanCardApplication.PF.setKeyIsPad1(false);
        assertNull(broadcast(Intent.ACTION_PACKAGE_ADDED));
        assertNull(broadcast(Intent.ACTION_PACKAGE_REMOVED));
        // Same action but with another package's data, so only a check of the URI's package keeps
        // this from relaunching.
        assertNull(broadcast(Intent.ACTION_PACKAGE_REPLACED, "com.example.other"));
        BanCardApplication.PF.setKeyIsPad1(true);
        // With the pad1 key on, even this app's own replacement starts nothing.
        assertNull(broadcast(Intent.ACTION_PACKAGE_REPLACED));
    }
}
