/*
 * Installs the dictionary plugin from its downloaded zip. install first wipes both old plugin
 * directories and the cached context. It then unpacks the package, native libraries and assets
 * into a new pathInfo named by the current time and records that pathInfo. It verifies every file
 * by MD5 and only then deletes the zip and points the native core at the dictionary file. Any
 * failed step returns false before the zip is deleted.
 */
package app.plugin2;

import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.plugin.PluginUtil;
import com.torbedor.iReader.tools.FILE;

import java.io.File;

public class PluginDict extends PluginBase {

    public PluginDict(String id) {
        super(id);
    }

    @Override
    public boolean install() {
        super.install();

        try {
            File file;
            // delete old data path
            String dirPath = PATH.getDataPluginsDir();
            dirPath += mPluginId;
            dirPath += "/";
            file = new File(dirPath);
            // Handles a plain file left at the directory path as well as a real directory.
            if (!file.isDirectory()) {
                PluginUtil.deleteFile(file);
            } else {
                PluginUtil.deleteDirectory(file);
            }
            // delete old path
            file = new File(PluginUtil.getPlugDir(mPluginId));
            if (!file.isDirectory()) {
                PluginUtil.deleteFile(file);
            } else {
                PluginUtil.deleteDirectory(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            PluginPlatform.clearPluginContext(mPluginId);
        }
        PluginUtil.createDir(PluginUtil.getPlugDir(mPluginId));
        // A millisecond timestamp gives each install its own folder name.
        mPathInfo = String.valueOf(System.currentTimeMillis());
        if (FILE.isExist(PluginUtil.getZipPath(mPluginId))) {
            if (!PluginUtil.unZipPlugin(mPluginId, mPathInfo)) {
                return false;
            }

            int cpuArchType = PluginUtil.getCpuArchitecture();
            if (!unzipNativeLibs(mPathInfo, cpuArchType)) {
                return false;
            }

            if (!extractAssets(mPluginId, mPathInfo)) {
                return false;
            }
            // isInstall reads library paths through the stored pathInfo, so the new value is
            // written before the check.
            PluginUtil.writePathInfo(mPluginId, mPathInfo);
            if (!isInstall(0, true)) {
                return false;
            }
            FILE.delete(PluginUtil.getZipPath(mPluginId));

            // The path is fixed to the plugin_dict directory rather than built from mPluginId.
            String dict_path = PluginUtil.getPlugDir("plugin_dict") + "dict.utf8.xdb";
            core.setDictPath(dict_path);
        } else {
            return false;
        }
        return true;
    }

}
