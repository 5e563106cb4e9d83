// Stand-in for the DevRing library (com.ljy.devring), which is not served: a toast style (white
// text on black).
package com.ljy.devring.other.toast;

public class ToastBlackStyle {

    public int getBackgroundColor() {
        return 0xCC000000;
    }

    public int getTextColor() {
        return 0xFFFFFFFF;
    }

    /**
     * @return the corner radius in dp
     */
    public int getCornerRadius() {
        return 6;
    }
}
