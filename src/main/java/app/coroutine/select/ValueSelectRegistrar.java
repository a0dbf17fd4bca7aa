/*
 * Interface for a select clause that takes a parameter P when it is registered; its block receives
 * a value of type Q and a continuation for the result R.
 */
package app.coroutine.select;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.InternalCoroutinesApi;

import org.jetbrains.annotations.NotNull;

import kotlin.coroutines.Continuation;

public interface ValueSelectRegistrar<P, Q> {

    @InternalCoroutinesApi
    <R> void registerValueClause(@NotNull SelectInstance<? super R> instance, P param, @NotNull Function2<? super Q, ? super Continuation<? super R>, ? extends Object> function3);

}
