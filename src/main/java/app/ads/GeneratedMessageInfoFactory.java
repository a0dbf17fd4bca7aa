/*
 * Supplies MessageInfo for message classes that extend zzgow, through one shared instance.
 * isSupported and messageInfoFor use the same subclass test, so callers can check first and then
 * fetch.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzgow;

public final class GeneratedMessageInfoFactory implements MessageInfoFactory {
    public static final GeneratedMessageInfoFactory INSTANCE = new GeneratedMessageInfoFactory();

    @Override
    public final boolean isSupported(Class messageType) {
        return zzgow.class.isAssignableFrom(messageType);
    }

    public static GeneratedMessageInfoFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public final MessageInfo messageInfoFor(Class messageType) {
        if (zzgow.class.isAssignableFrom(messageType)) {
            try {
                // Gets the zzgow instance for the class through zzgow.while__9, calls its
                // while__23 with 3 and two nulls, and casts the result to MessageInfo.
                return (MessageInfo) zzgow.while__9(messageType.asSubclass(zzgow.class)).while__23(3, null, null);
            } catch (Exception exception) {
                // Any failure inside the try, including a failed cast, is wrapped in an unchecked
                // exception that carries the class name.
                throw new RuntimeException("Unable to get message info for ".concat(String.valueOf(messageType.getName())), exception);
            }
        } else {
            // Classes outside zzgow always land here, so callers should check isSupported first.
            throw new IllegalArgumentException("Unsupported message type: ".concat(String.valueOf(messageType.getName())));
        }
    }
}
