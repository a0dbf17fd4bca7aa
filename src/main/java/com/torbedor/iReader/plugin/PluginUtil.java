package com.torbedor.iReader.plugin;

import android.os.Build;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.tools.FILE;

import java.io.File;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Where a plug-in's files live and how its package is unpacked: the downloaded zip in the download
 * folder, the unpacked package in <plugins>/<id>/ named after the install's path info, native
 * libraries in <data plugins>/<id>/<path info>/.
 */
public class PluginUtil {

    public static final int ARCH_ARM = 0;
    public static final int ARCH_ARM_V7A = 1;
    public static final int ARCH_ARM64 = 2;
    public static final int ARCH_X86 = 3;
    public static final int ARCH_X86_64 = 4;

    private static final String PATH_INFO_FILE = "pathinfo";

    public static String getPlugDir(String id) {
        return PATH.getPluginRootDir() + id + "/";
    }

    public static String getZipPath(String id) {
        return FileDownloadConfig.getDownloadFilePath(id);
    }

    public static String getDiffZipPath(String id) {
        return getZipPath(id) + ".diff";
    }

    /** Downloads of earlier versions were kept under the id with a ".zip" ending. */
    public static String getOldVersionZipPath(String id) {
        return getZipPath(id) + ".zip";
    }

    public static boolean isWebPlugin(String id) {
        return id != null && id.startsWith("pluginweb");
    }

    public static boolean isHotFix(String id) {
        return id != null && id.startsWith("plugin_hotfix");
    }

    /** A diff package still waiting to be merged. */
    public static boolean isWebPluginDiff(String id) {
        return isWebPlugin(id) && FILE.isExist(getDiffZipPath(id));
    }

    public static String getPathInfo(String id) {
        String info = FILE.read(getPlugDir(id) + PATH_INFO_FILE);
        return info == null ? "" : info.trim();
    }

    public static boolean writePathInfo(String id, String pathInfo) {
        createDir(getPlugDir(id));
        return FILE.writeFile(pathInfo.getBytes(), getPlugDir(id) + PATH_INFO_FILE);
    }

    public static String getAPKPath(String id) {
        return getPlugDir(id) + getPathInfo(id) + (isWebPlugin(id) || isHotFix(id) ? ".apk" : ".jar");
    }

    public static String getLibFileInside(String id) {
        return PATH.getDataPluginsDir() + id + "/" + getPathInfo(id) + "/";
    }

    public static String getDexCacheParentDirectPath() {
        String dir = PATH.getDalvikCacheDir();
        createDir(dir);
        return dir;
    }

    public static String getDexCacheFilePath(String name) {
        return getDexCacheParentDirectPath() + name + ".dex";
    }

    public static int getCpuArchitecture() {
        String abi = Build.SUPPORTED_ABIS != null && Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : Build.CPU_ABI;
        if (abi == null) return ARCH_ARM;
        if (abi.startsWith("arm64")) return ARCH_ARM64;
        if (abi.startsWith("armeabi-v7a")) return ARCH_ARM_V7A;
        if (abi.startsWith("x86_64")) return ARCH_X86_64;
        if (abi.startsWith("x86")) return ARCH_X86;
        return ARCH_ARM;
    }

    /** The folder of a package's native libraries for the architecture, e.g. "lib/arm64-v8a/". */
    public static String getLibFile(int archi) {
        switch (archi) {
            case ARCH_ARM_V7A:
                return "lib/armeabi-v7a/";
            case ARCH_ARM64:
                return "lib/arm64-v8a/";
            case ARCH_X86:
                return "lib/x86/";
            case ARCH_X86_64:
                return "lib/x86_64/";
            default:
                return "lib/armeabi/";
        }
    }

    /** The name a library is unpacked under: its file name without the architecture folder. */
    public static String getFinalSoName(String fileName, String pathInfo) {
        return fileName.substring(fileName.lastIndexOf('/') + 1);
    }

    public static double getPluginNewestVersion(String id) {
        String key;
        if ("pluginwebdiff_pdf".equalsIgnoreCase(id)) {
            key = "pdf_new_plug_version";
        } else if ("plugin_dict".equalsIgnoreCase(id)) {
            key = "dict_plug_version";
        } else if ("plugin_tts".equalsIgnoreCase(id)) {
            key = "tts_plug_version";
        } else {
            return 0;
        }
        return SPHelperTemp.getInstance().getFloat(key, 0f);
    }

    /**
     * Unpacks the downloaded zip into the plug-in folder; its .jar or .apk is saved under the path
     * info, so getAPKPath finds it once writePathInfo has run.
     */
    public static boolean unZipPlugin(String id, String pathInfo) {
        String dir = getPlugDir(id);
        createDir(dir);
        ZipFile zip = null;
        try {
            zip = new ZipFile(getZipPath(id));
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                String name = entry.getName();
                if (entry.isDirectory() || name.contains("..")) continue;
                if (name.endsWith(".jar") || name.endsWith(".apk")) {
                    name = pathInfo + name.substring(name.lastIndexOf('.'));
                }
                if (!FILE.writeFile(zip.getInputStream(entry), dir + name)) return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            FILE.close(zip);
        }
    }

    /** Unpacks the package's entries under archiStr into libPath, named by getFinalSoName. */
    public static boolean unzipFileByRegForPlug(String apkPath, String libPath, String archiStr, String pathInfo) {
        ZipFile zip = null;
        try {
            zip = new ZipFile(apkPath);
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                if (entry.isDirectory() || !entry.getName().startsWith(archiStr)) continue;
                if (!FILE.writeFile(zip.getInputStream(entry), libPath + getFinalSoName(entry.getName(), pathInfo))) return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            FILE.close(zip);
        }
    }

    public static boolean createDir(String path) {
        return FILE.createDir(path);
    }

    public static boolean deleteFile(File file) {
        return file.delete();
    }

    public static boolean deleteDirectory(File dir) {
        return FILE.deleteDirectory(dir);
    }
}
