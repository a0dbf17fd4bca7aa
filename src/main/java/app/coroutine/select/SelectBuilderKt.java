/*
 * Runs a select block against a new SelectInlineImpl bound to the caller's continuation. The block
 * registers clauses, any exception it throws goes to handleInlineException, and getInlineResult is
 * then returned. If that result is COROUTINE_SUSPENDED, the suspension probe is notified. Only
 * selectSuspendImpl brackets the run with the select debug probes 0 and 1.
 */
package app.coroutine.select;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;
import debug.CoroutineDebugProbe;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import app.coroutines.CoroutineProbesKt;

public final class SelectBuilderKt {

  public static final <R> Object selectSuspendImpl(Function1<? super SelectClauseBuilder<? super R>, Unit> block, Continuation<? super R> completion) {
    CoroutineDebugProbe.probeSelect(0);
    SelectInlineImpl<R> impl = new SelectInlineImpl<R>(completion);

    // The exception is caught, not rethrown, so getInlineResult is still read after
    // handleInlineException receives it.
    try {
      ((Function1) block).invoke(impl);
    } catch (Throwable e) {
      impl.handleInlineException(e);
    }

    Object result = impl.getInlineResult();
    // This is an identity check against the suspension marker; any other value is returned to the
    // caller as an immediate result.
    if(result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
      CoroutineProbesKt.probeCoroutineSuspended(completion);
    }
    CoroutineDebugProbe.probeSelect(1);
    return result;
  }

  @Nullable
  public static final <R> Object selectNoFastPath(@NotNull Function1<? super SelectClauseBuilder<? super R>, Unit> block, @NotNull Continuation<? super R> completion) {
    SelectInlineImpl<R> impl = new SelectInlineImpl<R>(completion);

    try {
      ((Function1) block).invoke(impl);
    } catch (Throwable e) {
      impl.handleInlineException(e);
    }

    Object result = impl.getInlineResult();
    if(result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
      CoroutineProbesKt.probeCoroutineSuspended(completion);
    }

    return result;
  }
}
