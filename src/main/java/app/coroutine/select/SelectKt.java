/*
 * Holds shared select markers and entry points. NOT_SELECTED, ALREADY_SELECTED, UNDECIDED and
 * RESUMED are separate SymbolMarker objects, and DISPOSED_TASK is one SequenceCounter shared by
 * all users. selectSuspend and selectUnchecked run a block on a new SelectSuspendImpl bound to the
 * completion, pass any builder exception to handleBuilderException, and return getResult, telling
 * the probe when that result is the suspension marker. Only selectSuspend wraps this in the debug
 * probes 0 and 1.
 */
package app.coroutine.select;

import core.DelayProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.time.ExperimentalTime;

import kotlinx.coroutines.ExperimentalCoroutinesApi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;
import debug.CoroutineDebugProbe;
import internal.SymbolMarker;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import app.coroutines.CoroutineProbesKt;

public final class SelectKt {

  /**
   * Each marker is created once, when the class loads, as its own object, so the four can be told
   * apart by reference.
   */
  @NotNull
  public static final Object NOT_SELECTED = new SymbolMarker("NOT_SELECTED");

  @NotNull
  public static final Object getNotSelected() {
    return NOT_SELECTED;
  }

  @NotNull
  public static final Object ALREADY_SELECTED = new SymbolMarker("ALREADY_SELECTED");

  @NotNull
  public static final Object getAlreadySelected() {
    return ALREADY_SELECTED;
  }

  @NotNull
  public static final Object UNDECIDED = new SymbolMarker("UNDECIDED");

  public static final Object getUndecided() {
    return UNDECIDED;
  }

  @NotNull
  public static final Object RESUMED = new SymbolMarker("RESUMED");

  public static final Object getResumed() {
    return RESUMED;
  }

  /**
   * A single counter shared by every caller; since number starts at 1, its first nextNumber call
   * returns 2.
   */
  @NotNull
  public static final SequenceCounter DISPOSED_TASK = new SequenceCounter();

  public static final SequenceCounter getDisposedTask() {
    return DISPOSED_TASK;
  }

  // Empty placeholder methods.
  public static void noOpThis() {
  }

  public static void noOpLong() {
  }

  public static void noOpGoto() {
  }

  public static void noOpPublic() {
  }

  public static void noOpElse() {
  }


  public static final <R> Object selectSuspend(Function1<? super SelectClauseBuilder<? super R>, Unit> block, Continuation<? super R> completion) {
    CoroutineDebugProbe.probeSelect(0);
    SelectSuspendImpl<R> impl = new SelectSuspendImpl<R>(completion);

    // Exceptions thrown while clauses are registered don't escape; handleBuilderException receives
    // them, and getResult is still read afterwards.
    try {
      ((Function1) block).invoke(impl);
    } catch (Throwable e) {
      impl.handleBuilderException(e);
    }

    // Any value other than COROUTINE_SUSPENDED goes straight back to the caller.
    Object result = impl.getResult();
    if(result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
      CoroutineProbesKt.probeCoroutineSuspended(completion);
    }
    CoroutineDebugProbe.probeSelect(1);
    return result;
  }

  @ExperimentalTime
  @ExperimentalCoroutinesApi
  public static final <R> void registerOnTimeout(@NotNull SelectClauseBuilder<? super R> $this$onTimeout, long timeMillis, @NotNull Function1<? super Continuation<? super R>, ?> block) {
    // timeMillis is passed unchanged to DelayProvider.delayFor, and the clause it returns is
    // registered with block; zero or negative values are not checked here.
    $this$onTimeout.register(DelayProvider.delayFor(timeMillis), block);
  }

  @Nullable
  public static final <R> Object selectUnchecked(@NotNull Function1<? super SelectClauseBuilder<? super R>, Unit> block, @NotNull Continuation<? super R> completion) {
    SelectSuspendImpl<R> impl = new SelectSuspendImpl<R>(completion);

    try {
      ((Function1) block).invoke(impl);
    } catch (Throwable e) {
      impl.handleBuilderException(e);
    }

    Object result = impl.getResult();
    if(result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
      CoroutineProbesKt.probeCoroutineSuspended(completion);
    }

    return result;
  }
}
