/*
 * Keeps a single shared TRTCCallingListen: getInstance lazily creates one controller on first use,
 * and call pages read back whichever listener was registered last.
 */
package com.example.trtclib.model;

import com.example.trtclib.ui.view.TRTCCallingListen;

public class TRTCCallingControl {

    public static TRTCCallingControl mTRTCCallingControl;

    private TRTCCallingListen mTRTCCallingListen;

    public TRTCCallingControl() {

    }

    public static TRTCCallingControl getInstance() {
        if (mTRTCCallingControl == null) {
            mTRTCCallingControl = new TRTCCallingControl();
        }
        return mTRTCCallingControl;
    }


    /**
     * Overwrites any earlier listener, so only one is held; passing null clears it.
     */
    public void addCallingListen(TRTCCallingListen trtcCallingListen) {
        mTRTCCallingListen = trtcCallingListen;
    }


    public TRTCCallingListen getCallingListen() {
        return mTRTCCallingListen;
    }
}
