package io.dcloud.chongshi.mine;

import android.webkit.DownloadListener;
import android.webkit.WebView;

import java.io.IOException;
import java.io.UncheckedIOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import io.dcloud.chongshi.model.RxJavaDataImp;

/** Test stand-in for the WebView renderer: a loaded URL that answers with a file (not a page) goes to the DownloadListener, as a WebView hands it on. */
@Implements(WebView.class)
public class DownloadingWebView extends ShadowWebView {
    @Implementation
    @Override
    protected void setDownloadListener(DownloadListener l) {
        super.setDownloadListener(l);
        String url = getLastLoadedUrl();
        if (l == null || url == null) return;
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(RxJavaDataImp.point(url)).build()).execute()) {
            String type = r.header("Content-Type", "");
            if (!type.startsWith("text/html")) l.onDownloadStart(url, "", r.header("Content-Disposition", ""), type, r.body().contentLength());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
