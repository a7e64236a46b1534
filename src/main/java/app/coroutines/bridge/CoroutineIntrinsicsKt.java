package app.coroutines.bridge;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugProbesKt;

import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.JobSupportKt;
import kotlinx.coroutines.internal.ScopeCoroutine;
import kotlinx.coroutines.internal.ThreadContextKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.TypeIntrinsics;

public final class CoroutineIntrinsicsKt {
    public static final <R, T> void startUndispatched(Function2<? super R, ? super Continuation<? super T>, ? extends Object> block, R receiver, Continuation<? super T> completion) {
        Continuation safeCompletion = DebugProbesKt.probeCoroutineCreated(completion);
        Object result;
        try {
            CoroutineContext context = completion.getContext();
            // The context is switched before the block runs and restored in the finally, so it is
            // restored even when the block throws.
            Object updateContext = ThreadContextKt.updateThreadContext(context, null);
            try {
                Function2 function2 = (Function2) TypeIntrinsics.beforeCheckcastToFunctionOfArity(block, 2);
                result = function2.invoke(receiver, safeCompletion);
            } finally {
                ThreadContextKt.restoreThreadContext(context, updateContext);
            }
        } catch (Throwable e) {
            // A throwable from the block resumes the completion with a failure and returns; it is
            // not rethrown to the caller.
            result = ResultKt.createFailure(e);
            safeCompletion.resumeWith(result);
            return;
        }
        // When the block returns COROUTINE_SUSPENDED, the completion is not resumed here.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return;
        }
        safeCompletion.resumeWith(result);
    }

    public static final <T, R> Object runUninterceptedOrReturn(ScopeCoroutine<? super T> coroutine, R receiver, Function2<? super R, ? super Continuation<? super T>, ? extends Object> block) {
        Function2 function2;
        Object state;
        Object result;
        try {
            try {
                function2 = (Function2) TypeIntrinsics.beforeCheckcastToFunctionOfArity(block, 2);
                result = function2.invoke(receiver, coroutine);
            } catch (Throwable e) {
                // Exceptions from the block are wrapped in CompletedExceptionally, so they go through makeCompletingOnce the same
                // way as a normal result.
                result = new CompletedExceptionally(e, false);
            }
            // If the block returns IntrinsicsKt.getCOROUTINE_SUSPENDED() or makeCompletingOnce yields COMPLETING_WAITING_CHILDREN, the caller gets COROUTINE_SUSPENDED
            // instead of a value.
            if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED() || (state = coroutine.makeCompletingOnce$kotlinx_coroutines_core(result)) == JobSupportKt.COMPLETING_WAITING_CHILDREN) {
                return IntrinsicsKt.getCOROUTINE_SUSPENDED();
            }
            // A CompletedExceptionally state has its cause thrown; any other state is passed through unboxState.
            if (state instanceof CompletedExceptionally) {
                throw ((CompletedExceptionally) state).cause;
            }
            return JobSupportKt.unboxState(state);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
