/*
 * Streams a URL, redirected through RxJavaDataImp.point, to destPath on OkHttp's callback thread.
 * It reports whole-number percent progress while writing. A network error, a non-2xx status or a
 * read or write failure reports onDownloadFailed. onDownloadSuccess is reported once the file
 * streams are closed. Listeners that touch views must switch to the main thread themselves.
 */
package io.dcloud.chongshi.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.dcloud.chongshi.model.RxJavaDataImp;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** Downloads a file to a path; callbacks run on the download thread. */
public class DownloadUtil {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public interface OnDownloadListener {
        void onDownloadSuccess(String path);

        void onDownloading(int progress);

        void onDownloadFailed(String message);
    }

    public static void download(String url, final String destPath, final OnDownloadListener listener) {
        // The same backend redirect as API calls, so downloads follow BACKEND.
        Request request = new Request.Builder().url(RxJavaDataImp.point(url)).build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        listener.onDownloadFailed("HTTP " + response.code());
                        return;
                    }
                    // contentLength is -1 when the size is unknown, and then no progress is
                    // reported.
                    long total = body.contentLength(), done = 0;
                    byte[] buf = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(new File(destPath))) {
                        for (int n; (n = in.read(buf)) != -1; ) {
                            out.write(buf, 0, n);
                            done += n;
                            // done * 100 is computed in long before dividing, e.g. total 200000
                            // and done 50000 give 25.
                            if (total > 0) listener.onDownloading((int) (done * 100 / total));
                        }
                    }
                    // Reached only after the inner try has closed both streams, so the file is
                    // fully written.
                    listener.onDownloadSuccess(destPath);
                } catch (IOException e) {
                    // Catches both network read errors and file errors, such as a destination
                    // folder that does not exist.
                    listener.onDownloadFailed(e.getMessage());
                }
            }
        });
    }
}
