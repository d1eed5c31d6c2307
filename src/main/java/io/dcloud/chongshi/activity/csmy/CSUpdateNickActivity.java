/*
 * Edits one profile field, the nickname when the type extra is "1" and the email otherwise, and
 * saves it through CSMyPersonalPresenter. The launching intent supplies the current nickname,
 * email and avatar path, which upload resends with the edited value so the profile is saved as a
 * whole. When the reply is a CSRegisterBean with err 0, the edited text and the type are put back
 * on that same intent and returned with result code 1001. CSUpdateInfoActivity reads that result
 * for request 1002.
 */
package io.dcloud.chongshi.activity.csmy;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.base.BaseActivity;
import io.dcloud.chongshi.bean.CSRegisterBean;
import io.dcloud.chongshi.presenter.Contract;
import io.dcloud.chongshi.presenter.csmy.CSMyPersonalPresenter;
import io.dcloud.chongshi.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class CSUpdateNickActivity extends BaseActivity implements Contract.BaseView {
    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.close)
    ImageView close;
    /**
     * Incoming intent, kept so onScuess can return it with the new values added.
     */
    private Intent intent1;
    private String type;
    private String nickname;
    private String email;
    private String file;

    @Override
    protected void initVCS() {
        toolbarRightTest.setVisibility(View.VISIBLE);
        toolbarRightTest.setText("保存");
    }

    @Override
    protected void initDCS() {
        intent1 = getIntent();
        type = intent1.getStringExtra("type");
        nickname = intent1.getStringExtra("nickname");
        email = intent1.getStringExtra("email");
        file = intent1.getStringExtra("file");
        // The input filter caps nicknames at 15 characters and emails at 40.
        if (type.equals("1")) {
            toolbarTitle.setText("昵称");
            name.setText(nickname);
            name.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
        } else {
            toolbarTitle.setText("邮箱");
            name.setText(email);
            name.setFilters(new InputFilter[]{new InputFilter.LengthFilter(40)});
        }
        // The clear button is hidden when the field holds placeholder text.
        if (name.getText().toString().equals("请输入昵称") || name.getText().toString().equals("请输入邮箱")) {
            close.setVisibility(View.GONE);
        }
        name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button shows only while the field contains text.
                boolean hasEmojiStr = s.length() > 0;
                if (hasEmojiStr) {
                    close.setVisibility(View.VISIBLE);
                } else {
                    close.setVisibility(View.GONE);
                }
            }
        });
    }

    public void upload() {
        CSMyPersonalPresenter CSMyPersonalPresenter = new CSMyPersonalPresenter(this);
        Map<String, Object> params = new HashMap<>();
        if (file != null) {
            params.put("file", file);
        }
        String names = name.getText().toString();
        // Type 1 sends the edited nickname with the stored email. Any other type sends the stored
        // nickname with the edited email, which must contain "@": "a@b" is sent, while "abc" shows
        // a toast and no request is made.
        if (type.equals("1")) {
            params.put("name", names);
            params.put("email", email);
        } else {
            params.put("name", nickname);
            if (names.contains("@")) {
                params.put("email", names);
            } else {
                ToastUtil.showText(CSUpdateNickActivity.this, "邮箱格式不正确");
                return;
            }

        }
        // This screen always sends an empty address.
        params.put("address", "");
        CSMyPersonalPresenter.upload(params, returnToken(this));

    }

    @OnClick({R.id.im_back, R.id.toolbar_right_test, R.id.close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.toolbar_right_test:
                upload();
                break;
            case R.id.close:
                // Clearing the text also triggers the watcher, which hides the button too.
                name.setText("");
                close.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onScuess(Object data) {
        if (data instanceof CSRegisterBean) {
            CSRegisterBean csRegisterBean = (CSRegisterBean) data;
            ToastUtil.showText(CSUpdateNickActivity.this, csRegisterBean.getMsg());
            // Only err 0 closes the screen. Any other reply leaves the user on it with the toast
            // message.
            if (csRegisterBean.getErr() == 0) {
                intent1.putExtra("name", name.getText().toString());
                intent1.putExtra("type", type);
                setResult(1001, intent1);
                finish();
            }
        }

    }

    @Override
    public void onFaile(String msg) {
        netError(msg);
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_cs_nick;
    }
}
