package io.dcloud.chongshi.adapter;

import android.content.Context;

import java.util.List;

/** Which questions chapter practice takes (any, learnt, not learnt): EvaluateTypeAdapter's tags. */
public class QuestionTypeAdapter extends EvaluateTypeAdapter {

    public QuestionTypeAdapter(Context context, List<String> list) {
        super(context, list);
    }

    public interface OnItemListener extends EvaluateTypeAdapter.OnItemListener {
    }
}
