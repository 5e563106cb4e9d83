// Stand-in for the TRTC SDK (LiteAVSDK_TRTC), whose native engine does not load here: its error codes.
package com.tencent.liteav;

public class TXLiteAVCode {

    // Entering the room failed.
    public static final int ERR_ROOM_ENTER_FAIL = -3301;
}
