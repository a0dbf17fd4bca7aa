/*
 * Implements the shared install-state logic for plugins stored on disk. Every query starts from
 * readMetaContent, which reads the plugin's meta file, decrypts it with an embedded RSA public key
 * and passes the JSON text to parsePluginMeta. getPluginName, getCurrVersion, isInstall and
 * hasUpdate each re-read the file on every call. isInstall compares a required version with the
 * meta version and checks that each listed file exists; it can also match each file's MD5 against
 * an RSA-decrypted digest from the meta. unzipNativeLibs, extractAssets and getAPKPath build paths
 * for subclasses such as PluginDict that do the actual install.
 */
package app.plugin2;

import android.text.TextUtils;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.plugin.AbsPlugin;
import com.torbedor.iReader.plugin.PluginUtil;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.MD5;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.util3.ApkMetaReader;
import app.util3.RsaCipherUtils;

public abstract class PluginBase extends AbsPlugin {

    public PluginBase(String id) {
        super(id);
    }

    /**
     * Returns null when the meta file is missing, empty, unreadable, undecryptable or not valid
     * JSON.
     */
    public PluginMeta getPluginMeta() {
        String content = readMetaContent(mPluginId);
        return !TextUtils.isEmpty(content) ? parsePluginMeta(content) : null;
    }


    /**
     * Missing keys become empty strings, and any JSON error yields null instead of a partly filled
     * meta.
     */
    public PluginMeta parsePluginMeta(String content) {
        PluginMeta param = new PluginMeta();
        try {
            JSONObject json = new JSONObject(content);
            param.name = json.optString(PluginMeta.NAME_KEY, "");
            param.cfgName = json.optString(PluginMeta.CFG_NAME_KEY, "");
            param.minVersion = json.optString(PluginMeta.MIN_VERSION_KEY, "");
            param.maxVersion = json.optString(PluginMeta.MAX_VERSION_KEY, "");
            param.version = json.optString(PluginMeta.VERSION_KEY, "");
            param.mainClass = json.optString(PluginMeta.MAIN_CLASS_KEY, "");
            param.otherInfo = json.optString(PluginMeta.OTHER_INFO_KEY, "");
            JSONArray array = json.optJSONArray(PluginMeta.FILE_LIST_KEY);

            if (array != null) {
                int arrayCount = array.length();
                PluginMeta.PluginFile file;
                for (int i = 0; i < arrayCount; ++i) {
                    file = new PluginMeta.PluginFile();
                    // An entry that is not a JSON object throws here and makes the whole parse
                    // return null.
                    if (array.getJSONObject(i) != null) {
                        file.fileName = array.getJSONObject(i).optString("fileName", "");
                        file.md5 = array.getJSONObject(i).optString("fileMD5", "");
                        // Entries keep their meta order; a missing name or digest stays empty.
                        param.fileList.add(file);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return param;
    }

    public String readMetaContent(String id) {
        InputStream inputStream = null;
        String path = getMetaFilePath(id);
        File file = new File(path);
        String content = null;
        // Without a meta file the content stays null, and callers treat that as not installed.
        if (file.exists()) {
            try {
                inputStream = new FileInputStream(file);
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                byte buffer[] = new byte[512];
                int len = 0;
                int totall = 0;
                // Reads the whole file in 512-byte chunks; read returns -1 at the end, which stops
                // the loop.
                while ((len = inputStream.read(buffer, 0, buffer.length)) > 0) {
                    outputStream.write(buffer, 0, len);
                    totall += len;
                }
                // An empty file leaves content null and skips decryption.
                if (totall > 0) {
                    content = new String(outputStream.toByteArray(), "UTF-8");
                    String publickey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQ" +
                            "DNf/Rpgdfom9qA+gxTKiYyKNw6BXjUAtIs9K6sFInwUw7lz+CHpFpRIfaJk4UbhpvkrGPAd" +
                            "qVxw9F2IFARMhbMQAgRf4Qt0h0QuozFzSEIuT2NZ7XtAVnJSKBk+VAUnHSgdZ1RGp7x3Yd" +
                            "hW8PF2els9vn+uJ7iFlMlpfzT7r1TXQIDAQAB";
                    // The file holds RSA-encrypted text. Any decryption failure falls into the
                    // catch and returns null.
                    content = RsaCipherUtils.publicDecryptLong(content, publickey);
                }
                inputStream.close();
                outputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return content;
    }

    /**
     * The name is appended with no separator, so the path is exactly getPlugDir(id) followed by
     * plugin.meta.
     */
    public String getMetaFilePath(String id) {
        String path = PluginUtil.getPlugDir(id);
        path += "plugin.meta";
        return path;
    }

    /**
     * Libraries go to the data plugins dir, then the plugin id, then pathInfo. getLibFile maps
     * archi to the pattern used to pick entries from the package at getAPKPath.
     */
    public boolean unzipNativeLibs(String pathInfo, int archi) {
        String libPath = PATH.getDataPluginsDir();
        libPath += mPluginId;
        libPath += "/";
        libPath += pathInfo;
        libPath += "/";
        FILE.createDir(libPath);

        String archiStr = PluginUtil.getLibFile(archi);
        return PluginUtil.unzipFileByRegForPlug(getAPKPath(mPluginId), libPath, archiStr, pathInfo);
    }

    /**
     * Copies the assets folder of the pathInfo-named .jar in the plugin dir into that plugin dir.
     */
    public boolean extractAssets(String id, String pathInfo) {
        String dirPath = PluginUtil.getPlugDir(id);
        String pluginFilePath = dirPath + pathInfo + ".jar";
        return ApkMetaReader.extractAssetsFromJar(pluginFilePath, dirPath, "assets");
    }

    /**
     * Web and hot-fix plugins are stored as .apk and all others as .jar, named by getPathInfo().
     * For example, a pathInfo of 123 gives the plugin dir plus 123.jar.
     */
    public String getAPKPath(String id) {
        if (PluginUtil.isWebPlugin(id) || PluginUtil.isHotFix(id))
            return PluginUtil.getPlugDir(id) + getPathInfo() + ".apk";
        else
            return PluginUtil.getPlugDir(id) + getPathInfo() + ".jar";
    }

    @Override
    public String getPluginName() {
        PluginMeta param = getPluginMeta();
        if (param != null) {
            return param.name;
        }
        return null;
    }

    @Override
    public double getCurrVersion() {
        // Stays 0 when the plugin is not installed or has no meta.
        double version = 0;
        if (isInstall(0, false)) {
            PluginMeta param = getPluginMeta();
            if (param != null) {
                // Throws NumberFormatException if the meta version is not a number.
                version = Double.valueOf(param.version);
            }
        }
        return version;
    }

    @Override
    public boolean uninstall() {
        try {
            // Removes the downloaded zip, the data-side directory holding native libraries, and
            // the install directory, in that order.
            FILE.delete(PluginUtil.getZipPath(mPluginId));
            // 删除目录
            String dirDataPath = PATH.getDataPluginsDir();
            dirDataPath += mPluginId;
            dirDataPath += "/";
            PluginUtil.deleteDirectory(new File(dirDataPath));
            PluginUtil.deleteDirectory(new File(PluginUtil.getPlugDir(mPluginId)));

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // The cached plugin context is cleared on success and on failure, so a later load
            // rebuilds it from whatever files remain.
            PluginPlatform.clearPluginContext(mPluginId);
        }
        return true;
    }

    @Override
    public boolean install() {
        // The base install has no work to do; subclasses call it first and then do the work
        // themselves.
        return true;
    }

    @Override
    public boolean isInstall(double version, boolean checkMD5) {
        PluginMeta param = getPluginMeta();
        if (param == null) return false;
        // A version of 0 accepts any installed version; otherwise the meta version must be at
        // least the requested one. For example, a request for 2.0 passes with meta 2.1 and fails
        // with 1.9.
        if (version == 0 || (version != 0 && version <= Double.parseDouble(param.version))) {
            // Library paths are built from cfgName, not mPluginId, using the stored pathInfo of
            // that cfgName.
            String cpuLibName = PluginUtil.getLibFile(PluginUtil.getCpuArchitecture());
            String pathInfoDir = PATH.getDataPluginsDir();
            pathInfoDir += param.cfgName + "/";
            pathInfoDir += PluginUtil.getPathInfo(param.cfgName);
            pathInfoDir += "/";
            String installDir = PluginUtil.getPlugDir(param.cfgName);
            File file;
            if (param.fileList != null) {
                for (PluginMeta.PluginFile f : param.fileList) {
                    // A .so for this CPU is looked up under its listed name first, then under the
                    // name getFinalSoName derives for this plugin's pathInfo.
                    if (f.fileName.endsWith(".so") && f.fileName.startsWith(cpuLibName)) {
                        if (FILE.isExist(pathInfoDir + f.fileName)) {
                            file = new File(pathInfoDir + f.fileName);
                        } else {
                            file = new File(pathInfoDir + PluginUtil.getFinalSoName(f.fileName, getPathInfo()));
                        }
                    } else if (f.fileName.endsWith(".apk")) {
                        file = new File(getAPKPath(mPluginId));
                    } else {
                        file = new File(installDir + f.fileName);
                    }

                    // With checkMD5, the listed md5 is an encrypted digest. It is decrypted with
                    // the embedded key and compared as a string with the local file's MD5. A
                    // missing file, a failed decryption or a mismatch returns false at once.
                    if (checkMD5) {
                        if (file.exists()) {
                            String key = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC43ybfty3yUYJylo3daJTH9CCqHp0jQBCoyb81qgo2Pkuczv0xrrn74/vml6w8l1xsU5T2CMPZvuijIA84Rkfp1bD8+8vZLRprCSSwtn+cdObkx45uIBWZj5p/JpTErwXFTNZNhi7MxoxwzpNnBK51tTOyycAeCO421FQXq4C/2wIDAQAB";
                            byte[] decrypt = null;
                            byte[] plug_md5 = MD5.getByte(f.md5);
                            try {
                                decrypt = RsaCipherUtils.publicDecrypt(plug_md5, key);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (decrypt == null) {
                                return false;
                            }
                            byte[] plug_md5_local = MD5.md5(file);
                            if (plug_md5_local == null) {
                                return false;
                            }

                            String md5_local = MD5.getString(plug_md5_local);
                            String md5_server = MD5.getString(decrypt);
                            if (!md5_local.equals(md5_server)) {
                                return false;
                            }
                        } else {
                            return false;
                        }
                    } else {
                        if (!file.exists()) {
                            return false;
                        }
                    }
                }
            }
            // An empty file list counts as installed once the version check passes.
            return true;
        }
        return false;
    }

    @Override
    public boolean hasUpdate(double version) {
        // When the plugin is not installed, no update is reported, whatever the version.
        if (!isInstall(0, false)) {
            return false;
        }

        double currVersion = getCurrVersion();
        // For example, installed 1.2 and offered 1.3 gives true, while equal versions give false.
        if (currVersion < version) {
            return true;
        }
        return false;
    }

}
