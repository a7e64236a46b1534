package com.google.common.graph;

/**
 * Each method hands the node straight to the given Network and adds nothing.
 */
public final class c_2<N, E> {
    public static Iterable a(Network $this, Object node) {
        return $this.predecessors(node);
    }

    public static Iterable b(Network $this, Object node) {
        return $this.successors(node);
    }
}
