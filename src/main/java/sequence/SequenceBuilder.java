/*
 * Abstract suspending producer of sequence values. Subclasses implement yield for a single value
 * and yieldAll over an iterator. The two final yieldAll overloads adapt an Iterable or a Sequence
 * to that iterator form. When the iterator call suspends, they pass the suspension marker back;
 * otherwise they return Unit.
 */
package sequence;

import java.util.Collection;
import java.util.Iterator;

import kotlin.SinceKotlin;
import kotlin.Unit;
import kotlin.coroutines.RestrictsSuspension;
import kotlin.sequences.Sequence;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

@SinceKotlin(version = "1.3")
@RestrictsSuspension
public abstract class SequenceBuilder<T> {
    @Nullable
    public final Object yieldAll(@NotNull Iterable<? extends T> elements, @NotNull Continuation<? super Unit> continuation) {
        // An empty collection yields nothing, so there is no need to suspend
        if (elements instanceof Collection && ((Collection) elements).isEmpty()) {
            return Unit.INSTANCE;
        }
        Object result = yieldAll(elements.iterator(), continuation);
        // Returning the marker unchanged lets the caller suspend; any other result is replaced by
        // Unit.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Nullable
    public final Object yieldAll(@NotNull Sequence<? extends T> elements, @NotNull Continuation<? super Unit> continuation) {
        // No emptiness shortcut here, since a Sequence exposes no size; it always delegates.
        Object result = yieldAll(elements.iterator(), continuation);
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Nullable
    public abstract Object yield(T value, @NotNull Continuation<? super Unit> continuation);

    @Nullable
    public abstract Object yieldAll(@NotNull Iterator<? extends T> iterator, @NotNull Continuation<? super Unit> continuation);
}
