/*
 * Picks a DNS server by reading the net.dns1 to net.dns4 system properties through reflection on
 * the SystemProperties class. It returns the first value that is non-empty and is neither in a
 * private IPv4 range nor the exact loopback 127.0.0.1. Addresses are compared as numbers built by
 * ipToLong and tested against inclusive bounds by isInRange.
 */
package network;

import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class DnsUtil {

    public static final String TAG = "while";

    /** DNS服务器系统属性KEYs */
    public static final String[] DNS_PROPERTY_KEYS = new String[] { "net.dns1", "net.dns2", "net.dns3",
            "net.dns4" };

    /**
     * 获取系统DNS服务器IP，跳过私有地址
     * 
     * @return DNS服务器IP
     */
    public static String getRandomDnsServer() {
        String dns = null;
        try {
            // Any reflection failure is logged and yields null, the same result as when no key
            // holds a usable address.
            Class<?> cls = Class.forName("android.os.SystemProperties");
            Method get = cls.getMethod("get", new Class[] { String.class });
            for (String key : DNS_PROPERTY_KEYS) {
                dns = (String) get.invoke(null, key);
                try {
                    if (!TextUtils.isEmpty(dns) && !isPrivateAddress(dns)) {
                        // 避免选到私有IP地址DNS
                        return dns;
                    }
                } catch (NumberFormatException | ArrayIndexOutOfBoundsException ex) {
                    // Not a dotted IPv4 address; try the next key.
                }
            }
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "getRadomDNSServer::", e);
        } catch (ClassNotFoundException e) {
            Log.e(TAG, "getRadomDNSServer::", e);
        } catch (NoSuchMethodException e) {
            Log.e(TAG, "getRadomDNSServer::", e);
        } catch (IllegalAccessException e) {
            Log.e(TAG, "getRadomDNSServer::", e);
        } catch (InvocationTargetException e) {
            Log.e(TAG, "getRadomDNSServer::", e);
        }
        return null;

    }

    /**
     * 是否私有或本机回环IP
     * 
     * @return 是true
     */
    public static boolean isPrivateAddress(String ip) {
        long f = ipToLong(ip);
        long s = ipToLong("10.0.0.0");
        long e = ipToLong("10.255.255.255");
        long s1 = ipToLong("172.16.0.0");
        long e1 = ipToLong("172.31.255.255");
        long s2 = ipToLong("192.168.0.0");
        long e2 = ipToLong("192.168.255.255");
        return isInRange(f, s, e) || isInRange(f, s1, e1) || isInRange(f, s2, e2)
                || ip.equals("127.0.0.1");
    }

    public static long ipToLong(String strIp) {
        String[] ip = strIp.split("\\.");
        return (Integer.parseInt(ip[0]) * 256L * 256L * 256L) + (Integer.parseInt(ip[1]) * 256L * 256L)
                + (Integer.parseInt(ip[2]) * 256L) + (Integer.parseInt(ip[3]));
    }

    public static boolean isInRange(long ip, long start, long end) {
        return (ip >= start) && (ip <= end);
    }
}
