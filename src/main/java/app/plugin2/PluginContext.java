/*
 * Wraps the host Context so plugin code sees its own package's assets, resources, theme and
 * classes, while other calls go to the host. loadPlugin must run first, because it fills the ids
 * and paths that the lazy getters read. getAssets builds an AssetManager on apkPath through
 * reflection, getResources wraps it with the host's metrics and configuration, and getTheme
 * derives from those resources. getClassLoader and createClassLoader build a PluginClassLoader
 * over the package, plus a delegating loader that asks it before the host loader. Each result is
 * cached in a field.
 */
package app.plugin2;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;

import com.torbedor.iReader.plugin.PluginClassLoader;
import com.torbedor.iReader.plugin.PluginFactory;
import com.torbedor.iReader.plugin.PluginUtil;

import java.lang.reflect.Method;

public class PluginContext extends ContextWrapper {
    /**
     * Fallback for every unresolved call, and the source of the display metrics, configuration,
     * theme and parent class loader.
     */
    public Context hostContext;
    public Resources resources;
    public AssetManager assets;
    public Resources.Theme theme;

    /**
     * Set together with classLoader; the wrapper loader reads it through getPluginClassLoader.
     */
    public PluginClassLoader pluginClassLoader;
    public ClassLoader classLoader;

    public String apkPath;
    public String libPath;
    public String pathInfo;
    public String pluginId;
    public PluginMeta pluginMeta;

    public PluginContext(Context hostContext) {
        super(hostContext);

        this.assets = null;
        this.resources = null;
        this.theme = null;
        this.hostContext = hostContext;
        this.pluginClassLoader = null;
        this.classLoader = null;
    }

    @Override
    public AssetManager getAssets() {
        if (assets == null) {
            try {
                // addAssetPath is called through reflection to point a new AssetManager at the
                // plugin package.
                AssetManager manager = AssetManager.class.newInstance();
                Method addAssetPath = manager.getClass().getMethod("addAssetPath", String.class);
                addAssetPath.invoke(manager, apkPath);
                assets = manager;
            } catch (Exception e) {
                e.printStackTrace();
                // On failure the host assets are returned and nothing is cached, so the next call
                // tries again.
                return hostContext.getAssets();
            }
        }
        return assets;
    }

    @Override
    public ClassLoader getClassLoader() {
        if (classLoader == null) {
            try {
                String separator = System.getProperty("path.separator", ":");
                // Native libraries are searched in the plugin's lib path first, then the host's
                // private lib dir. The two are joined with the platform path separator, which
                // defaults to a colon.
                String librarySearchPath = libPath + separator + hostContext.getDir("lib", Context.MODE_PRIVATE);
                pluginClassLoader = new PluginClassLoader(pluginId, apkPath, PluginUtil.getDexCacheParentDirectPath(),
                        librarySearchPath, pathInfo, hostContext.getClassLoader());

                // Wrapper loader: it asks the plugin loader first and the host loader only if that
                // returns null.
                classLoader = new ClassLoader(hostContext.getClassLoader()) {
                    @Override
                    public Class<?> loadClass(String className) throws ClassNotFoundException {
                        Class<?> clazz = getPluginClassLoader(PluginContext.this).loadClass(className);
                        if (clazz == null) {
                            clazz = getParent().loadClass(className);
                        }
                        if (clazz == null) {
                            throw new ClassNotFoundException(className);
                        }
                        return clazz;
                    }
                };
            } catch (Exception e) {
                e.printStackTrace();
                // On failure it returns null and leaves classLoader null, so the next call tries
                // again.
                return null;
            }
        }
        return classLoader;
    }

    /**
     * Works like getClassLoader but always builds new loaders, replacing any cached ones.
     */
    public ClassLoader createClassLoader() {
        try {
            String separator = System.getProperty("path.separator", ":");
            String librarySearchPath = libPath + separator + hostContext.getDir("lib", Context.MODE_PRIVATE);
            pluginClassLoader = new PluginClassLoader(pluginId, apkPath, PluginUtil.getDexCacheParentDirectPath(),
                    librarySearchPath, pathInfo, hostContext.getClassLoader());

            classLoader = new ClassLoader(hostContext.getClassLoader()) {
                @Override
                public Class<?> loadClass(String className) throws ClassNotFoundException {
                    Class<?> clazz = getPluginClassLoader(PluginContext.this).loadClass(className);
                    if (clazz == null) {
                        clazz = getParent().loadClass(className);
                    }
                    if (clazz == null) {
                        throw new ClassNotFoundException(className);
                    }
                    return clazz;
                }
            };
            return classLoader;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static PluginClassLoader getPluginClassLoader(PluginContext context) {
        return context.pluginClassLoader;
    }

    @Override
    public Resources getResources() {
        if (resources == null) {
            try {
                resources = new Resources(getAssets(), hostContext.getResources().getDisplayMetrics(),
                        hostContext.getResources().getConfiguration());
            } catch (Exception e) {
                e.printStackTrace();
                // If the resources cannot be built, the host resources are returned and the next
                // call tries again.
                return hostContext.getResources();
            }
        } else {
            // When the host configuration differs, for example after a rotation, the cached
            // resources are updated before being returned.
            if ((hostContext.getResources().getConfiguration() != null)
                && !hostContext.getResources().getConfiguration().equals(resources.getConfiguration())) {
                try {
                    resources.updateConfiguration(hostContext.getResources().getConfiguration(),
                            hostContext.getResources().getDisplayMetrics());
                } catch (Exception e) {
                    e.printStackTrace();
                    return hostContext.getResources();
                }
            }
        }
        return resources;
    }

    @Override
    public Resources.Theme getTheme() {
        // Obtains the resources through getResources, so they are created when needed; the theme
        // starts as a copy of the host theme.
        if (theme == null) {
            theme = getResources().newTheme();
            theme.setTo(hostContext.getTheme());
        }
        return theme;
    }

    public void loadPlugin(String id) {
        pluginId = id;
        apkPath = PluginUtil.getAPKPath(id);
        libPath = PluginUtil.getLibFileInside(id);
        pathInfo = PluginUtil.getPathInfo(id);
        // Reads the meta through a new plugin object from PluginFactory, which must be a
        // PluginBase. Cached assets, resources and loaders are not reset here.
        pluginMeta = ((PluginBase) PluginFactory.createPlugin(id)).getPluginMeta();
    }

}
