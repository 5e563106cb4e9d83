/*
 * Callbacks for a serial device path: received bytes together with a size, and open or close
 * status with an error message.
 */
package com.cydavio.wit.newpad.serialport;

/**
 * 串口监听类
 */

public interface OpenSerialPortListener {
    void onDataReceived(String devicePath,final byte[] bytes,final int size);

    void onOpenStatus(String devicePath,final boolean openOrClose,final String errorMsg);


}
