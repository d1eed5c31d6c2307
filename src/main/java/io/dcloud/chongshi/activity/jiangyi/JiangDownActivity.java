/*
 * Lists handout files already downloaded for the current student and class type, read from folders
 * under the app's external files directory, and lets the user select and delete them through
 * HandOutAdapters. getData scans each subfolder, skips names containing ".part", and rebuilds the
 * adapter with one JiangYiBean per non-empty folder. It runs in initDCS and again on every
 * onStart. The toolbar label doubles as the management-mode state, and the re_xia row opens the
 * Aria multi-download screen, with a count of unfinished tasks.
 */
package io.dcloud.chongshi.activity.jiangyi;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.AbsEntity;
import com.arialyy.aria.core.download.DownloadEntity;
import com.example.aria_jiandan.mutil.MultiDownloadActivity;
import com.example.aria_jiandan.util.FileUtils;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.adapter.HandOutAdapters;
import io.dcloud.chongshi.base.BaseActivity;
import io.dcloud.chongshi.bean.JiangYiBean;
import io.dcloud.chongshi.util.SharePreferentionUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

//讲义下载
public class JiangDownActivity extends BaseActivity {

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
    @BindView(R.id.complete_recy)
    RecyclerView completeRecy;
    @BindView(R.id.is_select)
    CheckBox isSelect;
    @BindView(R.id.delete)
    TextView delete;
    @BindView(R.id.num)
    TextView numText;
    @BindView(R.id.xia_num)
    TextView xiaNum;
    @BindView(R.id.re_xia)
    RelativeLayout reXia;
    @BindView(R.id.all)
    TextView all;
    @BindView(R.id.re_delete)
    RelativeLayout reDelete;
    @BindView(R.id.che_lin)
    LinearLayout cheLin;
    private List<DownloadEntity> temps;
    private HandOutAdapters handOutAdapters;
    private List<JiangYiBean> list;
    private int num = 0;
    List<AbsEntity> mDataEntity = new ArrayList<>();
    private List<JiangYiBean.DetailBean> detail;
    private List<JiangYiBean> numlist;
    String path;
    int count = 0;
    private JiangYiBean jiangYiBean;
    private ArrayList<String> strings;
    private List<JiangYiBean.DetailBean> details;
    private JiangYiBean jiangYiBeans;
    private HashSet<String> set;

    @Override
    protected void onStart() {
        super.onStart();
        // Rescans on every start, so files added or removed while another screen was shown appear
        // here.
        if (list != null) {
            list.clear();
        }
        getData();
    }

    @Override
    protected void initVCS() {

        toolbarTitle.setText("下载资料");
        toolbarRightTest.setVisibility(View.VISIBLE);
        toolbarRightTest.setText("管理");
        toolbarRightTest.setTextColor(getResources().getColor(R.color.lan));
        // Registers this activity with Aria's download manager.
        Aria.download(this).register();
        String stu_id = SharePreferentionUtil.getInstance(this).getSP("stu_id");
        String class_type = SharePreferentionUtil.getInstance(this).getSP("class_type");

        // Root that getData scans: <external files dir>/JiangYi/<stu_id>/<class_type>/. The
        // trailing slash lets folder names be appended directly. Example: stu_id 12 and class_type
        // 3 give .../JiangYi/12/3/.
        path = getExternalFilesDir("") + "/JiangYi/" + stu_id + "/" + class_type + "/";
    }

    public void getData() {
        // The count covers every unfinished Aria download, and a null list is shown as zero.
        List<DownloadEntity> allNotCompleteTask = Aria.download(this).getAllNotCompleteTask();
        if (allNotCompleteTask != null) {
            xiaNum.setText("共" + allNotCompleteTask.size() + "个");
        }else {
            xiaNum.setText("共0个");

        }
        list = new ArrayList<>();
        set = new HashSet<>();
        //文件夹集合
        List fileName = FileUtils.getFilesAllName(path);
        if (fileName != null) {
            //遍历文件夹
            for (int i = 0; i < fileName.size(); i++) {
                jiangYiBean = new JiangYiBean();
                List partNames = FileUtils.getFilesAllName(path + fileName.get(i));
                if (partNames != null) {
                    // Sorting puts file names in lexical order, so "10.pdf" comes before "2.pdf".
                    Collections.sort(partNames);
                    detail = new ArrayList<>();

                    jiangYiBean.setName((String) fileName.get(i));

                    for (int j = 0; j < partNames.size(); j++) {
                        JiangYiBean.DetailBean detailBean = new JiangYiBean.DetailBean();

                        // Names containing ".part" are skipped. Example: a folder holding a.pdf,
                        // b.pdf and b.pdf.part becomes one entry with num 2.
                        if (!((String) partNames.get(j)).contains(".part")) {
                            detailBean.setFilename((String) partNames.get(j));
                            detail.add(detailBean);
                            jiangYiBean.setDetailBeans(detail);
                        }

                    }
                    // For an empty folder, or one whose names all contain ".part", setDetailBeans
                    // is never called. Only beans with a non-empty detail list are added to list.
                    if (jiangYiBean != null && jiangYiBean.getDetailBeans() != null) {
                        int size = jiangYiBean.getDetailBeans().size();
                        jiangYiBean.setNum(size);
                        if (size != 0) {
                            list.add(jiangYiBean);
                        }
                    }
                }

            }
        }
        // A new adapter is built on each scan. It receives the checkbox, label and layout views
        // that onViewClicked also changes.
        handOutAdapters = new HandOutAdapters(this, list, isSelect, all, numText, "", toolbarRightTest, reDelete);
        completeRecy.setLayoutManager(new LinearLayoutManager(this));
        completeRecy.setAdapter(handOutAdapters);
    }

    @Override
    protected void initDCS() {
        getData();
    }


    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_jiang_down;
    }


    @OnClick({R.id.re_xia, R.id.all, R.id.delete, R.id.im_back, R.id.toolbar_right_test, R.id.is_select, R.id.re_delete, R.id.che_lin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.re_xia:
                goTo(MultiDownloadActivity.class);

                break;
            case R.id.che_lin:
                // The text of all holds the select-all state. "全选" means a tap selects every item
                // and flips the label; any other text unselects all.
                if (all.getText().equals("全选")) {
                    handOutAdapters.selectAll();
                    isSelect.setChecked(true);
                    isSelect.setBackgroundResource(R.drawable.gou);
                    all.setText("取消");
                } else {
                    all.setText("全选");
                    handOutAdapters.unSelectAll();

                    isSelect.setChecked(false);
                    isSelect.setBackgroundResource(R.drawable.moren);

                }
                break;
            case R.id.toolbar_right_test:
                // The toolbar label holds the mode. "管理" enters management mode and shows the
                // delete bar. Any other text leaves the mode, clears the selection and hides the
                // bar.
                if (toolbarRightTest.getText().equals("管理")) {
                    toolbarRightTest.setText("取消");
                    handOutAdapters.setGuan(true);
                    all.setText("全选");
                    reDelete.setVisibility(View.VISIBLE);
                } else {
                    toolbarRightTest.setText("管理");
                    handOutAdapters.setGuan(false);
                    handOutAdapters.unSelectAll();
                    isSelect.setChecked(false);
                    isSelect.setBackgroundResource(R.drawable.moren);
                    reDelete.setVisibility(View.GONE);


                }
                break;
            case R.id.delete:
                // After the adapter deletes the selected data, the count label, checkbox, delete
                // bar and toolbar are reset to the non-management state without a rescan.
                handOutAdapters.deletingData();
                numText.setText("共0个");
                reDelete.setVisibility(View.GONE);
                handOutAdapters.setGuan(false);
                isSelect.setChecked(false);
                isSelect.setBackgroundResource(R.drawable.moren);
                toolbarRightTest.setText("管理");

                break;
            // Clicks on is_select, all and re_delete are bound but land here and do nothing.
            default:
                break;
        }
    }
}
