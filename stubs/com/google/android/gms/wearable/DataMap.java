// Stand-in for the Wearable data layer: the key/value payload of a data item.
package com.google.android.gms.wearable;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds only strings and assets; the SDK's DataMap takes many more types.
 */
public final class DataMap {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public DataMap() {}

    DataMap(DataMap other) { values.putAll(other.values); }

    public void putString(String key, String value) { values.put(key, value); }

    public String getString(String key) {
        Object v = values.get(key);
        return v instanceof String ? (String) v : null;
    }

    public void putAsset(String key, Asset value) { values.put(key, value); }

    public Asset getAsset(String key) {
        Object v = values.get(key);
        return v instanceof Asset ? (Asset) v : null;
    }

    @Override
    public String toString() { return "DataMap" + values.keySet(); }
}
