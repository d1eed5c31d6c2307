// Stand-in for the bokecc video SDK's storage hook (com.bokecc.sdk.mobile.util.DWSdkStorage), not available from any registry.
package com.bokecc.sdk.mobile.util;

public interface DWSdkStorage {
    void put(String key, String value);

    String get(String key);
}
