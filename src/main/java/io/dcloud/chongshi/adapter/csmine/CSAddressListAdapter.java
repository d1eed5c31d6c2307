/*
 * Binds a list of saved addresses. Each row shows the recipient name, a masked phone, the full
 * address and a marker for the default entry. setData swaps the backing list and redraws every
 * row. Tapping a row's bianji view forwards that view and the row's position to the registered
 * OnItemClickListener.
 */
package io.dcloud.chongshi.adapter.csmine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.bean.csmine.CSAddressListBean;

import java.util.List;

public class CSAddressListAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<CSAddressListBean.DataBean> data;

    public CSAddressListAdapter(Context mContext, List<CSAddressListBean.DataBean> data) {
        this.mContext = mContext;
        this.data = data;
    }

    private OnItemClickListener mListener;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_cs_address, parent, false);
        RecyclerView.ViewHolder holder = new MyViewHolder(inflate, viewType);
        return holder;
    }


    public void setData(List<CSAddressListBean.DataBean> data1) {
        this.data = data1;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder myViewHolders = (MyViewHolder) holder;
                // Only an is_default of 1 shows the marker. Any other value hides it with GONE, so
                // a recycled row never keeps a marker from a previous address.
                if (data.get(position).getIs_default() == 1) {
                    myViewHolders.img_default.setVisibility(View.VISIBLE);
                } else {
                    myViewHolders.img_default.setVisibility(View.GONE);
                }
            myViewHolders.name.setText(data.get(position).getName());
            // Province, city, area and detail are joined in that order with no separator between
            // them.
            myViewHolders.address.setText(data.get(position).getPro_name() + data.get(position).getCity_name() + data.get(position).getArea_name() + data.get(position).getDetail());
            String sphone = data.get(position).getPhone();
            // Only an 11-character phone is masked, keeping the first three and last four
            // characters: "12345678901" becomes "123****8901". Any other length is shown as
            // stored.
            if (sphone.length() == 11) {
                sphone = sphone.substring(0, 3) + "****" + sphone.substring(7, 11);
                myViewHolders.phone.setText(sphone);
            } else {
                myViewHolders.phone.setText(sphone);
            }
            myViewHolders.bianji.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position passed is the one this row was bound with.
                    mListener.OnItemClick(view, position);
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private final TextView name;
        private final ImageView img_default;
        private final TextView phone;
        private final TextView bianji;
        private final TextView address;

        public MyViewHolder(View view, int viewType) {
            super(view);
            name = view.findViewById(R.id.name);
            phone = view.findViewById(R.id.phone);
            img_default = view.findViewById(R.id.img_default);
            bianji = view.findViewById(R.id.bianji);
            address = view.findViewById(R.id.address);

        }
    }

    /**
     * Callback for a row's bianji tap; it receives the tapped view and the position the row was
     * bound at.
     */
    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }

}
