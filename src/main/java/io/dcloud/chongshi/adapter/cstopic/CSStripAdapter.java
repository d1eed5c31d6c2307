/*
 * Each chart entry is bound to a StripView bar and a text label. How the label is built depends on
 * the mode passed to setListChart: 1 is per day, 2 is per week and 3 is per month, and the newest
 * entry is labelled today, this week or this month. The bar height comes from the entry's count
 * divided by the scale set through setnum plus a quarter of it. getItemViewType gives position 0
 * its own type, but onCreateViewHolder inflates the same strip layout for every type, so every row
 * is bound through StripViewHolder.bindData.
 */
package io.dcloud.chongshi.adapter.cstopic;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.bean.cstopic.CSChartBean;
import io.dcloud.chongshi.util.DateUtil;
import io.dcloud.chongshi.view.StripView;

import java.util.List;

/**
 * Bar chart with one StripView per entry, labelled by period. The list, mode and scale are
 * static fields, so every instance shares them and the last one configured wins.
 */
public class CSStripAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private CSChartBean.DataBean topicBean;
    private static final int TYPE_DATE = 1;
    private static final int TYPE_STRIP = 2;

    /**
     * StripViewHolder is a static nested class and reads listChart, type and maxCount directly,
     * which only works because these fields are static.
     */
    private static List<CSChartBean.DataBean> listChart;
    private static List<CSChartBean.DataBean> weekChart;
    /**
     * type chooses the label format (1, 2 or 3), and maxCount is the scale for bar heights; both
     * stay 0 until their setters are called.
     */
    private static int type, maxCount;

    private Context context;

    public CSStripAdapter(List<CSChartBean.DataBean> listChart, Context context) {
        // Assigns the static field, so creating a new adapter also replaces the list seen by every
        // existing one.
        this.listChart = listChart;
        this.context = context;
    }

    public List<CSChartBean.DataBean> getListChart() {
        return listChart;
    }

    /**
     * Sets the data and its label mode together, because the labels of a list only make sense with
     * its matching mode.
     */
    public void setListChart(List<CSChartBean.DataBean> listChart, int type) {
        this.listChart = listChart;
        this.type = type;
        notifyDataSetChanged();
    }

    public void setWeekChart(List<CSChartBean.DataBean> weekChart) {
        this.weekChart = weekChart;
        notifyDataSetChanged();
    }

    /**
     * Changing the scale redraws every bar, since each bar's fill depends on maxCount.
     */
    public void setnum(int maxCount) {
        this.maxCount = maxCount;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All three branches inflate layout_strip and return a StripViewHolder, so this method
        // never creates a DateViewHolder.
        switch (viewType) {
            case TYPE_DATE:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_strip, parent, false);
                StripViewHolder stripViewHolder = new StripViewHolder(view);
                return stripViewHolder;
            case TYPE_STRIP:
                View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_strip, parent, false);
                StripViewHolder stripViewHolder1 = new StripViewHolder(view1);
                return stripViewHolder1;
            default:
                View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_strip, parent, false);
                StripViewHolder stripViewHolder2 = new StripViewHolder(view2);
                return stripViewHolder2;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The DateViewHolder branch calls a bindData whose body is empty.
        if (holder instanceof StripViewHolder) {
            ((StripViewHolder) holder).bindData(position);
        } else if (holder instanceof DateViewHolder) {
            ((DateViewHolder) holder).bindData(6,listChart);
        }
    }

    @Override
    public int getItemCount() {
        return listChart.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Only the first position gets TYPE_DATE; both types still produce the same holder class.
        if (position == 0)
            return TYPE_DATE;
        else
            return TYPE_STRIP;
    }

    public static class DateViewHolder extends RecyclerView.ViewHolder {
        private final LinearLayout dates;

        private int maxValue;

        public static DateViewHolder newInstance(ViewGroup parent) {
            return new DateViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_date, parent, false));
        }

        public DateViewHolder(View view) {
            super(view);

            dates = view.findViewById(R.id.dates);
        }

        public void bindData(int position, List<CSChartBean.DataBean> objectsBean) {
        }

    }

    public static class StripViewHolder extends RecyclerView.ViewHolder {
        private final StripView stripView;
        private final TextView text;

        public StripViewHolder(View view) {
            super(view);
            stripView = view.findViewById(R.id.strip);
            text = view.findViewById(R.id.text);
        }


        void bindData(int position) {
            if (listChart != null) {
                // A zero count shows "0" instead of a date label, whatever the mode.
                if (listChart.get(position).getNum() == 0) {
                    text.setText("  0  ");
                } else if (type == 2) {
                    // In weekly mode the label runs from this entry's date to one day before the
                    // next entry's date, so adjacent weeks do not share a day; the last entry has
                    // no next one and reads "this week".
                    if (position < listChart.size() - 1) {
                        String date = DateUtil.datePlus(listChart.get(position + 1).getUpdate_at(), -1);
                        text.setText(listChart.get(position).getUpdate_at() + "/" + date);

                    } else if (position == listChart.size() - 1) {
                        text.setText("本周");
                    }
                } else if (type == 3) {
                    // In monthly mode the last entry reads "this month" and the others show their
                    // padded date.
                    if (position == listChart.size() - 1) {
                        text.setText(" 本月 ");
                    } else {
                        text.setText("    " + listChart.get(position).getUpdate_at()+"   ");
                    }
                } else if (type == 1) {
                    if (position == listChart.size() - 1) {
                        text.setText("今日");
                    } else {
                        text.setText(listChart.get(position).getUpdate_at());
                    }
                }
                // The integer division is done before the addition. With maxCount 100 the divisor
                // is 100 + 25 = 125, so a count of 100 fills 0.8 and a count of 50 fills 0.4. With
                // maxCount 3, 3/4 is 0, so a count of 3 fills the whole bar.
                stripView.setContentPercent(((float) listChart.get(position).getNum()) / (maxCount + (maxCount / 4)));
                Log.i("TAG", "bindData: " + listChart.get(position).getNum());
            }
        }
    }
}
