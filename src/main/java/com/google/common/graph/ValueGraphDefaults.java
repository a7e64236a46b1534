/*
 * Static forwarders that pass a node to the given ValueGraph's predecessors or successors and
 * return that Iterable as is.
 */
package com.google.common.graph;

public final class ValueGraphDefaults<N, V> {
    public static Iterable predecessors(ValueGraph $this, Object node) {
        return $this.predecessors(node);
    }

    public static Iterable successors(ValueGraph $this, Object node) {
        return $this.successors(node);
    }
}
