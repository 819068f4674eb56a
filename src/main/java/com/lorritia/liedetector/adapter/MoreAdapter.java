/*
 * Binds a list of MoreBean items to item_more rows that show each app's name, and forwards a tap
 * on a row to the downapk callback set through setDownapk. The adapter keeps the caller's own list
 * reference, so changes to that list appear only after the caller notifies the adapter.
 */
package com.lorritia.liedetector.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorritia.liedetector.R;
import com.lorritia.liedetector.base.MoreBean;

import java.util.List;

/**
 * One cell per app, showing its name; a tap hands the app to downapk.
 */
public class MoreAdapter extends RecyclerView.Adapter<MoreAdapter.ViewHolder> {
    private final Context context;
    private final List<MoreBean> listbean;
    /**
     * May stay null; taps are ignored until it is set.
     */
    private downapk downapk;

    public interface downapk {
        void down(MoreBean moreBean);
    }

    public MoreAdapter(Context context, List<MoreBean> listbean) {
        this.context = context;
        this.listbean = listbean;
    }

    public void setDownapk(downapk downapk) {
        this.downapk = downapk;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_more, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MoreBean bean = listbean.get(position);
        holder.name.setText(bean.getAppName());
        // The listener is replaced on every bind and captures the bean at that moment, so a
        // recycled row reports the item it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (downapk != null) {
                    downapk.down(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return listbean.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.more_name);
        }
    }
}
