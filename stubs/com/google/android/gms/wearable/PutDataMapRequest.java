// Stand-in for the Wearable data layer: builds a PutDataRequest from a DataMap.
package com.google.android.gms.wearable;

public final class PutDataMapRequest {
    private final String path;
    private final DataMap dataMap = new DataMap();

    private PutDataMapRequest(String path) { this.path = path; }

    public static PutDataMapRequest create(String path) {
        if (path == null || !path.startsWith("/")) throw new IllegalArgumentException("A data item path must start with '/': " + path);
        return new PutDataMapRequest(path);
    }

    public DataMap getDataMap() { return dataMap; }

    /** A snapshot: later changes to the DataMap do not reach the request. */
    public PutDataRequest asPutDataRequest() { return new PutDataRequest(path, new DataMap(dataMap)); }
}
