/*
 * Presents the user's orders in two swipeable pages, unpaid and then paid, each a CSOrderFragment
 * built with its own type code. A pair of tab headers above the pager mirrors the current page.
 * Swiping updates the headers through the page-change listener, and tapping a header restyles them
 * and moves the pager. While this screen exists, the pager is also published in the static
 * CSConstants.ORDERPAGER.
 */
package io.dcloud.chongshi.activity.csmy;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.adapter.PagerAdapter;
import io.dcloud.chongshi.base.BaseActivity;
import io.dcloud.chongshi.base.CSConstants;
import io.dcloud.chongshi.fragment.csmy.CSOrderFragment;

import java.util.ArrayList;
import java.util.List;

public class CSOrderActivity extends BaseActivity {

    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    @BindView(R.id.no_pay)
    TextView noPay;
    @BindView(R.id.pay)
    TextView pay;
    @BindView(R.id.no_pay_view)
    View noPayView;
    @BindView(R.id.pay_view)
    View payView;
    @BindView(R.id.re_no)
    RelativeLayout reNo;
    @BindView(R.id.lin_pay)
    LinearLayout linPay;
    @BindView(R.id.question_pager)
    ViewPager questionPager;
    @BindView(R.id.rl_toolbar)
    RelativeLayout rl_toolbar;
    @BindView(R.id.img_back)
    ImageView img_back;
    /**
     * These titles set both the page count and the page titles passed to PagerAdapter, and types
     * gives the code for the fragment at the same index.
     */
    public static String[] tablist = {"待付款", "已付款"};
    String types[] = {"0", "1"};
    private TextView tv_tab_title;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_cs_order;
    }

    protected void initVCS() {
        rl_toolbar.setBackgroundColor(getResources().getColor(R.color.white));
        toolbarTitle.setTextColor(getResources().getColor(R.color.black));
        img_back.setBackground(getResources().getDrawable(R.mipmap.cs_back_black));
        toolbarTitle.setText("我的订单");
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < tablist.length; i++) {
            // Page 0 receives type "0" and page 1 receives "1". Because i runs over tablist, types
            // must be at least as long as tablist.
            CSOrderFragment haveFragment = CSOrderFragment.newInstance(types[i], "");
            fragments.add(haveFragment);
        }
        PagerAdapter adapter = new PagerAdapter(getSupportFragmentManager(), fragments, tablist);
        questionPager.setAdapter(adapter);
        questionPager.setCurrentItem(0);
        //ViewPager滑动事件监听
        questionPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 is styled by selectPay and page 1 by selectNoPay, matching the header
                // taps in onViewClicked.
                if (position == 0) {
                    selectPay();
                } else if (position == 1) {
                    selectNoPay();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Stored in a static field so other code can reach this pager. onDestroy clears the field.
        CSConstants.ORDERPAGER = questionPager;
    }

    /**
     * Highlights the noPay header with the theme colour, greys the pay header, and shows only the
     * underline under noPay; this is the look for page 0.
     */
    private void selectPay() {
        noPay.setTextColor(getResources().getColor(R.color.theme_color));
        pay.setTextColor(getResources().getColor(R.color.use_gray));
        payView.setVisibility(View.INVISIBLE);
        noPayView.setVisibility(View.VISIBLE);
    }

    /**
     * The mirror image of selectPay: it highlights pay and shows only its underline, the look for
     * page 1.
     */
    private void selectNoPay() {
        pay.setTextColor(getResources().getColor(R.color.theme_color));
        noPay.setTextColor(getResources().getColor(R.color.use_gray));
        payView.setVisibility(View.VISIBLE);
        noPayView.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initDCS() {
    }

    @Override
    protected void onDestroy() {
        // The field is cleared only if it still holds this screen's pager, so a newer instance
        // that has since stored its own pager keeps it.
        if (CSConstants.ORDERPAGER == questionPager) {
            CSConstants.ORDERPAGER = null;
        }
        super.onDestroy();
    }


    @OnClick({R.id.im_back, R.id.lin_pay, R.id.re_no})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lin_pay:
                // 第1页对应selectNoPay，与onPageSelected一致
                selectNoPay();
                // Changing the page also fires onPageSelected, which applies the same styling a
                // second time with the same result.
                questionPager.setCurrentItem(1);
                break;
            case R.id.re_no:
                selectPay();
                questionPager.setCurrentItem(0);
                break;
            case R.id.im_back:
                finish();
                break;
        }
    }
}
