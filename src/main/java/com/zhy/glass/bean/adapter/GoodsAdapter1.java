/*
 * A BaseQuickAdapter over GoodsBean.RowsBean whose convert sets nothing, leaving each row as
 * inflated. It stores a context and an optional Iclick callback, which takes the tapped row's
 * item, set through setIclick.
 */
package com.zhy.glass.bean.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zhy.glass.bean.GoodsBean;

import java.util.List;

public class GoodsAdapter1 extends BaseQuickAdapter<GoodsBean.RowsBean, BaseViewHolder> {
    private Context context;

    public void setIclick(Iclick iclick) {
        this.iclick = iclick;
    }

    Iclick iclick;
    public GoodsAdapter1(int layoutResId,  Context context, List data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean.RowsBean  item) {
    }

    public interface  Iclick{
        void click(GoodsBean.RowsBean item);
    }

}
