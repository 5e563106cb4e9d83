/*
 * Checks the byte arrays M1 builds through the CardApdu interface, and the argument checks that
 * make each builder throw. Each expected command is the class byte 0xFF and an instruction byte,
 * then P1, P2 and a length byte, followed by data where the command has any.
 */
package com.zalratec.apdu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

/** The M1 card's APDU commands, as the PC/SC reader sends them. */
public class M1ApduTest {

    private final CardApdu m1 = new M1();

    /**
     * Lets int literals above 0x7F, such as 0xFF, be written without casts; the byte cast keeps
     * the low eight bits.
     */
    private static byte[] bytes(int... values) {
        byte[] out = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            out[i] = (byte) values[i];
        }
        return out;
    }

    @Test
    public void buildsTheCommands() throws Exception {
        assertArrayEquals(bytes(0xFF, 0xCA, 0, 0, 0), m1.getReadNoApdu());
        assertArrayEquals(bytes(0xFF, 0x82, 0, 0x60, 6, 1, 2, 3, 4, 5, 6),
                m1.getLoadAuthentication((byte) 0, (byte) 0x60, bytes(1, 2, 3, 4, 5, 6)));
        // The block goes in the data, not P2: block 4, key type 0x61 and key number 2 become the
        // five data bytes 1, 0, 4, 0x61, 2.
        assertArrayEquals(bytes(0xFF, 0x86, 0, 0, 5, 1, 0, 4, 0x61, 2),
                m1.getAuthentication((byte) 4, (byte) 0x61, (byte) 2));
        // Block in P2, length last: block 4 and 32 bytes give FF B0 00 04 20.
        assertArrayEquals(bytes(0xFF, 0xB0, 0, 4, 32), m1.getReadBlock((byte) 4, 32));
        // The two data bytes 9, 8 are padded with zeros up to the given length of 16, so the data
        // part is 16 bytes.
        byte[] update = bytes(0xFF, 0xD6, 0, 5, 16, 9, 8, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        assertArrayEquals(update, m1.getUpdateBlock((byte) 5, 16, bytes(9, 8)));
        // Block 6 goes in P2, followed by five data bytes: operation 1 and the four value bytes.
        assertArrayEquals(bytes(0xFF, 0xD7, 0, 6, 5, 1, 0, 0, 0, 7), m1.getValueBlockOp((byte) 6, (byte) 1, bytes(0, 0, 0, 7)));
        assertArrayEquals(bytes(0xFF, 0xB1, 0, 6, 4), m1.getReadValueBlock((byte) 6));
    }

    @Test
    public void refusesWhatTheCardCannotTake() {
        // The key must be six bytes; five are refused.
        assertThrows(Exception.class, () -> m1.getLoadAuthentication((byte) 0, (byte) 0x60, bytes(1, 2, 3, 4, 5)));
        // Block 64, key type 0x62 and key number 33 are each refused.
        assertThrows(Exception.class, () -> m1.getAuthentication((byte) 64, (byte) 0x60, (byte) 0));
        assertThrows(Exception.class, () -> m1.getAuthentication((byte) 4, (byte) 0x62, (byte) 0));
        assertThrows(Exception.class, () -> m1.getAuthentication((byte) 4, (byte) 0x60, (byte) 33));
        // From block 4, 32 bytes are accepted above, but 20 and 64 are refused.
        assertThrows(Exception.class, () -> m1.getReadBlock((byte) 4, 20));
        assertThrows(Exception.class, () -> m1.getReadBlock((byte) 4, 64));
        // Block 0 and the sector trailers (3, 7, ...) are never written; a write stays in its sector.
        assertThrows(Exception.class, () -> m1.getUpdateBlock((byte) 0, 16, bytes(1)));
        assertThrows(Exception.class, () -> m1.getUpdateBlock((byte) 7, 16, bytes(1)));
        assertThrows(Exception.class, () -> m1.getUpdateBlock((byte) 5, 48, bytes(1)));
        // Seventeen data bytes for a length of 16 are refused rather than cut.
        assertThrows(Exception.class, () -> m1.getUpdateBlock((byte) 4, 16, new byte[17]));
        // Sector trailer 3, operation 3 and a three-byte value are each refused.
        assertThrows(Exception.class, () -> m1.getValueBlockOp((byte) 3, (byte) 1, bytes(0, 0, 0, 1)));
        assertThrows(Exception.class, () -> m1.getValueBlockOp((byte) 4, (byte) 3, bytes(0, 0, 0, 1)));
        assertThrows(Exception.class, () -> m1.getValueBlockOp((byte) 4, (byte) 1, bytes(0, 0, 1)));
    }
}
