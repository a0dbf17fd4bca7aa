/*
 * Produces MessageInfo for message classes that extend zzke, shared through the single instance
 * field.
 */
package app.analytics3;

import com.google.android.gms.internal.measurement.zzke;

public final class GeneratedMessageInfoFactory implements MessageInfoFactory {
    public static final GeneratedMessageInfoFactory instance = new GeneratedMessageInfoFactory();

    @Override
    public final boolean isSupported(Class<?> messageType) {
        return zzke.class.isAssignableFrom(messageType);
    }

    @Override
    public final MessageInfo messageInfoFor(Class<?> messageType) {
        // The type check sits outside the try, so an unsupported class gets
        // IllegalArgumentException rather than the wrapped RuntimeException.
        if (!zzke.class.isAssignableFrom(messageType)) {
            throw new IllegalArgumentException("Unsupported message type: " + messageType.getName());
        }
        try {
            // Any failure from the zzke calls, including the cast to MessageInfo, is rethrown as
            // RuntimeException carrying the class name and the original cause.
            return (MessageInfo)
                    zzke.while__13(messageType.asSubclass(zzke.class))
                            .while__14(3, null, null);
        } catch (Exception e) {
            throw new RuntimeException("Unable to get message info for " + messageType.getName(), e);
        }
    }

    public static GeneratedMessageInfoFactory getInstance() {
        return instance;
    }
}
