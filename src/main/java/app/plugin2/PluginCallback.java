/*
 * Declares the lifecycle and class-call callbacks a plugin implements.
 */
package app.plugin2;

public interface PluginCallback {
    public void onLoad();
    public void onUnload();
    public void onStart();
    public void onStop();
    public void onReset();
    public void onCallClass(Class<?> calledClass);
}
