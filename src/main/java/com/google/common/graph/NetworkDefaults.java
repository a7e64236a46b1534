/*
 * Static forwarders that call predecessors or successors on the given Network receiver and return
 * its Iterable unchanged.
 */
package com.google.common.graph;

public final class NetworkDefaults<N, E> {
    public static Iterable predecessors(Network $this, Object node) {
        return $this.predecessors(node);
    }

    public static Iterable successors(Network $this, Object node) {
        return $this.successors(node);
    }
}
