package app.coroutines.bridge;

import e3.n_2;
import e3.o_2;

import i3.d_2;
import i3.g_2;

import k3.h_2;

import kotlinx.coroutines.internal.b0_2;
import kotlinx.coroutines.internal.w_2;

import q3.p_2;

import r3.v_2;

import z3.s1_2;

public final class CoroutineIntrinsicsKt {
    public static final <R, T> void startUndispatched(p_2<? super R, ? super d_2<? super T>, ? extends Object> $this$startUndispatched, R receiver, d_2<? super T> completion) {
        d_2 safeCompletion = h_2.a(completion);
        Object invoke;
        try {
            g_2 context = completion.getContext();
            // The context is switched before the block runs and restored in the finally, so it is
            // restored even when the block throws.
            Object updateContext = b0_2.c(context, null);
            try {
                p_2 function2 = (p_2) v_2.b($this$startUndispatched, 2);
                invoke = function2.l(receiver, safeCompletion);
            } finally {
                b0_2.a(context, updateContext);
            }
        } catch (Throwable e) {
            // A throwable from the block resumes the completion with a failure and returns; it is
            // not rethrown to the caller.
            n_2.a_2 companion2 = n_2.c;
            invoke = o_2.a(e);
            safeCompletion.d(n_2.a(invoke));
            return;
        }
        // When the block returns the j3.b_2.c() value, the completion is not resumed here.
        if (invoke == j3.b_2.c()) {
            return;
        }
        safeCompletion.d(n_2.a(invoke));
    }

    public static final <T, R> Object runUninterceptedOrReturn(w_2<? super T> runUninterceptedOrReturn, R receiver, p_2<? super R, ? super d_2<? super T>, ? extends Object> block) {
        p_2 function2;
        Object state;
        Object invoke;
        try {
            try {
                function2 = (p_2) v_2.b(block, 2);
                invoke = function2.l(receiver, runUninterceptedOrReturn);
            } catch (Throwable e) {
                // Exceptions from the block are wrapped in z3.w_2, so they go through W the same
                // way as a normal result.
                invoke = new z3.w_2(e, false, 2, null);
            }
            // If the block returns j3.b_2.c() or W yields s1_2.b, the caller gets j3.b_2.c()
            // instead of a value.
            if (invoke == j3.b_2.c() || (state = runUninterceptedOrReturn.W(invoke)) == s1_2.b) {
                return j3.b_2.c();
            }
            // A z3.w_2 state has its field a thrown; any other state is passed through s1_2.h.
            if (state instanceof z3.w_2) {
                throw ((z3.w_2) state).a;
            }
            return s1_2.h(state);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
