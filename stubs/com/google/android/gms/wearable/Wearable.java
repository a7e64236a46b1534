// Stand-in for the Wearable data layer: the clients of the one simulated watch link (see WatchSimulator).
package com.google.android.gms.wearable;

import android.content.Context;

/**
 * Ignores the Context; each call returns the same shared client, backed by WatchSimulator.
 */
public final class Wearable {
    private static final MessageClient messageClient = new MessageClient();
    private static final CapabilityClient capabilityClient = new CapabilityClient();
    private static final DataClient dataClient = new DataClient();
    private static final NodeClient nodeClient = new NodeClient();

    private Wearable() {}

    public static MessageClient getMessageClient(Context context) { return messageClient; }
    public static CapabilityClient getCapabilityClient(Context context) { return capabilityClient; }
    public static DataClient getDataClient(Context context) { return dataClient; }
    public static NodeClient getNodeClient(Context context) { return nodeClient; }
}
