// Stand-in for the bokecc live SDK (com.bokecc.sdk.mobile.live.Exception.DWLiveException), not available from any registry.
package com.bokecc.sdk.mobile.live.Exception;

public class DWLiveException extends java.lang.Exception {
    public DWLiveException(String message) {
        super(message);
    }
}
