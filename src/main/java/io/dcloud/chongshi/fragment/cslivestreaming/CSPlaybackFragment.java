/*
 * Hosts two child playback lists in one container and switches between them with a two-tab header.
 * Both child fragments are created along with this fragment. The time-ordered one is shown when
 * data setup runs. Each tab tap restyles both tabs and shows the matching child in rank_main
 * through the child fragment manager.
 */
package io.dcloud.chongshi.fragment.cslivestreaming;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.base.BaseFragment;
import io.dcloud.chongshi.util.ActivityUtils;

public class CSPlaybackFragment extends BaseFragment {
    @BindView(R.id.tv_zhaosheng)
    TextView tvZhaosheng;
    @BindView(R.id.tv_xiaozu)
    TextView tvXiaozu;
    @BindView(R.id.re_tab)
    RelativeLayout reTab;
    /**
     * The same two instances are passed on every tab switch, so the show helper always receives
     * the existing fragment rather than a new one.
     */
    CSPlaybackTimeFragment CSPlaybackTimeFragment = new CSPlaybackTimeFragment();//招生回放fragment
    CSPlaybackCourseFragment CSPlaybackCourseFragment = new CSPlaybackCourseFragment();//小组回放Fragment
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.rank_main)
    FrameLayout rankMain;

    private String mParam1;
    private String mParam2;


    public CSPlaybackFragment() {
    }


    /**
     * Packs both strings into the arguments bundle, which onCreate reads back; fragment arguments
     * are kept when the fragment is re-created.
     */
    public static CSPlaybackFragment newInstance(String param1, String param2) {
        CSPlaybackFragment fragment = new CSPlaybackFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }



    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_cs_playback;
    }

    @Override
    protected void initVCS(View view) {

    }

    @Override
    protected void initDCS() {
        // The time-ordered list is the first tab shown, the same child the tv_zhaosheng branch
        // below shows.
        ActivityUtils.addOrShowFragmentToActivity(getChildFragmentManager(), CSPlaybackTimeFragment, R.id.rank_main);
    }

    @OnClick({R.id.tv_xiaozu, R.id.tv_zhaosheng})
    public void onViewClicked(View view) {
        // The tapped tab gets the common-shape background and the dataApp color, and the other tab
        // gets the select-shape background and gray text; the two branches mirror each other.
        switch (view.getId()) {
            case R.id.tv_zhaosheng:
                tvXiaozu.setBackgroundResource(R.drawable.shape_rank_select_right);
                tvZhaosheng.setBackgroundResource(R.drawable.shape_rank_common_left);
                tvZhaosheng.setTextColor(getResources().getColor(R.color.dataApp));
                tvXiaozu.setTextColor(getResources().getColor(R.color.use_gray));
                ActivityUtils.addOrShowFragmentToActivity(getChildFragmentManager(), CSPlaybackTimeFragment, R.id.rank_main);
                break;
            case R.id.tv_xiaozu:
                tvZhaosheng.setBackgroundResource(R.drawable.shape_rank_select_left);
                tvXiaozu.setBackgroundResource(R.drawable.shape_rank_common_right);
                tvXiaozu.setTextColor(getResources().getColor(R.color.dataApp));
                tvZhaosheng.setTextColor(getResources().getColor(R.color.use_gray));
                ActivityUtils.addOrShowFragmentToActivity(getChildFragmentManager(), CSPlaybackCourseFragment, R.id.rank_main);
                break;
        }
    }






}
