package com.cydavio.wit.newpad.tools;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class IntentUtils {

    /** Starts cls with the extras (may be null), and finishes the current activity when finish is true. */
    public static void redirect(Activity activity, Class<?> cls, boolean finish, Bundle extras) {
        Intent intent = new Intent(activity, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
        if (finish) {
            activity.finish();
        }
    }
}
