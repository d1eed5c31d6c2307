package io.dcloud.chongshi.adapter;

import android.content.Context;

import java.util.List;

/**
 * 章节练习的题目范围("不限"/"已学"/"未学")，与 EvaluateTypeAdapter 相同的单选标签。
 */
public class QuestionTypeAdapter extends EvaluateTypeAdapter {

    public QuestionTypeAdapter(Context context, List<String> list) {
        super(context, list);
    }

    public interface OnItemListener extends EvaluateTypeAdapter.OnItemListener {
    }
}
