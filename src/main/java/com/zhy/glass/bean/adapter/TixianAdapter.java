/*
 * Lists MingxiBean2 records, each showing its description, its cashDateTime and a signed, colored
 * amount.
 */
package com.zhy.glass.bean.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zhy.glass.R;
import com.zhy.glass.bean.MingxiBean2;
import com.zhy.glass.other.NumberUtils;

import java.util.ArrayList;

public class TixianAdapter extends BaseQuickAdapter<MingxiBean2, BaseViewHolder> {
    private Activity activity;
    private Context context;

    public TixianAdapter(int layoutResId, Context context, Activity activity, ArrayList<MingxiBean2> list) {
        super(layoutResId, list);
        this.context = context;
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, MingxiBean2 item) {


        TextView tv1 = helper.getView(R.id.tv1);
        TextView tv2 = helper.getView(R.id.tv2);
        TextView tv3 = helper.getView(R.id.tv3);
        tv1.setText(item.description);
        tv2.setText(item.cashDateTime);
        // A type of 0 shows the amount with a minus sign in dark grey #333333; any other type
        // shows a plus sign in red #EB4031. Both are rendered from a font tag through
        // Html.fromHtml.
        if (item.type == 0) {
            // The amount is cashed formatted to two digits by NumberUtils.keepPrecision; the sign
            // is prepended by type, not taken from the value.
            tv3.setText(Html.fromHtml("<font color=\"#333333\">-" + NumberUtils.keepPrecision(item.cashed, 2) + "</font>"));
        } else {
            tv3.setText(Html.fromHtml("<font color=\"#EB4031\">+" + NumberUtils.keepPrecision(item.cashed, 2) + "</font>"));
        }

    }
}
