/*
 * Collects device facts for ad click tracking. The Android id and version strings come from
 * AppUtils. The local IPv4 address and the MAC of the interface holding it are read from the
 * network interfaces, and these lookups return "" where nothing is found.
 */
package com.live.wallpaper.parallax.network;

import android.content.Context;

import com.live.wallpaper.parallax.util.AppUtils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/** Device facts sent with ad click tracks. */
public class AdUtil {

    public static String getAndroidId(Context context) {
        return AppUtils.getAndroidId(context);
    }

    public static String getVersionCode(Context context) {
        return AppUtils.getVersionCodeString(context);
    }

    public static String getVersionName(Context context) {
        return AppUtils.getVersionName(context);
    }

    // First non-loopback IPv4 address, "" if none.
    public static String getLocalIp() {
        try {
            // Interfaces and their addresses are walked in the order the system lists them, so
            // with several interfaces up the first listed match wins.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    // MAC of the interface holding ip, as "aa:bb:..", "" if none.
    public static String getMacAdress(String ip) {
        if (ip == null || ip.isEmpty()) {
            return "";
        }
        try {
            // getByName on an IP literal only parses it, and getByInetAddress returns null when no
            // interface holds that address.
            NetworkInterface ni = NetworkInterface.getByInetAddress(InetAddress.getByName(ip));
            byte[] mac = ni == null ? null : ni.getHardwareAddress();
            if (mac == null) {
                return "";
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : mac) {
                // %02x prints each byte as two unsigned hex digits, so bytes 0x0a and -1 give
                // "0a:ff"; the separator goes before every byte but the first.
                sb.append(sb.length() == 0 ? "" : ":").append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getCurTime() {
        return String.valueOf(System.currentTimeMillis());
    }
}
