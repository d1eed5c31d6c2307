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
 * 法大大电子签约接口。每个请求带上登录 token（Authorization）和调用方存进 SP 的
 * access_token / customer_id / transactionNo / transaction_no，回复在主线程交给 StringCallback。
 */
public class FaddApi {
    private static final String FDD = "https://fdd.example/fdd/";
    private static final String API = "https://api.edu.example/agreement/";
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static String sp(String key) {
        return SharePreferentionUtil.getInstance(BaseApp.mContext).getSP(key);
    }

    /** POST 表单；kv 为键值对，未给出 access_token 时取 SP 中的 */
    private static void post(String url, StringCallback callback, String... kv) {
        FormEncodingBuilder form = new FormEncodingBuilder();
        boolean hasToken = false;
        for (int i = 0; i < kv.length; i += 2) {
            form.add(kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
            hasToken |= kv[i].equals("access_token");
        }
        if (!hasToken) form.add("access_token", sp("access_token"));
        Request request = new Request.Builder().url(RxJavaDataImp.point(url))
                .header("Authorization", sp("token")).post(form.build()).build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request r, IOException e) {
                MAIN.post(() -> callback.onError(r, e));
            }

            @Override
            public void onResponse(Response response) throws IOException {
                String body = response.body().string();
                MAIN.post(() -> callback.onResponse(body));
            }
        });
    }

    //获取授权码
    public static void regaccessToken(StringCallback callback) {
        post(FDD + "access_token", callback);
    }

    //查询协议是否已有签署的合同
    public static void InspectContract(String agreeId, String billNo, StringCallback callback) {
        post(FDD + "inspect_contract", callback, "agr_id", agreeId, "bill_no", billNo);
    }

    //更新协议状态（后台接口）
    public static void AgreeMent(int agreeId, String billNo, String pdfUrl, StringCallback callback) {
        post(API + "agree_update", callback, "agr_id", "" + agreeId, "bill_no", billNo, "pdf_url", pdfUrl);
    }

    //上传合同文档
    public static void UploadDocs(StringCallback callback, String data) {
        post(FDD + "upload_docs", callback, "data", data);
    }

    //手动签署，返回签署页面地址
    public static void Extsign(String contractId, int agreeId, String billNo, StringCallback callback) {
        post(FDD + "extsign", callback, "contract_id", contractId, "agr_id", "" + agreeId, "bill_no", billNo, "customer_id", sp("customer_id"));
    }

    //注册账号
    public static void regAccount(String accessToken, StringCallback callback) {
        post(FDD + "account", callback, "access_token", accessToken);
    }

    //获取个人实名认证地址
    public static void getAuthPersonurl(StringCallback callback) {
        post(FDD + "auth_url", callback, "customer_id", sp("customer_id"));
    }

    public static String decode(String url) {
        return Uri.decode(url);
    }

    //查询个人实名认证信息
    public static void findPersonCertInfo(StringCallback callback) {
        post(FDD + "cert_info", callback, "transactionNo", sp("transactionNo"));
    }

    //申请证书
    public static void ApplyCert(StringCallback callback) {
        post(FDD + "apply_cert", callback, "customer_id", sp("customer_id"), "transaction_no", sp("transaction_no"));
    }

    //合同下载地址
    public static void regContract(StringCallback callback, String billNo, int agrId) {
        post(FDD + "contract", callback, "bill_no", billNo, "agr_id", "" + agrId);
    }
}
