// Stand-in for the Wearable data layer: sends messages to the simulated watch and hears its replies.
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class MessageClient {
    /** The status code of a send to a node that is not connected. */
    private static final int TARGET_NODE_NOT_CONNECTED = 4000;

    MessageClient() {}

    /** Succeeds with a request id when the node is connected (the message is recorded); fails with an ApiException otherwise. */
    public Task<Integer> sendMessage(String nodeId, String path, byte[] data) {
        Integer requestId = WatchSimulator.send(nodeId, path, data);
        if (requestId == null) {
            return Tasks.forException(new ApiException(new Status(TARGET_NODE_NOT_CONNECTED, "Node " + nodeId + " is not connected")));
        }
        return Tasks.forResult(requestId);
    }

    public Task<Void> addListener(OnMessageReceivedListener listener) {
        WatchSimulator.addMessageListener(listener);
        return Tasks.forResult(null);
    }

    public Task<Boolean> removeListener(OnMessageReceivedListener listener) {
        return Tasks.forResult(WatchSimulator.removeMessageListener(listener));
    }

    public interface OnMessageReceivedListener {
        void onMessageReceived(MessageEvent messageEvent);
    }
}
