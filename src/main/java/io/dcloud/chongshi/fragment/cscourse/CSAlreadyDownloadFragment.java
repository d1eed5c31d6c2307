/*
 * Shows the user's finished video downloads grouped by course and keeps that view current.
 * getCsDown reads the shared downloaded list and deletes entries and files that have no subject.
 * It then groups the remaining downloads into subjects by subject id and into courses by course
 * title. The deduplicated courses go to an adapter, or noData shows the empty layout if nothing is
 * left. It runs when the fragment becomes visible, when it resumes, and two seconds after a pull
 * to refresh. While resumed, the fragment is registered as a DownloadController observer, and its
 * update callback only redraws the existing adapter on the UI thread.
 */
package io.dcloud.chongshi.fragment.cscourse;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bokecc.vod.data.DownloadInfo;
import com.bokecc.vod.download.DownloadController;
import com.bokecc.vod.download.DownloadWrapper;
import com.bokecc.vod.utils.MultiUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.activity.cscourse.CSDownloadCourseListActivity;
import io.dcloud.chongshi.activity.home.CSHomeActivity;
import io.dcloud.chongshi.adapter.cscourse.CSAlreadyDownloadAdapter;
import io.dcloud.chongshi.adapter.cscourse.CSAlreadyDownloadTwoAdapter;
import io.dcloud.chongshi.base.BaseFragment;
import io.dcloud.chongshi.bean.cscourse.CSDownLoadInfo;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

public class CSAlreadyDownloadFragment extends BaseFragment implements DownloadController.Observer {
    @BindView(R.id.already_download_recycler_view)
    RecyclerView alreadyDownloadRecyclerView;
    @BindView(R.id.already_download_foot)
    ClassicsFooter alreadyDownloadFoot;
    @BindView(R.id.course_livelesson_refreshLayout)
    SmartRefreshLayout courseLivelessonRefreshLayout;
    @BindView(R.id.already_download_framelayout)
    FrameLayout alreadyDownloadFramelayout;
    @BindView(R.id.already_download_img)
    ImageView alreadyDownloadImg;
    @BindView(R.id.already_download_empty_text)
    TextView alreadyDownloadEmptyText;
    @BindView(R.id.already_download_empty_btn)
    TextView alreadyDownloadEmptyBtn;
    @BindView(R.id.already_download_rl)
    RelativeLayout alreadyDownloadRl;
    private CSAlreadyDownloadAdapter CSAlreadyDownloadAdapter;
    private CSAlreadyDownloadTwoAdapter CSAlreadyDownloadTwoAdapter;
    private List<String> list;
    private FragmentActivity activity;
    /**
     * Captures the list reference held in DownloadController.downloadedList when this class is
     * initialized, so removals in getCsDown change that shared list itself; a later reassignment
     * of the controller's field would not be seen here.
     */
    public static List<DownloadWrapper> downloadedInfos = DownloadController.downloadedList;
    private List<CSDownLoadInfo> subjectListData;
    @Override
    protected void initDCS() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A pager-hosted fragment can get this call before its views are bound; the frame layout
        // null check in getCsDown covers that case.
        if (isVisibleToUser) {
          getCsDown();
        }
    }
    /**
     * Rebuilds the whole course tree from scratch on every call. Example: downloads A and B in
     * subject s1 of course X (id c1) and C in subject s2 of course Y (id c2) give subject s1 with
     * num 2 and s2 with num 1, then course X holding [s1] and Y holding [s2], and the adapter
     * receives [X, Y].
     */
    public void  getCsDown(){

        List<CSDownLoadInfo> list=new ArrayList<>();
        // Returns before any work while the views are not bound, or after unbind has cleared them.
        if (alreadyDownloadFramelayout==null){
            return;
        }
        if (downloadedInfos!=null){
            if (downloadedInfos.size()>0) {
                alreadyDownloadFramelayout.setVisibility(View.VISIBLE);
                alreadyDownloadRl.setVisibility(View.GONE);
                //删除没有科目的下载数据及其文件
                for (ListIterator<DownloadWrapper> iterator = downloadedInfos.listIterator(); iterator.hasNext(); ) {
                    DownloadWrapper downloadWarpper = iterator.next();
                    DownloadInfo downloadInfo = downloadWarpper.getDownloadInfo();
                    String subject=downloadInfo.getSubject();
                    // Null and empty subjects are both treated as missing; removal goes through
                    // the iterator so the loop over the shared list does not hit a
                    // ConcurrentModificationException.
                    if (subject == null|| TextUtils.isEmpty(subject)) {
                        DownloadController.deleteDownloadedWapper(downloadWarpper);
                        String DOWNLOADDIR = MultiUtils.createDownloadPath();
                        // The file name is the title followed directly by the format, with no
                        // separator added here.
                        File file = new File(DOWNLOADDIR, downloadInfo.getTitle() + downloadInfo.getFormat());
                        if (file.exists()) {
                            Log.e("删除已下载","删除已下载视频成功："+file.getAbsolutePath());
                            file.delete();
                        }
                        iterator.remove();
                    }
                }
                // One entry per remaining download, holding its course id, pro id and pro title;
                // these are deduplicated by proId further down.
                for (int i = 0; i < downloadedInfos.size(); i++) {
                    DownloadWrapper downloadWrapper=downloadedInfos.get(i);
                     DownloadInfo downloadInfo=downloadWrapper.getDownloadInfo();
                     String proTitle=downloadInfo.getProTitle();
                     String proId=downloadInfo.getProId();
                     String courseId=downloadInfo.getCourseId();
                    CSDownLoadInfo cSDownLoadInfo=new CSDownLoadInfo();
                    cSDownLoadInfo.setCourseId(courseId);
                    cSDownLoadInfo.setProId(proId);
                    cSDownLoadInfo.setProTitle(proTitle);
                    list.add(cSDownLoadInfo);
                }
                List<CSDownLoadInfo.CourseBeanList> CourseBeanLists=new ArrayList<>();
                List<CSDownLoadInfo.CourseBeanList.SubjectListData> subjectListDa=new ArrayList<>();
                List<DownloadInfo> downloadInfos1=new ArrayList<>();
                // Builds one course entry and one subject entry per download, so duplicates are
                // expected here and are removed in the following passes.
                for (int i = 0; i < downloadedInfos.size(); i++) {
                    CSDownLoadInfo.CourseBeanList.SubjectListData cSDownLoadInfoSub=new CSDownLoadInfo.CourseBeanList.SubjectListData();
                    CSDownLoadInfo.CourseBeanList CSDownLoadInfoC=new CSDownLoadInfo.CourseBeanList();
                    DownloadWrapper downloadWrapper=downloadedInfos.get(i);
                    DownloadInfo downloadInfo=downloadWrapper.getDownloadInfo();
                    String courseId=downloadInfo.getCourseId();
                    String course=downloadInfo.getCourse();
                    String proId=downloadInfo.getProId();
                    String subjectId=downloadInfo.getSubjectId();
                    String subject=downloadInfo.getSubject();
                    String stuId=downloadInfo.getStuId();
                    CSDownLoadInfoC.setCourseId(courseId);
                    CSDownLoadInfoC.setCourseTitle(course);
                    CSDownLoadInfoC.setProId(proId);
                    CSDownLoadInfoC.setStuId(stuId);
                    CSDownLoadInfoC.setSubjectId(subjectId);
                    CourseBeanLists.add(CSDownLoadInfoC);
                    cSDownLoadInfoSub.setSubjecttitle(subject);
                    downloadInfos1.add(downloadInfo);
                    // All subject entries share this one growing list object until the matching
                    // loop below gives each matched subject its own list.
                    cSDownLoadInfoSub.setDownloadInfos(downloadInfos1);

                    cSDownLoadInfoSub.setSubjectId(subjectId);
                    cSDownLoadInfoSub.setCourseTitle(course);
                    subjectListDa.add(cSDownLoadInfoSub);
                }
                //去掉科目id相同的数据
                Set<String> seenSubjectId = new HashSet<>();
                // HashSet.add returns false for an id already seen, so only the first subject
                // entry for each subject id is kept, in download order; a null id is kept once as
                // well.
                List<CSDownLoadInfo.CourseBeanList.SubjectListData> uniqueListS = new ArrayList<>();
                for (CSDownLoadInfo.CourseBeanList.SubjectListData item : subjectListDa) {
                    if (seenSubjectId.add(item.getSubjectId())) {
                        uniqueListS.add(item);
                    }
                }
                // For each kept subject, collects the downloads with the same non-empty subject id
                // into a fresh list; num and the list are rewritten on each match, so after the
                // loop num equals the match count, for example 2 for two downloads in one subject.
                for (int i = 0; i < uniqueListS.size(); i++) {
                    String subjectId=uniqueListS.get(i).getSubjectId();
                    List<DownloadInfo> downloadInfos2=new ArrayList<>();
                    for (int j = 0; j <downloadInfos1.size() ; j++) {
                        DownloadInfo downloadInfo=downloadInfos1.get(j);
                        if (!TextUtils.isEmpty(subjectId) && !TextUtils.isEmpty(downloadInfos1.get(j).getSubjectId()) && subjectId.equals(downloadInfos1.get(j).getSubjectId())){
                            //科目id与大列表数据科目id相同,则add到标准集合中
                            downloadInfos2.add(downloadInfo);
                            uniqueListS.get(i).setNum(downloadInfos2.size());
                            uniqueListS.get(i).setDownloadInfos(downloadInfos2);
                        }
                    }


                }
                // Courses are deduplicated by title rather than id, so two courses with the same
                // title but different ids collapse into the first one.
                Set<String> seenElements = new HashSet<>();
                List<CSDownLoadInfo.CourseBeanList> uniqueList = new ArrayList<>();
                for (CSDownLoadInfo.CourseBeanList item : CourseBeanLists) {
                    if (seenElements.add(item.getCourseTitle())) {
                        uniqueList.add(item);
                    }
                }
                // Attaches to each course every kept subject whose stored course title equals the
                // course's title; a course with no such subject is not given a subject list here.
                for (int i = 0; i < uniqueList.size(); i++) {
                    String courseTitle=uniqueList.get(i).getCourseTitle();
                     CSDownLoadInfo.CourseBeanList CSDownLoadCourBean=uniqueList.get(i);
                     List<CSDownLoadInfo.CourseBeanList.SubjectListData> CSDownLoadCourBean2=new ArrayList<>();
                    for (int j = 0; j <uniqueListS.size() ; j++) {

                        CSDownLoadInfo.CourseBeanList.SubjectListData subjectListData=uniqueListS.get(j);
                        String coursetitle=uniqueListS.get(j).getCourseTitle();

                     if (!TextUtils.isEmpty(coursetitle)&&!TextUtils.isEmpty(courseTitle)  && courseTitle.equals(coursetitle)){
                         //科目所属课程名称与课程名称相同,则add到该课程的科目集合中
                         CSDownLoadCourBean2.add(subjectListData);
                         CSDownLoadCourBean.setSubjectListData(CSDownLoadCourBean2);


                     }

                }

            }
                //课程id匹配时设置课程集合
                for (int i = 0; i <list.size() ; i++) {
                    // Each entry with a non-empty course id that matches any kept course receives
                    // the whole uniqueList, not only its own course.
                    String proid=list.get(i).getCourseId();
                    if(!TextUtils.isEmpty(proid)){
                        CSDownLoadInfo cSDownLoadInfo=list.get(i);
                        for (int j = 0; j <uniqueList.size() ; j++) {
                            String proIdtitle=uniqueList.get(j).getCourseId();

                            if(!TextUtils.isEmpty(proIdtitle)&&proid.equals(proIdtitle)){

                                cSDownLoadInfo.setCourseBeanLists(uniqueList);
                            }
                        }
                    }


                }
                //去掉相同proId的数据
                Set<String> seen = new HashSet<>();
                // Matched entries all hold the same uniqueList, so merging their lists below
                // repeats the same courses, and the courseId pass then keeps one of each.
                List<CSDownLoadInfo> uniqueList2 = new ArrayList<>();
                for (CSDownLoadInfo item : list) {
                    if (seen.add(item.getProId())) {
                        uniqueList2.add(item);
                    }
                }
                List<CSDownLoadInfo.CourseBeanList> CSDownLoadCourses=new ArrayList<>();
                for (int i=0;i<uniqueList2.size();i++){
                    List<CSDownLoadInfo.CourseBeanList> courseBeanListList=uniqueList2.get(i).getCourseBeanLists();
                    if (courseBeanListList!=null) {
                        CSDownLoadCourses.addAll(courseBeanListList);
                    }
                }
                // Final pass keyed on course id; an empty result, for example when no course id
                // matched, shows the empty layout instead.
                Set<String> seenElement = new HashSet<>();
                List<CSDownLoadInfo.CourseBeanList> uniqueListElement= new ArrayList<>();
                for (CSDownLoadInfo.CourseBeanList item : CSDownLoadCourses) {
                    if (seenElement.add(item.getCourseId())) {
                        uniqueListElement.add(item);
                    }
                }

                if (uniqueListElement.size()>0){
                    alreadyDownloadFramelayout.setVisibility(View.VISIBLE);
                    alreadyDownloadRl.setVisibility(View.GONE);
                    // A new adapter is created on each call; updateView and onResume notify
                    // whichever adapter was made last.
                    CSAlreadyDownloadAdapter=new CSAlreadyDownloadAdapter(uniqueListElement,getActivity());
                    if (alreadyDownloadRecyclerView!=null){
                        alreadyDownloadRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        alreadyDownloadRecyclerView.setAdapter(CSAlreadyDownloadAdapter);
                        // joinClass passes the chosen course's downloads, title and id to the
                        // course list screen; the list is cast to Serializable so it can travel as
                        // an Intent extra.
                        CSAlreadyDownloadAdapter.setEvent(new CSAlreadyDownloadAdapter.EventT() {
                            @Override
                            public void joinClass(List<DownloadInfo> courseBean,int i,String couseTitle,String couseId) {
                                Intent intent=new Intent(getContext(), CSDownloadCourseListActivity.class);
                                intent.putExtra("course", (Serializable) courseBean);
                                intent.putExtra("courseTitle", couseTitle);
                                intent.putExtra("courseId", couseId);
                                startActivity(intent);
                            }
                        });

                    }
                }else {
                    noData();
                }



            }else {
                noData();
            }

        }else {
            noData();
        }
    }

    /**
     * Swaps to the empty layout, whose button is wired in onClick.
     */
    public void  noData(){
        alreadyDownloadFramelayout.setVisibility(View.GONE);
        alreadyDownloadRl.setVisibility(View.VISIBLE);

    }

    @Override
    protected void initVCS(View view) {
        // Kept for update(), which returns early until this has been set.
        activity = getActivity();
        this.courseLivelessonRefreshLayout.setEnableLoadMore(false);
        // Load-more is turned off because a refresh rebuilds the entire list.
        this.courseLivelessonRefreshLayout.finishLoadMoreWithNoMoreData();
        if (courseLivelessonRefreshLayout!=null){
            courseLivelessonRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    // Waits two seconds, then rebuilds and ends the refresh animation; the inner
                    // null check covers views unbound during the wait.
                    alreadyDownloadRecyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            getCsDown();
                            if (courseLivelessonRefreshLayout!=null){
                                courseLivelessonRefreshLayout.finishRefresh();
                            }
                        }
                    }, 2000);

                }
            });
        }
        onClick();
    }

    public void onClick(){
        // Opens the home screen with the tab extra set to 2, then finishes the activity hosting
        // this fragment.
        alreadyDownloadEmptyBtn.setOnClickListener(v->{
            Intent intent=new Intent(getContext(), CSHomeActivity.class);
            intent.putExtra("tab",2);
            startActivity(intent);
            getActivity().finish();

        });
    }
    @Override
    public void update() {
        if (activity == null) {
            return;
        }

        // Posting through runOnUiThread keeps the adapter change on the UI thread, whatever thread
        // the controller calls update from.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateView();
            }
        });
    }
    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_cs_already_download;
    }

    @Override
    public void onResume() {
        // Rebuilds before attaching, so the list is current when download updates start arriving;
        // attaching here and detaching in onPause limits callbacks to the resumed period.
        getCsDown();
        DownloadController.attach(this);
        if (CSAlreadyDownloadAdapter != null) {
            CSAlreadyDownloadAdapter.notifyDataSetChanged();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        DownloadController.detach(this);

        super.onPause();
    }

    /**
     * Only redraws rows of the current adapter from its existing data; regrouping downloads
     * happens only in getCsDown.
     */
    private void updateView() {
        if (CSAlreadyDownloadAdapter != null) {
            CSAlreadyDownloadAdapter.notifyDataSetChanged();
            alreadyDownloadRecyclerView.invalidate();
        }

    }
}
