/*
 * Channel helpers for inspecting result objects and for building a channel from a capacity and an
 * overflow policy. The onClosed, onFailure and onSuccess functions run a callback depending on
 * whether the receiver is an AccountInitializer ClosedWrapper or FailedWrapper, and they return
 * the receiver unchanged so calls can be chained; unwrap yields either the value or the callback's
 * substitute. createChannel maps capacity values to a concrete channel class, and the WithDefaults
 * entry points first fill masked arguments with defaults and then delegate to it.
 */
package channel;

import app.params.DeprecationLevels;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ChannelFactory {

    /**
     * Invokes action with the wrapped cause only when the receiver is a ClosedWrapper.
     */
    @NotNull
    public static final <T> Object onClosed(@NotNull Object $this$onClosed, @NotNull Function1<? super Throwable, Unit> action) {
        if ($this$onClosed instanceof AccountInitializer.ClosedWrapper) {
            action.invoke(AccountInitializer.causeOf($this$onClosed));
        }

        return $this$onClosed;
    }

    /**
     * Same pattern as onClosed, but it fires for a FailedWrapper.
     */
    @NotNull
    public static final <T> Object onFailure(@NotNull Object $this$onFailure, @NotNull Function1<? super Throwable, Unit> action) {
        if ($this$onFailure instanceof AccountInitializer.FailedWrapper) {
            action.invoke(AccountInitializer.causeOf($this$onFailure));
        }

        return $this$onFailure;
    }

    /**
     * Any receiver that is not a FailedWrapper is passed to action through an unchecked cast to T.
     */
    @NotNull
    public static final <T> Object onSuccess(@NotNull Object $this$onSuccess, @NotNull Function1<? super T, Unit> action) {
        if (!($this$onSuccess instanceof AccountInitializer.FailedWrapper)) {
            action.invoke((T) $this$onSuccess);
        }

        return $this$onSuccess;
    }

    /**
     * Returns the receiver cast to T, or for a FailedWrapper the value that action computes from
     * its cause.
     */
    public static final <T> T unwrap(@NotNull Object $this$unwrap, @NotNull Function1<? super Throwable, ? extends T> action) {
        return $this$unwrap instanceof AccountInitializer.FailedWrapper ? (T) action.invoke(AccountInitializer.causeOf($this$unwrap)) : (T) $this$unwrap;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public static Channel createChannelWithDefaults(int capacity, BufferOverflow onBufferOverflow, Function1 onUndeliveredElement, int mask, Object marker) {
        // For example, a mask of 6 keeps the given capacity but forces SUSPEND overflow and a null
        // callback.
        if ((mask & 1) != 0) {
            capacity = 0;
        }

        if ((mask & 2) != 0) {
            onBufferOverflow = BufferOverflow.SUSPEND;
        }

        if ((mask & 4) != 0) {
            onUndeliveredElement = null;
        }

        return createChannel(capacity, onBufferOverflow, onUndeliveredElement);
    }

    @NotNull
    public static final <E> Channel<E> createChannel(int capacity, @NotNull BufferOverflow onBufferOverflow, @Nullable Function1<? super E, Unit> onUndeliveredElement) {
        Channel<E> channel;
        // Capacity -2 builds a buffered ChapterCountHandler sized by the factory default under
        // SUSPEND, and sized 1 under any other policy.
        if (capacity == -2) {
            // The default capacity applies only when the channel suspends on overflow.
            channel = new ChapterCountHandler<>(onBufferOverflow == BufferOverflow.SUSPEND ? Channel.Factory.defaultCapacity() : 1, onBufferOverflow, onUndeliveredElement);
        } else if (capacity == -1) {
            // Capacity -1 accepts only SUSPEND overflow, and any other policy throws
            // IllegalArgumentException before a channel is built.
            if (onBufferOverflow != BufferOverflow.SUSPEND) {
                throw new IllegalArgumentException("CONFLATED capacity cannot be used with non-default onBufferOverflow");
            }
            channel = new CartoonListAdapter<>(onUndeliveredElement);
        } else if (capacity == 0) {
            // Capacity 0 gives a CheckCallback under SUSPEND and a size-1 ChapterCountHandler
            // under any other policy.
            if (onBufferOverflow == BufferOverflow.SUSPEND) {
                channel = new CheckCallback<>(onUndeliveredElement);
            } else {
                channel = new ChapterCountHandler<>(1, onBufferOverflow, onUndeliveredElement);
            }
        } else if (capacity == Integer.MAX_VALUE) {
            // Integer.MAX_VALUE maps to RendezvousChannel, which receives no overflow policy.
            channel = new RendezvousChannel<>(onUndeliveredElement);
        } else if (capacity == 1 && onBufferOverflow == BufferOverflow.DROP_OLDEST) {
            // Capacity 1 with DROP_OLDEST reuses the same CartoonListAdapter that capacity -1
            // builds.
            channel = new CartoonListAdapter<>(onUndeliveredElement);
        } else {
            // Any other capacity, such as 5 with SUSPEND, gets a ChapterCountHandler with exactly
            // that size and policy.
            channel = new ChapterCountHandler<>(capacity, onBufferOverflow, onUndeliveredElement);
        }
        return channel;
    }

    @kotlin.Deprecated(
            level = DeprecationLevels.HIDDEN,
            message = "Since 1.4.0, binary compatibility with earlier versions"
    )
    public static final Channel createDefaultChannel(int capacity) {
        // Passes mask 6, so the overflow policy becomes SUSPEND and the callback null, while the
        // given capacity is kept.
        return createChannelWithDefaults(capacity, (BufferOverflow)null, (Function1)null, 6, (Object)null);
    }

    // A set first bit in mask replaces the capacity with its default value.
    public static Channel createDefaultChannelWithDefaults(int capacity, int mask, Object marker) {
        // Only bit 1 is read here, and it turns the capacity into 0 before delegating.
        if ((mask & 1) != 0) {
            capacity = 0;
        }

        return createDefaultChannel(capacity);
    }
}
