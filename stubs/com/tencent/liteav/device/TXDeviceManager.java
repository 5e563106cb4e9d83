// Stand-in for the TRTC SDK (LiteAVSDK_TRTC), whose native engine does not load here: the audio and
// camera devices.
package com.tencent.liteav.device;

public class TXDeviceManager {

    public enum TXAudioRoute {
        TXAudioRouteSpeakerphone,
        TXAudioRouteEarpiece
    }

    public void setAudioRoute(TXAudioRoute route) {
    }
}
