/*
 * Finds the device's MAC address, preferring the hardware address of wlan0 or eth0 and falling
 * back to what WifiManager reports.
 */
package com.cydavio.wit.newpad.tools;

import android.content.Context;
import android.net.wifi.WifiManager;

import java.net.NetworkInterface;
import java.util.Collections;

public class DeviceUtils {

    /**
     * The MAC of wlan0 or eth0 as "aa:bb:cc:dd:ee:ff"; without either, the one the WifiManager
     * reports.
     */
    public static String getMacAddress(Context context) {
        try {
            // Interfaces are tried in the order the system lists them; the first wlan0 or eth0
            // with a six-byte address wins.
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = nif.getHardwareAddress();
                if (mac != null && mac.length == 6 && ("wlan0".equals(nif.getName()) || "eth0".equals(nif.getName()))) {
                    StringBuilder sb = new StringBuilder();
                    for (byte b : mac) {
                        // b & 0xff keeps a negative byte such as 0xA0 printing as "a0", not as a
                        // sign-extended int.
                        sb.append(sb.length() > 0 ? ":" : "").append(String.format("%02x", b & 0xff));
                    }
                    return sb.toString();
                }
            }
        } catch (Exception e) {
            // Any failure while listing interfaces also falls through to WifiManager.
            e.printStackTrace();
        }
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifi.getConnectionInfo().getMacAddress();
    }
}
