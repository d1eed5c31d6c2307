/*
 * Binds each SqListBean of a wrong-question bank into R.layout.wrong_item_info, showing its name
 * and a count line, and exposes the R.id.re view as a child-click target.
 */
package io.dcloud.chongshi.adapter.cstopic;

import android.util.Log;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.bean.cstopic.CSWrongBankBean;

import java.util.List;

public class CSWrongItemAdapter extends BaseQuickAdapter<CSWrongBankBean.DataBean.SqListBean, BaseViewHolder> {
    public CSWrongItemAdapter(int layoutResId, @Nullable List<CSWrongBankBean.DataBean.SqListBean> data) {
        super(R.layout.wrong_item_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CSWrongBankBean.DataBean.SqListBean item) {
        helper.setText(R.id.name, item.getName()).
                setText(R.id.num, "共" + item.getTotal() + "道");
        Log.e("tag", "convert: " + item);
        // Taps on R.id.re go to the listener set with setOnItemChildClickListener, which in
        // CSWrongAdapter opens the exercise screen for that item.
        helper.addOnClickListener(R.id.re);
    }
}
