/*
 * Handle with a single cancel operation, returned by the deprecated asynchronous loaders.
 */
package animation;

@Deprecated
public interface Cancellable {
    void cancel();
}
