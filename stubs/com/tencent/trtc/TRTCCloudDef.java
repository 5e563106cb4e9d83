// Stand-in for the TRTC SDK (LiteAVSDK_TRTC), whose native engine does not load here: the room
// client's parameters and constants.
package com.tencent.trtc;

public class TRTCCloudDef {

    public static final int TRTC_APP_SCENE_VIDEOCALL = 0;
    public static final int TRTC_APP_SCENE_AUDIOCALL = 2;

    public static final int TRTC_AUDIO_QUALITY_SPEECH = 1;

    public static final int TRTC_VIDEO_STREAM_TYPE_BIG = 0;
    public static final int TRTC_VIDEO_STREAM_TYPE_SMALL = 1;

    public static final int TRTC_VIDEO_RENDER_MODE_FIT = 1;
    public static final int TRTC_VIDEO_MIRROR_TYPE_AUTO = 0;
    public static final int TRTC_VIDEO_ROTATION_180 = 2;
    public static final int TRTC_GSENSOR_MODE_DISABLE = 0;

    /**
     * What a user needs to enter a room.
     */
    public static class TRTCParams {
        public int sdkAppId;
        public String userId;
        public String userSig;
        public String strRoomId;
        public String role;
        public String privateMapKey;

        public TRTCParams(int sdkAppId, String userId, String userSig, String strRoomId, String role,
                          String privateMapKey) {
            this.sdkAppId = sdkAppId;
            this.userId = userId;
            this.userSig = userSig;
            this.strRoomId = strRoomId;
            this.role = role;
            this.privateMapKey = privateMapKey;
        }
    }
}
