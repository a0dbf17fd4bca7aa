/*
 * Classifies the current connection as an integer code and maps that code to a localized label for
 * diagnostics. getNetworkCode asks ConnectivityManager for the active network and returns the
 * Wi-Fi code directly. For mobile data it combines the carrier APN name with a speed tier. The
 * name is read first from the preferred-APN content provider and then from the network's extra
 * info, and the tier comes from isHighSpeedNetwork and isLteNetwork, which read TelephonyManager's
 * radio type. getNetworkTypeName turns the code into an entry of the diagnose_net_type string
 * array, and unmatched cases fall back to code 23 and its label.
 */
package network;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

public class NetworkUtil {

    public static final String LOG_TAG = "import";
    /**
     * Also returned as a literal 23 when there is no context or ConnectivityManager;
     * getNetworkTypeName shows it with entry 19.
     */
    public static final int NETWORK_UNKNOWN_CODE = 23;

    /**
     * 没有网络状态 
     */
    public static final int NETWORK_MOBILE_CODE = 0;
    /**
     * GPRS网络
     */
    public static final int NETWORK_GPRS_CODE = 1;
    /**
     * EDGE网络
     */
    public static final int NETWORK_EDGE_CODE = 2;
    /**
     * UMAS网络
     */
    public static final int NETWORK_UMTS_CODE = 3;
    /**
     * WIFI网络
     */
    public static final int NETWORK_WIFI_CODE = 4;
    /**
     * 电信wap网络
     */
    public static final int APN_CT_WAP_FAST_CODE = 5;
    public static final int APN_CT_WAP_FAST_CODE2 = 7;
    public static final int APN_CT_WAP_SLOW_CODE = 9;
    /**
     * 电信net网络
     */
    public static final int APN_CT_NET_FAST_CODE = 6;
    public static final int APN_CT_NET_CODE = 8;
    public static final int APN_CT_NET_SLOW_CODE = 10;
    /**
     * 移动wap网络
     */
    public static final int APN_CM_WAP_SLOW_CODE = 15;
    public static final int APN_CM_WAP_FAST_CODE = 11;
    public static final int APN_CM_WAP_FAST_CODE2 = 13;
    /**
     * 移动net网络
     */
    public static final int APN_CM_NET_FAST_CODE = 12;
    public static final int APN_CM_NET_CODE = 14;
    public static final int APN_CM_NET_SLOW_CODE = 16;
    /**
     * 联通wap/net网络
     */
    public static final int APN_UNI_WAP_CODE = 19;
    public static final int APN_UNI_NET_CODE = 20;
    public static final int APN_UNI_WAP_FAST_CODE = 17;
    public static final int APN_UNI_NET_FAST_CODE = 18;
    public static final int APN_UNI_WAP_SLOW_CODE = 21;
    public static final int APN_UNI_NET_SLOW_CODE = 22;
    /**
     * APN名称
     */
    public static final String CT_WAP_APN = "ctwap";
    public static final String CT_NET_APN = "ctnet";
    public static final String CM_WAP_APN = "cmwap";
    public static final String CM_NET_APN = "cmnet";
    public static final String WAP_3G_APN = "3gwap";
    public static final String UNI_WAP_APN = "uniwap";
    public static final String NET_3G_APN = "3gnet";
    public static final String UNI_NET_APN = "uninet";

    /**
     * getNetworkCode reads the user column of this URI, whose prefix identifies the ctwap and
     * ctnet APNs.
     */
    public static Uri CARRIER_PREFERRED_APN_URI = Uri.parse("content://telephony/carriers/preferapn");

    /** 获取网络类型名称 */
    public static String getNetworkTypeName(Context context) {
        if (context == null) {
            return null;
        }
        // The array needs at least 20 entries because indexes up to 19 are read. Codes without a
        // case of their own, including 0 to 3, get entry 19. Example: a cmnet connection on a
        // high-speed, non-LTE radio yields code 14 and entry 2.
        String[] tpnames = APP.getResources().getStringArray(R.array.diagnose_net_type);
        int code = getNetworkCode(context);
        switch (code) {
            case APN_CT_WAP_FAST_CODE:
                return tpnames[12];
            case APN_CT_NET_FAST_CODE:
                return tpnames[9];
            case APN_CT_WAP_FAST_CODE2:
                return tpnames[11];
            case APN_CT_NET_CODE:
                return tpnames[8];
            case APN_CT_WAP_SLOW_CODE:
                return tpnames[10];
            case APN_CT_NET_SLOW_CODE:
                return tpnames[7];
            case APN_CM_NET_SLOW_CODE:
                return tpnames[1];
            case APN_CM_WAP_SLOW_CODE:
                return tpnames[4];
            case APN_CM_NET_FAST_CODE:
                return tpnames[3];
            case APN_CM_WAP_FAST_CODE:
                return tpnames[6];
            case APN_CM_WAP_FAST_CODE2:
                return tpnames[5];
            case APN_CM_NET_CODE:
                return tpnames[2];
            case APN_UNI_NET_CODE:
                return tpnames[14];
            case APN_UNI_NET_FAST_CODE:
                return tpnames[15];
            case APN_UNI_NET_SLOW_CODE:
                return tpnames[13];
            case APN_UNI_WAP_CODE:
                return tpnames[17];
            case APN_UNI_WAP_FAST_CODE:
                return tpnames[18];
            case APN_UNI_WAP_SLOW_CODE:
                return tpnames[16];
            case NETWORK_WIFI_CODE:
                return tpnames[0];
            case NETWORK_UNKNOWN_CODE:
                return tpnames[19];
            default:
                return tpnames[19];
        }
    }

    /**
     * 判断当前是否LTE网络
     * 
     * @return 是true，否false
     */
    @SuppressLint("MissingPermission")
    public static boolean isLteNetwork(Context context) {
        if (context == null) {
            return false;
        }
        try {
            // Any exception from the telephony service, such as a SecurityException, is swallowed
            // and reported as not LTE.
            TelephonyManager mTelephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            if (mTelephonyManager != null) {
                int networkTypeCode = mTelephonyManager.getNetworkType();
                return networkTypeCode == TelephonyManager.NETWORK_TYPE_LTE;
            }
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * 判断当前是否高速网络
     */
    @SuppressLint("MissingPermission")
    public static boolean isHighSpeedNetwork(Context context) {
        if (context == null) {
            return false;
        }
        TelephonyManager mTelephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        if (mTelephonyManager == null) {
            return false;
        }
        // If getNetworkType throws, the value stays 0, TelephonyManager's unknown type, which
        // reaches the default branch and reports low speed.
        int networkTypeCode = 0;
        try {
            networkTypeCode = mTelephonyManager.getNetworkType();
        } catch (Exception e) {
        }
        // The 2G cases listed as false share the default branch, so any radio type outside the
        // first group counts as low speed.
        switch (networkTypeCode) {
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0: // 电信EVDO
            case TelephonyManager.NETWORK_TYPE_EVDO_A: // 电信EVDO A
            case TelephonyManager.NETWORK_TYPE_HSDPA: // 联通3G
            case TelephonyManager.NETWORK_TYPE_HSPA: // 3G
            case TelephonyManager.NETWORK_TYPE_HSUPA: // 3G
            case TelephonyManager.NETWORK_TYPE_EVDO_B: // 电信EVDO B
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP: // HSPA+
            case TelephonyManager.NETWORK_TYPE_LTE: // LTE4g
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return true;
            case TelephonyManager.NETWORK_TYPE_CDMA: // 电信2G
            case TelephonyManager.NETWORK_TYPE_1xRTT: // 电信2G
            case TelephonyManager.NETWORK_TYPE_GPRS: // 移动2G
            case TelephonyManager.NETWORK_TYPE_EDGE: // 移动2G
            default:
                return false;
        }
    }

    /**
     * 获取网络类型
     */
    public static int getNetworkCode(Context context) {
        if (context == null) {
            return 23;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return 23;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // When there is no active network or it is unavailable, the method returns 0;
        // getNetworkTypeName shows that code with the unknown label.
        if (networkInfo == null || !networkInfo.isAvailable()) {
            return NETWORK_MOBILE_CODE;
        }
        switch (networkInfo.getType()) {
            case ConnectivityManager.TYPE_MOBILE:
                // The speed tier is computed once. The LTE check runs only when a known APN
                // matches and the radio is high speed, and it splits that tier into two codes.
                boolean isHighSpeed = NetworkUtil.isHighSpeedNetwork(context);
                Cursor cur = null;
                try {
                    cur = context.getContentResolver().query(CARRIER_PREFERRED_APN_URI, null, null, null,
                            null);
                    if (cur != null) {
                        // On an empty cursor moveToFirst finds no row, so getString throws. The
                        // catch logs the error and detection falls through to extraInfo.
                        cur.moveToFirst();
                        String apnType = cur.getString(cur.getColumnIndex("user"));
                        if (!TextUtils.isEmpty(apnType)) {
                            // Telecom APNs match by prefix on the user column, and ctwap is tested
                            // before ctnet.
                            if (apnType.startsWith(CT_WAP_APN)) {
                                return isHighSpeed ? (NetworkUtil.isLteNetwork(context) ? APN_CT_WAP_FAST_CODE
                                        : APN_CT_WAP_FAST_CODE2) : APN_CT_WAP_SLOW_CODE;
                            } else if (apnType.startsWith(CT_NET_APN)) {
                                return isHighSpeed ? (NetworkUtil.isLteNetwork(context) ? APN_CT_NET_FAST_CODE
                                        : APN_CT_NET_CODE) : APN_CT_NET_SLOW_CODE;
                            }
                        }
                    }

                } catch (Exception e) {
                    Log.e(LOG_TAG, "query CT fail", e);
                } finally {
                    if (cur != null) {
                        cur.close();
                    }
                }
                // A null extra info ends detection with the unknown code. Otherwise the lowercased
                // value must equal an APN name exactly, so CMWAP matches, but cmwap followed by
                // more text does not.
                String extraInfo = networkInfo.getExtraInfo();
                if (extraInfo == null) {
                    break;
                }
                extraInfo = extraInfo.toLowerCase();
                if (extraInfo.equals(CM_WAP_APN)) {
                    // For cmwap, an LTE radio gives code 11, another high-speed radio gives 13,
                    // and a slower radio gives 15.
                    return isHighSpeed ? (NetworkUtil.isLteNetwork(context) ? APN_CM_WAP_FAST_CODE
                            : APN_CM_WAP_FAST_CODE2) : APN_CM_WAP_SLOW_CODE;
                } else if (extraInfo.equals(CM_NET_APN)) {
                    return isHighSpeed ? (NetworkUtil.isLteNetwork(context) ? APN_CM_NET_FAST_CODE
                            : APN_CM_NET_CODE) : APN_CM_NET_SLOW_CODE;
                } else if (extraInfo.equals(NET_3G_APN) || extraInfo.equals(UNI_NET_APN)) {
                    // 包含3gnet
                    return isHighSpeed ? (NetworkUtil.isLteNetwork(context) ? APN_UNI_NET_FAST_CODE
                            : APN_UNI_NET_CODE) : APN_UNI_NET_SLOW_CODE;
                } else if (extraInfo.equals(WAP_3G_APN) || extraInfo.equals(UNI_WAP_APN)) {
                    // 包含3gwap
                    return isHighSpeed ? (NetworkUtil.isLteNetwork(context) ? APN_UNI_WAP_FAST_CODE
                            : APN_UNI_WAP_CODE) : APN_UNI_WAP_SLOW_CODE;
                }
                // A mobile APN outside the known names breaks out to the unknown code, and so does
                // any connection type other than mobile and Wi-Fi.
                break;
            case ConnectivityManager.TYPE_WIFI:
                return NETWORK_WIFI_CODE;
        }
        return NETWORK_UNKNOWN_CODE;
    }
}
