package app.coroutines.bridge;

import e3.n_2;
import e3.o_2;
import e3.u_2;

import i3.d_2;

import kotlinx.coroutines.internal.f_2;

import q3.l_2;
import q3.p_2;

public final class CoroutineStartKt {
    /**
     * Resumes the completion with the failure first and then rethrows the same throwable, so the
     * caller sees the exception even though the completion already received it.
     */
    private static final void handleStartFailure(d_2<?> completion, Throwable causeException) {
        try {
            n_2.a_2 companion = n_2.c;
            completion.d(n_2.a(o_2.a(causeException)));
            throw causeException;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Any throwable from interception or dispatch goes to handleStartFailure, so it reaches both
     * the completion and the caller.
     */
    public static final void startCancellable(d_2<? super u_2> continuation, d_2<?> completion) {
        try {
            d_2 intercepted = j3.b_2.b(continuation);
            n_2.a_2 companion = n_2.c;
            f_2.c(intercepted, n_2.a(u_2.a), null, 2, null);
        } catch (Throwable e) {
            handleStartFailure(completion, e);
        }
    }

    public static final <R, T> void startWithCallback(p_2<? super R, ? super d_2<? super T>, ? extends Object> function2, R r, d_2<? super T> completion, l_2<? super Throwable, u_2> function1) {
        try {
            d_2 intercepted = j3.b_2.b(j3.b_2.a(function2, r, completion));
            n_2.a_2 companion = n_2.c;
            f_2.b(intercepted, n_2.a(u_2.a), function1);
        } catch (Throwable e) {
            handleStartFailure(completion, e);
        }
    }

    public static void startWithCallback$default(p_2 function2, Object obj, d_2 continuation, l_2 function1, int i, Object obj2) {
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
