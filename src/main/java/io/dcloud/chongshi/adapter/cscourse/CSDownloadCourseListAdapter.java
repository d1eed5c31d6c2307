/*
 * Lists downloaded videos in a RecyclerView with a footer row at the end. A tap either opens the
 * video for local playback or, in edit mode, ticks the row for deletion. booleanlist holds one
 * checked flag per entry of list at the same index. The constructor and setData rebuild it as all
 * false, and it shrinks together with list when rows are deleted. After each selection change,
 * getchecked updates the host's delete and select-all views so their labels match the current
 * count. Deleting a row calls DownloadController.deleteDownloadedInfo for each downloaded entry
 * with the same videoId and removes the matching file from the download folder.
 */
package io.dcloud.chongshi.adapter.cscourse;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.format.Formatter;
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

import com.bokecc.vod.data.DownloadInfo;
import com.bokecc.vod.download.DownloadController;
import com.bokecc.vod.download.DownloadWrapper;
import com.bokecc.vod.utils.MultiUtils;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.activity.video.NewSpeedPlayActivity;
import io.dcloud.chongshi.view.RoundedBackgroundSpan;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CSDownloadCourseListAdapter extends RecyclerView.Adapter {
    public Context mContext;
    private List<DownloadInfo> list;
    /**
     * When true, rows show the checkbox instead of the play icon. It is set through setGuan.
     */
    private boolean isSelect;
    /**
     * Checked flags indexed like list. Every read by position assumes both lists have the same
     * length.
     */
    private List<Boolean> booleanlist = new ArrayList<>();
    private RoundedBackgroundSpan span;
    private Drawable drawable;
    /**
     * View type of the footer. Data rows keep the default type returned by super.getItemViewType,
     * which is 0.
     */
    private static final int FOOT_VIEW = 1;
    /**
     * Host views updated directly by this adapter: the toolbar action, the select-all label, the
     * delete button and the editing bar.
     */
    private final TextView toolbarRightTest;
    private final TextView all;
    private final TextView deletetext;
    private final RelativeLayout collectCourseListRl;
    /**
     * Initialised once when the class loads, so it refers to whatever list
     * DownloadController.downloadedList pointed to at that moment.
     */
    public static List<DownloadWrapper> downloadedInfos = DownloadController.downloadedList; //获取下载的列表
    public CSDownloadCourseListAdapter(List<DownloadInfo> list, Context mContext, TextView toolbarRightTest, TextView all, TextView deletetext, RelativeLayout collectCourseListRl) {
        this.list = list;
        this.mContext = mContext;
        this.toolbarRightTest = toolbarRightTest;
        this.all = all;
        this.deletetext = deletetext;
        this.collectCourseListRl = collectCourseListRl;
        // Adds one false flag per entry so no row starts checked.
        if(list != null){
            for (int i = 0; i < list.size(); i++) {
                booleanlist.add(false);
            }
        }

    }
    //刷新数据
    public void setData(List<DownloadInfo> data){
        // Replaces the data and restarts selection: every flag is cleared and recreated as false
        // for the new size, then the whole list is redrawn.
        this.list = data;
        if(booleanlist != null){
            booleanlist.clear();
        }
        if(data != null){
            for (int i = 0; i < data.size(); i++) {
                booleanlist.add(false);
            }
        }
        notifyDataSetChanged();

    }

    /**
     * Only switches between checkbox and play icon. The checked flags are kept, so leaving and
     * re-entering edit mode shows the earlier ticks again.
     */
    public void setGuan(boolean isSelect){
        this.isSelect = isSelect;
        notifyDataSetChanged();
    }
    public void selectAll() {
        initCheck(true);
        notifyDataSetChanged();
    }
    //取消全选
    public void unSelectAll() {
        initCheck(false);
        notifyDataSetChanged();
    }
    public void initCheck(boolean isCheck) {
        // Sets the first list.size() flags, which relies on booleanlist being at least as long as
        // list.
        for (int i = 0; i < list.size(); i++) {
            booleanlist.set(i, isCheck);
        }
        getchecked();
    }
    /**
     * Counts the checked flags and updates the host views. The delete button shows the count and
     * is enabled only above zero, and the select-all label switches to cancel when every row is
     * checked. Example: 3 rows with 2 ticked gives "删除(2)", enabled, with label "全选". With 0 rows,
     * list.size()==num still holds, so the label reads "取消全选".
     */
    public int getchecked(){
        int num = 0;
        if(booleanlist!= null){
            for(int i = 0;i<booleanlist.size();i++){
                if(booleanlist.get(i)){
                    num++;
                }
            }
        }
        if(num>0){
            deletetext.setText("删除("+num+")");
            deletetext.setEnabled(true);
            deletetext.setTextColor(mContext.getResources().getColor(R.color.theme_color));
        }else {
            deletetext.setText("删除");
            deletetext.setEnabled(false);
            deletetext.setTextColor(mContext.getResources().getColor(R.color.theme_shallow_color));
        }
        if(list.size()==num){
            all.setText("取消全选");
        }else {
            all.setText("全选");
        }
        return  num;
    }
    /**
     * 删除
     */
    public int deletingData() {
        // Removes the ticked rows, refreshes the labels, and hides the editing bar if nothing is
        // left. It returns the remaining row count to the host.
        deletes();
        getchecked();
        getDataSize();
        return list.size();
    }

    /**
     * 选择删除
     */
    private void deletes() {
        // Counts removed rows. The count only decides whether the nothing-selected toast is shown.
        int dcretement = 0;
        for (int i = 0; i < list.size(); i++) {
            if (booleanlist.get(i) !=null && booleanlist.get(i)) {
                String videoId = list.get(i).getVideoId();
                // Each selected video is matched to downloaded entries by videoId. For every
                // match, the controller entry at index j is deleted, and the file named from
                // subject id, title and format in the download folder is removed if it exists.
                for (int j = 0; j < downloadedInfos.size(); j++) {
                    DownloadInfo temp = downloadedInfos.get(j).getDownloadInfo();
                    if (videoId.equals(temp.getVideoId())) {
                        //删除下载好的视频
                        DownloadController.deleteDownloadedInfo(j);
                        String folder = MultiUtils.createDownloadPath();
                        File file = new File(folder, temp.getSubjectId() + temp.getTitle() + temp.getFormat());
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                }
                // Removing from both lists at the same index keeps them aligned. i-- makes the
                // loop revisit this index, which now holds the next row. Example: rows A, B, C
                // with A and B ticked. A goes at i=0, the loop returns to 0 and removes B, then C
                // at index 0 is kept.
                list.remove(i);
                booleanlist.remove(i);
                i--;
                dcretement++;
            }
        }
        // A full refresh is needed because the removals shift many positions.
        notifyDataSetChanged();
        if (dcretement==0){
            Toast.makeText(mContext, "没有选中的要删除的数据", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == FOOT_VIEW) {
            // Inflated without a parent, so any layout params set on the footer layout's root are
            // not applied.
            View view = View.inflate(mContext, R.layout.foot_item_layout, null);
            return new FootHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cs_download_course_list, parent, false);
        return new HandViewHolder(view);
    }



    /**
     * Footer that always shows the "no more" text. Its progress bar and loading text are hidden
     * here, and nothing in this adapter changes them later.
     */
    static class FootHolder extends RecyclerView.ViewHolder {
        private ProgressBar mTvFoot;
        private TextView load_complete;
        private TextView load_text;
        private RelativeLayout foot_lin;

        public FootHolder(View itemView) {
            super(itemView);
            mTvFoot = (ProgressBar) itemView.findViewById(R.id.mtv_foot);
            load_text = (TextView) itemView.findViewById(R.id.load_text);
            load_complete = (TextView) itemView.findViewById(R.id.load_complete);
            mTvFoot.setVisibility(View.GONE);
            load_text.setVisibility(View.GONE);
            foot_lin = (RelativeLayout)itemView.findViewById(R.id.foot_lin);
            load_complete.setVisibility(View.VISIBLE);
            load_complete.setText("没有更多了~");
        }
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The footer needs no binding; only data rows are filled.
        if (holder instanceof HandViewHolder){
            HandViewHolder rvholder = (HandViewHolder) holder;
            String title = list.get(position).getTitle();//视频名称
            DownloadInfo downloadInfo = list.get(position);
            rvholder.collect_course_list_text.setText(title);
            String schedule = list.get(position).getSchedule();
            // The progress text is blank for a null, empty or "0" schedule. Otherwise "45" becomes
            // "已看:45%".
            if(!TextUtils.isEmpty(schedule)){
                if("0".equals(schedule)){
                    rvholder.collect_course_list_look.setText("");
                }else {
                    rvholder.collect_course_list_look.setText("已看:"+schedule+"%");//观看进度
                }
            }else {
                rvholder.collect_course_list_look.setText("");
            }

            String videoTime = downloadInfo.getVideoTime();// 视频总时长
            // videoTime is parsed as seconds and shown in whole minutes, so "125" shows 2分钟. A
            // non-numeric string makes Integer.valueOf throw NumberFormatException.
            if (videoTime!= null){
                int i = Integer.valueOf(videoTime);
                rvholder.collect_course_list_time.setText("时长:"+i/60+"分钟");// 视频总时长
            }
            long end = downloadInfo.getEnd();
            Log.e("tag", "refreshData:1111111 end1"+end+title+"===="+ Formatter.formatFileSize(mContext, end));
            // end is formatted as a byte size by Formatter.formatFileSize; zero or less blanks the
            // field.
            if(end > 0){
                rvholder.collect_course_list_internet_speed.setText( Formatter.formatFileSize(mContext, end));//视频大小
            }else {
                rvholder.collect_course_list_internet_speed.setText("");
            }


            rvholder.itemView.setOnClickListener(new View.OnClickListener() {//item的单击事件

                @Override
                public void onClick(View view) {
                    // Edit mode is detected from the toolbar's text, not from isSelect. When the
                    // text reads "取消", a tap toggles this row's tick and recounts; otherwise the
                    // tap plays the video. position is the value captured when this row was bound.
                    if(toolbarRightTest.getText().equals("取消")){
                        // The new flag is the inverse of the checkbox's current state, and the
                        // checkbox is then set to match, so flag and box stay in step.
                        booleanlist.set(position, !rvholder.select.isChecked());
                        if (booleanlist.get(position)) {
                            rvholder.select.setBackground(mContext.getResources().getDrawable(R.mipmap.cs_collect_course_list_checked_img));
                        } else {
                            rvholder.select.setBackground(mContext.getResources().getDrawable(R.mipmap.cs_collect_course_list_unchecked_img));
                        }
                        rvholder.select.setChecked(booleanlist.get(position));
                        getchecked();
                    }else {


                        // Starts local playback with the download entry, its path and its id, and
                        // passes the stored current time divided by 1000 as "time".
                        DownloadInfo downloadInfo = list.get(position);
                        Intent intent = new Intent(mContext, NewSpeedPlayActivity.class);
                        intent.putExtra("videoId", downloadInfo.getVideoId());
                        intent.putExtra("isLocalPlay", true);
                        intent.putExtra("videoTitle", downloadInfo.getTitle());
                        intent.putExtra("format", downloadInfo.getFormat());
                        intent.putExtra("downloadInfo", downloadInfo);
                        intent.putExtra("downloadPosition", position);
                        intent.putExtra("time", downloadInfo.getCurrentTime() / 1000);
                        intent.putExtra("path", downloadInfo.getDownloadPath());
                        mContext.startActivity(intent);
                    }
                }
            });

            // Checkbox state and background are reapplied from the flags on every bind, so a
            // recycled holder does not keep another row's selection.
            rvholder.select.setChecked(booleanlist.get(position));
            if(booleanlist.get(position)) {
                rvholder.select.setBackground(mContext.getResources().getDrawable(R.mipmap.cs_collect_course_list_checked_img));
            } else {
                rvholder.select.setBackground(mContext.getResources().getDrawable(R.mipmap.cs_collect_course_list_unchecked_img));
            }
            // Both views are set on every bind so recycled rows match the current mode.
            if(isSelect==true){
                rvholder.collect_course_list_play_img.setVisibility(View.GONE);
                rvholder.select.setVisibility(View.VISIBLE);
            }else {
                rvholder.collect_course_list_play_img.setVisibility(View.VISIBLE);
                rvholder.select.setVisibility(View.GONE);
            }
        }
    }

    final class HandViewHolder extends RecyclerView.ViewHolder {
        TextView collect_course_list_text;      // 标题
        TextView collect_course_list_look;// 已看
        TextView collect_course_list_time;// 时长
        TextView collect_course_list_internet_speed;//视频大小
        ImageView collect_course_list_play_img;//播放的图片
        ImageView collect_course_list_checked_img;
        CheckBox select;

        public HandViewHolder(View view) {
            super(view);
            collect_course_list_text = (TextView) view.findViewById(R.id.collect_course_list_text);
            collect_course_list_look=(TextView)view.findViewById(R.id.collect_course_list_look);
            collect_course_list_time=(TextView)view.findViewById(R.id.collect_course_list_time);
            collect_course_list_internet_speed=(TextView)view.findViewById(R.id.collect_course_list_internet_speed);
            collect_course_list_play_img=(ImageView)view.findViewById(R.id.collect_course_list_play_img);
            collect_course_list_checked_img = (ImageView) view.findViewById(R.id.collect_course_list_checked_img);
            // The CheckBox used for selection is the view with id
            // collect_course_list_unchecked_img.
            select = (CheckBox) view.findViewById(R.id.collect_course_list_unchecked_img);
        }
    }

    public void getDataSize() {
        // Acts only on an empty list: it hides the editing bar, and resets and hides the toolbar
        // action. A null list does nothing.
        if(list!=null&&list.size()==0){
            collectCourseListRl.setVisibility(View.GONE);
            toolbarRightTest.setText("编辑");
            toolbarRightTest.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() { //在原有总条数总加1
        // One extra position for the footer, so data rows run from 0 to list.size()-1 and the
        // footer sits at list.size().
        return list.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer. For example, 3 rows give a count of 4, and position 3
        // is the footer.
        if (position + 1 == getItemCount()) {
            return FOOT_VIEW;
        }
        return super.getItemViewType(position);
    }
    private OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }

}
