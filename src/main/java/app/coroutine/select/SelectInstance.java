/*
 * Interface for one select operation as its clauses see it. It exposes the continuation to resume,
 * accepts handles to dispose, and offers trySelect and performAtomicSelect for claiming the
 * selection.
 */
package app.coroutine.select;

import core.DisposableHandle;

import kotlinx.coroutines.InternalCoroutinesApi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;
import internal.SelectDesc;
import internal.SelectOp;

@InternalCoroutinesApi
public interface SelectInstance<R> {

    @NotNull
    Continuation<R> getContinuation();

    void disposeOnSelect(@NotNull DisposableHandle disposableHandle);

    @Nullable
    Object performAtomicSelect(@Nullable SelectOp.PreparedSelectOp perparedSelectOp);

    boolean isSelected();

    @Nullable
    Object trySelect(@NotNull SelectDesc selectDesc);

    void resumeWithException(@NotNull Throwable throwable);

    boolean isCompleted();
}
