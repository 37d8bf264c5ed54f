/*
 * Shows Sc12Bean product rows. Each row loads the picture, name and formatted price and, when
 * tapped, opens the product screen with the row's id and fragment 41222.
 */
package com.zhy.glass.bean.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zhy.glass.MyActivity;
import com.zhy.glass.R;
import com.zhy.glass.bean.Sc12Bean;
import com.zhy.glass.other.NumberUtils;
import com.zhy.glass.other.StringUtil;

import java.util.List;

public class ShoucangAdapter1 extends BaseQuickAdapter<Sc12Bean, BaseViewHolder> {
    Iclick iclick;

    public void setIclick(Iclick iclick) {
        this.iclick = iclick;
    }

    public interface Iclick {
        void click(int pos, int pos1);
    }

    private Context context;

    public ShoucangAdapter1(int layoutResId, Context context, List data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Sc12Bean item) {

        LinearLayout ll1 = helper.getView(R.id.ll1);
        // The listener is attached before the try block, so the row stays tappable even when
        // binding the fields throws.
        ll1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("id", item.id);
                bundle.putInt("fragment", 41222);
                MyActivity.startActivity(context, bundle);
            }
        });

        // A NullPointerException stops binding at the failing step: earlier steps keep their
        // effect and later ones are skipped. For example, a null productPrice leaves tv1 set but
        // tv2 unchanged.
        try {

            ImageView iv = helper.getView(R.id.iv1);
            Glide.with(context).load(StringUtil.splitImg11(item.productPic)).into(iv);
            helper.setText(R.id.tv1,item.name);
            // price1 of productPrice is formatted with two digits by NumberUtils.keepPrecision and
            // prefixed with the yuan sign.
            helper.setText(R.id.tv2,"¥" + NumberUtils.keepPrecision(item.productPrice.price1, 2));
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
