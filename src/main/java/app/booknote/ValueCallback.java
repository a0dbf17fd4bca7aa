/*
 * Generic callback delivering a single value of type T.
 */
package app.booknote;

public interface ValueCallback<T> {
    void onValue(T t);
}
