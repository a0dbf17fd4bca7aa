/*
 * A SendElement that also carries a callback for an element that never reaches a receiver, and it
 * hands that element and the continuation's context to Undelivered.callUndelivered.
 */
package channel;

import internal.Undelivered;

import kotlin.Unit;
import kotlin.jvm.JvmField;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public final class SendWithCallback<E> extends SendElement<E> {

    @JvmField
    @NotNull
    public final Function1<E, Unit> onUndeliveredElement;

    public SendWithCallback(E element, @NotNull SendContinuation<? super Unit> continuation, @NotNull Function1<? super E, Unit> onUndeliveredElement) {
        super(element, continuation);
        this.onUndeliveredElement = (Function1<E, Unit>)onUndeliveredElement;
    }

    @Override
    public void resumeUndelivered() {
        Undelivered.callUndelivered(onUndeliveredElement, getElement(), continuation.getContext());
    }

    @Override
    public boolean tryResumeSend() {
        // When the parent resume succeeds, the undelivered callback runs before true is returned;
        // a failed resume returns false without calling it.
        if (!super.tryResumeSend()) {
            return false;
        } else {
            this.resumeUndelivered();
            return true;
        }
    }
}
