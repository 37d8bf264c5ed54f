/*
 * Binds each GoodBean2 into a goods row: name, price rounded to two decimals, the product picture
 * or a default shape. Tapping ll1 opens MyActivity with the item's id and the goods fragment
 * selector. An Iclick callback for comment replies can be registered through setIclick.
 */
package com.zhy.glass.bean.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zhy.glass.MyActivity;
import com.zhy.glass.R;
import com.zhy.glass.bean.GoodBean2;
import com.zhy.glass.bean.PinglunBean;
import com.zhy.glass.other.NumberUtils;
import com.zhy.glass.other.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class GoodsAdapter extends BaseQuickAdapter<GoodBean2, BaseViewHolder>
{
    private Context context;

    public GoodsAdapter(int layoutResId, Context c, List data)
    {
        super(layoutResId, data);
        context=c;
    }

    /**
     * Receives the comment container, its comments, the user and comment being replied to, a hint
     * and a dialogue text view.
     */
    public interface Iclick {
        void pinglun(LinearLayout comment_view, ArrayList<PinglunBean> comments,
                                   String replayUserId, String commentId, String hint, TextView duihuatv);
    }
    public Iclick iclick;
    public void setIclick(Iclick iclick) {
        this.iclick = iclick;
    }


    @Override
    protected void convert(BaseViewHolder helper, final GoodBean2 item)
    {

        ImageView iv1 = helper.getView(R.id.iv1);
        LinearLayout ll1 = helper.getView(R.id.ll1);
        ll1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Bundle bundle=new Bundle();
                // The id is concatenated to a string because MyActivity reads it as "id", with
                // 41222 choosing the goods fragment.
                bundle.putString("id",""+item.id);
                bundle.putInt("fragment",41222);
                MyActivity.startActivity(context,bundle);

            }
        });
        helper.setText(R.id.tv1,item.name);
        // A failure here, such as a null productPrice, is logged and blanks the price, and the
        // rest of the row still binds.
        try {
            helper.setText(R.id.tv2, "¥" + NumberUtils.keepPrecision(item.productPrice.price1, 2));
        }catch (Exception e){
            e.printStackTrace();
            helper.setText(R.id.tv2, "");
        }

        // A null or empty picture list loads the default shape, so a recycled cell never keeps the
        // previous item's image.
        if (item.productPic != null&&item.productPic.size()>0) {
            Glide.with(context).load(StringUtil.splitImg11(item.productPic)).into(iv1);
        } else {
            Glide.with(context).load(R.drawable.shape_default).into(iv1);
        }
    }


}
