// Stand-in for the DevRing library (com.ljy.devring), which is not served: its other settings.
package com.ljy.devring.other;

import com.ljy.devring.other.toast.ToastBlackStyle;

public class OtherConfig {

    private boolean useCrashDiary;
    private boolean showRingLog = true;
    private ToastBlackStyle toastStyle;

    /**
     * true: each uncaught exception is written to files/crash/ (from DevRing.create()).
     */
    public OtherConfig setIsUseCrashDiary(boolean useCrashDiary) {
        this.useCrashDiary = useCrashDiary;
        return this;
    }

    /**
     * false silences RingLog.
     */
    public OtherConfig setIsShowRingLog(boolean showRingLog) {
        this.showRingLog = showRingLog;
        return this;
    }

    public OtherConfig setToastStyle(ToastBlackStyle toastStyle) {
        this.toastStyle = toastStyle;
        return this;
    }

    public boolean isUseCrashDiary() {
        return useCrashDiary;
    }

    public boolean isShowRingLog() {
        return showRingLog;
    }

    public ToastBlackStyle getToastStyle() {
        return toastStyle;
    }
}
