/*
 * Provides a template for reading a vendor's preinstall channel. Subclasses give a primary path,
 * an optional fallback path and a vendor label. applyChannel checks that a file exists, resolves
 * the channel and copies it into Device.CUSTOMER_ID.
 */
package app.core;

import android.text.TextUtils;

import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;

import app.util.StringUtils;

import org.json.JSONObject;

/**
 * 预装包文件渠道读取抽象。
 * 不同厂商的预装包文件路径不一致，使用模板方法统一渠道读取流程。
 */
public abstract class PreinstallChannelReader {

    /**
     * 渠道文件主路径
     */
    public abstract String getPreinstallPath();

    /**
     * 渠道文件备用路径，默认没有。
     */
    public String getFallbackPath() {
        return null;
    }

    public abstract String getVendorName();

    private String readChannelFile(String path) {
        try {
            String data = FILE.read(path);
            JSONObject object = new JSONObject(data);
            // optString returns an empty string when the JSON has no channel entry. Any exception
            // while reading or parsing is logged with the vendor label and yields null.
            return object.optString("channel");
        } catch (Exception e) {
            LOG.logInfo(getVendorName() + " read preinstall channel error, path: " + path);
        }
        return null;
    }

    public boolean hasPreinstallFile() {
        return FILE.isExist(getPreinstallPath()) || FILE.isExist(getFallbackPath());
    }

    public String resolveChannel() {
        String channel = readChannelFile(getPreinstallPath());
        // A null or empty primary result moves on to the fallback; for example, a primary file
        // without a channel field gives an empty string here.
        if (StringUtils.isNullString(channel)) {
            channel = readChannelFile(getFallbackPath());
        }
        return channel;
    }

    public boolean applyChannel() {
        if (hasPreinstallFile()) {
            String channel = resolveChannel();
            // A null or empty channel leaves CUSTOMER_ID unchanged and returns false.
            if (!TextUtils.isEmpty(channel)) {
                Device.CUSTOMER_ID = channel;
                return true;
            }
        }
        return false;
    }
}
