package com.cydavio.wit.newpad.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;
import android.os.Looper;

import com.acs.smartcard.Reader;
import com.cydavio.wit.newpad.AppTestSupport;
import com.cydavio.wit.newpad.BanCardApplication;
import com.cydavio.wit.newpad.tools.StringUtils;
import com.zalratec.apdu.M1;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;

import platform.PlatformServer;

/** A card from the serial port, an NFC tag or the pad1 PC/SC reader reaches the page. */
@RunWith(RobolectricTestRunner.class)
public class CardTest {

    /** The page's card template; a swipe loads it with the card number's MD5. */
    static final String TEMPLATE = "cardLogin('%#cardno#%')";
    /** Card 0012345678 as the reader hands it: the number's bytes, least significant first. */
    static final byte[] CARD_ID = {0x4E, 0x61, (byte) 0xBC, 0x00};

    private PlatformServer server;

    @Before
    public void startServer() throws Exception {
        server = AppTestSupport.startServer();
        AppTestSupport.registeredDevice(server);
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /** The main screen as the register check opens it, with the serial port registration handed out. */
    static ActivityController<MainWebViewActivity> main(String serialPort) {
        BanCardApplication.PF.setChooseSerialport(serialPort);
        Intent intent = new Intent(BanCardApplication.application, MainWebViewActivity.class)
                .putExtra("checkType", "MainWebViewActivity");
        return Robolectric.buildActivity(MainWebViewActivity.class, intent).setup();
    }

    static String lastUrl(MainWebViewActivity activity) {
        return shadowOf((android.webkit.WebView) activity.webView.getView()).getLastLoadedUrl();
    }

    static void waitForUrl(MainWebViewActivity activity, String url) {
        AppTestSupport.waitUntil(() -> url.equals(lastUrl(activity)));
    }

    static String swiped(String cardNo) {
        return "javascript:cardLogin('" + StringUtils.getMD5(cardNo) + "')";
    }

    @Test
    public void serialPortCardReachesPage() throws Exception {
        MainWebViewActivity activity = main("/dev/ttyS9").get();
        BanCardApplication.PF.setCardno("");
        // The page stores its template from the WebView's JavaBridge thread; no card is swiped by it.
        AppTestSupport.onBridgeThread(Executors.callable(() -> activity.setJsMethod(TEMPLATE)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", BanCardApplication.PF.getCardno());
        assertFalse(lastUrl(activity).startsWith("javascript:"));
        // The serial port's read thread hands the bytes to the activity.
        Thread serial = new Thread(() -> activity.onDataReceived("/dev/ttyS9", "0012345678\r\n".getBytes(), 12));
        serial.start();
        serial.join();
        waitForUrl(activity, swiped("0012345678"));
        assertEquals("0012345678", BanCardApplication.PF.getOrigincardno());
    }

    @Test
    public void nfcTagAndNfcIntentReachPage() {
        shadowOf(BanCardApplication.application.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(NfcAdapter.getDefaultAdapter(BanCardApplication.application)).setEnabled(true);
        ActivityController<MainWebViewActivity> controller = main("pad2");
        MainWebViewActivity activity = controller.get();
        activity.setJsMethod(TEMPLATE);
        // Reader mode, turned on in onResume.
        shadowOf(NfcAdapter.getDefaultAdapter(activity)).dispatchTagDiscovered(
                Tag.createMockTag(CARD_ID, new int[]{TagTechnology.NFC_A}, new Bundle[]{new Bundle()}, 0));
        waitForUrl(activity, swiped("0012345678"));
        // A vicinity (NfcV) tag's 8-byte UID, whose last byte is E0, is past a signed long.
        shadowOf(NfcAdapter.getDefaultAdapter(activity)).dispatchTagDiscovered(Tag.createMockTag(
                new byte[]{1, 0, 0, 0, 0, 0, 0, (byte) 0xE0}, new int[]{TagTechnology.NFC_V}, new Bundle[]{new Bundle()}, 0));
        waitForUrl(activity, swiped("16140901064495857665"));
        // The tag intent delivered to the running activity.
        controller.newIntent(new Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_ID, new byte[]{1, 0, 0, 0}));
        waitForUrl(activity, swiped("0000000001"));
    }

    @Test
    public void pcscReaderCardReachesPageAndDetachShowsNoReader() {
        BanCardApplication.PF.setKeyIsPad1(true);
        MainWebViewActivity activity = main("pad1").get();
        Reader.OnStateChangeListener listener = ReflectionHelpers.getField(activity.mReader, "listener");
        // A reader with an M1 card on it in place of the stand-in, which never has one.
        UsbDevice device = ReflectionHelpers.callConstructor(UsbDevice.class,
                ClassParameter.from(String.class, "/dev/bus/usb/001/002"), ClassParameter.from(int.class, 0x072f),
                ClassParameter.from(int.class, 0x90cc), ClassParameter.from(int.class, 0), ClassParameter.from(int.class, 0),
                ClassParameter.from(int.class, 0), ClassParameter.from(String.class, "ACS"), ClassParameter.from(String.class, "ACR128"),
                ClassParameter.from(String.class, "1.0"), ClassParameter.from(UsbConfiguration[].class, new UsbConfiguration[0]),
                ClassParameter.from(IUsbSerialReader.class, new IUsbSerialReader.Stub() {
                    @Override public String getSerial(String packageName) { return "1"; }
                }), ClassParameter.from(boolean.class, false),
                ClassParameter.from(boolean.class, false), ClassParameter.from(boolean.class, false),
                ClassParameter.from(boolean.class, false), ClassParameter.from(boolean.class, false));
        List<byte[]> sent = new ArrayList<>();
        List<Integer> slots = new ArrayList<>();
        byte[][] reply = {{0x4E, 0x61, (byte) 0xBC, 0x00, (byte) 0x90, 0x00}};
        byte[][] atr = {{0x3B, (byte) 0x8F, (byte) 0x80, 0x01, (byte) 0x80, 0x4F, 0x0C, (byte) 0xA0, 0, 0, 0x03,
                0x06, 0x03, 0, 0x01, 0, 0, 0, 0, 0x6A}};
        boolean[] named = {false};
        activity.mReader = new Reader(null) {
            @Override public void open(UsbDevice usbDevice) { }
            @Override public String getReaderName() { named[0] = true; return "ACS ACR128U PICC Interface"; }
            @Override public boolean isOpened() { return true; }
            @Override public UsbDevice getDevice() { return device; }
            @Override public byte[] power(int slot, int action) { return atr[0]; }
            @Override public int setProtocol(int slot, int protocols) { return PROTOCOL_T1; }
            @Override public int transmit(int slot, byte[] send, int sendLength, byte[] receive, int receiveLength) {
                slots.add(slot);
                sent.add(Arrays.copyOf(send, sendLength));
                System.arraycopy(reply[0], 0, receive, 0, reply[0].length);
                return reply[0].length;
            }
        };
        // USB permission granted after start: the reader opens then, and its name (128) sets slot 1.
        activity.sendBroadcast(new Intent("com.android.example.USB_PERMISSION").putExtra(UsbManager.EXTRA_DEVICE, device)
                .putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, true));
        AppTestSupport.waitUntil(() -> named[0]);
        activity.setJsMethod(TEMPLATE);
        listener.onStateChange(0, Reader.CARD_ABSENT, Reader.CARD_PRESENT);
        waitForUrl(activity, swiped("0012345678"));
        assertArrayEquals(M1.READ_NO_APDU, sent.get(0));
        assertEquals(Integer.valueOf(1), slots.get(0));

        // Value blocks: the requested operation is sent; a read gives the value before the 90 00 status.
        reply[0] = new byte[]{(byte) 0x90, 0x00};
        assertTrue(activity.valueBlockOp(5, (byte) 0x01, 7));
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD7, 0, 5, 5, 1, '0', '0', '0', '7'}, sent.get(sent.size() - 1));
        reply[0] = new byte[]{'0', '0', '0', '7', (byte) 0x90, 0x00};
        assertEquals(7, activity.readValueBlock(5));

        // A reply without the 90 00 status: the page is told the read failed.
        reply[0] = new byte[]{0x63, 0x00};
        listener.onStateChange(0, Reader.CARD_ABSENT, Reader.CARD_PRESENT);
        waitForUrl(activity, "javascript:showTips('读卡异常！')");
        // A card the reader cannot connect to (an unknown ATR): the page is told the connection failed.
        atr[0] = new byte[]{0x3B, 0x00};
        listener.onStateChange(0, Reader.CARD_ABSENT, Reader.CARD_PRESENT);
        waitForUrl(activity, "javascript:showTips('连接失败！')");

        // The reader unplugged: the "no reader" dialog, whose button closes the screen.
        activity.sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_DETACHED).putExtra(UsbManager.EXTRA_DEVICE, device));
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("未找到读卡器", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
