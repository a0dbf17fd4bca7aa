/*
 * Wraps a context but answers with the application context's resources and the base context's
 * class loader, both captured once in the constructor.
 */
package app.core;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

public class ResourceContextWrapper extends ContextWrapper {

    public Resources resources = null;
    public ClassLoader classLoader = null;
    
    public ResourceContextWrapper(Context base) {
        super(base);
        resources = base.getApplicationContext().getResources();
        classLoader = base.getClassLoader();
    }

    @Override
    public ClassLoader getClassLoader() {
        return classLoader;
    }

    @Override
    public Resources getResources() {
        return resources;
    }
}
