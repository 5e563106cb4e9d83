/*
 * Selects which face SDK mode is in use: online or offline.
 */
package com.cydavio.wit.newpad.megvii.camera;

public enum FacePassSDKMode {
    MODE_ONLINE,    //在线SDK
    MODE_OFFLINE,   //离线SDK
}
