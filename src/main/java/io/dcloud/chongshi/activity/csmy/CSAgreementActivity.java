/*
 * Shows an agreement document as an H5 page in a WebView, and picks the page from the agreement
 * type in the launching Intent. initDCS reads agreeId and agree_type from the Intent and the saved
 * token, then calls setWebViews, which configures the WebView, builds the URL and loads it. The
 * activity itself is exposed to page scripts as javatojs, and its getData returns, as JSON,
 * whatever agreement list onScuess last stored in datas. onDestroy clears and destroys the
 * WebView, and finish removes the window's views before the screen closes.
 */
package io.dcloud.chongshi.activity.csmy;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.ClientCertRequest;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.base.BaseActivity;
import io.dcloud.chongshi.bean.Bridge;
import io.dcloud.chongshi.bean.cscourse.CSAgreementBean;
import io.dcloud.chongshi.model.RxJavaDataImp;
import io.dcloud.chongshi.presenter.Contract;
import io.dcloud.chongshi.util.EncodingUtils;
import io.dcloud.chongshi.util.SharePreferentionUtil;
import io.dcloud.chongshi.view.LollipopFixedWebView;

import java.io.InputStream;
import java.util.List;

public class CSAgreementActivity extends BaseActivity implements Contract.BaseView {

    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    @BindView(R.id.webview)
    LollipopFixedWebView webview;
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;
    /**
     * Agreement id from the Intent, 0 when the extra is missing; it is sent as agr_id in the page
     * URL.
     */
    private int agreeId;
    private String local;
    /**
     * Values 1 to 4 each choose a different page; any other value leaves local unassigned, so it
     * is null on the first load.
     */
    private int agree_type;
    /**
     * Login token read from shared preferences and appended to the page URL.
     */
    private String token;
    /**
     * Set only by onScuess when the response's err is 0; until then it is null, which Gson
     * serializes as the JSON text null.
     */
    private List<CSAgreementBean.DataBean> datas;


    @Override
    protected void initVCS() {
        // The title starts empty; the page's own title is only written to the log, in
        // onReceivedTitle.
        toolbarTitle.setText("");

    }

    @Override
    protected void initDCS() {
        // The extras must be read before setWebViews, because the URL is built from agreeId,
        // agree_type and token.
        Intent it = getIntent();
        agreeId = it.getIntExtra("agreeId", 0);
        agree_type = it.getIntExtra("agree_type", 0);
        token = SharePreferentionUtil.getInstance(this).getSP("token");
        setWebViews();

    }


    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_agreement;
    }

    /**
     * The back button closes the screen through the overridden finish below, which first removes
     * the window's views.
     */
    @OnClick(R.id.im_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onFaile(String info) {

    }

    @Override
    public void onScuess(Object object) {
        // A response of any other type, or one with a nonzero err, is ignored and leaves datas
        // unchanged.
        if (object instanceof CSAgreementBean) {
            CSAgreementBean agreementBean = (CSAgreementBean) object;
            if (agreementBean.getErr() == 0) {
                datas = agreementBean.getData();
            }
        }
    }

    //    按协议类型加载对应的H5页面
    public void setWebViews() {
        WebSettings setting = webview.getSettings();
        //启用DOM存储
        setting.setDomStorageEnabled(true);
        //设置缓存大小   20MB
        setting.setAppCacheMaxSize(1024 * 1024 * 20);
        // The app cache lives in the activity's internal cache directory, with the 20MB limit set
        // just above.
        setting.setAppCachePath(getCacheDir().getAbsolutePath());
        //设置可以访问文件
        setting.setAllowFileAccess(true);
        //设置可以使用缓存
        setting.setAppCacheEnabled(true);
        webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //支持内容重新布局
        webview.getSettings().setLoadWithOverviewMode(true);
        //支持缩放
        webview.getSettings().setSupportZoom(true);
        //调整图片至适合webview的大小
        webview.getSettings().setUseWideViewPort(true);
        //设置缩放工具
        webview.getSettings().setBuiltInZoomControls(true);
        //设置数据库
        setting.setDatabaseEnabled(true);
        //启用JavaScript，使用addJavaScriptInterface添加原生接口必须要启用JavaScript
        setting.setJavaScriptEnabled(true);
        //允许JS自动打开窗口
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        setting.getJavaScriptCanOpenWindowsAutomatically();
        // Example: agree_type 2 with agreeId 15 loads Hindex.html?agr_id=15&type=2&token= followed
        // by the saved token.
        if (agree_type == 1) {
            local = "https://portal.example/xieyiH5/index.html?agr_id=" + agreeId + "&type=" + agree_type + "&token=" + token;
        } else if (agree_type == 2) {
            local = "https://portal.example/xieyiH5/Hindex.html?agr_id=" + agreeId + "&type=" + agree_type + "&token=" + token;
        } else if (agree_type == 3) {
            local = "https://portal.example/xieyiH5/HTindex.html?agr_id=" + agreeId + "&type=" + agree_type + "&token=" + token;
        } else if (agree_type == 4) {
            local = "https://portal.example/xieyiH5/Tindex.html?agr_id=" + agreeId + "&type=" + agree_type + "&token=" + token;
        }
        Log.e("tag", "setWebViews: agr_id=" + agreeId + "&type=" + agree_type);
        // The built URL goes through RxJavaDataImp.point before loading; if local is still null,
        // that null is what gets passed.
        webview.loadUrl(RxJavaDataImp.point(local));
        // Page scripts reach getData through this name, since getData is the method marked
        // @JavascriptInterface.
        webview.addJavascriptInterface(this, "javatojs");//将当前Activity以javatojs暴露给页面JS
        webview.setWebViewClient(new WebViewClient() {

            private String json;

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("tag", "shouldOverrideUrlLoading: " + url);
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }

            @Override
            public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
                super.onReceivedClientCertRequest(view, request);
                Log.e("tag", "onReceivedClientCertRequest: ");
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                Log.e("tag", "onReceivedError: " + error.getDescription());
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });

        webview.setWebChromeClient(new WebChromeClient() {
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

            public boolean onJsPrompt(WebView view, String url, String message,
                                      String defaultValue, JsPromptResult result) {

                Log.e("tag", "onReceiveValuessssnnnnnnndddd: " + message.toString());
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });
    }


    @Override
    protected void onDestroy() {
        // The null check covers the case where the field was already cleared. clearCache(true)
        // also deletes disk cache files before destroy releases the WebView.
        if (webview != null) {
            webview.clearCache(true);
            webview.destroy();
            webview = null;
        }
        super.onDestroy();

    }

    @Override
    public void finish() {
        Log.e("TAG", "finish: hahahahaha+0=1111111111" );
        ((ViewGroup) getWindow().getDecorView()).removeAllViews();
        super.finish();
    }

    private class JsInterface {
        @JavascriptInterface
        public void nativeShare(String title) {
            Gson gson = new Gson();
            Bridge bridge = gson.fromJson(title, Bridge.class);
        }
    }

    //    供页面JS调用，返回协议数据的JSON
    @JavascriptInterface
    public String getData(int agreeId) {
        String json = new Gson().toJson(datas);
        Log.e("tag", "getData: " + json);
        return json;
    }

    /**
     * Reads the whole asset into a buffer sized by available() and decodes it as UTF-8. On any
     * exception it prints the stack trace and returns the empty string. The finally block closes
     * the stream in either case.
     */
    public String getFromAssets(String fileName) {
        String Result = "";
        InputStream in = null;
        try {
            in = getResources().getAssets().open(fileName);
            //获取文件的字节数
            int lenght = in.available();
            //创建byte数组
            byte[] buffer = new byte[lenght];
            //将文件中的数据读到byte数组中
            in.read(buffer);
            Result = EncodingUtils.getString(buffer, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return Result;
    }

    /**
     * Holds a context and a list of agreement entries, both given at construction.
     */
    public class MyObject {
        public final String TAG = MyObject.class.getSimpleName();
        private List<CSAgreementBean.DataBean> data;
        private Context mContext;

        public MyObject(final Context context, List<CSAgreementBean.DataBean> data) {
            this.data = data;
            this.mContext = context;
        }
    }

}
