/*
 * Lists RenwuBean rows with the layout id given to the constructor; convert sets no content or
 * listeners, so each row shows the layout as inflated.
 */
package com.zhy.glass.bean.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zhy.glass.bean.vo.RenwuBean;

import java.util.List;

public class SearchAdapter extends BaseQuickAdapter<RenwuBean, BaseViewHolder> {
    Iclick iclick;

    public void setIclick(Iclick iclick) {
        this.iclick = iclick;
    }

    public interface Iclick {
        void click(int pos, int pos1);
    }

    private Context context;

    /**
     * The raw list is handed to BaseQuickAdapter, which holds it as the adapter's data.
     */
    public SearchAdapter(int layoutResId, Context context, List data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RenwuBean item) {
    }
}
