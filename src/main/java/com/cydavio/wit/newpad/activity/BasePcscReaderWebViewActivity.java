/*
 * Drives a USB smart-card reader through the ACS Reader library for a web-view activity, and only
 * when the pad1 preference is set. onInit registers for USB permission and detach broadcasts and
 * calls hasReader, which finds the first supported device, asks for permission, opens it, and
 * picks the slot and key position from the reader name. A later permission grant opens the reader
 * again in OpenTask; a detach closes it in CloseTask and offers to finish the activity. Callers
 * must run connect before any card work, because it warm-resets the card and accepts it only if
 * the ATR maps to a known CardApdu builder. Every later card command uses that builder, sends its
 * APDU through getResult and transmitApdu, and most of them check for the trailing 90 00 status
 * word.
 */
package com.cydavio.wit.newpad.activity;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.AsyncTask;
import android.util.Log;

import com.acs.smartcard.Features;
import com.acs.smartcard.Reader;
import com.ljy.devring.other.RingLog;
import com.zalratec.apdu.CardApdu;
import com.zalratec.apdu.M1;
import com.cydavio.wit.newpad.BanCardApplication;
import com.cydavio.wit.newpad.R;
import com.cydavio.wit.newpad.callback.RequestCallback;
import com.cydavio.wit.newpad.tools.StringUtils;
import com.cydavio.wit.newpad.view.dialog.ShowDialogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BasePcscReaderWebViewActivity extends BaseCardReaderWebViewActivity {
    private final static String TAG = "PcscReader";
    protected Context context;

    //指令执行成功的状态字
    private static byte[] SUCCESS_RESULT = new byte[]{(byte) 0x90, (byte) 0x00};
    // M1卡 ATR标识
    private static String M1_ATR = "3B8F8001804F0CA000000306030001000000006A";
    /**
     * Maps an ATR, written as the hex text that supportCard builds, to the APDU builder for that
     * card type. Its one entry is the M1 ATR, and the builder instance is shared by all instances
     * of this class.
     */
    private static Map<String, CardApdu> CARD_ATR_MAP = new HashMap<>();
    static {
        CARD_ATR_MAP.put(M1_ATR, new M1());
    }
    private static final String[] powerActionStrings = {"Power Down", "Cold Reset", "Warm Reset"};
    protected static final String[] stateStrings = {"Unknown", "Absent", "Present", "Swallowed", "Powered",
            "Negotiable", "Specific"};
    private static final String[] featureStrings = {"FEATURE_UNKNOWN", "FEATURE_VERIFY_PIN_START",
            "FEATURE_VERIFY_PIN_FINISH", "FEATURE_MODIFY_PIN_START", "FEATURE_MODIFY_PIN_FINISH",
            "FEATURE_GET_KEY_PRESSED", "FEATURE_VERIFY_PIN_DIRECT", "FEATURE_MODIFY_PIN_DIRECT",
            "FEATURE_MCT_READER_DIRECT", "FEATURE_MCT_UNIVERSAL", "FEATURE_IFD_PIN_PROPERTIES", "FEATURE_ABORT",
            "FEATURE_SET_SPE_MESSAGE", "FEATURE_VERIFY_PIN_DIRECT_APP_ID", "FEATURE_MODIFY_PIN_DIRECT_APP_ID",
            "FEATURE_WRITE_DISPLAY", "FEATURE_GET_KEY", "FEATURE_IFD_DISPLAY_PROPERTIES",
            "FEATURE_GET_TLV_PROPERTIES", "FEATURE_CCID_ESC_COMMAND"};
    private static final String[] propertyStrings = {"Unknown", "wLcdLayout", "bEntryValidationCondition",
            "bTimeOut2", "wLcdMaxCharacters", "wLcdMaxLines", "bMinPINSize", "bMaxPINSize", "sFirmwareID",
            "bPPDUSupport", "dwMaxAPDUDataSize", "wIdVendor", "wIdProduct"};
    /**
     * Holds the device names of the supported USB readers found by the last hasReader scan; only
     * the first of them is opened.
     */
    private List<String> mReaderAdapter;

    /**
     * Key position byte passed to the load-key and authenticate APDUs. hasReader, or OpenTask for
     * a reader opened once permission is granted, sets it from the reader name: 0x20 for "128",
     * otherwise 0x00.
     */
    private byte EASY_LOST_POSITION;

    /**
     * Cleared each time OpenTask opens a reader.
     */
    private Features mFeatures = new Features();

    private UsbManager mManager;

    protected Reader mReader;
    private PendingIntent mPermissionIntent;
    private CardApdu cardApdu;
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        @SuppressLint("NewApi")
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ACTION_USB_PERMISSION.equals(action)) {
                synchronized (this) {
                    UsbDevice device = intent
                            .getParcelableExtra(UsbManager.EXTRA_DEVICE);
                    if (intent.getBooleanExtra(
                            UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                        // A denied request, or one without a device extra, is ignored and leaves
                        // the reader as it was.
                        if (device != null) {
                            // Open reader
                            new OpenTask().execute(device);
                        }
                    }
                }
            } else if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
                synchronized (this) {
                    UsbDevice device = intent
                            .getParcelableExtra(UsbManager.EXTRA_DEVICE);
                    // Only the device the reader currently holds counts, so other USB devices that
                    // detach are ignored. The close runs on a background thread, and the dialog's
                    // close action finishes this activity.
                    if (device != null && device.equals(mReader.getDevice())) {
                        new CloseTask().execute();
                        ShowDialogUtils.showOneButtonDiolag(context,
                                context.getString(R.string.dialog_title),
                                context.getString(R.string.dialog_no_reader), new RequestCallback() {
                                    @Override
                                    public void onResponse(boolean isClose) {
                                        super.onResponse(isClose);
                                        if (isClose){
                                            finish();
                                        }
                                    }
                                });
                    }
                }
            }
        }
    };

    /**
     * Sets up the reader only when the pad1 preference is set. Otherwise mManager, mReader and
     * mReaderAdapter stay null.
     */
    @Override
    protected void onInit() {
        super.onInit();
        context = this;
        if(BanCardApplication.PF.getKeyIsPad1()){
            try {
                mManager = (UsbManager) getSystemService(Context.USB_SERVICE);
                mReader = new Reader(mManager);

                // Register receiver for USB permission
                mPermissionIntent = PendingIntent.getBroadcast(this, 0, new Intent(
                        ACTION_USB_PERMISSION), 0);
                // One filter takes both the permission result and USB detach, so a single receiver
                // handles both opening and closing.
                IntentFilter filter = new IntentFilter();
                filter.addAction(ACTION_USB_PERMISSION);
                filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
                registerReceiver(mReceiver, filter);
            } catch (Exception e) {
                RingLog.d("onCreate Exception..." + e);
            }
            // Runs even if the setup above threw. In that case hasReader catches its own exception
            // and returns false.
            mReaderAdapter = new ArrayList<String>();
            hasReader();
        }
    }

    /**
     * With the pad1 preference set, the receiver is unregistered and then the whole app process is
     * ended, not just this activity.
     */
    @Override
    protected void onDestroy() {
        if(BanCardApplication.PF.getKeyIsPad1()){
            try {
                unregisterReceiver(mReceiver);
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            } catch (Exception e) {
            }
        }
        super.onDestroy();
    }

    private static final String ACTION_USB_PERMISSION = "com.android.example.USB_PERMISSION";

    // 添加读卡器设备
    @SuppressLint("NewApi")
    public boolean hasReader() {
        // Returns true when the reader was already open or is opened here. It returns false when
        // no supported device is attached, the named device is not found, or any step throws. Slot
        // and key position are set only on the paths that reach the reader-name check below.
        boolean isOk = false;
        try {
            // An open reader is kept as is, so the slot and key position keep the values set when
            // it was opened.
            if (mReader.isOpened() == true) return true;
            mReaderAdapter.clear();
            // Get Device List
            HashMap<String, UsbDevice> deviceList = mManager.getDeviceList();
            Iterator<UsbDevice> deviceIterator = deviceList.values().iterator();

            UsbDevice device = null;
            // Collects every attached device the reader library supports; other USB hardware is
            // left out.
            while (deviceIterator.hasNext()) {
                device = deviceIterator.next();
                if (mReader.isSupported(device))
                    mReaderAdapter.add(device.getDeviceName());
            }
            if (mReaderAdapter.isEmpty()) {
                return false;
            }
            // With several supported readers attached, only the first collected name is used. The
            // order follows the iteration order of the device map.
            String devName = mReaderAdapter.get(0);
            if (devName != null) {
                // For each device
                boolean hasPermission = false;
                // The device list is fetched again and searched by name to get the UsbDevice
                // behind that name.
                deviceList = mManager.getDeviceList();
                deviceIterator = deviceList.values().iterator();
                while (deviceIterator.hasNext()) {
                    device = deviceIterator.next();

                    // requestPermission only starts the system prompt and returns at once; the
                    // grant arrives later as a broadcast to mReceiver. Here hasPermission only
                    // means the device was found, and the open below follows straight away without
                    // waiting for that reply.
                    if (devName.equals(device.getDeviceName())) {
                        // Request permission
                        mManager.requestPermission(device, mPermissionIntent);
                        hasPermission = true;
                        break;
                    }
                }

                // Open reader
                if (hasPermission) {
                    mReader.open(device);
                    isOk = true;
                }
            }
            // "125" is checked before "128", so a name containing both is treated as 125. Slot 1
            // is used only for names with "128" and no "125"; every other name uses slot 0.
            if (mReader.getReaderName().indexOf("125") != -1) {
                slotNum = 0;
                EASY_LOST_POSITION = 0x00;
            } else if (mReader.getReaderName().indexOf("128") != -1) {
                slotNum = 1;
                EASY_LOST_POSITION = 0x20;
            } else {
                slotNum = 0;
                EASY_LOST_POSITION = 0x00;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return isOk;
    }

    /**
     * 初始化读卡器是否可连接
     */
    public synchronized boolean connect() {
        // Must succeed before any card command. It warm-resets the card in slotNum and accepts the
        // card only if supportCard recognises the ATR, which also sets cardApdu for later
        // commands. It then sets the protocol. Any failing step returns false, and a power
        // exception leaves atr null, which also gives false.
        mReader.getState(slotNum);
        if (!mReader.isOpened()) {
            return false;
        }
        ReaderResult result = power();
        if (result.atr == null || (!supportCard(result.atr))) {
            return false;
        }

        // Set protocol
        if (!setProtocol()) {
            return false;
        }
        return true;
    }

    /**
     * Indexes "Warm Reset" in powerActionStrings; it is the power action that power() sends.
     */
    private static int actionNum = 2;
    /**
     * A negative value makes transmitApdu send APDUs to the card with transmit. Zero or more would
     * send them to the reader with control, using this value as the code. It starts at -1.
     */
    protected static int controlCode = -1;
    /**
     * Static, so every instance of this activity shares one slot. hasReader and OpenTask set it
     * from the reader name.
     */
    private static int slotNum;

    /**
     * Exceptions are caught. On failure atr stays null and the exception is kept in e.
     */
    public ReaderResult power() {
        ReaderResult r = new ReaderResult();
        try {
            r.atr = mReader.power(slotNum, actionNum);
        } catch (Exception e) {
            r.e = e;
        }
        return r;
    }

    public boolean setProtocol() {
        if (slotNum != -1) {
            try {
                // Lets the reader use T=0 or T=1 for the card; any exception gives false.
                mReader.setProtocol(slotNum, Reader.PROTOCOL_T0 | Reader.PROTOCOL_T1);
                return true;
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    /**
     * 发送数据
     */
    public ReaderResult transmitApdu(int slotNum, int controlCode, byte[] bytes) {
        // Exceptions are caught, and a result object is always returned. On failure, command and
        // response are null, both lengths are 0 and e holds the exception. The parameters shadow
        // the static slotNum and controlCode fields.
        ReaderResult r = new ReaderResult();
        // A fixed 300-byte buffer; only the first responseLength bytes are the reply.
        byte[] response = new byte[300];
        r.controlCode = controlCode;
        try {
            int responseLength = 0;

            // Example: getResult passes the static controlCode of -1, so commands go to the card
            // with transmit.
            if (controlCode < 0) {
                responseLength = mReader.transmit(slotNum, bytes, bytes.length, response, response.length);
            } else {
                responseLength = mReader.control(slotNum, controlCode, bytes, bytes.length, response, response.length);
            }

            r.command = bytes;
            r.commandLength = bytes.length;
            r.response = response;
            r.responseLength = responseLength;
            r.e = null;

        } catch (Exception e) {
            r.command = null;
            r.commandLength = 0;
            r.response = null;
            r.responseLength = 0;
            r.e = e;
        }
        return r;

    }

    /**
     * On a match, cardApdu is replaced with the builder for that ATR. On no match, cardApdu keeps
     * any earlier value, but false is returned.
     */
    public boolean supportCard(byte[] atr) {
        try {
            String atrHexString = StringUtils.byteArrayToHexString(atr).trim();
            if (CARD_ATR_MAP.containsKey(atrHexString)) {
                cardApdu = CARD_ATR_MAP.get(atrHexString);
                return true;
            }else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns the card number as decimal text of at least ten digits. It returns null when the
     * reply is missing, lacks the 90 00 status, or cannot be parsed, or when cardApdu is not set.
     */
    public String getCardNo() {
        try {
            byte[] data = getResult(cardApdu.getReadNoApdu());
            if(data!=null&&data.length>=2&&data[data.length-2] == SUCCESS_RESULT[0] && data[data.length-1] == SUCCESS_RESULT[1]) {
                // The bytes before the status word become hex text, which is read as a base-16
                // long and printed in decimal, zero-padded to ten digits. Example: "00BC614E"
                // gives 12345678 and then "0012345678". Values longer than ten digits are printed
                // in full.
                String resultStr = StringUtils.byteArrayToHexStringConvert(data, data.length - 2);
                long s = Long.parseLong(resultStr, 16);
                resultStr = String.format("%010d", s);
                return resultStr;
            }
        }catch (Exception e){}
        return null;
    }

    /**
     * 读卡指令
     */
    private byte[] getResult(byte[] apdu) {
        // Trims the 300-byte reply buffer to the reported length; any failure gives null. Example:
        // a 4-byte number followed by 90 00 returns a 6-byte array.
        try {
            ReaderResult result = transmitApdu(slotNum, controlCode, apdu);
            if (result == null) {
                return null;
            }
            if (result.response == null) {
                return null;
            }
            if (result.e != null) {
                return null;
            }

            byte[] returnData = new byte[result.responseLength];
            System.arraycopy(result.response, 0, returnData, 0, result.responseLength);
            return returnData;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("reader", e.getMessage());
        }
        return null;
    }

    /**
     * 密码验证
     * @param keyType 1 使用 0x60 验证，其他使用 0x61 验证
     */
    public boolean auth(int blockNo, byte[] byteArray, int keyType) {
        // Works in two steps. First the key bytes are loaded into the reader at
        // EASY_LOST_POSITION. Only if that reply ends in 90 00 is blockNo authenticated with the
        // key. A null reply at either step gives false, and a reply shorter than two bytes throws
        // in arraycopy, which the catch also turns into false.
        boolean checkResult = false;
        try {
            byte[] apdu = cardApdu.getLoadAuthentication((byte) 0x00, EASY_LOST_POSITION, byteArray);
            byte[] result = getResult(apdu);
            if (result == null) {
                return false;
            }
            byte[] headers = new byte[2];
            System.arraycopy(result, result.length - 2, headers, 0, 2);

            if (compareByteArray(headers, SUCCESS_RESULT)) {
                // The authentication names the same key position used for loading, so both steps
                // use EASY_LOST_POSITION.
                apdu = cardApdu.getAuthentication((byte) blockNo, (keyType == 1) ? (byte) 0x60 : (byte) 0x61, EASY_LOST_POSITION);
                result = getResult(apdu);
                if (result == null) {
                    return false;
                }
                headers = new byte[2];
                System.arraycopy(result, result.length - 2, headers, 0, 2);
                checkResult = compareByteArray(headers, SUCCESS_RESULT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return checkResult;
    }


    /**
     * 获取块数据（整体获取）
     */
    public byte[] getBlockData(int blockNo, int keyType) {
        byte[] resultPara = null;
        try {
            // Uses the cardApdu set by connect; without it the call throws and null is returned.
            byte[] apdu = cardApdu.getReadBlock((byte) blockNo, keyType);
            resultPara = getResult(apdu);
            // The last two bytes, the status word, are dropped whatever their value. A reply of
            // two bytes or fewer gives null, and a null reply throws here and also gives null.
            // Example: 16 data bytes followed by 90 00 return the 16 bytes.
            if (resultPara.length > 2) {
                byte[] responseData = new byte[resultPara.length - 2];
                System.arraycopy(resultPara, 0, responseData, 0, resultPara.length - 2);
                resultPara = responseData;
            } else {
                resultPara = null;
            }
        } catch (Exception e) {
            resultPara = null;
            e.printStackTrace();
        }

        return resultPara;
    }

    /**
     * 获取块数据（扇取块）
     * @param i（group值）
     */
    public byte[] getSelectorData(int i) {
        byte[] resultPara = null;
        try {
            // Reads the first block of group i, with four blocks per group, so i = 3 reads block
            // 12. The 48 is passed through as the keyType argument of getBlockData.
            resultPara = getBlockData(i * 4, 48);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultPara;
    }

    /**
     * 更新块数据（整体块更新）
     */
    public boolean updateBlockData(int iBlock, int iMode, byte[] apduData) {
        byte[] resultData;
        boolean checkResult = false;
        try {
            byte[] ApduCmd = cardApdu.getUpdateBlock((byte) iBlock, iMode, apduData);
            //写入发送数据
            resultData = getResult(ApduCmd);
            RingLog.i("写入卡数据： " +  ByteArrayToString(ApduCmd));
            //比较返回数据
            checkResult = compareByteArray(resultData, SUCCESS_RESULT);
            RingLog.i("写卡1" , (checkResult ? "- 成功" : "- 失败"));
        } catch (Exception e) {
            RingLog.e(TAG, "error", e.getMessage());
        }

        return checkResult;

    }

    /**
     * 值块操作
     */
    public boolean valueBlockOp(int index, byte op, long para) {
        boolean checkResult;
        byte[] resultData;
        byte[] parameters;

        //按至少4位的十进制文本转为字节
        String decimal = String.format("%04d", para);
        // Example: para 42 becomes "0042" and 12345 becomes "12345". The value is sent as the
        // character bytes of that text in the default charset, not as a binary number.
        parameters = decimal.getBytes();
        try {
            byte[] apduCmd = cardApdu.getValueBlockOp((byte) index, op, parameters);
            resultData = getResult(apduCmd);
            checkResult = compareByteArray(resultData, SUCCESS_RESULT);
            return checkResult;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * The reply before its two status bytes is decoded as text and parsed as a decimal long. Any
     * failure returns 0, which callers cannot tell apart from a stored 0.
     */
    public long readValueBlock(int index) {
        byte[] resultData = null;
        try {
            byte[] apduCmd = cardApdu.getReadValueBlock((byte) index);
            resultData = getResult(apduCmd);
            String result = new String(resultData, 0, resultData.length - 2);
            return Long.parseLong(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;

    }

    /**
     * Turns hex text into bytes, two digits per byte, skipping any character that is not 0-9, A-F
     * or a-f. Example: "3B 8F" gives {0x3B, 0x8F}. An odd count such as "ABC" gives {0xAB, 0xC0},
     * leaving the low half of the last byte zero.
     */
    private byte[] toByteArray(String hexString) {
        int byteCount = 0;

        for (int i = 0; i < hexString.length(); ++i) {
            char c = hexString.charAt(i);

            if ((c >= 48 && c <= 57) || (c >= 65 && c <= 70) || (c >= 97 && c <= 102))
                ++byteCount;
        }

        // The first pass only counts digits so the array can be sized; (count + 1) / 2 rounds up
        // for an odd count.
        byte[] bytes = new byte[(byteCount + 1) / 2];
        boolean firstChar = true;
        byteCount = 0;

        for (int i = 0; i < hexString.length(); ++i) {
            char c = hexString.charAt(i);
            int digit = -1;

            if (c >= 48 && c <= 57)
                digit = c - 48;
            else if (c >= 65 && c <= 70)
                digit = c - 65 + 10;
            else if (c >= 97 && c <= 102)
                digit = c - 97 + 10;

            if (digit >= 0) {
                if (firstChar) {
                    bytes[byteCount] = (byte) (digit << 4);
                } else {
                    bytes[byteCount] |= digit;
                    ++byteCount;
                }

                firstChar = !firstChar;
            }
        }

        return bytes;
    }

    //比较字节数组（按第一个数组的长度）
    private boolean compareByteArray(byte[] b1, byte[] b2) {
        // Compares over the length of b1, so b1 must not be longer than b2. A longer b1 throws on
        // indexing and gives false, as does either array being null.
        if ((b1 != null) && (b2 != null)) {
            try {
                for (int i = 0; i < b1.length; i++) {
                    if (b1[i] != b2[i])
                        return false;
                }
                return true;
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    /**
     * Writes each byte as two uppercase hex digits with no separators. Masking with 0xF keeps
     * negative bytes in range, so (byte) 0x90 gives "90".
     */
    public String ByteArrayToString(byte[] ba) {
        String[] Rec = new String[]{"0", "1", "2", "3", "4", "5", "6", "7",
                "8", "9", "A", "B", "C", "D", "E", "F"};
        String str = "";
        for (int i = 0; i <= ba.length - 1; i++) {
            str = (str + Rec[(ba[i] >> 4) & 0xF]);
            str = (str + Rec[ba[i] & 0xF]);
        }
        return str;
    }

    // 卡读取结果
    private class ReaderResult {
        /**
         * Filled by power or transmitApdu. When e is set, the remaining fields hold no reply.
         */
        public byte[] atr;// 卡复位后的应答信息
        public byte[] command;// 命令信息
        public int commandLength;// 命令的长度
        public byte[] response;// 卡的应答内容
        public int responseLength;// 响应长度
        public Exception e;// 异常
        public int controlCode;// 控制码
    }

    /**
     * Exceptions are returned rather than rethrown. onPostExecute runs on the main thread and,
     * only after a successful open, clears mFeatures and sets the slot and key position from the
     * reader name as hasReader does.
     */
    private class OpenTask extends AsyncTask<UsbDevice, Void, Exception> {
        @Override
        protected Exception doInBackground(UsbDevice... params) {
            Exception result = null;
            try {
                mReader.open(params[0]);
            } catch (Exception e) {
                result = e;
            }
            return result;
        }

        @Override
        protected void onPostExecute(Exception result) {
            if (result == null) {
                // 清空读卡器特性判断
                mFeatures.clear();
                // A name containing "125" is never treated as 128, which matches the order of
                // checks in hasReader.
                boolean is128 = mReader.getReaderName().indexOf("125") == -1
                        && mReader.getReaderName().indexOf("128") != -1;
                slotNum = is128 ? 1 : 0;
                EASY_LOST_POSITION = is128 ? (byte) 0x20 : 0x00;
            }
        }
    }

    private class CloseTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            // Runs off the main thread; the detach handler does not wait for it to finish.
            mReader.close();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

        }
    }
}
