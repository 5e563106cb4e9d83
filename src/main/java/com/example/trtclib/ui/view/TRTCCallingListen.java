package com.example.trtclib.ui.view;

import android.app.Activity;

/**
 * Events of the calling screens (AudioCallingActivity, VideoCallingActivity) for whoever started
 * the call; set through TRTCCallingControl.addCallingListen.
 */
public interface TRTCCallingListen {

    /**
     * The calling screen on create, null when it is destroyed.
     */
    void getActivity(Activity activity);

    void onUserEnter();

    /**
     * This side hung up or the screen was closed.
     */
    void onUserLeave();

    void onRemoteUserEnterRoom();

    void onRemoteUserLeaveRoom();
}
