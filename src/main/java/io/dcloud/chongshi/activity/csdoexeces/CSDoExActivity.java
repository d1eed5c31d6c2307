/*
 * Hosts a web page in a WebView and feeds it exercise parameters taken from the launching Intent
 * and from shared preferences. initVCS reads the extras (or, when countinue is 1, a JSON "content"
 * extra), turns the OS release into a handset flag and builds the start URL's query with setJson
 * before wiring the WebView clients. When a page finishes with isSuccess still true,
 * onPageFinished picks one of setJson to setJson4 by tag and passes the resulting pageJson to the
 * page's getDataByAndroid function. The page answers through JsInterface.nativeShare, which can
 * close the screen, show the error panel or open the teacher screen. isSuccess is shared by the
 * error callback, the retry click and onPageFinished.
 */
package io.dcloud.chongshi.activity.csdoexeces;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ClientCertRequest;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.activity.csmy.CSMyTeacherActivity;
import io.dcloud.chongshi.base.BaseActivity;
import io.dcloud.chongshi.bean.Bridge;
import io.dcloud.chongshi.util.NetUtil;
import io.dcloud.chongshi.util.SharePreferentionUtil;
import io.dcloud.chongshi.view.LollipopFixedWebView;

public class CSDoExActivity extends BaseActivity {

    /**
     * Cleared by the legacy onReceivedError overload and set again by a retry click; while false,
     * onPageFinished only dismisses loading and pushes no data.
     */
    private boolean isSuccess = true;
    /**
     * Set on retry; onProgressChanged tests it in a branch that does nothing.
     */
    private boolean isRetry = false;
    private String token;
    /**
     * Full start URL, kept so a retry reloads the same address.
     */
    private String url;
    private String endurl;
    /**
     * Query fragment written by setJson to setJson4 and returned by each of them.
     */
    private String url1;
    private WebView mweb;
    private int tq_id;
    private int is_do;
    private int type;
    private int t_dotype;
    private int do_at;
    private int style;
    private int n_id;
    /**
     * 1 means the exercise parameters come from the "content" JSON extra instead of the individual
     * int extras.
     */
    private int countinue;
    private String s_type;
    private int tag;
    private int version = 0;
    /**
     * Raw s_type value from the content JSON, passed through with whatever JSON type it has; it
     * replaces s_type when countinue is 1.
     */
    private Object s_types;
    private String new_sid;
    private String new_pid;
    private String name;
    private int type1;
    /**
     * Payload last built by a setJson method; onPageFinished serializes it for the page.
     */
    private JSONObject pageJson;

    /**
     * These view fields are filled by CSDoExActivity_ViewBinding before they are used.
     */
    @BindView(R.id.webview)
    LollipopFixedWebView webView;
    @BindView(R.id.img_net)
    ImageView imgNet;
    @BindView(R.id.text_one)
    TextView textOne;
    @BindView(R.id.text_two)
    TextView textTwo;
    @BindView(R.id.retry)
    TextView retry;
    @BindView(R.id.net_lin)
    LinearLayout netLin;
    @BindView(R.id.re_webs)
    RelativeLayout reWebs;
    @BindView(R.id.errorLayout)
    FrameLayout errorLayout;
    @BindView(R.id.im_back)
    RelativeLayout imBack;

    private static final int COMPLETED = 0;

    /**
     * Created on the thread that builds the activity, so posted runnables run there; the JS bridge
     * and NoNet use it for view changes.
     */
    final Handler myHandler = new Handler();
    private AnimationDrawable anim;

    @Override
    protected void initVCS() {

        Intent intent = getIntent();
        // Missing int extras default to 0, and a missing s_type string stays null.
        is_do = intent.getIntExtra("is_do", 0);
        type = intent.getIntExtra("type", 0);
        n_id = intent.getIntExtra("n_id", 0);
        t_dotype = intent.getIntExtra("t_dotype", 0);

        tq_id = intent.getIntExtra("tq_id", 0);
        tag = intent.getIntExtra("tag", 0);
        s_type = intent.getStringExtra("s_type");
        do_at = intent.getIntExtra("do_at", 0);
        style = intent.getIntExtra("style", 0);
        intent.getIntExtra("h_type", 0);

        countinue = intent.getIntExtra("countinue", 0);
        String json1 = intent.getStringExtra("content");


        // Token, sid and pid go into every payload and every query that the setJson methods build.
        token = SharePreferentionUtil.getInstance(CSDoExActivity.this).getSP("token");
        new_sid = SharePreferentionUtil.getInstance(CSDoExActivity.this).getSP("new_sid");
        new_pid = SharePreferentionUtil.getInstance(CSDoExActivity.this).getSP("new_pid");

        // The content JSON overrides four of the ints read above; it must hold integer values
        // under these keys, because each value is cast straight to int.
        if (countinue == 1) {
            JSONObject object = JSONObject.parseObject(json1);

            tq_id = (int) object.get("tq_id");
            is_do = (int) object.get("is_do");
            s_types = object.get("s_type");
            t_dotype = (int) object.get("t_dotype");
            type = (int) object.get("type");

        }

        // Takes the first dot-separated part of the release as the major version, e.g. "5.1.1"
        // splits to ["5","1","1"] and gives 5; that part must parse as an integer.
        String androidSdkVersion = android.os.Build.VERSION.RELEASE;
        if (!TextUtils.isEmpty(androidSdkVersion)) {

            String[] split = androidSdkVersion.split("\\.");
            if (split.length == 0) {
                version = Integer.valueOf(androidSdkVersion);
            } else {
                // Each pass assigns split[0], so the result is always the first part.
                for (int i = 0; i < split.length; i++) {
                    int i1 = Integer.valueOf(split[0]);

                    version = i1;
                }
            }
            // Major 6 or higher becomes 0 and anything lower becomes 1, so "5.1.1" gives 1 and "9"
            // gives 0; an empty release leaves the value at 0.
            if (version >= 6) {
                version = 0;
            } else {
                version = 1;
            }
        }

        // Besides returning the "&"-prefixed query that follows handSetInfo, setJson also fills
        // pageJson.
        endurl = setJson();
        url = "https://topic.example/?handSetInfo=" + version + endurl;
        Log.e("tag", "initView");
        webView.loadUrl(url);
        WebSettings settings = webView.getSettings();

        // Enables DOM storage, a 20 MB (1024*1024*20 = 20,971,520 bytes) app cache in the app's
        // cache directory, databases and JavaScript; the bridge and the getDataByAndroid call both
        // need JavaScript.
        settings.setDomStorageEnabled(true);
        settings.setAppCacheMaxSize(1024 * 1024 * 20);
        settings.setAppCachePath(getCacheDir().getAbsolutePath());
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);


        // Exposes JsInterface to page scripts as the global jsInterface, so the page calls
        // jsInterface.nativeShare(json).
        webView.addJavascriptInterface(new JsInterface(), "jsInterface");
        settings.getJavaScriptCanOpenWindowsAutomatically();

        webView.setWebViewClient(new WebViewClient() {
            private String json;

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {

                Log.e("tag", "shouldInterceptRequest: " + url);
                // A request whose URL contains both substrings gets an empty response with null
                // MIME type, encoding and stream, so nothing is loaded for it; every other request
                // loads normally.
                if (url.contains("meituan") && url.contains("ele")) {
                    WebResourceResponse response = new WebResourceResponse(null, null, null);
                    return response;
                }
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Loads every navigation in this same WebView and returns true, so the link is not
                // handed to another app.
                view.loadUrl(url);
                Log.e("tag", "shouldOverrideUrlLoading: ");
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mweb = view;
                // Data is pushed only when no legacy load error was reported since the last load
                // or retry.
                if (isSuccess) {
                    webView.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);
                    // Each setJson variant rebuilds pageJson from the current fields; a tag
                    // outside 1 to 4 leaves json as it was, which is null on the first finish and
                    // reaches the page as getDataByAndroid(null).
                    if (tag == 1) {
                        setJson();
                        json = pageJson.toString();
                    } else if (tag == 2) {
                        setJson2();
                        json = pageJson.toString();
                    } else if (tag == 3) {
                        setJson3();
                        json = pageJson.toString();
                    } else if (tag == 4) {
                        setJson4();
                        json = pageJson.toString();
                    }

                    // evaluateJavascript exists from API 19 (KitKat); older devices run the call
                    // through a javascript: URL.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        webView.evaluateJavascript("javascript:getDataByAndroid(" + json + ")", null);
                    } else {
                        webView.loadUrl("javascript:getDataByAndroid(" + json + ")");
                    }


                } else {
                    // After an error only the loading indicator is hidden; the error panel comes
                    // from the bridge or from NoNet.
                    dismissLoading();
                }
            }

            @Override
            public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
                super.onReceivedClientCertRequest(view, request);
                Log.e("tag", "onReceivedClientCertRequest: ");
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);

                Log.e("tag", "onReceivedError: " + error);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // isSuccess stays false until the retry button sets it back to true.
                isSuccess = false;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                Log.e("tag", "onReceivedTitle: " + title);
            }


            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                Log.e("tag", "onReceiveValuessss: " + message.toString());
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                Log.e("tag", "onReceiveValuessssnnnnnnn: " + message.toString());
                return super.onJsConfirm(view, url, message, result);
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                Log.e("tag", "onReceiveValuessssnnnnnnndddd: " + message.toString());
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 100 % the animation stops, loading hides and the page shows, then NoNet may
                // still replace it with the no-network panel when the device is offline.
                if (newProgress == 100) {
                    if (anim != null) {
                        anim.stop();
                    }
                    dismissLoading();//加载完成进度条消失
                    webView.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);
                    NoNet();
                } else {
                    if (isRetry) {
                    }
                }
            }
        });


    }

    /**
     * Builds the fullest payload, including tq_id and n_id, and a query that starts with "&" for
     * appending after handSetInfo; e.g. countinue 0 and s_type "x" produce
     * "...&s_type=x&do_at=..." with s_type from the extra.
     */
    public String setJson() {
        JSONObject object1 = new JSONObject();
        try {

            object1.put("token", token);
            object1.put("t_dotype", t_dotype);
            object1.put("is_do", is_do);
            object1.put("type", type);
            object1.put("tq_id", tq_id);
            object1.put("do_at", do_at);
            object1.put("style", style);
            object1.put("pid", new_pid);
            object1.put("sid", new_sid);
            object1.put("n_id", n_id);
            // The JSON key and the query both take s_type from the content JSON when countinue is
            // 1, and from the extra otherwise.
            if (countinue == 1) {
                object1.put("s_type", s_types);
                url1 = "&token=" + token + "&t_dotype=" + t_dotype + "&is_do=" + is_do +
                        "&type=" + type + "&tq_id=" + tq_id + "&s_type=" + s_types + "&do_at=" + do_at + "&style=" + style
                        + "&pid=" + new_pid + "&sid=" + new_sid + "&n_id=" + n_id;
            } else {
                object1.put("s_type", s_type);
                url1 = "&token=" + token + "&t_dotype=" + t_dotype + "&is_do=" + is_do +
                        "&type=" + type + "&tq_id=" + tq_id + "&s_type=" + s_type + "&do_at=" + do_at + "&style=" + style
                        + "&pid=" + new_pid + "&sid=" + new_sid + "&n_id=" + n_id;
            }
            pageJson = object1;

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return url1;
    }

    /**
     * Same fields as setJson minus tq_id, and the query has no leading "&"; onPageFinished uses
     * only pageJson and ignores the returned string.
     */
    public String setJson2() {
        JSONObject object1 = new JSONObject();
        try {

            object1.put("token", token);
            object1.put("t_dotype", t_dotype);
            object1.put("is_do", is_do);
            object1.put("type", type);
            object1.put("n_id", n_id);

            if (countinue == 1) {
                object1.put("s_type", s_types);
            } else {
                object1.put("s_type", s_type);
            }
            object1.put("do_at", do_at);
            object1.put("style", style);
            object1.put("pid", new_pid);
            object1.put("sid", new_sid);
            url1 = "token=" + token + "&t_dotype=" + t_dotype + "&is_do=" + is_do +
                    "&type=" + type + "&n_id=" + n_id + "&s_type=" + (countinue == 1 ? s_types : s_type) + "&do_at=" + do_at + "&style=" + style
                    + "&pid=" + new_pid + "&sid=" + new_sid;
            pageJson = object1;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return url1;
    }

    /**
     * Carries tq_id but no s_type or n_id.
     */
    public String setJson3() {
        JSONObject object1 = new JSONObject();
        try {

            object1.put("token", token);
            object1.put("t_dotype", t_dotype);
            object1.put("is_do", is_do);
            object1.put("type", type);
            object1.put("tq_id", tq_id);
            object1.put("do_at", do_at);
            object1.put("style", style);
            object1.put("pid", new_pid);
            object1.put("sid", new_sid);
            url1 = "token=" + token + "&t_dotype=" + t_dotype + "&is_do=" + is_do +
                    "&type=" + type + "&tq_id=" + tq_id + "&do_at=" + do_at + "&style=" + style
                    + "&pid=" + new_pid + "&sid=" + new_sid;
            pageJson = object1;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return url1;
    }

    /**
     * Smallest payload: no tq_id, s_type, n_id or style.
     */
    public String setJson4() {
        JSONObject object1 = new JSONObject();
        try {

            object1.put("token", token);
            object1.put("t_dotype", t_dotype);
            object1.put("is_do", is_do);
            object1.put("type", type);
            object1.put("do_at", do_at);
            object1.put("pid", new_pid);
            object1.put("sid", new_sid);
            url1 = "token=" + token + "&t_dotype=" + t_dotype + "&is_do=" + is_do +
                    "&type=" + type + "&do_at=" + do_at + "&pid=" + new_pid + "&sid=" + new_sid;
            pageJson = object1;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return url1;
    }

    /**
     * Same fields as setJson4, but returns the object itself and touches neither pageJson nor
     * url1.
     */
    public JSONObject setJson5() {
        JSONObject object1 = new JSONObject();
        try {

            object1.put("token", token);
            object1.put("t_dotype", t_dotype);
            object1.put("is_do", is_do);
            object1.put("type", type);
            object1.put("do_at", do_at);
            object1.put("pid", new_pid);
            object1.put("sid", new_sid);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object1;
    }


    @Override
    protected void initDCS() {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

    }

    @Override
    protected void onDestroy() {

        // Stops the loading animation, clears the WebView cache including disk files, destroys the
        // WebView and nulls the field, so a later retry click skips its null check and does
        // nothing.
        if (anim != null) {
            anim.stop();
        }

        if (webView != null) {
            webView.clearCache(true);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    /**
     * Both bound views route here through the debounced listeners set up by
     * CSDoExActivity_ViewBinding.
     */
    @OnClick({R.id.retry, R.id.im_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.retry:
                if (webView != null) {
                    // Resetting isSuccess lets the next onPageFinished push data again; the
                    // loading indicator stays until progress reaches 100.
                    isRetry = true;
                    isSuccess = true;
                    errorLayout.setVisibility(View.GONE);
                    webView.loadUrl(url);
                    webView.reload();
                    showLoading();//点击重试，显示进度
                }
                break;
            case R.id.im_back:
                CSDoExActivity.this.finish();
                break;
        }
    }

    private class JsInterface {
        @JavascriptInterface
        public void nativeShare(final String json) {
            // Gson maps the page's JSON to Bridge; the message must carry a name, since
            // name.equals is called on it directly.
            Bridge bridge = new Gson().fromJson(json, Bridge.class);
            name = bridge.getName();
            // type1 is kept only so the back-key handler can log it.
            type1 = bridge.getType();

            // "back" closes the screen; this is one of the two ways out besides im_back, because
            // the hardware back key is consumed.
            if (name.equals("back")) {
                //处理web端返回事件
                CSDoExActivity.this.finish();

            } else if (name.equals("error")) {
                //web端出现异常
                myHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        webView.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                        netLin.setVisibility(View.VISIBLE);

                        imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
                        textOne.setText(getResources().getString(R.string.data_load_fail));
                        textTwo.setText(getResources().getString(R.string.click_reload));

                        retry.setVisibility(View.VISIBLE);
                    }
                });
            } else if (name.equals("askTeacher")) {
                Intent intent = new Intent(CSDoExActivity.this, CSMyTeacherActivity.class);
                startActivity(intent);
            } else if (name.equals("onKeyDown")) {
                Log.e("tag", "nativeShare: " + name);


            }
        }
    }

    public void getUrl() {

    }

    /**
     * Does nothing when the device is online; offline, it posts a switch from the page to the
     * error panel with the retry button visible.
     */
    public void NoNet() {
        boolean networkAvailable = NetUtil.isNetworkAvailable(CSDoExActivity.this);
        if (!networkAvailable) {
            myHandler.post(new Runnable() {
                @Override
                public void run() {
                    webView.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    netLin.setVisibility(View.VISIBLE);
                    // The outer check ensures this branch always runs, and the lines after the
                    // if/else set the no-network texts and net image again, so that state is what
                    // stays on screen.
                    if (!networkAvailable) {
                        textOne.setText(getResources().getString(R.string.nonet));
                        textTwo.setText(getResources().getString(R.string.nonets));
                        imgNet.setBackground(getResources().getDrawable(R.mipmap.net));
                    } else {
                        imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
                        textOne.setText(getResources().getString(R.string.data_load_fail));
                        textTwo.setText(getResources().getString(R.string.click_reload));
                    }
                    imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
                    textOne.setText(getResources().getString(R.string.nonet));
                    textTwo.setText(getResources().getString(R.string.nonets));
                    imgNet.setBackground(getResources().getDrawable(R.mipmap.net));

                    retry.setVisibility(View.VISIBLE);
                }
            });
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Always consumes the back key, so hardware back never leaves or navigates the page; other
        // keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            Log.e("tag", "onKeyDown: " + type1);
            return true;
        }


        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_cs_do_ex;
    }

}
