/*
 * Loads the user's collected questions grouped by subject and lists one tappable row per subject,
 * reloading on every resume and on retry. Each request goes through a new CSTopicCollPresenter,
 * which answers through onScuess or onFaile. Both callbacks dismiss the loading indicator and
 * return early once the fragment is detached. A reply with err 0 rebuilds the rows or shows the
 * empty state. A failure shows the offline or load-failed state in the same status panel.
 */
package io.dcloud.chongshi.fragment.csmy;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.activity.csdoexeces.CSDoCollActivity;
import io.dcloud.chongshi.base.BaseFragment;
import io.dcloud.chongshi.bean.csmine.CSTopicColl;
import io.dcloud.chongshi.presenter.Contract;
import io.dcloud.chongshi.presenter.csmy.CSTopicCollPresenter;
import io.dcloud.chongshi.util.NetUtil;
import io.dcloud.chongshi.util.ToastUtil;

import java.util.List;

/** Collected questions per subject (newtopic/t_subject_list); a subject opens CSDoCollActivity{sid}. */
public class CSTopicCollFragment extends BaseFragment implements Contract.BaseView {
    private LinearLayout collList;
    /**
     * Status panel (imgNet, textOne, textTwo, retry) shared by the empty state and both failure
     * states, each of which sets its own texts and visibility.
     */
    private LinearLayout netLin;
    private ImageView imgNet;
    private TextView textOne;
    private TextView textTwo;
    private TextView retry;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_cs_topic_coll;
    }

    @Override
    protected void initVCS(View view) {
        collList = view.findViewById(R.id.topic_coll_list);
        netLin = view.findViewById(R.id.net_lin);
        imgNet = view.findViewById(R.id.img_net);
        textOne = view.findViewById(R.id.text_one);
        textTwo = view.findViewById(R.id.text_two);
        retry = view.findViewById(R.id.retry);
        // Shows loading before the request because both callbacks start by dismissing it.
        retry.setOnClickListener(v -> {
            showLoading();
            getData();
        });
    }

    @Override
    protected void initDCS() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume refreshes the list after another screen has been in front, such
        // as CSDoCollActivity.
        getData();
    }

    public void getData() {
        // A fresh presenter per request, bound to this view, with the token from returnToken.
        new CSTopicCollPresenter(this).colltopic(returnToken(getActivity()));
    }

    @Override
    public void onScuess(Object data) {
        dismissLoading();
        // Replies can arrive after the fragment is detached, when getContext and the views are not
        // usable; replies of any other type are ignored.
        if (!isAdded() || !(data instanceof CSTopicColl)) {
            return;
        }
        CSTopicColl bean = (CSTopicColl) data;
        // A non-zero err only shows the server message and leaves the current rows and panel as
        // they are.
        if (bean.getErr() != 0) {
            ToastUtil.showText(getContext(), bean.getMsg());
            return;
        }
        // Clearing first keeps repeated onResume loads from stacking duplicate rows.
        collList.removeAllViews();
        List<CSTopicColl.DataBean> list = bean.getData();
        if (list == null || list.isEmpty()) {
            // The empty state hides textTwo and retry, which onFaile turns back on.
            imgNet.setBackgroundResource(R.mipmap.cs_no_wushou);
            textOne.setText("还没有收藏题目哦～");
            textTwo.setVisibility(View.GONE);
            retry.setVisibility(View.GONE);
            netLin.setVisibility(View.VISIBLE);
            return;
        }
        netLin.setVisibility(View.GONE);
        for (CSTopicColl.DataBean subject : list) {
            TextView row = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_cs_topic_coll, collList, false);
            // For example, subject "Math" with total 12 reads "Math（12道）".
            row.setText(subject.getS_name() + "（" + subject.getTotal() + "道）");
            row.setOnClickListener(v -> {
                Intent intent = new Intent(getContext(), CSDoCollActivity.class);
                // The sid extra is sent as a String by concatenating the id with "".
                intent.putExtra("sid", subject.getS_id() + "");
                startActivity(intent);
            });
            collList.addView(row);
        }
    }

    @Override
    public void onFaile(String msg) {
        dismissLoading();
        if (!isAdded()) {
            return;
        }
        // Offline shows the no-network texts and image, otherwise the load-failed ones, with retry
        // visible in both cases.
        if (!NetUtil.isNetworkAvailable(getContext())) {
            textOne.setText(getResources().getString(R.string.nonet));
            textTwo.setText(getResources().getString(R.string.nonets));
            imgNet.setBackgroundResource(R.mipmap.net);
        } else {
            textOne.setText(getResources().getString(R.string.data_load_fail));
            textTwo.setText(getResources().getString(R.string.click_reload));
            imgNet.setBackgroundResource(R.mipmap.load_fail);
        }
        textTwo.setVisibility(View.VISIBLE);
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        // Old rows are removed so that only the status panel is shown.
        collList.removeAllViews();
    }
}
