/*
 * Shows YhqBean2 coupons with the same texts as YhqAdapter1, but every row reacts to a tap.
 * Tapping posts a YouhuiquanEvent carrying the tapped coupon on the default EventBus, then
 * finishes the hosting activity.
 */
package com.zhy.glass.bean.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zhy.glass.R;
import com.zhy.glass.bean.YhqBean2;
import com.zhy.glass.bean.event.YouhuiquanEvent;
import com.zhy.glass.other.NumberUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class YhqAdapter111 extends BaseQuickAdapter<YhqBean2, BaseViewHolder> {
    Iclick iclick;

    public void setIclick(Iclick iclick) {
        this.iclick = iclick;
    }

    public interface Iclick {
        void click(int pos, int pos1);
    }

    private Context context;
    private Activity activity;

    public YhqAdapter111(int layoutResId, Context context, Activity activity, List data) {
        super(layoutResId, data);
        this.context = context;
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, YhqBean2 item) {
        LinearLayout ll1 = helper.getView(R.id.ll);
        ll1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole bean travels in the event, so a subscriber receives the tapped coupon
                // object itself, not just an id.
                EventBus.getDefault().post(new YouhuiquanEvent(item));
                activity.finish();
            }
        });
        // A NullPointerException in the text steps is printed; texts set before it stay, and later
        // ones keep what the recycled view showed.
        try {
            helper.setText(R.id.tv2, "" + NumberUtils.keepPrecision(item.cut, 2));
            helper.setText(R.id.tv3, "满" + NumberUtils.keepPrecision(item.full, 2) + "元减" + NumberUtils.keepPrecision(item.cut, 2));
            helper.setText(R.id.tv4, "有效期至：" + item.invalidDateTime);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
