/*
 * Shows YhqBean2 coupons with the cut amount, the full-and-cut rule and the expiry text. A tap on
 * a row acts only when the constructor's zhuangtai was 1: it posts MainPosEvent(1) on the default
 * EventBus and finishes the hosting activity.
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
import com.zhy.glass.bean.event.MainPosEvent;
import com.zhy.glass.other.NumberUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class YhqAdapter1 extends BaseQuickAdapter<YhqBean2, BaseViewHolder> {
    Iclick iclick;

    public void setIclick(Iclick iclick) {
        this.iclick = iclick;
    }

    public interface Iclick {
        void click(int pos, int pos1);
    }

    private Context context;
    private Activity activity;
    /**
     * Fixed at construction from zhuangtai; only the value 1 makes rows react to taps.
     */
    private int state;

    public YhqAdapter1(int layoutResId, Context context, Activity activity, List data, int zhuangtai) {
        super(layoutResId, data);
        this.activity = activity;
        this.context = context;
        state = zhuangtai;
    }

    @Override
    protected void convert(BaseViewHolder helper, YhqBean2 item) {
        LinearLayout ll1 = helper.getView(R.id.ll);
        ll1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (state == 1) {
                    // The event is posted first and finish() is called after it, so it goes out
                    // while this activity is still running.
                    EventBus.getDefault().post(new MainPosEvent(1));
                    activity.finish();

                }
            }
        });
        try {
            helper.setText(R.id.tv2, "" + NumberUtils.keepPrecision(item.cut, 2));
            // Builds the rule line from full and cut, each formatted with two digits. A
            // NullPointerException in any of these three lines is printed, and the texts after it
            // stay unset.
            helper.setText(R.id.tv3, "满" + NumberUtils.keepPrecision(item.full, 2) + "元减" + NumberUtils.keepPrecision(item.cut, 2));
            helper.setText(R.id.tv4, "有效期至：" + item.invalidDateTime);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
