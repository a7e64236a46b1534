/*
 * A LongBinaryOperator that adds its two operands with plain long arithmetic, so overflow wraps:
 * Long.MAX_VALUE plus 1 yields Long.MIN_VALUE.
 */
package com.google.common.util.concurrent;

import java.util.function.LongBinaryOperator;

public final class LongSum implements LongBinaryOperator {
    @Override // java.util.function.LongBinaryOperator
    public final long applyAsLong(long left, long right) {
        return left + right;
    }
}
