/*
 * A pending send that holds an element together with the suspended sender's continuation, so that
 * channel code can resume that sender. tryResume tries to claim the continuation, optionally on
 * behalf of a select operation, and completeResume then finishes it with the OK token.
 * resumeWithException instead resumes the sender with the cause of a closed channel.
 */
package channel;

import core.Descriptors;
import core.FileBrowserManager;
import core.SendContinuation;
import core.Sentinel;

import app.params.ResultKt;
import app.params.ResultWrapper;

import kotlin.coroutines.Continuation;

import internal.SelectOp;
import internal.SymbolMarker;

import kotlin.Unit;
import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SendElement<E> extends PasswordCallback {

    public final E element;

    @JvmField
    @NotNull
    public final SendContinuation<Unit> continuation;

    public SendElement(E element, @NotNull SendContinuation<? super Unit> continuation) {
        this.element = element;
        this.continuation = (SendContinuation<Unit>) continuation;
    }

    @Override
    public E getElement() {
        return element;
    }

    @Override
    @Nullable
    public SymbolMarker tryResume(@Nullable SelectOp.PreparedSelectOp otherOp) {
        // A null token means the continuation was not claimed, and null is passed back; otherwise
        // the token must be Sentinel.OK, which is checked only when assertions are enabled.
        Object token = continuation.tryResumeWith(Unit.INSTANCE, otherOp == null ? null : otherOp.select);
        if (token == null) {
            return null;
        } else {
            if (FileBrowserManager.isAssertionsEnabled() && token != Sentinel.OK) {
                throw new AssertionError();
            } else {
                // After a successful claim, any prepared select operation is disposed before OK is
                // reported.
                if (otherOp != null) {
                    otherOp.dispose();
                }

                return Sentinel.OK;
            }
        }
    }

    @Override
    public void completeResume() {
        // Pairs with a non-null tryResume and completes with the same OK token that it returned.
        continuation.completeResumeWith(Sentinel.OK);
    }

    @Override
    @NotNull
    public String toString() {
        String simpleName = Descriptors.simpleNameOf(this);
        // Produces text such as SendElement@1a2b(x): the simple class name, a hex hash and the
        // element.
        return simpleName + '@' + Descriptors.hexHashOf(this) + '(' + getElement() + ')';
    }

    @Override
    public void resumeWithException(@NotNull Closed<?> closed) {
        Continuation cont = continuation;
        Throwable cause = closed.getCause();
        ResultWrapper.Companion companion = ResultWrapper.Companion;
        // Wraps the closed cause as a failure result, so the suspended sender resumes with that
        // failure.
        cont.resumeWith(ResultWrapper.create(ResultKt.createFailure(cause)));
    }
}
