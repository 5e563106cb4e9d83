// Stand-in for the DevRing library (com.ljy.devring), which is not served: its toast, shown
// through the application context given to DevRing.init.
package com.ljy.devring.other.toast;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ljy.devring.DevRing;

public class RingToast {

    public static void show(int resId) {
        show(DevRing.getContext().getText(resId));
    }

    /**
     * Shows a short toast in the configured style; from another thread it is posted to the main
     * thread.
     */
    public static void show(CharSequence text) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> show(text));
            return;
        }
        Context context = DevRing.getContext();
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        ToastBlackStyle style = DevRing.configureOther().getToastStyle();
        View view = toast.getView();
        if (style != null && view != null) {
            GradientDrawable background = new GradientDrawable();
            background.setColor(style.getBackgroundColor());
            background.setCornerRadius(style.getCornerRadius() * context.getResources().getDisplayMetrics().density);
            view.setBackground(background);
            TextView message = view.findViewById(android.R.id.message);
            if (message != null) {
                message.setTextColor(style.getTextColor());
            }
        }
        toast.show();
    }
}
