/*
 * Keeps one SharedInstance, created when the class loads, and both getInstance and getDefault
 * return it.
 */
package app.ads;

public final class SharedInstance {
    public static final SharedInstance INSTANCE = new SharedInstance();

    public static SharedInstance getInstance() {
        return INSTANCE;
    }

    public static SharedInstance getDefault() {
        return INSTANCE;
    }
}
