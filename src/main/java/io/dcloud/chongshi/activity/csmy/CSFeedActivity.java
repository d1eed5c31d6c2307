/*
 * Collects feedback: the labels of checked CheckBoxes in feed_types, the trimmed text and up to
 * three image paths. Picked images go to CSFeedPresenter.UploadFile right away. Each
 * UploadFileBean reply stores its returned path in urls and shows it in the next free ImageView,
 * and the add button hides once all three slots are filled. submit requires a type and some text,
 * then sends them with the joined paths through addfeed; a CSRegisterBean reply toasts its message
 * and closes the screen on err 0.
 */
package io.dcloud.chongshi.activity.csmy;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.basic.PictureSelector;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.base.BaseActivity;
import io.dcloud.chongshi.bean.CSRegisterBean;
import io.dcloud.chongshi.bean.UploadFileBean;
import io.dcloud.chongshi.presenter.Contract;
import io.dcloud.chongshi.presenter.csmy.CSFeedPresenter;
import io.dcloud.chongshi.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Feedback: types, text and up to 3 images (each uploaded once picked), sent to person/f_add. */
public class CSFeedActivity extends BaseActivity implements Contract.BaseView {
    private LinearLayout feedTypes;
    private EditText feedText;
    private ImageView[] imgs;
    private TextView feedAdd;
    private CSFeedPresenter presenter;
    /** Server paths of the uploaded images. */
    private final List<String> urls = new ArrayList<>();

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_cs_feed;
    }

    @Override
    protected void initVCS() {
        ((TextView) findViewById(R.id.toolbar_title)).setText("意见反馈");
        TextView right = findViewById(R.id.toolbar_right_test);
        right.setText("反馈记录");
        right.setOnClickListener(v -> goTo(CSFeedListActivity.class));
        findViewById(R.id.im_back).setOnClickListener(v -> finish());
        feedTypes = findViewById(R.id.feed_types);
        feedText = findViewById(R.id.feed_text);
        imgs = new ImageView[]{findViewById(R.id.feed_img1), findViewById(R.id.feed_img2), findViewById(R.id.feed_img3)};
        feedAdd = findViewById(R.id.feed_add);
        // The pick limit is the number of free slots: with one image uploaded, the picker allows 3
        // - 1 = 2 more. The callback uploads what it receives and shows loading.
        feedAdd.setOnClickListener(v -> pickImages(PictureSelector.create(this), imgs.length - urls.size(), part -> {
            presenter.UploadFile(part);
            showLoading();
        }));
        findViewById(R.id.feed_submit).setOnClickListener(v -> submit());
    }

    @Override
    protected void initDCS() {
        presenter = new CSFeedPresenter(this);
    }

    private void submit() {
        List<String> types = new ArrayList<>();
        for (int i = 0; i < feedTypes.getChildCount(); i++) {
            // Every child of feed_types must be a CheckBox; any other view would throw
            // ClassCastException here.
            CheckBox box = (CheckBox) feedTypes.getChildAt(i);
            if (box.isChecked()) {
                types.add(box.getText().toString());
            }
        }
        String text = feedText.getText().toString().trim();
        // Type is checked before text, so when both are missing only the type prompt shows.
        if (types.isEmpty()) {
            ToastUtil.showText(this, "请选择反馈类型");
            return;
        }
        if (TextUtils.isEmpty(text)) {
            ToastUtil.showText(this, "请输入反馈内容");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // Two checked boxes labelled A and B give feed_type "A,B"; image paths are joined the same
        // way, in upload order.
        params.put("feed_type", TextUtils.join(",", types));
        params.put("feed_descs", text);
        params.put("urls", TextUtils.join(",", urls));
        showLoading();
        presenter.addfeed(returnToken(this), params);
    }

    @Override
    public void onScuess(Object data) {
        dismissLoading();
        if (data instanceof UploadFileBean) {
            String path = ((UploadFileBean) data).getMsg();
            // If three paths are already stored, a further reply's path is dropped.
            if (urls.size() < imgs.length) {
                // urls.size() before the add is the next free slot, so the second upload lands in
                // imgs[1].
                ImageView img = imgs[urls.size()];
                urls.add(path);
                img.setVisibility(View.VISIBLE);
                Glide.with(this).load(path.startsWith("http") ? path : "http://" + path).into(img);
                feedAdd.setVisibility(urls.size() < imgs.length ? View.VISIBLE : View.GONE);
            }
        } else if (data instanceof CSRegisterBean) {
            CSRegisterBean bean = (CSRegisterBean) data;
            ToastUtil.showText(this, bean.getMsg());
            if (bean.getErr() == 0) {
                finish();
            }
        }
    }

    @Override
    public void onFaile(String msg) {
        // Upload and submit failures share this one toast.
        dismissLoading();
        ToastUtil.showText(this, getResources().getString(R.string.net_error));
    }
}
