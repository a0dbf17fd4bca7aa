/*
 * Factory that supports no class: isSupported is always false, and getMessageInfo throws
 * IllegalStateException.
 */
package app.ads;

public final class NoProvider implements MessageInfoFactory {
    @Override
    public final MessageInfo getMessageInfo(Class cls) {
        throw new IllegalStateException("This should never be called.");
    }

    @Override
    public final boolean isSupported(Class cls) {
        return false;
    }
}
