/*
 * Fills the profile header and the new-answer dot, and routes the entry rows to their screens.
 * Each onResume asks the presenter for the profile. When a usable profile arrives in onScuess, the
 * header is filled and the dot request follows; its reply also lands in onScuess and sets the dot.
 * initDCS must create the presenter before onResume runs, and initVCS must find the views before
 * replies arrive.
 */
package io.dcloud.chongshi.fragment.csmy;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.activity.cscourse.CSCourseRecordActivity;
import io.dcloud.chongshi.activity.cscourse.CSDownloadCourseActivity;
import io.dcloud.chongshi.activity.csmy.CSFeedActivity;
import io.dcloud.chongshi.activity.csmy.CSInformationActivity;
import io.dcloud.chongshi.activity.csmy.CSMineTabsActivity;
import io.dcloud.chongshi.activity.csmy.CSMyAddressActivity;
import io.dcloud.chongshi.activity.csmy.CSMyTeacherActivity;
import io.dcloud.chongshi.activity.csmy.CSOrderActivity;
import io.dcloud.chongshi.activity.csmy.CSSettingtsActivity;
import io.dcloud.chongshi.activity.csmy.CSUpdateInfoActivity;
import io.dcloud.chongshi.activity.jiangyi.JiangDownActivity;
import io.dcloud.chongshi.activity.zxing.activity.CaptureActivity;
import io.dcloud.chongshi.base.BaseFragment;
import io.dcloud.chongshi.bean.csmine.CSPersonalBean;
import io.dcloud.chongshi.bean.csmine.CSRedStatusBean;
import io.dcloud.chongshi.presenter.Contract;
import io.dcloud.chongshi.presenter.csmy.CSAskQuestionPresenter;
import io.dcloud.chongshi.util.GlideUtils;

import java.util.List;

/** The mine tab: avatar and name (blem/u_list), the new-answer dot (blem/qstatus) and the entries. */
public class CSMineFragment extends BaseFragment implements Contract.BaseView, View.OnClickListener {
    /**
     * Each id here needs a view in the layout, since initVCS sets the listener on the lookup
     * without a null check. Each also needs a matching case in onClick, or its taps do nothing.
     */
    private static final int[] ROWS = {R.id.mine_head, R.id.mine_order, R.id.mine_address, R.id.mine_message,
            R.id.mine_question, R.id.mine_collect, R.id.mine_teacher, R.id.mine_handout, R.id.mine_download,
            R.id.mine_record, R.id.mine_scan, R.id.mine_feed, R.id.mine_setting};
    private ImageView avatar;
    private TextView name;
    private TextView phone;
    private View red;
    private CSAskQuestionPresenter presenter;
    /**
     * First list entry of the latest good profile reply; it stays null until one arrives, which
     * makes the header tap a no-op.
     */
    private CSPersonalBean.ListBean user;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_cs_mine;
    }

    @Override
    protected void initVCS(View view) {
        avatar = view.findViewById(R.id.mine_avatar);
        name = view.findViewById(R.id.mine_name);
        phone = view.findViewById(R.id.mine_phone);
        red = view.findViewById(R.id.mine_red);
        // One listener serves all rows; onClick tells them apart by view id.
        for (int id : ROWS) {
            view.findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    protected void initDCS() {
        // The presenter is given this view, so replies come back through onScuess and onFaile.
        presenter = new CSAskQuestionPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from e.g. profile editing: refresh the header.
        presenter.postCode(returnToken(getActivity()));
    }

    /** 13812345678 → 138****5678 */
    private static String mask(String s) {
        // Only strings of exactly 11 characters are masked, keeping the first three and last four;
        // "12345" and null come back unchanged.
        return s != null && s.length() == 11 ? s.substring(0, 3) + "****" + s.substring(7) : s;
    }

    @Override
    public void onScuess(Object data) {
        // Replies can arrive after the fragment is detached; return then rather than touch views
        // or context.
        if (!isAdded()) {
            return;
        }
        if (data instanceof CSPersonalBean) {
            CSPersonalBean bean = (CSPersonalBean) data;
            List<CSPersonalBean.ListBean> list = bean.getList();
            // On an error code or no entries, the header and user keep their old values and no dot
            // request is sent.
            if (bean.getErr() != 0 || list == null || list.isEmpty()) {
                return;
            }
            user = list.get(0);
            String nick = user.getStu_name();
            // An empty name falls back to the masked phone. A name of 11 digits, like
            // "13912345678", shows as "139****5678". Any other name shows as is.
            name.setText(TextUtils.isEmpty(nick) ? mask(user.getStu_phone()) : nick.matches("\\d{11}") ? mask(nick) : nick);
            phone.setText(mask(user.getStu_phone()));
            String file = user.getStu_file();
            if (!TextUtils.isEmpty(file)) {
                GlideUtils.displayRoundImg(getContext(), file.startsWith("http") ? file : "http://" + file, avatar);
            }
            // Chained after the profile, so the dot is fetched only once a usable profile has
            // arrived.
            presenter.getRed(returnToken(getActivity()));
        } else if (data instanceof CSRedStatusBean) {
            CSRedStatusBean.DataBean status = ((CSRedStatusBean) data).getData();
            // The dot shows only for status 1; 0, any other value or missing data hide it.
            red.setVisibility(status != null && status.getStatus() == 1 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onFaile(String msg) {
        // Failures are only logged; the header and dot keep what they showed.
        Log.e("tag", "onFaile: " + msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mine_head:
                // Taps before the first profile load do nothing.
                if (user != null) {
                    Intent intent = new Intent(getContext(), CSUpdateInfoActivity.class);
                    intent.putExtra("email", user.getStu_email());
                    intent.putExtra("phone", user.getStu_phone());
                    intent.putExtra("name", user.getStu_name());
                    // A null avatar path is passed as an empty string; the other extras go through
                    // as they are, null included.
                    intent.putExtra("file", user.getStu_file() == null ? "" : user.getStu_file());
                    startActivity(intent);
                }
                break;
            case R.id.mine_order:
                goTo(CSOrderActivity.class);
                break;
            case R.id.mine_address:
                goTo(CSMyAddressActivity.class);
                break;
            case R.id.mine_message:
                goTo(CSInformationActivity.class);
                break;
            case R.id.mine_question:
            case R.id.mine_collect:
                // Both rows open the same screen; the type extra, "ques" or "coll", is the only
                // thing that differs.
                startActivity(new Intent(getContext(), CSMineTabsActivity.class).putExtra("type", v.getId() == R.id.mine_question ? "ques" : "coll"));
                break;
            case R.id.mine_teacher:
                goTo(CSMyTeacherActivity.class);
                break;
            case R.id.mine_handout:
                goTo(JiangDownActivity.class);
                break;
            case R.id.mine_download:
                goTo(CSDownloadCourseActivity.class);
                break;
            case R.id.mine_record:
                goTo(CSCourseRecordActivity.class);
                break;
            case R.id.mine_scan:
                goTo(CaptureActivity.class);
                break;
            case R.id.mine_feed:
                goTo(CSFeedActivity.class);
                break;
            case R.id.mine_setting:
                goTo(CSSettingtsActivity.class);
                break;
        }
    }
}
