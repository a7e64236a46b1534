package com.google.common.graph;

/**
 * Each method hands the node straight to the given ValueGraph and adds nothing.
 */
public final class d_2<N, V> {
    public static Iterable a(ValueGraph $this, Object node) {
        return $this.predecessors(node);
    }

    public static Iterable b(ValueGraph $this, Object node) {
        return $this.successors(node);
    }
}
