package com.cydavio.wit.newpad.serialport;

import android.serialport.SerialPort;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

/**
 * Opens one serial port and reads it on its own thread; results and data go to the listener
 * given to init().
 */
public class SerialManager {

    private static final String TAG = "SerialManager";
    /*pause that lets the rest of a card number arrive before it is read*/
    private static final long READ_DELAY = 50;

    private OpenSerialPortListener listener;
    private SerialPort serialPort;
    private ReadThread readThread;

    public void init(OpenSerialPortListener listener) {
        this.listener = listener;
    }

    /**
     * Reports onOpenStatus(path, true, null) when the port opens, or false with the reason when it
     * does not. startRead starts the thread that hands what arrives to onDataReceived.
     */
    public void open(String path, int baudRate, boolean startRead) {
        try {
            serialPort = SerialPort.newBuilder(path, baudRate).build();
        } catch (SecurityException e) {
            Log.e(TAG, "open " + path + ": " + e);
            listener.onOpenStatus(path, false, "没有读写权限");
            return;
        } catch (IOException e) {
            Log.e(TAG, "open " + path + ": " + e);
            listener.onOpenStatus(path, false, "无法打开串口");
            return;
        }
        listener.onOpenStatus(path, true, null);
        if (startRead) {
            readThread = new ReadThread(path, serialPort.getInputStream());
            readThread.start();
        }
    }

    public void close() {
        if (readThread != null) {
            readThread.interrupt();
            readThread = null;
        }
        if (serialPort != null) {
            serialPort.tryClose();
            serialPort = null;
        }
    }

    private class ReadThread extends Thread {
        private final String path;
        private final InputStream in;

        ReadThread(String path, InputStream in) {
            this.path = path;
            this.in = in;
        }

        @Override
        public void run() {
            byte[] buffer = new byte[1024];
            try {
                while (!isInterrupted()) {
                    // Polled, so close() ends the thread without waiting on a blocked read.
                    if (in.available() > 0) {
                        Thread.sleep(READ_DELAY);
                        int size = in.read(buffer);
                        if (size > 0) {
                            listener.onDataReceived(path, Arrays.copyOf(buffer, size), size);
                        }
                    } else {
                        Thread.sleep(READ_DELAY);
                    }
                }
            } catch (IOException e) {
                Log.e(TAG, "read " + path + ": " + e);
            } catch (InterruptedException e) {
                // close() was called
            }
        }
    }
}
