/*
 * A vlayout DelegateAdapter that adds one fixed row holding no data. Tapping its text view posts a
 * ShuaxinEvent on the default EventBus, and whatever subscriber is registered for that event does
 * the actual work.
 */
package com.zhy.glass.bean.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.zhy.glass.R;
import com.zhy.glass.bean.event.ShuaxinEvent;

import org.greenrobot.eventbus.EventBus;

public class AdShuaxinAdapter extends DelegateAdapter.Adapter<AdShuaxinAdapter.BannerViewHolder> {
    private Context context;
    private LayoutHelper layoutHelper;  //布局管理器
    //Item项布局参数
    private RecyclerView.LayoutParams layoutParams;

    /**
     * Defaults the item params to full width and wrapped height.
     */
    public AdShuaxinAdapter(Context context, LayoutHelper layoutHelper) {
        this(context, layoutHelper, new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public AdShuaxinAdapter(Context context, LayoutHelper layoutHelper, RecyclerView.LayoutParams layoutParams) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.layoutParams = layoutParams;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the helper given to the constructor; DelegateAdapter places this row with it.
        return layoutHelper;
    }

    @Override
    public BannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BannerViewHolder(LayoutInflater.from(context).inflate(R.layout.item_shuaxin, parent, false));
    }

    @Override
    public void onBindViewHolder(BannerViewHolder holder, int position) {
        holder.tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new event object is posted on each tap, so repeated taps each reach the
                // subscribers.
                EventBus.getDefault().post(new ShuaxinEvent());
            }
        });
    }


    @Override
    public int getItemCount() {//返回Item数量
        // The row is always exactly one item.
        return 1;
    }

    static class BannerViewHolder extends RecyclerView.ViewHolder {
        public TextView tv1;

        public BannerViewHolder(View itemView) {
            super(itemView);
            tv1 = itemView.findViewById(R.id.tv1);
        }
    }
}
