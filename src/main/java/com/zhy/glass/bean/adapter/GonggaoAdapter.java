/*
 * A BaseQuickAdapter over GonggaoBean.RowsBean whose convert sets nothing, so each row shows its
 * layout as inflated. It keeps a context and an optional Iclick callback, taking a position and a
 * type, set through setIclick.
 */
package com.zhy.glass.bean.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zhy.glass.bean.GonggaoBean;

import java.util.List;

public class GonggaoAdapter extends BaseQuickAdapter<GonggaoBean.RowsBean, BaseViewHolder> {
    private Context context;

    public void setIclick(Iclick iclick) {
        this.iclick = iclick;
    }

    Iclick iclick;
    public GonggaoAdapter(int layoutResId,  Context context, List data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GonggaoBean.RowsBean item) {



    }

    public interface  Iclick{
        void click(int position, int type);
    }

}
