// Stand-in for the Wearable data layer: a device of the simulated watch link.
package com.google.android.gms.wearable;

public final class Node {
    private final String id;
    private final String displayName;

    Node(String id, String displayName) {
        this.id = id;
        this.displayName = displayName;
    }

    public String getId() { return id; }
    public String getDisplayName() { return displayName; }
    /** Every simulated watch is directly connected. */
    public boolean isNearby() { return true; }

    @Override
    public String toString() { return "Node(" + id + ", " + displayName + ")"; }
}
