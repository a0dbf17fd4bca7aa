/*
 * Single-method interface that supplies an int through getCount.
 */
package app.ads;

public interface ValueProvider {
    int getCount();
}
