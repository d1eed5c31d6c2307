/*
 * Shows two toggle labels over a frame that hosts one of two child fragments, an open-class list
 * and a look-back list. initDCS puts the open-class child into rank_main first. Each label click
 * restyles both labels' backgrounds and text colors to mark the chosen side, then asks
 * ActivityUtils.addOrShowFragmentToActivity to display the matching child. Both children are
 * created once, together with this fragment, so switching back and forth reuses the same
 * instances.
 */
package io.dcloud.chongshi.fragment.cslivestreaming;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.base.BaseFragment;
import io.dcloud.chongshi.fragment.csliveopen.CSLookBackFragment;
import io.dcloud.chongshi.fragment.csliveopen.CSOpenClassFragment;
import io.dcloud.chongshi.util.ActivityUtils;

/**
 * 直播课
 */
public class CSLiveOpenClassFragment extends BaseFragment {

    /**
     * The field names match their class names, so inside this class CSOpenClassFragment and
     * CSLookBackFragment in expressions refer to these instances.
     */
    CSOpenClassFragment CSOpenClassFragment = new CSOpenClassFragment();
    CSLookBackFragment CSLookBackFragment = new CSLookBackFragment();
    @BindView(R.id.tv_zhaosheng)
    TextView tv_zhaosheng;
    @BindView(R.id.tv_xiaozu)
    TextView tv_xiaozu;
    @BindView(R.id.re_tab)
    RelativeLayout reTab;
    @BindView(R.id.rank_main)
    FrameLayout rankMain;

    @Override
    protected void initDCS() {

        ActivityUtils.addOrShowFragmentToActivity(getChildFragmentManager(), CSOpenClassFragment, R.id.rank_main);

    }

    @OnClick({R.id.tv_zhaosheng, R.id.tv_xiaozu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_zhaosheng:
                // The clicked label gets a common_ shape and the dataApp text color, and the other
                // label gets a select_ shape and use_gray.
                tv_xiaozu.setBackgroundResource(R.drawable.shape_rank_select_right);
                tv_zhaosheng.setBackgroundResource(R.drawable.shape_rank_common_left);

                tv_zhaosheng.setTextColor(getResources().getColor(R.color.dataApp));
                tv_xiaozu.setTextColor(getResources().getColor(R.color.use_gray));
                ActivityUtils.addOrShowFragmentToActivity(getChildFragmentManager(), CSOpenClassFragment, R.id.rank_main);
                break;
            case R.id.tv_xiaozu:
                tv_zhaosheng.setBackgroundResource(R.drawable.shape_rank_select_left);
                tv_xiaozu.setBackgroundResource(R.drawable.shape_rank_common_right);
                tv_xiaozu.setTextColor(getResources().getColor(R.color.dataApp));
                tv_zhaosheng.setTextColor(getResources().getColor(R.color.use_gray));
                ActivityUtils.addOrShowFragmentToActivity(getChildFragmentManager(), CSLookBackFragment, R.id.rank_main);
                break;

        }
    }

    @Override
    protected void initVCS(View view) {

    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.activity_cs_live_open_class;
    }

}
