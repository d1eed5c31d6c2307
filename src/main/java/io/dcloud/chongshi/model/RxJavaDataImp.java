/*
 * Turns a URL, an optional header map and an optional param map into an OkHttp request and runs it
 * through run. Every request shares one static client and, through point, the BACKEND override.
 * The public methods differ only in which maps they pass and in the body: query string,
 * url-encoded form or multipart. uploadFile instead posts to a fixed URL and reads the
 * Authorization token from shared preferences. run executes the call on an io thread, buffers the
 * reply fully and hands it to the Observer on the main thread.
 */
package io.dcloud.chongshi.model;

import java.io.IOException;
import java.util.Map;

import io.dcloud.chongshi.base.BaseApp;
import io.dcloud.chongshi.util.SharePreferentionUtil;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Every backend request goes out here. The first map after the URL is the headers (Authorization), the second the
 * params (query for GET, form for POST). Replies reach the Observer on the main thread, failures its onError.
 */
public class RxJavaDataImp {
    /** The backend; when set, it replaces the scheme, host and port of each request URL. */
    public static String BACKEND = System.getProperty("chongshi.backend", "");
    /**
     * Fixed upload target, still redirected by point when BACKEND is set.
     */
    private static final String UPLOAD_URL = "https://api.study.example/person/upload";
    /**
     * Shared by every RxJavaDataImp instance, so all presenters use one connection pool.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static String point(String url) {
        if (BACKEND.isEmpty()) return url;
        HttpUrl b = HttpUrl.get(BACKEND);
        return HttpUrl.get(url).newBuilder().scheme(b.scheme()).host(b.host()).port(b.port()).build().toString();
    }

    public void getData(String url, Observer<ResponseBody> observer) {
        run(get(url, null, null), observer);
    }

    public void getData(String url, Map<String, Object> params, Observer<ResponseBody> observer) {
        run(get(url, null, params), observer);
    }

    public void getDatas(String url, Map<String, Object> header, Observer<ResponseBody> observer) {
        run(get(url, header, null), observer);
    }

    public void getData(String url, Map<String, Object> header, Map<String, Object> params, Observer<ResponseBody> observer) {
        run(get(url, header, params), observer);
    }

    public void postData(String url, Map<String, Object> header, Map<String, Object> params, Observer<ResponseBody> observer) {
        run(post(url, header, form(params)), observer);
    }

    /** An empty form. */
    public void postDatas(String url, Map<String, Object> header, Observer<ResponseBody> observer) {
        run(post(url, header, form(null)), observer);
    }

    /** Sends the params as multipart/form-data parts. */
    public void postDatanns(String url, Map<String, Object> header, Map<String, Object> params, Observer<ResponseBody> observer) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Unlike form, this loop requires non-null params; each value is written with
        // String.valueOf, so a null value is sent as "null".
        for (Map.Entry<String, Object> e : params.entrySet()) body.addFormDataPart(e.getKey(), String.valueOf(e.getValue()));
        run(post(url, header, body.build()), observer);
    }

    /** Uploads a file (avatar, image) with type as a form field. */
    public void uploadFile(String type, MultipartBody.Part part, Observer<ResponseBody> observer) {
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("type", type).addPart(part).build();
        Request.Builder r = new Request.Builder().url(point(UPLOAD_URL)).post(body);
        // Without an application context the upload is sent with no Authorization header.
        if (BaseApp.mContext != null) {
            r.header("Authorization", SharePreferentionUtil.getInstance(BaseApp.mContext).getSP("token"));
        }
        run(r.build(), observer);
    }

    private static Request get(String url, Map<String, Object> header, Map<String, Object> params) {
        HttpUrl.Builder u = HttpUrl.get(point(url)).newBuilder();
        if (params != null) {
            // Query values go through String.valueOf; HttpUrl percent-encodes keys and values.
            for (Map.Entry<String, Object> e : params.entrySet()) u.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
        }
        return headers(new Request.Builder().url(u.build()), header).build();
    }

    private static Request post(String url, Map<String, Object> header, RequestBody body) {
        // The body comes ready-made, so the same helper serves url-encoded and multipart posts.
        return headers(new Request.Builder().url(point(url)).post(body), header).build();
    }

    private static RequestBody form(Map<String, Object> params) {
        FormBody.Builder b = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, Object> e : params.entrySet()) b.add(e.getKey(), String.valueOf(e.getValue()));
        }
        return b.build();
    }

    private static Request.Builder headers(Request.Builder r, Map<String, Object> header) {
        if (header != null) {
            // header replaces a previously set header of the same name; each value is stringified
            // with String.valueOf.
            for (Map.Entry<String, Object> e : header.entrySet()) r.header(e.getKey(), String.valueOf(e.getValue()));
        }
        return r;
    }

    /** Runs and reads the reply on an io thread, then delivers it on the main thread. */
    private static void run(Request request, Observer<ResponseBody> observer) {
        Observable.fromCallable(() -> {
            // execute blocks, which is why subscribeOn moves the callable onto an io thread;
            // try-with-resources closes the response on every path.
            try (Response response = CLIENT.newCall(request).execute()) {
                ResponseBody body = response.body();
                // A non-2xx status becomes an IOException that reaches the Observer's onError,
                // e.g. "HTTP 404 Not Found".
                if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " " + response.message());
                // The bytes are copied into a new body because the original is closed when the try
                // block exits; the whole reply is held in memory.
                return ResponseBody.create(body.contentType(), body.bytes());
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }
}
