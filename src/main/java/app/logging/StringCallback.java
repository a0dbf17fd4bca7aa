/*
 * Single-method callback that receives one string value.
 */
package app.logging;

public interface StringCallback {
    void accept(String value);
}
