/*
 * An IllegalArgumentException naming where an unpaired surrogate sits. For example, index 3 and
 * length 10 give "Unpaired surrogate at index 3 of 10".
 */
package app.ads;

public final class UnpairedSurrogateException extends IllegalArgumentException {
    public UnpairedSurrogateException(int index, int length) {
        super("Unpaired surrogate at index " + index + " of " + length);
    }
}
