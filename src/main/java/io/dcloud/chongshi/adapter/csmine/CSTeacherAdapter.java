/*
 * Lists teacher contact cards: phone, QQ and WeChat id as labelled text, plus the name and a
 * circle-cropped portrait. Each copy button puts its value on the clipboard. Phone and QQ copies
 * confirm with a toast, while a WeChat copy posts showPopupWindow after 300 ms instead. That
 * runnable reads the shared fields mAnchor and mPopWindow and shows a full-screen popup over the
 * anchor. Tapping the popup opens WeChat with the current CSConstants.APP_ID and closes it.
 */
package io.dcloud.chongshi.adapter.csmine;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.base.CSConstants;
import io.dcloud.chongshi.bean.csmine.CSTeacherBean;
import io.dcloud.chongshi.util.ToastUtil;

import java.util.List;

public class CSTeacherAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<CSTeacherBean.ListBean> data;
    private OnItemClickListener mListener;
    /**
     * The list is used as given and must be non-null, because getItemCount reads its size.
     */
    public CSTeacherAdapter(Context mContext, List<CSTeacherBean.ListBean> data) {
        this.mContext = mContext;
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_cs_teacher, parent, false);
        return new MyViewHolder(view, viewType);
    }
    /*
     * 复制到剪切板
     * */
    public void copytext(String phone) {
        // Replaces the primary clip with the given text under the label "Label". It is used for
        // the QQ and WeChat ids as well as the phone number.
        ClipboardManager systemService = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData label = ClipData.newPlainText("Label", phone);
        systemService.setPrimaryClip(label);
    }

    /**
     * Swaps in the new list and redraws every row, with no per-item change tracking.
     */
    public void setData(List<CSTeacherBean.ListBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder viewHolder = (MyViewHolder) holder;

            CSTeacherBean.ListBean bean = data.get(position);
            String teac_phone = bean.getTeac_phone();
            String teac_qq = bean.getTeac_qq();
            String teac_wx = bean.getTeac_wx();
            String teac_u_name = bean.getTeac_u_name();
            String teac_portrait = bean.getTeac_portrait();
            viewHolder.phone.setText("老师手机号: " + teac_phone);
            viewHolder.qq.setText("老师QQ: " + teac_qq);
            viewHolder.wx.setText("老师微信号: " + teac_wx);
            viewHolder.teac_p_name.setText(teac_u_name);
            Glide.with(mContext).load("http://" + teac_portrait).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(viewHolder.profile_image);

            // The values are captured in locals on each bind, so each row's buttons copy that
            // row's own contact details.
            viewHolder.copy_phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    copytext(teac_phone);
                    ToastUtil.showText(mContext, "复制成功");
                    Log.e("tag", "onClick: " + teac_phone);
                }
            });
            viewHolder.copy_qq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    copytext(teac_qq);
                    ToastUtil.showText(mContext, "复制成功");
                }
            });
            viewHolder.copy_wx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    copytext(teac_wx);
                    // The anchor is stored before posting because the runnable reads mAnchor only
                    // when it runs. Each tap posts its own run, so two taps within 300 ms show two
                    // popups, both anchored to the last tapped view.
                    mAnchor = v;
                    mHandler.postDelayed(showPopupWindow, 300);
                }
            });
        }
    }

    /**
     * Tied to the thread that creates the adapter, so showPopupWindow runs on that thread after
     * its delay.
     */
    Handler mHandler = new Handler();
    Runnable showPopupWindow = new Runnable() {
        @Override
        public void run() {
            View popView = LayoutInflater.from(mContext).inflate(R.layout.activity_wechat, null, false);
            // -1 is MATCH_PARENT for both width and height, so the popup covers the whole screen
            // and a tap anywhere on it counts.
            final PopupWindow popWindow = new PopupWindow(popView, -1, -1);
            //设置popwindow的点击监听
            popView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    //跳转到微信
                    IWXAPI api = WXAPIFactory.createWXAPI(mContext, CSConstants.APP_ID, true);
                    api.openWXApp();
                    popWindow.dismiss();
                }

            });
            mPopWindow = popWindow;
            mPopWindow.setAnimationStyle(R.style.pop_shop_anim);
            mPopWindow.showAtLocation(mAnchor, Gravity.CENTER, 0, 0);
        }
    };
    /**
     * Holds the most recently shown popup. Each copy tap overwrites it; a click dismisses the
     * popup that was tapped.
     */
    private PopupWindow mPopWindow;
    /**
     * View the next popup is shown over; only the WeChat copy button writes it.
     */
    private View mAnchor;

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView copy_phone;
        private final TextView copy_qq;
        private final TextView copy_wx;
        private final TextView phone;
        private final TextView qq;
        private final TextView wx;
        private final TextView teac_p_name;
        private final ImageView profile_image;

        public MyViewHolder(View itemView, int viewType) {
            super(itemView);
            phone = itemView.findViewById(R.id.phone);
            qq = itemView.findViewById(R.id.qq);
            wx = itemView.findViewById(R.id.wx);
            copy_phone = itemView.findViewById(R.id.copy_phone);
            copy_qq = itemView.findViewById(R.id.copy_qq);
            copy_wx = itemView.findViewById(R.id.copy_wx);
            teac_p_name = itemView.findViewById(R.id.teac_p_name);
            profile_image = itemView.findViewById(R.id.profile_image);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    public interface OnItemClickListener {
        void OnItemClick(View v, int position);
    }
}
