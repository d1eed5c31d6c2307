/*
 * Shows a list of image URLs in a swipeable pager, starting on a chosen page and keeping a page
 * counter in the toolbar title. onCreate sets the layout and finds the views. It then reads the
 * list, start position and a type value from the launching intent and hands them to the adapter. A
 * page-change listener updates the position and counter as the user swipes, and the back button
 * closes the screen.
 */
package io.dcloud.chongshi.activity.csmy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.adapter.PhotoViewPager;
import io.dcloud.chongshi.adapter.csmine.MyShowImageAdapter;

import java.util.List;

public class CSPhotoViewActivity extends AppCompatActivity implements View.OnClickListener {
    //返回按钮
    private RelativeLayout im_back;
    //资源集合
    private List<String> Urls;
    //当前位置
    private int currentPosition;
    //PhotoView滑动视图
    private PhotoViewPager mViewPager;
    //页码显示
    private TextView mTvSaveImage;
    //图片适配器
    private MyShowImageAdapter adapter;


    public static final String TAG = "CSPhotoViewActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_view);

        initView();

        initData();

    }

    /**
     * 控件初始化
     */
    private void initView() {
        mViewPager = findViewById(R.id.view_pager_photo);
        im_back = findViewById(R.id.im_back);
        mTvSaveImage = findViewById(R.id.toolbar_titles);
        im_back.setOnClickListener(this);

    }

    /**
     * 数据初始化
     */
    private void initData() {

        //获取传递的数据
        Intent intent = getIntent();

        // Defaults to the first page when the caller passes no position.
        currentPosition = intent.getIntExtra("currentPosition", 0);
        Urls = intent.getStringArrayListExtra("list");
        int type = intent.getIntExtra("type", 0);

        // The list may be null here when the intent carries no "list" extra; the adapter receives
        // it as is.
        adapter = new MyShowImageAdapter(Urls, this, type);

        // The adapter is set before jumping to currentPosition, since the pager can only move to a
        // page its adapter provides. Passing false skips the scroll animation.
        mViewPager.setAdapter(adapter);
        //设置轮播的位置和是否带过渡背景
        mViewPager.setCurrentItem(currentPosition, false);
        if (Urls != null) {
            // Positions are zero-based, so with five URLs and start position 2 the counter reads
            // 3/5.
            mTvSaveImage.setText((currentPosition + 1) + "/" + Urls.size());
        }

        //设置滑动监听
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                currentPosition = position;
                mTvSaveImage.setText((currentPosition + 1) + "/" + Urls.size());
            }
        });

    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            //返回键
            case R.id.im_back:
                finish();
                break;
        }
    }


}
