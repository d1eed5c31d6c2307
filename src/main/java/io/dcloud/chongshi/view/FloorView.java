/*
 * Builds the reply rows of one question from a SubComments list, using a SubFloorFactory to create
 * each row and a follow-up row. The owner must call the setters before init; init clears and
 * rebuilds every row, and folding keeps long threads short until the fold row is clicked. A
 * follow-up opens a dialog, and on submit a new presenter sends the text with this view as its
 * callback. The result comes back through onScuess or onFaile and, on success, the owning list
 * fragment reloads.
 */
package io.dcloud.chongshi.view;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.base.CSConstants;
import io.dcloud.chongshi.bean.CSRegisterBean;
import io.dcloud.chongshi.bean.SubComments;
import io.dcloud.chongshi.base.BaseFragment;
import io.dcloud.chongshi.bean.csmine.CSQuestListBean;
import io.dcloud.chongshi.fragment.csquestion.CSQuesListFragment;
import io.dcloud.chongshi.presenter.Contract;
import io.dcloud.chongshi.presenter.csmy.CSAskQuestionPresenter;
import io.dcloud.chongshi.util.ToastUtil;

import java.util.HashMap;
import java.util.List;

/**
 * The replies under a question. Past MAX_SHOWN, only the first and the last two show, the rest folded into a row that
 * unfolds on a click. The follow-up box sends through CSAskQuestionPresenter.quest_again and takes its result.
 */
public class FloorView extends LinearLayout implements Contract.BaseView {
    /**
     * Threads with more replies than this are folded; four or fewer always show in full.
     */
    private static final int MAX_SHOWN = 4;
    private SubComments comments;
    private int position;
    /**
     * Needed for the token when a follow-up is sent and for reloading after success, so it must be
     * set before the follow-up row is clicked.
     */
    private CSQuesListFragment fragment;
    private SubFloorFactory factory;
    /**
     * Never reset here, so once unfolded this view keeps every reply visible on later init calls.
     */
    private boolean showAll;

    public FloorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setComments(SubComments comments) {
        this.comments = comments;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setFragment(CSQuesListFragment fragment) {
        this.fragment = fragment;
    }

    public void setFactory(SubFloorFactory factory) {
        this.factory = factory;
    }

    /** Rebuilds every row from the replies. */
    public void init() {
        removeAllViews();
        List<CSQuestListBean.DataBean.QuesBean.RepsBean> reps = comments == null ? null : comments.getList();
        // Without replies or a factory the view stays empty and no follow-up row is added.
        if (reps == null || factory == null) {
            return;
        }
        int size = reps.size();
        for (int i = 0; i < size; i++) {
            // Example with 6 replies: index 0 shows, 1 to 3 are hidden, and 4 and 5 show, so the
            // rows are first, fold, and the last two.
            if (!showAll && size > MAX_SHOWN && i > 0 && i < size - 2) {
                // The fold row goes where the first hidden reply would be, and only once.
                if (i == 1) {
                    View hide = factory.buildSubHideFloor(this);
                    hide.setOnClickListener(v -> {
                        showAll = true;
                        // Rebuilding with showAll set lays out every reply in order.
                        init();
                    });
                    addView(hide);
                }
                continue;
            }
            addView(factory.buildSubFloor(reps.get(i), this));
        }
        if (size > 0) {
            // The follow-up targets the question id carried by the first reply.
            addView(askAgain(reps.get(0).getQ_id()));
        }
    }

    private View askAgain(int questionId) {
        TextView ask = new TextView(getContext());
        ask.setText("追问");
        ask.setTextColor(0xFF3C7CFC);
        ask.setPadding(0, 20, 0, 20);
        ask.setOnClickListener(v -> {
            EditText input = new EditText(getContext());
            new AlertDialog.Builder(getContext()).setTitle("追问").setView(input).setNegativeButton("取消", null)
                    .setPositiveButton("提交", (dialog, which) -> {
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("id", questionId);
                        // Surrounding whitespace is trimmed before the text is sent.
                        params.put("content", input.getText().toString().trim());
                        // A new presenter per submit with this view as its callback, so the result
                        // arrives in onScuess or onFaile.
                        new CSAskQuestionPresenter(this).quest_again(BaseFragment.returnToken(fragment.getActivity()), params);
                    }).show();
        });
        return ask;
    }

    @Override
    public void onScuess(Object data) {
        // Other result types are ignored.
        if (data instanceof CSRegisterBean) {
            CSRegisterBean bean = (CSRegisterBean) data;
            ToastUtil.showText(getContext(), bean.getMsg());
            // Sent: reload the question list to fetch the new reply.
            if (bean.getErr() == 0 && fragment != null) {
                fragment.refresh();
            }
        }
    }

    @Override
    public void onFaile(String s) {
        // Failures carrying the host error marker show the generic network message; any other text
        // is shown as it is.
        if (s != null && s.contains(CSConstants.hostError)) {
            ToastUtil.showText(getContext(), getResources().getString(R.string.net_error));
        } else {
            ToastUtil.showText(getContext(), s);
        }
    }
}
