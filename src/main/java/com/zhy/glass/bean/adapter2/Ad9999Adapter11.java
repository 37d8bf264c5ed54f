/*
 * A vlayout DelegateAdapter that always contributes a single header block with a search entry, a
 * coupon image and a grid of category tiles. Each bind wires click listeners that open MyActivity
 * with fixed fragment codes. Each bind also calls getdata, which fetches the category list over
 * HTTP. On a non-empty result it fills the float layout with tiles a quarter of the screen wide;
 * on an empty result it hides the layout.
 */
package com.zhy.glass.bean.adapter2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;
import com.zhy.glass.MyActivity;
import com.zhy.glass.R;
import com.zhy.glass.bean.J9999Bean;
import com.zhy.glass.bean.J9999Bean2;
import com.zhy.glass.network.NetUtils2;
import com.zhy.glass.other.UserUtil;

import java.util.ArrayList;
import java.util.List;

public class Ad9999Adapter11 extends DelegateAdapter.Adapter<Ad9999Adapter11.BannerViewHolder> {
    private Context context;
    List images;//图片
    private LayoutHelper layoutHelper;  //布局管理器
    //Item项布局参数
    private RecyclerView.LayoutParams layoutParams;
    /**
     * Screen width in pixels, read once at construction and used to size each category tile.
     */
    private int width;

    public Ad9999Adapter11(Context context, LayoutHelper layoutHelper) {
        this(context, layoutHelper, new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public Ad9999Adapter11(Context context, LayoutHelper layoutHelper, RecyclerView.LayoutParams layoutParams) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.layoutParams = layoutParams;
        width = ScreenUtils.getScreenWidth();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the helper given to the constructor; DelegateAdapter lays out this block with
        // it.
        return layoutHelper;
    }

    @Override
    public BannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false keeps the layout's own params while
        // leaving the attach to RecyclerView.
        return new BannerViewHolder(LayoutInflater.from(context).inflate(R.layout.item_99992, parent, false));
    }

    @Override
    public void onBindViewHolder(BannerViewHolder holder, int position) {//绑定数据
        holder.ll_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("fragment", 191231234);
                MyActivity.startActivity(context, bundle);
            }
        });
        // Every bind starts a new fetch. The result fills the float layout held by this holder at
        // bind time, so a rebind, for example after setImages, fetches again.
        getdata(holder.floatlayout1);
        holder.llyouhuiquan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("fragment", 21233229);

                MyActivity.startActivity(context, bundle);

            }
        });
    }

    /**
     * Clears first so each fetch replaces the tiles rather than appending to them. An exception
     * stops the loop, but tiles already added stay.
     */
    private void initTopLayout2(QMUIFloatLayout qmuiFloatLayout, ArrayList<J9999Bean2> categories) {
        qmuiFloatLayout.removeAllViews();
        try {
            for (int i = 0; i < categories.size(); i++) {
                J9999Bean2 bean = categories.get(i);
                addTopLayout2(qmuiFloatLayout, bean, i);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addTopLayout2(QMUIFloatLayout qmuiFloatLayout, J9999Bean2 bean, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_9999111, null);
        TextView tv1 = view.findViewById(R.id.tv1);
        ImageView iv1 = view.findViewById(R.id.iv1);
        LinearLayout ll1 = view.findViewById(R.id.ll1);
        Glide.with(context).load(bean.pic).into(iv1);
        ll1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("title", bean.name);
                // The tapped category's name and id are passed on as the title and productClassId
                // extras.
                bundle.putString("productClassId", bean.id);
                bundle.putInt("fragment", 42232222);
                MyActivity.startActivity(context, bundle);
            }
        });
        tv1.setText(bean.name);

        // Falls back to wrap-content if the screen width read as 0. Otherwise each tile is a
        // quarter of the width, e.g. 1080px gives 270px tiles, four per row.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (width != 0) {
            layoutParams = new ViewGroup.LayoutParams((int) (width * 1.0f / 4), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        qmuiFloatLayout.addView(view, layoutParams);
    }

    public void setImages(List images) {//设置图片集合
        // A null or empty list is ignored and keeps the previous one. Otherwise
        // notifyDataSetChanged rebinds the single item, which also triggers a new category fetch.
        if (images == null || images.size() == 0) return;
        this.images = images;
        //图片加载完成后刷新布局
        this.notifyDataSetChanged();
    }

    private void getdata(QMUIFloatLayout floatlayout1) {
        HttpParams params = new HttpParams();

        GetRequest request = OkGo.get(NetUtils2.ad9999)
                .params(params)
                .headers("token", UserUtil.getToken())
                .tag("brand");
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String s = response.body();

                J9999Bean bean = new Gson().fromJson(s, J9999Bean.class);
                // Success here means code 200. A non-empty list fills the tiles, an empty list
                // hides the layout, and any other code leaves the layout as it was.
                if (bean.code == 200) {
                    if (bean.data.size() > 0) {
                        // Copied into an ArrayList because initTopLayout2 takes that type.
                        ArrayList<J9999Bean2> list = new ArrayList<>();
                        list.addAll(bean.data);
                        initTopLayout2(floatlayout1, list);

                    } else {
                        floatlayout1.setVisibility(View.GONE);
                    }
                }
            }
        });


    }

    @Override
    public int getItemCount() {//返回Item数量
        // The block is always exactly one item, whatever data has been set.
        return 1;
    }

    /**
     * Caches the three views that onBindViewHolder wires up, looked up once per inflated item.
     */
    static class BannerViewHolder extends RecyclerView.ViewHolder {
        public ImageView llyouhuiquan;
        public QMUIFloatLayout floatlayout1;
        public LinearLayout ll_search;

        public BannerViewHolder(View itemView) {
            super(itemView);
            llyouhuiquan = itemView.findViewById(R.id.llyouhuiquan);
            floatlayout1 = itemView.findViewById(R.id.floatlayout1);
            ll_search = itemView.findViewById(R.id.ll_search);
        }
    }
}
