/*
 * Starts coroutines through their dispatcher in cancellable mode and turns any failure during
 * start-up into a failed completion. startCancellable resumes an existing continuation with Unit.
 * startWithCallback first builds a coroutine from a two-argument block and its receiver, and may
 * attach a cancellation handler. Both send any throwable to handleStartFailure, which resumes the
 * completion with that failure and then rethrows the same throwable to the caller.
 */
package app.coroutines.bridge;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugProbesKt;

import kotlinx.coroutines.internal.DispatchedContinuationKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CoroutineStartKt {
    /**
     * The completion is resumed first, so whatever waits on it sees the failure before the
     * exception leaves. The throw then lands in the catch and goes out unchanged and undeclared
     * through rethrow.
     */
    private static final void handleStartFailure(Continuation<?> completion, Throwable causeException) {
        try {
            completion.resumeWith(ResultKt.createFailure(causeException));
            throw causeException;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public static final void startCancellable(Continuation<? super Unit> continuation, Continuation<?> completion) {
        try {
            // intercepted wraps the continuation with the context's dispatcher, so
            // resumeCancellableWith dispatches the start instead of running it inline. The null
            // means no cancellation handler.
            Continuation intercepted = IntrinsicsKt.intercepted(continuation);
            DispatchedContinuationKt.resumeCancellableWith(intercepted, Unit.INSTANCE, null);
        } catch (Throwable e) {
            handleStartFailure(completion, e);
        }
    }

    public static final <R, T> void startWithCallback(Function2<? super R, ? super Continuation<? super T>, ? extends Object> block, R receiver, Continuation<? super T> completion, Function1<? super Throwable, Unit> onCancellation) {
        try {
            Continuation intercepted = IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion));
            DispatchedContinuationKt.resumeCancellableWith(intercepted, Unit.INSTANCE, onCancellation);
        } catch (Throwable e) {
            handleStartFailure(completion, e);
        }
    }

    public static void startWithCallback$default(Function2 block, Object receiver, Continuation completion, Function1 onCancellation, int mask, Object marker) {
        // Bit 4 of the mask marks onCancellation as omitted; it is then passed on as null.
        if ((mask & 4) != 0) {
            onCancellation = null;
        }
        startWithCallback(block, receiver, completion, onCancellation);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
