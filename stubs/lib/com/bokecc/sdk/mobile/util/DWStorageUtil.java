// Stand-in for the bokecc video SDK (com.bokecc.sdk.mobile.util.DWStorageUtil), not available from any registry: holds the
// storage the app hands in.
package com.bokecc.sdk.mobile.util;

public class DWStorageUtil {
    private static DWSdkStorage storage;

    public static void setDWSdkStorage(DWSdkStorage sdkStorage) {
        storage = sdkStorage;
    }
}
