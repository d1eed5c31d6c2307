/*
 * Sends each e-sign request as a form POST through one shared client and hands the text reply back
 * on the main thread. Every public method is a thin wrapper that picks a path on one of two base
 * URLs and passes key/value pairs to post. post adds the SP access_token when the pairs lack one,
 * sets the Authorization header and enqueues the call. SP values are read at call time, so a
 * caller must have stored them before calling.
 */
package io.dcloud.chongshi.fadada;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import io.dcloud.chongshi.base.BaseApp;
import io.dcloud.chongshi.model.RxJavaDataImp;
import io.dcloud.chongshi.util.SharePreferentionUtil;

/**
 * The e-sign calls. Each carries the login token (Authorization) and the access_token, customer_id, transactionNo and
 * transaction_no that callers stored in SP; replies reach the StringCallback on the main thread.
 */
public class FaddApi {
    /**
     * Base prefixes; each wrapper appends a path segment, so FDD + "extsign" ends in /fdd/extsign.
     */
    private static final String FDD = "https://fdd.example/fdd/";
    private static final String API = "https://api.edu.example/agreement/";
    /**
     * One client serves all calls, so they share its connection pool and defaults.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    /**
     * Bound to the main looper, so every callback below runs on the UI thread and may touch views.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Reads SP on each call rather than caching, so a value saved after startup is seen by the
     * next request.
     */
    private static String sp(String key) {
        return SharePreferentionUtil.getInstance(BaseApp.mContext).getSP(key);
    }

    /** Posts kv (key, value, ...) as a form; access_token comes from SP unless given. */
    private static void post(String url, StringCallback callback, String... kv) {
        FormEncodingBuilder form = new FormEncodingBuilder();
        boolean hasToken = false;
        // kv holds key, value pairs in order, so its length must be even; ("agr_id", "7",
        // "bill_no", "B1") yields two fields.
        for (int i = 0; i < kv.length; i += 2) {
            // A null value is sent as an empty field instead of being dropped.
            form.add(kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
            // Any pair named access_token counts, so regAccount's explicit token suppresses the SP
            // one and the field is not sent twice.
            hasToken |= kv[i].equals("access_token");
        }
        if (!hasToken) form.add("access_token", sp("access_token"));
        // RxJavaDataImp.point is applied to the full URL before the request is built; the header
        // carries the SP token as stored.
        Request request = new Request.Builder().url(RxJavaDataImp.point(url))
                .header("Authorization", sp("token")).post(form.build()).build();
        // enqueue runs the call off the main thread, so this method returns before any reply
        // arrives.
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request r, IOException e) {
                // Transport failures, such as no connection, reach onError on the main thread with
                // the original request.
                MAIN.post(() -> callback.onError(r, e));
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // The body is read fully here, off the main thread and before the status check, so
                // it is consumed in both branches.
                String body = response.body().string();
                if (!response.isSuccessful()) {
                    // A non-2xx status becomes an error, e.g. a 500 reply yields the message "HTTP
                    // 500"; the body text is not passed on.
                    IOException e = new IOException("HTTP " + response.code());
                    MAIN.post(() -> callback.onError(response.request(), e));
                    return;
                }
                // Only 2xx replies reach onResponse, with the body text read above.
                MAIN.post(() -> callback.onResponse(body));
            }
        });
    }

    public static void regaccessToken(StringCallback callback) {
        // No pairs are given, so the form holds only the SP access_token.
        post(FDD + "access_token", callback);
    }

    // Whether the agreement already has a signed contract.
    public static void InspectContract(String agreeId, String billNo, StringCallback callback) {
        post(FDD + "inspect_contract", callback, "agr_id", agreeId, "bill_no", billNo);
    }

    // Updates the agreement's state on the backend.
    public static void AgreeMent(int agreeId, String billNo, String pdfUrl, StringCallback callback) {
        // The int id is turned into text, e.g. 42 becomes "42"; a null pdfUrl is sent as an empty
        // field.
        post(API + "agree_update", callback, "agr_id", "" + agreeId, "bill_no", billNo, "pdf_url", pdfUrl);
    }

    public static void UploadDocs(StringCallback callback, String data) {
        post(FDD + "upload_docs", callback, "data", data);
    }

    // Answers the address of the signing page.
    public static void Extsign(String contractId, int agreeId, String billNo, StringCallback callback) {
        // customer_id is read from SP at this moment, so it must be saved before this call.
        post(FDD + "extsign", callback, "contract_id", contractId, "agr_id", "" + agreeId, "bill_no", billNo, "customer_id", sp("customer_id"));
    }

    public static void regAccount(String accessToken, StringCallback callback) {
        // Passing the token explicitly keeps post from adding the SP value.
        post(FDD + "account", callback, "access_token", accessToken);
    }

    // Answers the address of the identity check page.
    public static void getAuthPersonurl(StringCallback callback) {
        post(FDD + "auth_url", callback, "customer_id", sp("customer_id"));
    }

    /**
     * Decodes %-escapes, e.g. "a%2Fb" becomes "a/b".
     */
    public static String decode(String url) {
        return Uri.decode(url);
    }

    public static void findPersonCertInfo(StringCallback callback) {
        // This call reads the SP key transactionNo, while ApplyCert reads transaction_no; they are
        // separate entries.
        post(FDD + "cert_info", callback, "transactionNo", sp("transactionNo"));
    }

    public static void ApplyCert(StringCallback callback) {
        post(FDD + "apply_cert", callback, "customer_id", sp("customer_id"), "transaction_no", sp("transaction_no"));
    }

    // Answers the signed contract's download address.
    public static void regContract(StringCallback callback, String billNo, int agrId) {
        // Uses the same int-to-text conversion as AgreeMent.
        post(FDD + "contract", callback, "bill_no", billNo, "agr_id", "" + agrId);
    }
}
