/*
 * Callback interface with one method that receives a single Object value.
 */
package app.ads;

public interface ValueConsumer {
    void accept(Object value);
}
