// Stand-in for the Wearable data layer: data items put for the watch (recorded by WatchSimulator).
package com.google.android.gms.wearable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class DataClient {
    DataClient() {}

    public Task<DataItem> putDataItem(PutDataRequest request) { return Tasks.forResult(WatchSimulator.put(request)); }
}
