/*
 * A single-method supplier interface: get returns a value of type T.
 */
package app.util.function;

public interface ValueProvider<T> {
    T get();
}
