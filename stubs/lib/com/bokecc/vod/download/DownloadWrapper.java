// Stand-in for the bokecc VOD demo module (com.bokecc.vod.download.DownloadWrapper), not available from any registry.
package com.bokecc.vod.download;

import com.bokecc.vod.data.DownloadInfo;

public class DownloadWrapper {
    private final DownloadInfo downloadInfo;

    public DownloadWrapper(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
    }

    public DownloadInfo getDownloadInfo() {
        return downloadInfo;
    }
}
