/*
 * Turns a card read into a WebView page load, with the reader source chosen from the saved
 * serial-port preference in onInitViews. A port name without "pad" opens a serial reader at 9600
 * baud, "pad1" only sets mode 1, and "pad2" selects NFC. Three paths produce a card number: the
 * NFC reader-mode callback, an NFC intent through onNewIntent, and serial data through
 * onDataReceived. Each stores the raw number in PF, replaces it with its MD5, stores that too,
 * substitutes it for the placeholder in the configured JS URL and posts loadUrl to the webView.
 * Reader mode is switched on in onResume and off in onPause, and the serial port is closed in
 * onDestroy.
 */
package com.cydavio.wit.newpad.activity;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.nfc.tech.MifareClassic;
import android.nfc.tech.Ndef;
import android.nfc.tech.NdefFormatable;
import android.nfc.tech.NfcA;
import android.nfc.tech.NfcB;
import android.nfc.tech.NfcF;
import android.nfc.tech.NfcV;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.ljy.devring.other.RingLog;
import com.ljy.devring.other.toast.RingToast;
import com.cydavio.wit.newpad.BanCardApplication;
import com.cydavio.wit.newpad.R;
import com.cydavio.wit.newpad.serialport.OpenSerialPortListener;
import com.cydavio.wit.newpad.serialport.SerialManager;
import com.cydavio.wit.newpad.tools.StringUtils;
import com.cydavio.wit.newpad.tools.sharedpreferences.BasePfConfig;

import java.math.BigInteger;
import java.util.Arrays;

public class BaseCardReaderWebViewActivity extends BaseCallWebviewActivity implements OpenSerialPortListener {

    private final String TAG = BaseCardReaderWebViewActivity.class.getSimpleName();
    /**
     * Stays 0 when the preference is empty, but then no serial port is opened either.
     */
    public int cardModelType;// 0=串口 1=pad1 2=pad2(NFC)
    private SerialManager mSerialManager;
    protected NfcAdapter nfcAdapter;
    protected PendingIntent pendingIntent;
    protected IntentFilter[] mFilters;
    protected String[][] mTechLists;

    /**
     * Passed to replaceAll as a regex; % and # have no special meaning there, so it matches
     * literally.
     */
    protected final String CARD_REPLACE_TEXT = "%#cardno#%";//卡号占位符

    @Override
    protected void onInitViews() {
        super.onInitViews();
        String chooseSerialport = BanCardApplication.PF.getChooseSerialport();
        //初始化串口打开
        if (!"".equals(chooseSerialport) && !chooseSerialport.contains("pad")) {
            cardModelType = 0;
            if (mSerialManager == null) {
                mSerialManager = new SerialManager();
            }
            // Passes this activity, which implements OpenSerialPortListener, so open results and
            // data come back to onOpenStatus and onDataReceived.
            mSerialManager.init(this);
            mSerialManager.open(chooseSerialport, 9600, true);
        } else if (!"".equals(chooseSerialport) && "pad1".equals(chooseSerialport)) {
            // Mode 1 only records the choice; no reader is set up in this method for it.
            cardModelType = 1;
        }

        // A separate if rather than else-if; "pad2" contains "pad", so the serial branch above has
        // already been skipped.
        if (!"".equals(chooseSerialport) && "pad2".equals(chooseSerialport)) {
            cardModelType = 2;
            nfcAdapter = NfcAdapter.getDefaultAdapter(this);
            // No NFC hardware: toast, then close after 3 s; the return skips building the intent,
            // filters and tech lists.
            if (nfcAdapter == null) {
                RingToast.show(getResources().getString(R.string.no_nfc));
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 3000);
                return;
            }
            // NFC switched off: same 3 s close; cardModelType is already 2, so onResume still
            // enables reader mode until the activity finishes.
            if (!nfcAdapter.isEnabled()) {
                RingToast.show(getResources().getString(R.string.open_nfc));
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 3000);
                return;
            }
            // SINGLE_TOP makes a tag intent reach this running instance through onNewIntent
            // instead of creating a new one.
            pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, getClass()).
                    addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
            try {
                mFilters = new IntentFilter[]{new IntentFilter(
                        NfcAdapter.ACTION_TECH_DISCOVERED, "*/*")};
            } catch (IntentFilter.MalformedMimeTypeException e) {
                e.printStackTrace();
            }
            // Each inner array is one alternative, so a tag offering any single listed technology
            // matches.
            mTechLists = new String[][]{new String[]{MifareClassic.class.getName()},
                    new String[]{NfcA.class.getName()}, new String[]{NfcB.class.getName()},
                    new String[]{NfcF.class.getName()}, new String[]{NfcV.class.getName()},
                    new String[]{Ndef.class.getName()}, new String[]{NdefFormatable.class.getName()},
                    new String[]{IsoDep.class.getName()}};
        }
    }

    @Override
    @SuppressLint("NewApi")
    protected void onResume() {
        super.onResume();
        // Reader mode only applies in NFC mode.
        if (cardModelType == 2) {
            enableReaderMode();
        }
    }

    /**
     * 描述：
     * 读卡模式标志 NFC_A | NFC_B | NFC_F | NFC_V
     */
    private static final int READER_FLAGS = 15;

    @SuppressLint("DefaultLocale")
    private void enableReaderMode() {
        Log.d("NFCReader", "Enabling reader mode");
        // Reader mode exists from API 19; on older versions this does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            NfcAdapter nfc = NfcAdapter.getDefaultAdapter(this);
            if (nfc != null) {
                Log.d("NFCReader", "READER_FLAGS: " + READER_FLAGS);
                // The null extras bundle leaves the reader-mode options at their defaults.
                nfc.enableReaderMode(this, new NfcAdapter.ReaderCallback() {
                    @Override
                    public void onTagDiscovered(Tag tag) {
                        // The callback runs off the main thread, which is why the page load is
                        // posted to the webView.
                        String jsUrl = BasePfConfig.getJsUrl();
                        if (TextUtils.isEmpty(jsUrl)) {
                            return;
                        }
                        Log.d(TAG, "onTagDiscovered: " + Arrays.toString(tag.getId()));
                        // The ID bytes are hex-encoded in reverse order and read as an unsigned
                        // number, zero-padded to 10 digits; e.g. bytes 01 02 03 04 give "04030201"
                        // = 67305985 → "0067305985". Longer IDs keep all their digits.
                        String cardNo = String.format("%010d",
                                new BigInteger(byteArrayToHexString(tag.getId()), 16));
                        Log.d(TAG, "onTagDiscovered:" + cardNo);
                        // The raw number is kept before hashing; only the MD5 goes into the URL.
                        BanCardApplication.PF.setOrigincardno(cardNo);
                        cardNo = StringUtils.getMD5(cardNo);
                        BanCardApplication.PF.setCardno(cardNo);
                        final String url = BasePfConfig.getJsUrl()
                                .replaceAll(CARD_REPLACE_TEXT, cardNo);
                        Log.d(TAG, "onTagDiscovered:" + url);
                        // WebView calls must run on the main thread, so loadUrl is posted.
                        webView.post(new Runnable() {
                            @Override
                            public void run() {
                                if (!TextUtils.isEmpty(url)) {
                                    webView.loadUrl(url);
                                }
                            }
                        });
                    }
                }, READER_FLAGS, null);
            }
        }
    }

    /**
     * Counterpart of enableReaderMode, called from onPause.
     */
    private void disableReaderMode() {
        Log.d(TAG, "Disabling reader mode");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            NfcAdapter nfc = NfcAdapter.getDefaultAdapter(this);
            if (nfc != null) {
                nfc.disableReaderMode(this);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only NFC mode reacts, and only to tech or NDEF discovery intents.
        if (cardModelType == 2 &&
                (NfcAdapter.ACTION_TECH_DISCOVERED.equals(intent.getAction()) ||
                        NfcAdapter.ACTION_NDEF_DISCOVERED.equals(intent.getAction()))) {
            processIntent(intent);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (cardModelType == 2) {
            // Reader mode is only valid while the activity is in the foreground, so it is turned
            // off on pause.
            disableReaderMode();
        }
    }

    @SuppressLint({"NewApi", "DefaultLocale"})
    protected void processIntent(Intent intent) {
        String jsUrl = BasePfConfig.getJsUrl();
        if (TextUtils.isEmpty(jsUrl)) {
            return;
        }
        // Same number derivation as the reader-mode callback, but the ID comes from the intent's
        // EXTRA_ID.
        String cardNo = String.format("%010d",
                new BigInteger(byteArrayToHexString(intent.getByteArrayExtra(NfcAdapter.EXTRA_ID)), 16));
        BanCardApplication.PF.setOrigincardno(cardNo);
        cardNo = StringUtils.getMD5(cardNo);
        BanCardApplication.PF.setCardno(cardNo);
        final String url = BasePfConfig.getJsUrl()
                .replaceAll(CARD_REPLACE_TEXT, cardNo);
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(url);
            }
        });
    }

    /**
     * Writes each byte as two uppercase hex digits, last byte first; e.g. {0x0A, 0xFF} → "FF0A".
     * An empty array gives "", which new BigInteger cannot parse.
     */
    protected String byteArrayToHexString(byte[] byteArray) {
        String[] d = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "A", "B",
                "C", "D", "E", "F"};
        StringBuilder sb = new StringBuilder();
        for (int i = byteArray.length - 1; i >= 0; i--) {
            // 逐字节将十六进制转换为字符串
            int v = byteArray[i] & 0xff;
            // The high nibble comes before the low nibble; the & 0xff above turns a negative byte
            // such as -1 into 255.
            sb.append(d[v >> 4 & 0xf]);
            sb.append(d[v & 0xf]);
        }
        return sb.toString();
    }

    /**
     * 描述：关闭串口
     */
    @Override
    protected void onDestroy() {
        // The serial manager exists only if serial mode was chosen.
        super.onDestroy();
        if (mSerialManager != null) {
            mSerialManager.close();
        }
    }


    @Override
    public void onOpenStatus(String chooseSerialport, boolean status, String error) {
        // Only failures are reported; the toast waits 3 s and is skipped if the activity is
        // finishing.
        if (!status) {
            final String text = "串口" + chooseSerialport + "打开失败, " + error;
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isFinishing()) {
                        RingToast.show(text);
                    }
                }
            }, 3000);
        }
    }

    @Override
    public void onDataReceived(String chooseSerialport, byte[] buffer, int size) {
        // Decodes the whole buffer with the default charset; trim strips line endings, spaces and
        // NUL padding.
        String cardNo = new String(buffer).trim();
        if (TextUtils.isEmpty(cardNo)) {
            return;
        }
        Log.d(TAG, "onDataReceived: cardNo===" + cardNo);
        BanCardApplication.PF.setOrigincardno(cardNo);
        cardNo = StringUtils.getMD5(cardNo);
        BanCardApplication.PF.setCardno(cardNo);
        // An empty configured URL gives an empty url, which the posted runnable skips.
        final String url = BasePfConfig.getJsUrl()
                .replaceAll(CARD_REPLACE_TEXT, cardNo);
        Log.d(TAG, "onDataReceived: url===" + url);
        webView.post(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(url)) {
                    RingLog.i("url:" + url);
                    webView.loadUrl(url);
                }
            }
        });
    }

}
