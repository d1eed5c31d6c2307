// Stand-in for the bokecc video SDK's local decryption server (com.bokecc.sdk.mobile.drm.DRMServer), not available from any
// registry: holds a loopback port while started; it decrypts nothing.
package com.bokecc.sdk.mobile.drm;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

public class DRMServer {
    private ServerSocket socket;

    public void setRequestRetryCount(int count) {
    }

    public void start() throws IOException {
        if (socket == null || socket.isClosed()) socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
    }

    public int getPort() {
        return socket == null ? 0 : socket.getLocalPort();
    }

    public void stop() {
        try {
            if (socket != null) socket.close();
        } catch (IOException ignored) {
        }
    }
}
