/*
 * Shows a page in a WebView with JavaScript and DOM storage on. initVCS picks the toolbar title
 * from int extra type, and initDCS picks the address. Every link loads inside the view. isDone
 * runs both before a link loads and when a page finishes, and closes the screen once a check or
 * signing address reports success. Whatever the route out, finish reports the outcome to the
 * caller for types 1 and 2.
 */
package io.dcloud.chongshi.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.base.BaseActivity;
import io.dcloud.chongshi.model.RxJavaDataImp;

/**
 * A web page. No type: the privacy policy; 1: identity check (request 3002, result 3001); 2: contract signing (request 3003,
 * result 3004); 3: a signed contract. Check and signing end on an address with results=1, returned in int extra "results".
 */
public class WebViewActivity extends BaseActivity {

    public static final String PRIVACY_URL = "http://agreement.example/privacy/privacy.html";
    private WebView webview;
    private int type;
    /**
     * Stays 0 until isDone sees a success address, so leaving early sends 0 in the results extra.
     */
    private int results;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initVCS() {
        webview = findViewById(R.id.webview);
        TextView title = findViewById(R.id.toolbar_title);
        findViewById(R.id.im_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        type = getIntent().getIntExtra("type", 0);
        String name = getIntent().getStringExtra("name");
        if (type == 1) {
            title.setText("实名认证");
        } else if (type == 2) {
            title.setText("合同签署");
        } else if (type == 3) {
            title.setText(TextUtils.isEmpty(name) ? "查看合同" : name);
        } else {
            title.setText("隐私政策");
        }
    }

    @Override
    protected void initDCS() {
        WebSettings setting = webview.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setDomStorageEnabled(true);
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);
        setting.setBuiltInZoomControls(true);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true keeps every link inside this WebView; a success address is never
                // loaded, because isDone has already closed the screen.
                if (!isDone(url)) {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Also checked here because the first loadUrl call does not pass through
                // shouldOverrideUrlLoading.
                isDone(url);
            }
        });
        String url = getIntent().getStringExtra("url");
        // Type 0 always shows the privacy policy, even when a url extra is given; other types fall
        // back to it only when url is missing or empty.
        webview.loadUrl(type == 0 || TextUtils.isEmpty(url) ? RxJavaDataImp.point(PRIVACY_URL) : url);
    }

    private boolean isDone(String url) {
        // For example, an address ending in ?results=1 matches for types 1 and 2, while results=0,
        // a missing parameter or type 3 leaves the page open.
        if ((type == 1 || type == 2) && url != null && "1".equals(Uri.parse(url).getQueryParameter("results"))) {
            results = 1;
            // isDone can see the same address twice (override, then page finished), so this keeps
            // finish from running a second time.
            if (!isFinishing()) {
                finish();
            }
            return true;
        }
        return false;
    }

    @Override
    public void finish() {
        if (type == 1 || type == 2) {
            Intent intent = new Intent();
            intent.putExtra("results", results);
            // Type 1 answers with result code 3001 and type 2 with 3004; types 0 and 3 set no
            // result.
            setResult(type == 1 ? 3001 : 3004, intent);
        }
        super.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the page history first and only leaves the screen when there is none.
        if (keyCode == KeyEvent.KEYCODE_BACK && webview != null && webview.canGoBack()) {
            webview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (webview != null) {
            webview.destroy();
            // Nulled so the null check in onKeyDown skips the destroyed view.
            webview = null;
        }
        super.onDestroy();
    }
}
