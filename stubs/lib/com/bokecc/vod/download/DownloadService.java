// Stand-in for the bokecc VOD demo module's download service (com.bokecc.vod.download.DownloadService), not available from any
// registry: downloads finish at once in DownloadController, so the service only stays started.
package com.bokecc.vod.download;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class DownloadService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
