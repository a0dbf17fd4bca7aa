/*
 * Supplies the OPPO preinstall channel file, a single path under /data/etc/appchannel, and the
 * vendor label used in the base class's log messages.
 */
package app.core;

/**
 * OPPO 预装包渠道读取
 */
public class OppoChannelReader extends PreinstallChannelReader {

    public static final String CHANNEL_DIR = "/data/etc/appchannel";
    public static final String PREINSTALL_FILE_NAME = "iReader_preinstall.txt";
    public static final String PREINSTALL_FILE_PATH = CHANNEL_DIR + "/" + PREINSTALL_FILE_NAME;

    @Override
    public String getPreinstallPath() {
        return PREINSTALL_FILE_PATH;
    }

    @Override
    public String getVendorName() {
        return "OPPO 120152";
    }
}
