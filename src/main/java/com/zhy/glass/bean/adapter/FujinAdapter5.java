/*
 * Supplies a section of goods cards to a vlayout DelegateAdapter: the section's arrangement comes
 * from the LayoutHelper given at construction, and its rows come from a list replaced wholesale
 * through setData. Each non-empty GoodBean2 binds to a card with picture, name and two-decimal
 * price, and a tap opens MyActivity for the item's id; items flagged empty render as blank,
 * invisible rows. Card widths are precomputed as fractions of a 750-unit design width.
 */
package com.zhy.glass.bean.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.zhy.glass.MyActivity;
import com.zhy.glass.R;
import com.zhy.glass.bean.GoodBean2;
import com.zhy.glass.bean.adapter2.OnItemClick;
import com.zhy.glass.other.NumberUtils;
import com.zhy.glass.other.StringUtil;

import java.util.List;

public class FujinAdapter5 extends DelegateAdapter.Adapter<FujinAdapter5.RecommendGoodsHolder> {

    private static final String TAG = "RecommendGoodsAdapter";

    private LayoutHelper layoutHelper;
    private Context context;
    private List<GoodBean2> list;
    private RecyclerView.LayoutParams layoutParams;
    private OnItemClick listener;

    /**
     * Swaps in the new list reference and refreshes every row, since no finer change notification
     * is computed.
     */
    public void setData(List data) {
        this.list = data;
        notifyDataSetChanged();
    }
    public void setOnClick(OnItemClick listener) {
        this.listener = listener;
    }
    float width ;
    float minwidth;
    public FujinAdapter5(Context context, LayoutHelper layoutHelper) {
        // Defaults to full-width rows 200px tall.
        this(context, layoutHelper, new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,200));
    }

    public FujinAdapter5(Context context, LayoutHelper layoutHelper, RecyclerView.LayoutParams layoutParams) {
        this.context = context ;
        this.layoutHelper = layoutHelper;
        this.layoutParams = layoutParams;
        // Scales 230 and 28 design units from a 750-unit-wide design to the screen. On a 1080px
        // screen that gives 331.2px and 40.32px.
        width = ScreenUtils.getScreenWidth()*1.f/750*230;
        minwidth = ScreenUtils.getScreenWidth()*1.f/750*28;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public RecommendGoodsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecommendGoodsHolder(LayoutInflater.from(context).inflate(R.layout.item_good, parent, false));
    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as zero rows, so the section is empty until setData is
        // called.
        return list == null ? 0 : list.size();
    }

    @Override
    public void onBindViewHolder(RecommendGoodsHolder holder, final int position) {
        final GoodBean2 item = list.get(position);
        // Fragment11's placeholder for an empty page has no goods, so its row is left blank.
        holder.itemView.setVisibility(item.empty ? View.INVISIBLE : View.VISIBLE);
        // Empty placeholders return before the listener, image and texts are set.
        if (item.empty) {
            return;
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle=new Bundle();
                // The id is passed as a string, and 41222 is the fixed fragment selector for the
                // goods screen.
                bundle.putString("id",""+item.id);
                bundle.putInt("fragment",41222);
                MyActivity.startActivity(context,bundle);
            }
        });

        if(item.productPic!=null&&item.productPic.size()>0) {
            Glide.with(context).load(StringUtil.splitImg11(item.productPic)).into(holder.iv1);
        } else {
            Glide.with(context).load(R.drawable.shape_default).into(holder.iv1);
        }
        holder.tv1.setText(item.name);
        // productPrice must be non-null for every non-empty item, since price1 is read directly
        // and rounded to two decimals.
        holder.tv2.setText("¥"+ NumberUtils.keepPrecision(item.productPrice.price1,2));
        // Every bound card is set to full width and content height.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        holder.itemView.setLayoutParams(params);

    }

    /**
     * Looks up the card's views once per holder so binding only sets values. tv3 is found as well,
     * though onBindViewHolder sets only tv1 and tv2.
     */
    public static class RecommendGoodsHolder extends RecyclerView.ViewHolder {

        public TextView tv1,tv2,tv3;
        public ImageView iv1;

        public RecommendGoodsHolder(View itemView) {
            super(itemView);
            tv1 = itemView.findViewById(R.id.tv1);
            tv2 = itemView.findViewById(R.id.tv2);
            tv3 = itemView.findViewById(R.id.tv3);
            iv1 = itemView.findViewById(R.id.iv1);
        }
        public View getItemView() {
            return this.itemView;
        }
    }
}
