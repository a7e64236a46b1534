// Stand-in for the Wearable data layer: which simulated watches have the watch app, and changes to that.
package com.google.android.gms.wearable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class CapabilityClient {
    public static final int FILTER_ALL = 0;
    public static final int FILTER_REACHABLE = 1;

    CapabilityClient() {}

    public Task<Void> addListener(OnCapabilityChangedListener listener, String capability) {
        WatchSimulator.addCapabilityListener(listener, capability);
        return Tasks.forResult(null);
    }

    public Task<Boolean> removeListener(OnCapabilityChangedListener listener, String capability) {
        return Tasks.forResult(WatchSimulator.removeCapabilityListener(listener, capability));
    }

    /** Every simulated node is reachable, so both filters give the same nodes. */
    public Task<CapabilityInfo> getCapability(String capability, int filter) {
        // Names other than APP_CAPABILITY always give no nodes here.
        return Tasks.forResult(WatchSimulator.capability(capability));
    }

    public interface OnCapabilityChangedListener {
        void onCapabilityChanged(CapabilityInfo capabilityInfo);
    }
}
