package app.core;

import com.torbedor.iReader.tools.LOG;

import java.lang.reflect.Method;

/**
 * Vivo 预装包渠道读取
 */
public class VivoChannelReader extends PreinstallChannelReader {

    public static final String SYSTEM_CHANNEL_DIR = "/system/etc/appchannel";
    public static final String PREINSTALL_FILE_NAME = "iReader_preinstall.txt";
    public static final String SYSTEM_PREINSTALL_FILE_PATH = SYSTEM_CHANNEL_DIR + "/" + PREINSTALL_FILE_NAME;

    /**
     * Static fields initialize in text order, so this is set before PREINSTALL_FILE below
     * concatenates it.
     */
    public static final String PREINSTALL_PATH_PROP = readPreinstallPathProp();

    // 读取系统属性 ro.preinstall.path，读取失败时使用默认目录
    public static String readPreinstallPathProp() {
        String path = null;
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getDeclaredMethod("get", new Class<?>[]{String.class});
            // An exception or an empty result selects the default directory. Any other returned
            // string is used as is and joined to the file name without adding a slash.
            path = (String) get.invoke(c, new Object[]{"ro.preinstall.path"});
            LOG.logInfo("ro.preinstall.path : " + path);
            if (path == null || path.length() == 0) {
                path = "/data/yzfswj/another/";
            }
        } catch (Exception e) {
            path = "/data/yzfswj/another/";
        }
        return path;
    }

    public static final String PREINSTALL_FILE = PREINSTALL_PATH_PROP + PREINSTALL_FILE_NAME;

    @Override
    public String getPreinstallPath() {
        // Primary path. The fallback is read only when this file yields no channel.
        return SYSTEM_PREINSTALL_FILE_PATH;
    }

    @Override
    public String getFallbackPath() {
        return PREINSTALL_FILE;
    }

    @Override
    public String getVendorName() {
        return "VIVO 120177";
    }
}
