// Stand-in for the Wearable data layer: a stored data item.
package com.google.android.gms.wearable;

import android.net.Uri;

public final class DataItem {
    private final Uri uri;

    DataItem(Uri uri) { this.uri = uri; }

    public Uri getUri() { return uri; }
}
