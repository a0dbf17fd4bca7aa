/*
 * Interface for a select clause source that takes no parameter: registerClause ties a block that
 * receives only the continuation to the given select instance.
 */
package app.coroutine.select;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.InternalCoroutinesApi;

import org.jetbrains.annotations.NotNull;

import kotlin.coroutines.Continuation;

public interface SelectRegistrar {

    @InternalCoroutinesApi
    <R> void registerClause(@NotNull SelectInstance<? super R> instance, @NotNull Function1<? super Continuation<? super R>, ? extends Object> function1);
}
