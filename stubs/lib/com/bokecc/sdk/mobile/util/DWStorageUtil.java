// Stand-in for the bokecc video SDK (com.bokecc.sdk.mobile.util.DWStorageUtil), not available from any registry: no SDK
// here keeps segment information, so the storage the app hands in is not used.
package com.bokecc.sdk.mobile.util;

public class DWStorageUtil {
    public static void setDWSdkStorage(DWSdkStorage sdkStorage) {
    }
}
