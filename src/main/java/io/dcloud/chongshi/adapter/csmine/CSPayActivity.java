/*
 * Takes an order id and a price from the launching intent, shows the price, and lets the user pick
 * WeChat Pay (zhifu 0, the default) or Alipay (zhifu 1). Submit sends the order id and stored
 * token to CSOrderDetailPresenter, which calls back onScuess with a PayBean for Alipay or a
 * WXPayBean for WeChat, or calls onFaile with a message. Alipay runs on a worker thread and
 * reports to the main thread through mHandler. WeChat launches through the IWXAPI that onResume
 * registers under the app id chosen from company_id. CSConstants.APP_ID is static, so the id
 * written here is the one other screens read afterwards.
 */
package io.dcloud.chongshi.adapter.csmine;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.base.BaseActivity;
import io.dcloud.chongshi.base.CSConstants;
import io.dcloud.chongshi.bean.PayBean;
import io.dcloud.chongshi.bean.PayResult;
import io.dcloud.chongshi.bean.WXPayBean;
import io.dcloud.chongshi.presenter.Contract;
import io.dcloud.chongshi.presenter.csmy.CSOrderDetailPresenter;
import io.dcloud.chongshi.util.Arith;
import io.dcloud.chongshi.util.Base64Utils;
import io.dcloud.chongshi.util.SharePreferentionUtil;
import io.dcloud.chongshi.util.ToastUtil;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class CSPayActivity extends BaseActivity implements Contract.BaseView {

    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.ch_zhifu)
    ImageView chZhifu;
    @BindView(R.id.zhifubao)
    ImageView zhifubao;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.lin_wx)
    LinearLayout linWx;
    @BindView(R.id.lin_zhi)
    LinearLayout linZhi;
    /**
     * Selected method: 0 means WeChat Pay and 1 means Alipay. Only onViewClicked changes it, and
     * only submit reads it.
     */
    private int zhifu = 0;
    /**
     * Marks the Alipay result message; mHandler acts only on messages with this value.
     */
    private static final int SDK_PAY_FLAG = 10;
    private String orderid;
    /**
     * Created in both initDCS and onResume, so at payment time it is the instance registered with
     * the id chosen from company_id.
     */
    private IWXAPI api;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_cs_pay;
    }

    @Override
    protected void initVCS() {
        toolbarTitle.setText("安全支付");
    }

    @Override
    protected void initDCS() {
        Intent intents = getIntent();
        orderid = intents.getStringExtra("orderid");
        api = WXAPIFactory.createWXAPI(CSPayActivity.this, CSConstants.APP_ID);
        api.registerApp(CSConstants.APP_ID);
        Log.e("tag", "initData: " + orderid);
        // The price extra goes through Arith.div with 100 and 2, then is rounded half up to two
        // places. It is shown through the double's own string, so a result of 12.50 displays as
        // 12.5.
        String strPrice = intents.getStringExtra("price");
        // A missing price extra makes Double.valueOf throw NullPointerException, and a non-numeric
        // one throws NumberFormatException.
        double price = Double.valueOf(strPrice);
        double scaleprice = Arith.div(price, 100, 2);
        BigDecimal decimal = new BigDecimal(scaleprice);
        BigDecimal savedprice = decimal.setScale(2, BigDecimal.ROUND_HALF_UP);
        double doubleValue = savedprice.doubleValue();
        money.setText(doubleValue + "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The order id and WeChat app id are picked again on every resume. company_id 0 (also the
        // default when the extra is absent) and 1 select the same id, and 2 selects the other. Any
        // other value leaves CSConstants.APP_ID as it was.
        Intent intents = getIntent();
        orderid = intents.getStringExtra("orderid");
        int company_id = intents.getIntExtra("company_id", 0);
        if (company_id == 1) {
            CSConstants.APP_ID = "WX_APP_ID_PLACEHOLDER_A";
        } else if (company_id == 2) {
            CSConstants.APP_ID = "WX_APP_ID_PLACEHOLDER_B";
        } else if (company_id == 0) {
            CSConstants.APP_ID = "WX_APP_ID_PLACEHOLDER_A";
        }
        api = WXAPIFactory.createWXAPI(CSPayActivity.this, CSConstants.APP_ID);
        api.registerApp(CSConstants.APP_ID, 1000);
    }

    @OnClick({R.id.im_back, R.id.zhifubao, R.id.submit, R.id.lin_wx, R.id.lin_zhi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            // The Alipay row and its icon both select Alipay. The two backgrounds swap so that
            // only the chosen method shows R.mipmap.select.
            case R.id.lin_zhi:
            case R.id.zhifubao://支付宝
                zhifu = 1;
                zhifubao.setBackgroundResource(R.mipmap.select);
                chZhifu.setBackgroundResource(R.drawable.moren);
                break;
            case R.id.submit://提交
                // The stored token goes out as the Authorization header and the order id as
                // order_id. A new presenter is made on each submit, and whether pay or WXpay is
                // called depends only on zhifu.
                String token = SharePreferentionUtil.getInstance(CSPayActivity.this).getSP("token");
                Map<String, Object> headmap = new HashMap<>();
                headmap.put("Authorization", token);
                Map<String, Object> map = new HashMap<>();
                map.put("order_id", orderid);
                Log.e("tag", "onViewClicked: " + map);
                CSOrderDetailPresenter orderDetailPresenter = new CSOrderDetailPresenter(this);
                if (zhifu == 1) {
                    orderDetailPresenter.pay(headmap, map);
                } else {
                    orderDetailPresenter.WXpay(headmap, map);
                }
                break;
            case R.id.lin_wx:
                zhifu = 0;
                zhifubao.setBackgroundResource(R.drawable.moren);
                chZhifu.setBackgroundResource(R.mipmap.select);
                break;
        }
    }

    @Override
    public void onFaile(String msg) {
        ToastUtil.showText(CSPayActivity.this, msg);
    }

    @Override
    public void onScuess(Object data) {
        // Alipay reply: err 0 means msg holds the order string, which is decoded with Base64Utils
        // and passed to PayTask; any other err shows msg as a toast. The "refsh" preference is set
        // to "1" before payment starts, whatever its outcome.
        if (data instanceof PayBean) {
            PayBean bean = (PayBean) data;
            String msg = bean.getMsg();
            int err = bean.getErr();
            if (err == 0) {
                String decode = Base64Utils.decodeToString(msg);
                SharePreferentionUtil.getInstance(CSPayActivity.this).putSP("refsh", "1");
                // payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its result
                // map returns to the main thread through mHandler under SDK_PAY_FLAG.
                Runnable payRunnable = () -> {
                    PayTask alipay = new PayTask(this);
                    Map<String, String> result = alipay.payV2(decode, true);
                    Message msg1 = mHandler.obtainMessage();
                    msg1.what = SDK_PAY_FLAG;
                    msg1.obj = result;
                    mHandler.sendMessage(msg1);
                };
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            } else {
                ToastUtil.showText(CSPayActivity.this, msg);
            }
        } else if (data instanceof WXPayBean) {
            WXPayBean wxPayBean = (WXPayBean) data;
            int code = wxPayBean.getCode();
            WXPayBean.DataBean datas = wxPayBean.getData();
            String msg = wxPayBean.getMsg();
            int err = wxPayBean.getErr();
            if (code == 0) {
                if (err == 1) {
                    if (!TextUtils.isEmpty(msg)) {
                        ToastUtil.showText(CSPayActivity.this, msg);
                        return;
                    }
                }
                // If WeChat is not installed, the request is never built. If data is null, nothing
                // further happens and no message is shown.
                boolean wxAppInstalled = api.isWXAppInstalled();
                if (wxAppInstalled == false) {
                    Toast.makeText(CSPayActivity.this, "您还未安装微信，无法进行支付。", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (datas != null) {
                    Log.e("tag", "onScuess: " + CSConstants.APP_ID);
                    // All signing fields come from the server reply, including appId, which may
                    // differ from the CSConstants.APP_ID logged above. packageValue is the fixed
                    // value WeChat Pay expects for app payments.
                    PayReq req = new PayReq();
                    req.appId = datas.getAppId();
                    req.partnerId = datas.getMchId();
                    req.prepayId = datas.getPrepayId();
                    req.packageValue = "Sign=WXPay";
                    req.nonceStr = datas.getNonceStr();
                    req.timeStamp = datas.getTimeStamp();
                    req.sign = datas.getPaySign();
                    api.sendReq(req);
                }
            } else {
                ToastUtil.showText(CSPayActivity.this, msg);
            }
        }
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    // "9000" means success: the screen returns result code 100 to its caller and
                    // closes. "6001" means the user cancelled and shows a toast. Any other status
                    // is ignored, and the screen stays open.
                    String resultStatus = payResult.getResultStatus();
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(CSPayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        Log.e("tag", "handleMessage: " + "成功");
                        CSPayActivity.this.getIntent().putExtra("type", 2);
                        setResult(100);
                        finish();
                    } else {
                        if (TextUtils.equals(resultStatus, "6001")) {
                            Toast.makeText(CSPayActivity.this, "您已取消支付", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
            }
        }
    };
}
