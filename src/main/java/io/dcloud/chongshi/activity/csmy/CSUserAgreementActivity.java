/*
 * Screen that shows the user agreement page in a WebView, with the title set in the toolbar and a
 * back button that closes the screen.
 */
package io.dcloud.chongshi.activity.csmy;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.base.BaseActivity;
import io.dcloud.chongshi.model.RxJavaDataImp;

public class CSUserAgreementActivity extends BaseActivity {
    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    @BindView(R.id.xie)
    WebView xie;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_user_agreement;
    }

    @Override
    protected void initVCS() {
        toolbarTitle.setText("用户协议");
    }

    @Override
    protected void initDCS() {
   // The page address goes through RxJavaDataImp.point, and the string it returns is what gets
   // loaded.
   xie.loadUrl(RxJavaDataImp.point("http://agreement.example/privacy/userprivacy.html"));

    }

    /**
     * Both ids are wired to this method, but only im_back has a case, so tapping index does
     * nothing.
     */
    @OnClick({R.id.im_back, R.id.index})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
        }
    }
}
