// Stand-in for the Wearable data layer: the simulated watch side of the link (one per process), played by a test or run.
package com.google.android.gms.wearable;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public final class WatchSimulator {
    /** The capability a node has when the watch app is installed on it. */
    public static final String APP_CAPABILITY = "verify_wear_app";
    /** The id of this phone on the link (the source of sent messages, the host of put data items). */
    public static final String LOCAL_NODE_ID = "phone";

    private static final Object lock = new Object();
    private static final Map<String, Node> nodes = new LinkedHashMap<>();
    private static final Set<String> withApp = new LinkedHashSet<>();
    private static final List<SentMessage> sentMessages = new ArrayList<>();
    private static final List<PutItem> putItems = new ArrayList<>();
    private static final List<MessageClient.OnMessageReceivedListener> messageListeners = new CopyOnWriteArrayList<>();
    private static final List<CapabilityRegistration> capabilityListeners = new CopyOnWriteArrayList<>();
    private static int nextRequestId = 1;

    private WatchSimulator() {}

    // ---- the watch side: for tests and runs ----

    /** Connects (or renames) a watch; if the app is installed on it, capability listeners hear of it. */
    public static void connectNode(String id, String displayName, boolean hasApp) {
        Set<Node> before = appNodes();
        synchronized (lock) {
            nodes.put(id, new Node(id, displayName));
            if (hasApp) withApp.add(id); else withApp.remove(id);
        }
        notifyIfChanged(before);
    }

    /** Installs or removes the watch app on a connected watch; capability listeners hear of a change. */
    public static void setAppInstalled(String id, boolean installed) {
        Set<Node> before = appNodes();
        synchronized (lock) {
            if (!nodes.containsKey(id)) throw new IllegalStateException("No connected node " + id);
            if (installed) withApp.add(id); else withApp.remove(id);
        }
        notifyIfChanged(before);
    }

    /** Takes a watch off the link; if it had the app, capability listeners hear of it. */
    public static void disconnectNode(String id) {
        Set<Node> before = appNodes();
        synchronized (lock) {
            nodes.remove(id);
            withApp.remove(id);
        }
        notifyIfChanged(before);
    }

    /** A connected watch sends a message: posts onMessageReceived to every added message listener. */
    public static void deliverMessage(String nodeId, String path, byte[] data) {
        MessageEvent event;
        synchronized (lock) {
            if (!nodes.containsKey(nodeId)) throw new IllegalStateException("No connected node " + nodeId);
            event = new MessageEvent(nextRequestId++, path, data.clone(), nodeId);
        }
        Handler main = new Handler(Looper.getMainLooper());
        for (MessageClient.OnMessageReceivedListener l : messageListeners) main.post(() -> {
            if (messageListeners.contains(l)) l.onMessageReceived(event);
        });
    }

    /** Every message the phone sent to a connected watch, in order. */
    public static List<SentMessage> getSentMessages() {
        synchronized (lock) {
            return new ArrayList<>(sentMessages);
        }
    }

    /** Every data item the phone put, in order. */
    public static List<PutItem> getPutDataItems() {
        synchronized (lock) {
            return new ArrayList<>(putItems);
        }
    }

    /** Disconnects every watch (without notifying), forgets the records and every registered listener. */
    public static void reset() {
        synchronized (lock) {
            nodes.clear();
            withApp.clear();
            sentMessages.clear();
            putItems.clear();
            nextRequestId = 1;
        }
        messageListeners.clear();
        capabilityListeners.clear();
    }

    public static final class SentMessage {
        private final String nodeId;
        private final String path;
        private final byte[] data;

        SentMessage(String nodeId, String path, byte[] data) {
            this.nodeId = nodeId;
            this.path = path;
            this.data = data;
        }

        public String getNodeId() { return nodeId; }
        public String getPath() { return path; }
        public byte[] getData() { return data; }

        @Override
        public String toString() { return "SentMessage(" + nodeId + ", " + path + ", " + data.length + " bytes)"; }
    }

    public static final class PutItem {
        private final String path;
        private final DataMap dataMap;
        private final boolean urgent;

        PutItem(String path, DataMap dataMap, boolean urgent) {
            this.path = path;
            this.dataMap = dataMap;
            this.urgent = urgent;
        }

        public String getPath() { return path; }
        public DataMap getDataMap() { return dataMap; }
        public boolean isUrgent() { return urgent; }
    }

    // ---- the phone side: used by the clients ----

    static List<Node> connectedNodes() {
        synchronized (lock) {
            return new ArrayList<>(nodes.values());
        }
    }

    static CapabilityInfo capability(String name) {
        return new CapabilityInfo(name, APP_CAPABILITY.equals(name) ? appNodes() : new LinkedHashSet<>());
    }

    /** Records the message and returns its request id, or null when that node is not connected. */
    static Integer send(String nodeId, String path, byte[] data) {
        synchronized (lock) {
            if (nodeId == null || !nodes.containsKey(nodeId)) return null;
            sentMessages.add(new SentMessage(nodeId, path, data == null ? new byte[0] : data.clone()));
            return nextRequestId++;
        }
    }

    static DataItem put(PutDataRequest request) {
        synchronized (lock) {
            putItems.add(new PutItem(request.getPath(), request.getDataMap(), request.isUrgent()));
        }
        return new DataItem(new Uri.Builder().scheme("wear").authority(LOCAL_NODE_ID).path(request.getPath()).build());
    }

    static void addMessageListener(MessageClient.OnMessageReceivedListener l) {
        if (!messageListeners.contains(l)) messageListeners.add(l);
    }

    static boolean removeMessageListener(MessageClient.OnMessageReceivedListener l) { return messageListeners.remove(l); }

    static void addCapabilityListener(CapabilityClient.OnCapabilityChangedListener l, String capability) {
        CapabilityRegistration r = new CapabilityRegistration(l, capability);
        if (!capabilityListeners.contains(r)) capabilityListeners.add(r);
    }

    static boolean removeCapabilityListener(CapabilityClient.OnCapabilityChangedListener l, String capability) {
        return capabilityListeners.remove(new CapabilityRegistration(l, capability));
    }

    private static Set<Node> appNodes() {
        synchronized (lock) {
            Set<Node> set = new LinkedHashSet<>();
            for (String id : withApp) set.add(nodes.get(id));
            return set;
        }
    }

    private static void notifyIfChanged(Set<Node> before) {
        Set<Node> after = appNodes();
        if (ids(before).equals(ids(after))) return;
        CapabilityInfo info = new CapabilityInfo(APP_CAPABILITY, after);
        Handler main = new Handler(Looper.getMainLooper());
        for (CapabilityRegistration r : capabilityListeners) {
            if (APP_CAPABILITY.equals(r.capability)) main.post(() -> {
                if (capabilityListeners.contains(r)) r.listener.onCapabilityChanged(info);
            });
        }
    }

    private static Set<String> ids(Set<Node> set) {
        Set<String> ids = new LinkedHashSet<>();
        for (Node n : set) ids.add(n.getId());
        return ids;
    }

    private static final class CapabilityRegistration {
        final CapabilityClient.OnCapabilityChangedListener listener;
        final String capability;

        CapabilityRegistration(CapabilityClient.OnCapabilityChangedListener listener, String capability) {
            this.listener = listener;
            this.capability = capability;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof CapabilityRegistration && ((CapabilityRegistration) o).listener == listener
                    && ((CapabilityRegistration) o).capability.equals(capability);
        }

        @Override
        public int hashCode() { return System.identityHashCode(listener) * 31 + capability.hashCode(); }
    }
}
