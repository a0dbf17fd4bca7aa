/*
 * Manages a PDF plugin made of a native library and a JSON meta file. install unpacks the plugin
 * zip, copies the extracted library to the plugin's so path and moves the meta file next to it.
 * uninstall removes the zip, the so file and, when present, the extracted library and the PDF data
 * directory. Whether the plugin counts as installed depends on the so file existing. The installed
 * version comes from the meta file's "version" field, so getCurrVersion, hasUpdate and the
 * versioned isInstall all read it through readVersionFile.
 */
package com.torbedor.iReader.plugin;

import android.text.TextUtils;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;

import app.filebrowser.ui.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.json.JSONObject;

import app.util3.ApkMetaReader;

public class PluginPDF extends AbsPlugin {

    public PluginPDF(String pluginId) {
        super(pluginId);
    }

    /**
     * Zero is what getCurrVersion returns when the meta file is missing or unparsable, so it never
     * counts as a match, even when zero is the requested version.
     */
    private boolean isVersionMatch(double paramDouble) {
        double d = getCurrVersion();
        return (d != 0.0D) && (d == paramDouble);
    }

    @Override
    public double getCurrVersion() {
        String pdfVersion = readVersionFile();
        if (!TextUtils.isEmpty(pdfVersion)) {
            double str2double = 0;
            try {
                // A missing "version" key falls back to "3.1". A value that isn't a number is
                // caught and leaves the result at 0, the same as having no meta file.
                str2double = Double.parseDouble(new JSONObject(pdfVersion).optString("version", "3.1"));
            } catch (Exception e) {
            }
            return str2double;
        }
        return 0d;
    }

    @Override
    public boolean hasUpdate(double version) {
        // Only an installed so file can be out of date. A meta file that can't be parsed ends in
        // the catch and gives false. For example, a stored "3.1" against 3.2 returns true, and
        // against 3.1 returns false.
        if (isInstall(0.0, false)) {
            String pdfVersion = readVersionFile();
            try {
                if (Double.parseDouble(new JSONObject(pdfVersion).optString("version", "3.1")) < version) {
                    return true;
                }
            } catch (Exception e) {

            }
        }
        return false;
    }

    @Override
    public String getPluginName() {
        return null;
    }

    @Override
    public boolean install() {
        // After the zip is extracted, success is judged solely by whether the extracted library
        // file exists at the PDF lib path.
        if (FILE.isExist(PluginUtil.getZipPath(mPluginId))) {
            unzipPlugin(PluginUtil.getZipPath(mPluginId));
        }
        if (FILE.isExist(PATH.getPdfLibPath())) {
            String toPath = PATH.getPdfSoPath();
            // Any earlier so file is removed and the plugin directory is created before copying,
            // so the copy writes a new file into an existing folder.
            if (FILE.isExist(toPath)) {
                FILE.delete(toPath);
            }
            FILE.createDir(PATH.getPdfPluginDir());
            if (!FILE.copy(PATH.getPdfLibPath(), toPath)) {
                return false;
            }
            // The meta file is replaced the same way and its extracted copy is then deleted,
            // leaving the version data at the plugin meta path that readVersionFile reads.
            if (FILE.isExist(PATH.getPdfPluginMetaPath())) {
                FILE.delete(PATH.getPdfPluginMetaPath());
            }
            if (!FILE.copy(PATH.getPdfMetaPath(), PATH.getPdfPluginMetaPath())) {
                return false;
            }
            FILE.delete(PATH.getPdfMetaPath());
            return true;
        }
        return false;
    }

    @Override
    public boolean isInstall(double version, boolean checkFileContent) {
        String soPath = PATH.getPdfSoPath();
        File soFile = new File(soPath);
        // A version of 0.0 means any version, so only the so file's presence is checked. Otherwise
        // the meta version must equal the requested one exactly.
        if (version == 0.0) {
            if (soFile.exists() && soFile.isFile()) {
                return true;
            }
            return false;
        }
        if (soFile.exists() && soFile.isFile() && isVersionMatch(version)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean uninstall() {
        String zipPath = PluginUtil.getZipPath(mPluginId);
        File zipFile = new File(zipPath);
        if (zipFile.exists() && zipFile.isFile()) {
            FILE.delete(zipPath);
        }
        String soPath = PATH.getPdfSoPath();
        File soFile = new File(soPath);
        // The extracted library and the data directory are removed only when the so file existed.
        // The return value reports just that, whether or not a zip was deleted.
        if (soFile.exists() && soFile.isFile()) {
            FILE.delete(soPath);
            String libPath = PATH.getPdfLibPath();
            if (FILE.isExist(libPath)) {
                FILE.delete(libPath);
                File pdfDir = new File(PATH.getPdfDataDir());
                if (pdfDir.exists()) {
                    try {
                        FileUtils.deleteDirectory(pdfDir);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return true;
        }
        return false;
    }

    // Reads the installed plugin's meta file as UTF-8; null if missing, empty or unreadable.
    private String readVersionFile() {
        String verString = null;
        String versionFilePath = PATH.getPdfPluginMetaPath();
        File versionFile = new File(versionFilePath);
        if (versionFile.exists()) {
            FileInputStream fis = null;
            ByteArrayOutputStream baos = null;
            try {
                fis = new FileInputStream(versionFile);
                baos = new ByteArrayOutputStream();
                byte b[] = new byte[512];
                int count = 0;
                int len = 0;
                // Reads in 512-byte chunks until read reports no more bytes. len counts the bytes
                // so that an empty file returns null rather than an empty string.
                while ((count = fis.read(b, 0, 512)) > 0) {
                    baos.write(b, 0, count);
                    len += count;
                }
                if (len <= 0) {
                    return verString;
                }
                // Any read or decoding failure is swallowed and leaves verString null. The finally
                // block closes both streams on every path, including the early return.
                verString = new String(baos.toByteArray(), "UTF-8");
            } catch (Exception e) {
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (baos != null) {
                    try {
                        baos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return verString;
    }

    private boolean unzipPlugin(String zipPath) {
        ApkMetaReader zipFile = new ApkMetaReader();
        return zipFile.unzip(zipPath, PATH.getPdfDir(), true);
    }
}
