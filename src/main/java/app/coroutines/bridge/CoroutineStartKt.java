package app.coroutines.bridge;

import kotlin.Result;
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
     * Resumes the completion with the failure first and then rethrows the same throwable, so the
     * caller sees the exception even though the completion already received it.
     */
    private static final void handleStartFailure(Continuation<?> completion, Throwable causeException) {
        try {
            Result.Companion companion = Result.Companion;
            completion.resumeWith(ResultKt.createFailure(causeException));
            throw causeException;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Any throwable from interception or dispatch goes to handleStartFailure, so it reaches both
     * the completion and the caller.
     */
    public static final void startCancellable(Continuation<? super Unit> continuation, Continuation<?> completion) {
        try {
            Continuation intercepted = IntrinsicsKt.intercepted(continuation);
            Result.Companion companion = Result.Companion;
            DispatchedContinuationKt.resumeCancellableWith(intercepted, Unit.INSTANCE, null);
        } catch (Throwable e) {
            handleStartFailure(completion, e);
        }
    }

    public static final <R, T> void startWithCallback(Function2<? super R, ? super Continuation<? super T>, ? extends Object> function2, R r, Continuation<? super T> completion, Function1<? super Throwable, Unit> function1) {
        try {
            Continuation intercepted = IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(function2, r, completion));
            Result.Companion companion = Result.Companion;
            DispatchedContinuationKt.resumeCancellableWith(intercepted, Unit.INSTANCE, function1);
        } catch (Throwable e) {
            handleStartFailure(completion, e);
        }
    }

    public static void startWithCallback$default(Function2 function2, Object obj, Continuation continuation, Function1 function1, int i, Object obj2) {
        // Bit 4 of the mask marks function1 as omitted; it is then passed on as null.
        if ((i & 4) != 0) {
            function1 = null;
        }
        startWithCallback(function2, obj, continuation, function1);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
