// Stand-in for the Wearable data layer: a binary blob attached to a data item.
package com.google.android.gms.wearable;

public final class Asset {
    private final byte[] data;

    private Asset(byte[] data) { this.data = data; }

    public static Asset createFromBytes(byte[] data) {
        if (data == null) throw new IllegalArgumentException("Asset data cannot be null");
        return new Asset(data.clone());
    }

    public byte[] getData() { return data; }
}
