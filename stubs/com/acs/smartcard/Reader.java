// Stand-in for the ACS USB smart-card reader library (com.acs.smartcard), a device library that
// is not served: no reader is ever attached here, so no device is supported and none opens.
package com.acs.smartcard;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

public class Reader {

    // Card states reported per slot
    public static final int CARD_UNKNOWN = 0;
    public static final int CARD_ABSENT = 1;
    public static final int CARD_PRESENT = 2;
    public static final int CARD_SWALLOWED = 3;
    public static final int CARD_POWERED = 4;
    public static final int CARD_NEGOTIABLE = 5;
    public static final int CARD_SPECIFIC = 6;

    // Protocol bits for setProtocol
    public static final int PROTOCOL_T0 = 1;
    public static final int PROTOCOL_T1 = 2;

    public interface OnStateChangeListener {
        void onStateChange(int slotNum, int prevState, int currState);
    }

    // No card ever changes state here, so it is never called.
    private OnStateChangeListener listener;

    /**
     * @param manager the USB manager the devices come from
     */
    public Reader(UsbManager manager) {
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        this.listener = listener;
    }

    /**
     * @return false: no device is a reader here
     */
    public boolean isSupported(UsbDevice device) {
        return false;
    }

    /**
     * @throws IllegalArgumentException always, since no device is a supported reader
     */
    public void open(UsbDevice device) {
        throw new IllegalArgumentException("Not a supported reader: " + device);
    }

    public void close() {
    }

    public boolean isOpened() {
        return false;
    }

    /**
     * @return the opened device, null here
     */
    public UsbDevice getDevice() {
        return null;
    }

    /**
     * @return the opened reader's name, null here
     */
    public String getReaderName() {
        return null;
    }

    public int getState(int slotNum) {
        return CARD_UNKNOWN;
    }

    public byte[] power(int slotNum, int action) {
        throw new IllegalStateException("The reader is not opened");
    }

    public int setProtocol(int slotNum, int preferredProtocols) {
        throw new IllegalStateException("The reader is not opened");
    }

    public int transmit(int slotNum, byte[] sendBuffer, int sendBufferLength, byte[] recvBuffer,
                        int recvBufferLength) {
        throw new IllegalStateException("The reader is not opened");
    }

    public int control(int slotNum, int controlCode, byte[] inBuffer, int inBufferLength, byte[] outBuffer,
                       int outBufferLength) {
        throw new IllegalStateException("The reader is not opened");
    }
}
