/*
 * Interface for registering a select clause whose block receives a value of type Q together with a
 * continuation for the select result R.
 */
package app.coroutine.select;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.InternalCoroutinesApi;

import org.jetbrains.annotations.NotNull;

import kotlin.coroutines.Continuation;

public interface ParamSelectRegistrar<Q> {

    @InternalCoroutinesApi
    <R> void registerParamClause(@NotNull SelectInstance<? super R> instance, @NotNull Function2<? super Q, ? super Continuation<? super R>, ? extends Object> function2);
}
