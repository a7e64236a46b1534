package app.coroutines.bridge;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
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
    public static final <R, T> void startUndispatched(Function2<? super R, ? super Continuation<? super T>, ? extends Object> $this$startUndispatched, R receiver, Continuation<? super T> completion) {
        Continuation safeCompletion = DebugProbesKt.probeCoroutineCreated(completion);
        Object invoke;
        try {
            CoroutineContext context = completion.getContext();
            // The context is switched before the block runs and restored in the finally, so it is
            // restored even when the block throws.
            Object updateContext = ThreadContextKt.updateThreadContext(context, null);
            try {
                Function2 function2 = (Function2) TypeIntrinsics.beforeCheckcastToFunctionOfArity($this$startUndispatched, 2);
                invoke = function2.invoke(receiver, safeCompletion);
            } finally {
                ThreadContextKt.restoreThreadContext(context, updateContext);
            }
        } catch (Throwable e) {
            // A throwable from the block resumes the completion with a failure and returns; it is
            // not rethrown to the caller.
            Result.Companion companion2 = Result.Companion;
            invoke = ResultKt.createFailure(e);
            safeCompletion.resumeWith(invoke);
            return;
        }
        // When the block returns COROUTINE_SUSPENDED, the completion is not resumed here.
        if (invoke == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return;
        }
        safeCompletion.resumeWith(invoke);
    }

    public static final <T, R> Object runUninterceptedOrReturn(ScopeCoroutine<? super T> runUninterceptedOrReturn, R receiver, Function2<? super R, ? super Continuation<? super T>, ? extends Object> block) {
        Function2 function2;
        Object state;
        Object invoke;
        try {
            try {
                function2 = (Function2) TypeIntrinsics.beforeCheckcastToFunctionOfArity(block, 2);
                invoke = function2.invoke(receiver, runUninterceptedOrReturn);
            } catch (Throwable e) {
                // Exceptions from the block are wrapped in CompletedExceptionally, so they go through makeCompletingOnce the same
                // way as a normal result.
                invoke = new CompletedExceptionally(e, false);
            }
            // If the block returns IntrinsicsKt.getCOROUTINE_SUSPENDED() or makeCompletingOnce yields COMPLETING_WAITING_CHILDREN, the caller gets COROUTINE_SUSPENDED
            // instead of a value.
            if (invoke == IntrinsicsKt.getCOROUTINE_SUSPENDED() || (state = runUninterceptedOrReturn.makeCompletingOnce$kotlinx_coroutines_core(invoke)) == JobSupportKt.COMPLETING_WAITING_CHILDREN) {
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
