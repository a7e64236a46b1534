// Stand-in for the Wearable data layer: the simulated watches connected to the phone.
package com.google.android.gms.wearable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;

public final class NodeClient {
    NodeClient() {}

    public Task<List<Node>> getConnectedNodes() { return Tasks.forResult(WatchSimulator.connectedNodes()); }
}
