/*
 * Sequence that also offers take(n) and drop(n), each returning a Sequence.
 */
package sequence;

import kotlin.sequences.Sequence;

import org.jetbrains.annotations.NotNull;

public interface SlicableSequence<T> extends Sequence<T> {
    @NotNull
    Sequence<T> take(int n);

    @NotNull
    Sequence<T> drop(int n);
}
