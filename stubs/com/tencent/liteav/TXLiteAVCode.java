// Stand-in for the TRTC SDK (LiteAVSDK_TRTC), whose native engine does not load here: its error codes.
package com.tencent.liteav;

public class TXLiteAVCode {

    // Entering the room failed (the video screen checks the same value as -3301).
    public static final int ERR_ROOM_ENTER_FAIL = -3301;
}
