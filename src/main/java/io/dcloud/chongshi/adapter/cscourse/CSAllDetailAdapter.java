/*
 * Shows one category's items as selectable chips and keeps the user's picks, capped at three
 * across all categories, in the ischecked flags of the beans inside listAll, a list that every
 * child adapter built by CSAllProAdapter shares. A new instance clears its own items' flags. While
 * tag stays 0, each bind restores the picks saved under the "like_list" preference, and the first
 * click sets tag to 1. A click toggles an item, gives a new pick a rising order number kept under
 * the "num" preference, and refreshes the label of the shared submit button. Pressing submit saves
 * the picks through getSelect, posts their ids through CSLoginPresenter with this adapter as the
 * view, and finishes the activity when the reply carries err 0.
 */
package io.dcloud.chongshi.adapter.cscourse;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.base.CSConstants;
import io.dcloud.chongshi.bean.CSRegisterBean;
import io.dcloud.chongshi.bean.csmine.CSInterestBean;
import io.dcloud.chongshi.bean.csmine.CSLoginBean;
import io.dcloud.chongshi.presenter.Contract;
import io.dcloud.chongshi.presenter.csmain.CSLoginPresenter;
import io.dcloud.chongshi.util.GsonUtil;
import io.dcloud.chongshi.util.SharePreferentionUtil;
import io.dcloud.chongshi.util.ToastUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.essentials.StringUtils;

public class CSAllDetailAdapter extends RecyclerView.Adapter<CSAllDetailAdapter.MyViewHolder> implements Contract.BaseView {
    private Context context;
    private List<CSInterestBean.DataBean.ProIdNewListBean> list;
    /**
     * Stays 0 until the first click on an item of this adapter; while it is 0, every bind
     * re-applies the saved "like_list" selection.
     */
    private int tag = 0;
    private OnItemListener onItemListener;
    public static HashMap<Integer, Boolean> isSelected;
    private List<CSInterestBean.DataBean> listAll;
    /**
     * Total of checked items across all categories in listAll, recomputed by updateSelect and by
     * the click handler; setSubmit shows it out of 3.
     */
    private int size;
    /**
     * Filled by Select with true at index 0 and false after it; inits and setUnSelect change it.
     */
    private List<Boolean> booleanlist = new ArrayList<>();
    private final TextView submit;
    private final Activity activity;
    /**
     * Highest order number handed out so far; it mirrors the "num" preference, which both the
     * restore path and the click path read and write.
     */
    private int num = 0;


    public CSAllDetailAdapter(Context context, List<CSInterestBean.DataBean.ProIdNewListBean> list, List<CSInterestBean.DataBean> listAll, TextView submit, Activity activity) {
        this.context = context;
        this.list = list;
        this.listAll = listAll;
        this.submit = submit;
        this.activity = activity;
        num = 0;
        init();

    }

    /**
     * Unchecks every item in this adapter's list, and does nothing when the list is null.
     * CSAllProAdapter builds a new adapter on each outer bind, so this drops the category's
     * in-memory picks before the saved ones are restored.
     */
    public void init() {

        if (list != null){
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setIschecked(false);

            }
        }
    }

    /**
     * Appends one entry per item to booleanlist and rebinds all rows; it does not clear the list
     * first, so setUnSelect clears it before calling this.
     */
    public void Select() {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (i == 0) {
                    //默认选中第一个
                    booleanlist.add(true);
                } else {
                    booleanlist.add(false);

                }
            }
        }


        notifyDataSetChanged();

    }

    /**
     * booleanlist must already hold an entry, as it does after Select; otherwise set throws
     * IndexOutOfBoundsException.
     */
    public void inits() {
        booleanlist.set(0, false);
        notifyItemChanged(0);
    }

    @Override
    public void onScuess(Object data) {
        // Only a CSRegisterBean reply with err 0 closes the activity; any other data, null, or a
        // nonzero err is ignored.
        if (data instanceof CSRegisterBean) {
            CSRegisterBean registerBean = (CSRegisterBean) data;
            if (registerBean != null) {
                if (registerBean.getErr() == 0) {
                    activity.finish();
                }
            }
        }

    }

    /**
     * Shows the generic network-error string when the message contains CSConstants.hostError, and
     * the raw message otherwise; msg must not be null because contains is called on it.
     */
    public void netError(String msg) {
        if (msg.contains(CSConstants.hostError)) {
            ToastUtil.showText(activity, activity.getResources().getString(R.string.net_error));

        } else {
            ToastUtil.showText(activity, msg);
        }
    }

    @Override
    public void onFaile(String err) {
        netError(err);

    }

    // 创建接口
    public interface OnItemListener {
        //在item中定义点击事件
        void onClick(View v, int post, String name);

    }

    // 设置自定义的单击处理事件
    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        MyViewHolder viewHolder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.allpro_types, viewGroup, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The click listener below captures p_id, so the toggle acts on the id of the item bound
        // here.
        int p_id = list.get(position).getP_id();
        holder.tv.setText(list.get(position).getP_name());
        if (tag == 0) {

            // The saved list holds the picked items as JSON, and getSelect writes it sorted by
            // num; while tag is 0, each item whose id appears in it is marked checked on every
            // bind.
            String sp = SharePreferentionUtil.getInstance(context).getSP("like_list");
            GsonUtil gsonUtil = new GsonUtil();
            List<CSLoginBean.DataBean.PListBean> cslistbeans = gsonUtil.toList(sp, CSLoginBean.DataBean.PListBean.class);
            if (cslistbeans != null && cslistbeans.size() > 0) {


                for (int j = 0; j < cslistbeans.size(); j++) {
                    if (p_id == cslistbeans.get(j).getId()) {
                        // Keeps the restore from pushing the global count past three. An item not
                        // yet checked is skipped once three items in listAll are checked, while an
                        // already checked item is re-applied.
                        if (!list.get(position).isIschecked() && countChecked() >= 3) {
                            continue;
                        }

                        holder.tv.setTextColor(context.getResources().getColor(R.color.theme_color));
                        holder.lin_type.setBackground(context.getResources().getDrawable(R.drawable.cs_theme_shallow_four));

                        // Marks every bean with this id in all categories and recomputes size
                        // before setSubmit uses it.
                        updateSelect(p_id,1);//status 1 采选 2 取消
                        list.get(position).setIschecked(true);
                        //更新选取数量
                        int num1 = cslistbeans.get(j).getNum();
                        // num keeps the largest stored order number, so the next click hands out a
                        // higher one. For example, stored nums 1 and 3 leave num at 3.
                        if (num < num1) {
                            num = num1;
                            //选中角标
                            SharePreferentionUtil.getInstance(context).putSP("num", num + "");
                        }

                        // The item keeps its saved order number, so getSelect sorts it back into
                        // its old place.
                        list.get(position).setNum(cslistbeans.get(j).getNum());
                        setSubmit();
                    }
                }

            } else if (TextUtils.isEmpty(SharePreferentionUtil.getInstance(context).getSP("num"))) {
                // No stored list and no stored order number, so the current num is written, which
                // is 0 on a fresh adapter.
                SharePreferentionUtil.getInstance(context).putSP("num", num + "");
            }
        }

        // A view holds one click listener, so this replaces the listener set in MyViewHolder.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Counts checked items across every category, not only this one, so the cap of
                // three is global.
                List<Boolean> checked = new ArrayList<>();
                for (int i = 0; i < listAll.size(); i++) {
                    List<CSInterestBean.DataBean.ProIdNewListBean> pro_id_new_list = listAll.get(i).getPro_id_new_list();
                    for (int j = 0; j < pro_id_new_list.size(); j++) {
                        boolean isChecked = pro_id_new_list.get(j).isIschecked();
                        if (isChecked) {
                            checked.add(isChecked);
                        }
                    }
                }
                size = checked.size();
                if (list.get(position).isIschecked()) {
                    list.get(position).setIschecked(false);

                    updateSelect(p_id, 2);
                    notifyItemChanged(position);
                    // updateSelect has just recomputed size after the uncheck; at zero the button
                    // turns grey and is disabled instead of showing a count.
                    if (size == 0) {

                        submit.setText("选好了");
                        submit.setBackground(context.getResources().getDrawable(R.drawable.cs_theme_shallow_eight));
                        submit.setEnabled(false);
                    } else {
                        setSubmit();


                    }

                } else {

                    // size was counted before this pick, so three existing picks block a fourth.
                    if (size == 3) {
                        ToastUtil.showText(context, "最多可选3个项目");
                        return;
                    }
                    updateSelect(p_id, 1);
                    // The new pick gets one more than the stored "num", and that value is written
                    // back so later picks get higher numbers. For example, a stored "2" gives this
                    // item num 3. With no stored value, the field's own count is raised instead.
                    String sp = SharePreferentionUtil.getInstance(context).getSP("num");
                    if (!TextUtils.isEmpty(sp)) {
                        num = Integer.valueOf(sp);
                    } else {
                        num++;
                        SharePreferentionUtil.getInstance(context).putSP("num", num + "");
                    }
                    num++;
                    SharePreferentionUtil.getInstance(context).putSP("num", num + "");
                    list.get(position).setNum(num);
                    list.get(position).setIschecked(true);
                    notifyItemChanged(position);
                    setSubmit();
                }

                // After any click, rebinds of this adapter stop restoring from the saved list, so
                // the saved selection no longer overrides the user's toggles.
                tag = 1;
            }
        });
        // Colours come from the flag on every bind, so a recycled holder never keeps another
        // item's look.
        if (list.get(position).isIschecked()) {
            holder.tv.setTextColor(context.getResources().getColor(R.color.theme_color));
            holder.lin_type.setBackground(context.getResources().getDrawable(R.drawable.cs_theme_shallow_four));
        } else {
            holder.tv.setTextColor(context.getResources().getColor(R.color.use_gray));
            holder.lin_type.setBackground(context.getResources().getDrawable(R.drawable.gray_bord));
        }
        // Each bind of every child adapter re-sets the shared submit button's listener, so the
        // last adapter bound is the one that receives the reply.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Sends the stored token as the Authorization header and the comma-joined picked
                // ids as like_pid; getSelect also rewrites the saved preferences before the
                // request goes out.
                String sp = SharePreferentionUtil.getInstance(context).getSP("token");

                HashMap<String, Object> headerMap = new HashMap<>();
                headerMap.put("Authorization", sp);
                Map<String, Object> postBodyMap = new HashMap<String, Object>();

                String select = getSelect();
                Log.e("tag", "onClick: " + select);
                postBodyMap.put("like_pid", select);

                new CSLoginPresenter(CSAllDetailAdapter.this).up_like_pid(headerMap, postBodyMap);
                Log.e("tag", "onClick:vfbvgfnbdggdgd " );
            }
        });

    }

    /**
     * Counts checked items over every category in listAll, not just this adapter's list.
     */
    private int countChecked() {
        int count = 0;
        for (int i = 0; i < listAll.size(); i++) {
            List<CSInterestBean.DataBean.ProIdNewListBean> pro_id_new_list = listAll.get(i).getPro_id_new_list();
            for (int j = 0; j < pro_id_new_list.size(); j++) {
                if (pro_id_new_list.get(j).isIschecked()) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Enables the button and shows the current size, for example "选好了(2/3)" when size is 2;
     * callers must update size first.
     */
    public void setSubmit() {

        submit.setText("选好了(" + size + "/3)");
        submit.setBackground(context.getResources().getDrawable(R.drawable.cs_theme_eight));
        submit.setEnabled(true);
    }

    /**
     * status 1 checks every bean with this id in every category, and any other value unchecks
     * them, so an id listed under two categories flips in both. Afterwards size holds the new
     * global count.
     */
    public void updateSelect(int pid, int status) {
        for (int i = 0; i < listAll.size(); i++) {
            List<CSInterestBean.DataBean.ProIdNewListBean> pro_id_new_list = listAll.get(i).getPro_id_new_list();
            for (int j = 0; j < pro_id_new_list.size(); j++) {
                if (pid == pro_id_new_list.get(j).getP_id()) {
                    if (status == 1) {
                        pro_id_new_list.get(j).setIschecked(true);

                    } else {
                        pro_id_new_list.get(j).setIschecked(false);

                    }

                }
            }
            // Writes the same list object back to its category.
            listAll.get(i).setPro_id_new_list(pro_id_new_list);
        }
        List<Boolean> checked = new ArrayList<>();
        for (int i = 0; i < listAll.size(); i++) {
            List<CSInterestBean.DataBean.ProIdNewListBean> pro_id_new_list = listAll.get(i).getPro_id_new_list();
            for (int j = 0; j < pro_id_new_list.size(); j++) {
                boolean isChecked = pro_id_new_list.get(j).isIschecked();
                if (isChecked) {
                    checked.add(isChecked);
                }
            }
        }
        size = checked.size();
    }

    /**
     * Builds the selection from the checked flags across listAll and sorts it by order number
     * before storing it as "like_list". The newest pick is also stored alone under
     * CSConstants.trial. The ids are joined with commas in category order, not sorted order. For
     * example, id 5 with num 2 found before id 9 with num 1 saves [9, 5], saves trial [5] and
     * returns "5,9".
     */
    public String getSelect() {
        List<String> Cslist = new ArrayList<>();
        List<CSLoginBean.DataBean.PListBean> cslistbeans = new ArrayList<>();
        String key = "";
        for (int i = 0; i < listAll.size(); i++) {
            List<CSInterestBean.DataBean.ProIdNewListBean> pro_id_new_list = listAll.get(i).getPro_id_new_list();
            for (int j = 0; j < pro_id_new_list.size(); j++) {
                boolean isChecked = pro_id_new_list.get(j).isIschecked();
                int proId = pro_id_new_list.get(j).getP_id();
                String name = pro_id_new_list.get(j).getP_name();
                int num = pro_id_new_list.get(j).getNum();
                if (isChecked) {
                    Cslist.add("" + proId);
                    CSLoginBean.DataBean.PListBean bean = new CSLoginBean.DataBean.PListBean();
                    bean.setId(proId);
                    bean.setName(name);
                    bean.setNum(num);
                    Log.e("tag", "getSelect: " + num);
                    cslistbeans.add(bean);


                }
            }
        }


        cslistbeans.sort(new Comparator<CSLoginBean.DataBean.PListBean>() {
                             @Override
                             public int compare(CSLoginBean.DataBean.PListBean o1, CSLoginBean.DataBean.PListBean o2) {

                                 // Sorts ascending by num, so the last element is the pick with
                                 // the highest order number.
                                 return o1.getNum() - o2.getNum();

                             }
                         }
        );
        GsonUtil g = new GsonUtil();

        String s = g.toJsonStr(cslistbeans);
        SharePreferentionUtil.getInstance(context).putSP("like_list", s);

        // With no picks, the trial preference keeps its old value.
        if (cslistbeans.size() > 0) {
         List<CSLoginBean.DataBean.PListBean>   list = new ArrayList<>();
            list.add(cslistbeans.get(cslistbeans.size() - 1));
            GsonUtil gsonUtil = new GsonUtil();
            String trialList = gsonUtil.toJsonStr(list);
            SharePreferentionUtil.getInstance(context).putSP(CSConstants.trial, trialList);
        }

        key = StringUtils.join(Cslist, ",");
        return key;
    }

    /**
     * Position 0 rebuilds booleanlist with its first entry true; any other position sets the first
     * entry false.
     */
    public void setUnSelect(int position) {
        if (position == 0) {

            booleanlist.clear();
            Select();

        } else {
            inits();

        }
    }

    @Override
    public int getItemCount() {
        // list must be non-null here, although init tolerates null.
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv;
        LinearLayout lin_type;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            lin_type = itemView.findViewById(R.id.lin_type);
            tv = itemView.findViewById(R.id.text);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 在此通过回调接口的方法处理自定义的单击事件
                    if (onItemListener != null) {
                        // Reports the clicked row's layout position and its item's name to the
                        // registered listener.
                        onItemListener.onClick(v, getLayoutPosition(), list.get(getLayoutPosition()).getP_name());

                    }


                }
            });
        }
    }
}
