/*
 * Lists the entries of one collection with an edit mode in which rows can be checked and the
 * checked entries deleted on the server and then from the list. A parallel booleanlist holds one
 * checked flag per list index; select-all, unselect-all and row taps change the flags, and
 * getchecked mirrors the count onto the delete button and select-all label passed in by the
 * activity. deletingData gathers the coll_sid of checked entries into sidnlist and sends them as
 * repeated s_id query parameters with the stored token. On an err of 0 it removes the checked
 * entries and flags together on the UI thread. When the list becomes empty the activity is
 * finished after one second.
 */
package io.dcloud.chongshi.adapter.cscourse;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.activity.cscourse.CSCollectCourseListActivity;
import io.dcloud.chongshi.bean.CSRegisterBean;
import io.dcloud.chongshi.bean.csmine.CSCollListBean;
import io.dcloud.chongshi.util.SharePreferentionUtil;
import io.dcloud.chongshi.view.RoundedBackgroundSpan;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class CSCollectCourseListAdapter extends RecyclerView.Adapter {
    private OnItemClickListener mListener;
    public Context mContext;
    private Drawable drawable;
    private RoundedBackgroundSpan span;
    private List<CSCollListBean.DataBean> list;
    /**
     * Checked flag per list index, kept aligned with list so the delete callback removes from both
     * at the same index.
     */
    private List<Boolean> booleanlist = new ArrayList<>();
    /**
     * s_id values for the current delete request, rebuilt on each deletes call.
     */
    private ArrayList<Integer> sidnlist;
    private TextView toolbarRightTest, all, deletetext;
    /**
     * isSelect switches rows between the play image and the checkbox.
     */
    private boolean isSelect, ischange;
    private CSCollectCourseListActivity activity;
    private static final int FOOT_VIEW = 1;
    private RelativeLayout collectCourseListRl;

    /**
     * Keeps the activity for runOnUiThread and finish, and the toolbar, select-all and delete
     * labels and the bottom layout that the adapter updates directly.
     */
    public CSCollectCourseListAdapter(CSCollectCourseListActivity activity, List<CSCollListBean.DataBean> list, Context mContext, TextView toolbarRightTest, TextView all, TextView deletetext, RelativeLayout collectCourseListRl) {
        this.list = list;
        this.mContext = mContext;
        this.toolbarRightTest = toolbarRightTest;
        this.all = all;
        this.deletetext = deletetext;
        this.collectCourseListRl = collectCourseListRl;
        this.activity = activity;
        // A null list leaves booleanlist empty; setData pads it later.
        if (list != null)
            for (int i = 0; i < list.size(); i++) {
                booleanlist.add(false);
            }


    }

    public void selectAll() {
        initCheck(true);
        notifyDataSetChanged();
    }

    public void unSelectAll() {
        initCheck(false);
        notifyDataSetChanged();
    }

    /**
     * Sets the flags for indices below list.size() and refreshes the labels; flags past the list
     * length are left as they are.
     */
    public void initCheck(boolean isCheck) {
        for (int i = 0; i < list.size(); i++) {
            booleanlist.set(i, isCheck);
        }
        getchecked();
    }

    /**
     * Counts the checked flags and returns the count. The delete button and select-all label are
     * updated through runOnUiThread.
     */
    public int getchecked() {
        int checked = 0;
        if (booleanlist != null) {
            for (int a = 0; a < booleanlist.size(); a++) {
                if (booleanlist.get(a))
                    checked++;
            }
        }
        final int finalA = checked;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // E.g. two checked gives the label 删除(2) in the theme color with the button
                // enabled, while zero disables it and uses the shallow color.
                if (finalA > 0) {
                    deletetext.setText("删除(" + finalA + ")");
                    deletetext.setEnabled(true);
                    deletetext.setTextColor(mContext.getResources().getColor(R.color.theme_color));
                } else {
                    deletetext.setText("删除");
                    deletetext.setEnabled(false);
                    deletetext.setTextColor(mContext.getResources().getColor(R.color.theme_shallow_color));
                }
                // The select-all label flips only when the count equals the list size, e.g. 4 of 4
                // checked.
                if (list.size() == finalA) {
                    all.setText("取消全选");
                } else {
                    all.setText("全选");
                }
            }
        });
        return checked;
    }

    public void deletingData() {
        deletes();
    }

    private void deletes() {
        List<Integer> idlist = new ArrayList<>();
        // Only indices below list.size() are read, so padded flags beyond the list are ignored.
        for (int i = 0; i < list.size(); i++) {
            if (booleanlist.get(i) != null && booleanlist.get(i)) {
                idlist.add(list.get(i).getColl_sid());
            }
        }
        // Stored in a field because deleteColl, which is public, reads the ids from the most
        // recent deletes call.
        sidnlist = new ArrayList<>();
        for (int j = 0; j < idlist.size(); j++) {
            sidnlist.add(idlist.get(j));
        }
        deleteColl();
    }

    public void deleteColl() {
        // The stored token is sent as the Authorization header.
        String token = SharePreferentionUtil.getInstance(mContext).getSP("token");
        OkHttpClient client = new OkHttpClient();
        Request.Builder request = new Request.Builder();
        // The URL returned by RxJavaDataImp.point is parsed and each id becomes its own s_id
        // parameter, e.g. ids 7 and 9 give s_id=7&s_id=9; with nothing checked the request carries
        // no s_id.
        HttpUrl.Builder url = HttpUrl.parse(io.dcloud.chongshi.model.RxJavaDataImp.point("https://student-api.example/person/co_del/")).newBuilder();
        for (int i = 0; i < sidnlist.size(); i++) {
            url.addQueryParameter("s_id", sidnlist.get(i) + "");
        }
        request.url(url.build()).addHeader("Authorization", token).get();
        Call call = client.newCall(request.build());
        // The request runs asynchronously and onFailure does nothing, so after a failed request
        // the list and labels stay as they were.
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                //请求失败
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // OkHttp calls onResponse off the UI thread, so every list and view change below
                // goes through runOnUiThread.
                String json = response.body().string();
                Gson gson = new Gson();
                CSRegisterBean data;
                try {
                    // A body that cannot be parsed returns silently, and any err other than 0 also
                    // leaves the list untouched.
                    data = gson.fromJson(json, CSRegisterBean.class);
                } catch (com.google.gson.JsonParseException e) {
                    return;
                }
                if (data != null && data.getErr() == 0) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Removal uses the flags as they are when the response arrives, not
                            // the ids that were sent; y counts the entries removed.
                            int y = 0;
                            for (int j = 0; j < list.size(); j++) {
                                if (booleanlist.get(j) != null && booleanlist.get(j)) {
                                    list.remove(j);
                                    booleanlist.remove(j);
                                    // j steps back after a removal because the next entry shifts
                                    // into index j, e.g. flags true, true, false remove index 0
                                    // twice and leave one entry.
                                    j--;
                                    y++;
                                }
                            }
                            notifyDataSetChanged();
                            if (y == 0) {
                                Toast.makeText(mContext,"没有选中的要删除的数据",0).show();
                            }
                            // Recounts to reset the delete button and select-all label, then
                            // checks whether the list has emptied.
                            getchecked();
                            getDataSize();
                        }
                    });
                }
            }
        });

    }

    public void getDataSize() {
        if (list != null) {
            if (list.size() == 0) {
                // Waits 1000 ms before hiding the bottom bar, restoring the toolbar text and
                // closing the activity; a non-empty list does nothing here.
                collectCourseListRl.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        collectCourseListRl.setVisibility(View.GONE);
                        toolbarRightTest.setText("编辑");
                        toolbarRightTest.setVisibility(View.GONE);
                        activity.finish();
                    }
                }, 1000);

            }
        }
    }

    /**
     * Only switches which widget the rows show; taps pick edit behaviour from the toolbar text
     * instead, so both need to agree.
     */
    public void setGuan(boolean isSelect) {
        this.isSelect = isSelect;
        notifyDataSetChanged();
    }

    /**
     * booleanlist is padded here with unchecked flags so it is at least as long as the new list.
     * It shrinks only through successful deletions.
     */
    public void setData(List<CSCollListBean.DataBean> list) {
        this.list = list;
        if (list != null)
            while (booleanlist.size() < list.size()) {
                booleanlist.add(false);
            }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder
            (ViewGroup parent, int viewType) {
        View view;
        if (viewType == FOOT_VIEW) {
            view = View.inflate(mContext,
                    R.layout.foot_item_layout,
                    null);
            return new FootHolder(view);
        }
        view = LayoutInflater.from(parent.getContext()).inflate
                (R.layout.item_cs_collect_course_list, parent, false);
        return new HandViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof HandViewHolder) {
            final HandViewHolder hand_View_holder = (HandViewHolder) holder;
            CSCollListBean.DataBean dataBean = list.get(position);
            hand_View_holder.collect_course_list_text.setText(dataBean.getColl_name());
            // The whole-row listener does nothing; taps are handled by lin below.
            hand_View_holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            hand_View_holder.lin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The literal 取消 in the toolbar marks edit mode; otherwise the tap goes to
                    // mListener as a normal item click.
                    if (toolbarRightTest.getText().equals("取消")) {

                        // The new flag is the inverse of the checkbox's current state, which the
                        // bind below keeps in step with booleanlist.
                        booleanlist.set(position, !hand_View_holder.select.isChecked());
                        Log.e("tag", "onClick: " + position + "===" + list.get(position).getColl_name());
                        if (booleanlist.get(position) == null) {
                            return;
                        }
                        // Labels are refreshed before the row's own checkbox image is swapped.
                        getchecked();
                        if (booleanlist.get(position)) {

                            hand_View_holder.select.setBackground(mContext.getResources().getDrawable(R.mipmap.cs_collect_course_list_checked_img));
                        } else {

                            hand_View_holder.select.setBackground(mContext.getResources().getDrawable(R.mipmap.cs_collect_course_list_unchecked_img));
                        }

                        hand_View_holder.select.setChecked(booleanlist.get(position));
                    } else {
                        if (mListener != null) {
                            mListener.OnItemClick(v, position);
                        }

                    }
                }
            });
            // Background and checked state are set from booleanlist on every bind, so a recycled
            // holder never keeps another row's state.
            if (booleanlist.get(position)) {
                hand_View_holder.select.setBackground(mContext.getResources().getDrawable(R.mipmap.cs_collect_course_list_checked_img));
            } else {
                hand_View_holder.select.setBackground(mContext.getResources().getDrawable(R.mipmap.cs_collect_course_list_unchecked_img));
            }
            hand_View_holder.select.setChecked(booleanlist.get(position));

            // In edit mode the checkbox replaces the play image; outside it the checkbox is
            // hidden.
            if (isSelect) {
                hand_View_holder.course_img.setVisibility(View.GONE);
                hand_View_holder.select.setVisibility(View.VISIBLE);
            } else {
                hand_View_holder.course_img.setVisibility(View.VISIBLE);
                hand_View_holder.select.setVisibility(View.GONE);
            }


        }
    }

    /**
     * Same footer as elsewhere: progress and loading text hidden, only the completion text shown.
     */
    static class FootHolder extends RecyclerView.ViewHolder {
        private ProgressBar mTvFoot;
        private TextView load_text;
        private TextView load_complete;

        private RelativeLayout foot_lin;
        public FootHolder(View view) {
            super(view);
            mTvFoot = (ProgressBar) view.findViewById(R.id.mtv_foot);
            load_text = (TextView) view.findViewById(R.id.load_text);
            load_complete = (TextView) view.findViewById(R.id.load_complete);
            mTvFoot.setVisibility(View.GONE);
            load_text.setVisibility(View.GONE);
            foot_lin = (RelativeLayout) view.findViewById(R.id.foot_lin);

            load_complete.setVisibility(View.VISIBLE);

            load_complete.setText("没有更多了～");
        }
    }
    final class HandViewHolder extends RecyclerView.ViewHolder {

        TextView collect_course_list_text;
        ImageView course_img;
        CheckBox select;
        RelativeLayout lin;

        public HandViewHolder(View view) {
            super(view);
            collect_course_list_text = view.findViewById(R.id.collect_course_list_text);
            select = view.findViewById(R.id.btn);
            lin = view.findViewById(R.id.rela);
            course_img = view.findViewById(R.id.collect_course_list_play_img);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getItemCount() {
        // Adds the footer position, e.g. five entries give six rows with the footer at 5.
        return list.size()+1;
    }
    @Override
    public int getItemViewType(int position) {
        // The last position is the footer, so the list.get in onBindViewHolder never sees index
        // list.size().
        if (position + 1 == getItemCount()) {
            return FOOT_VIEW;
        }
        return super.getItemViewType(position);
    }

    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }
}
