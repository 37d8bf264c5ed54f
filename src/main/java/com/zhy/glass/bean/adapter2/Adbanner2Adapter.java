/*
 * A vlayout DelegateAdapter that renders one ad block from Banner111Bean2 items supplied through
 * setImages. On bind it sorts the items by type into two vertical LinearLayouts, each ad becoming
 * a full-width image. Tapping an image opens a detail screen with an id cut from its androidUrl.
 * Bind also wires two entry rows that open the same listing screen with different type strings.
 * Until setImages has supplied a non-empty list, bind leaves the views as inflated.
 */
package com.zhy.glass.bean.adapter2;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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
import com.lzy.okgo.request.PostRequest;
import com.zhy.glass.MyActivity;
import com.zhy.glass.R;
import com.zhy.glass.bean.Banner111Bean2;
import com.zhy.glass.bean.HomeppBean;
import com.zhy.glass.network.NetUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

//广告
public class Adbanner2Adapter extends DelegateAdapter.Adapter<Adbanner2Adapter.BannerViewHolder> {
    private Context context;
    /**
     * Private copy made in setImages, so later changes to the caller's list do not change what is
     * bound.
     */
    private ArrayList<Banner111Bean2> images;//图片

    private LayoutHelper layoutHelper;  //布局管理器
    //Item项布局参数
    private RecyclerView.LayoutParams layoutParams;
    private int width;

    public Adbanner2Adapter(Context context, LayoutHelper layoutHelper) {
        this(context, layoutHelper, new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public Adbanner2Adapter(Context context, LayoutHelper layoutHelper, RecyclerView.LayoutParams layoutParams) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.layoutParams = layoutParams;
        width = ScreenUtils.getScreenWidth();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public BannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BannerViewHolder(LayoutInflater.from(context).inflate(R.layout.item_banner2, parent, false));
    }

    @Override
    public void onBindViewHolder(BannerViewHolder holder, int position) {
        Log.i("adiloglogloglog444", "setImages:456");
        Log.i("adiloglogloglog444", "setImages:456" + (images != null && images.size() != 0));
        // With no images, bind returns without touching the views, which keep whatever an earlier
        // bind put there, listeners included.
        if (images != null && images.size() != 0) {
            ArrayList<Banner111Bean2> list1 = new ArrayList<>();
            ArrayList<Banner111Bean2> list2 = new ArrayList<>();
            ArrayList<Banner111Bean2> list3 = new ArrayList<>();
            for (int i = 0; i < images.size(); i++) {
                // Type 4 ads go to the first layout, type 5 ads to the second, and any other type
                // is skipped. For example, types [4, 5, 7, 4] give two images in the first layout,
                // one in the second, and nothing for the 7.
                if (images.get(i).type == 4) {
                    list1.add(images.get(i));
                } else if (images.get(i).type == 5) {
                    list2.add(images.get(i));
                } else {//其他
                    int type = images.get(i).type;
                }

            }
            initTopLayout2(holder.floatlayout1, list1);
            initTopLayout2(holder.floatlayout2, list2);

            // Both rows open the same fragment code and differ only in the "type" string they
            // pass.
            holder.ll100.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "男款");
                    bundle.putInt("fragment", 9334);
                    MyActivity.startActivity(context, bundle);
                }
            });
            holder.ll101.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "女款");
                    bundle.putInt("fragment", 9334);
                    MyActivity.startActivity(context, bundle);
                }
            });
        }
    }

    /**
     * Clears first so each bind replaces the images instead of stacking them. An exception ends
     * the loop, but images already added stay.
     */
    private void initTopLayout2(LinearLayout layout, ArrayList<Banner111Bean2> banners) {
        layout.removeAllViews();
        try {
            for (int i = 0; i < banners.size(); i++) {
                Banner111Bean2 bean = banners.get(i);
                addTopLayout2(layout, bean, i);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addTopLayout2(LinearLayout layout, Banner111Bean2 bean, int position) {
        // Inflated with a null parent; the addView call below gives it full width and wrapped
        // height.
        View view = LayoutInflater.from(context).inflate(R.layout.item_banner22, null);
        ImageView iv1 = view.findViewById(R.id.iv1);
        iv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The id is androidUrl without its first two characters, e.g. "ab123" gives
                    // "123". A null url or one shorter than two characters throws inside the try,
                    // and the tap then only prints the stack trace.
                    String id = bean.androidUrl.substring(2);

                    Bundle bundle = new Bundle();
                    bundle.putString("id", id+"");
                    bundle.putInt("fragment", 41222);
                    MyActivity.startActivity(context, bundle);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        Glide.with(context).load(bean.adPic).into(iv1);


        layout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * The argument must not be null, since addAll would throw. The copy replaces any earlier list,
     * and notifyDataSetChanged rebinds the single item.
     */
    public void setImages(List<Banner111Bean2> images) {//设置图片集合
        this.images = new ArrayList<>();
        this.images.addAll(images);
        Log.i("adiloglogloglog444", "setImages: " + "123");
        //图片加载完成后刷新布局
        this.notifyDataSetChanged();
    }

    private void getdata(LinearLayout floatlayout1) {
        HttpParams params = new HttpParams();

        PostRequest request = OkGo.post(NetUtils.brand)
                .params(params)
                .tag("brand");

        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String s = response.body();

                HomeppBean bean = new Gson().fromJson(s, HomeppBean.class);
                if (bean.code == 0) {
                    if (bean.data.size() > 0) {
                        floatlayout1.setVisibility(View.GONE);
                        floatlayout1.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ArrayList list = new ArrayList<>();
                                list.addAll(bean.data);
                                Collections.shuffle(list);
                                floatlayout1.setVisibility(View.VISIBLE);

                            }
                        }, 700);
                    } else {
                        floatlayout1.setVisibility(View.GONE);
                    }
                }
            }
        });


    }

    @Override
    public int getItemCount() {//返回Item数量
        // The block is always exactly one item, even before any images are set.
        return 1;
    }

    /**
     * Caches the views looked up once per inflated item, so bind does not search the view tree
     * again.
     */
    static class BannerViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout floatlayout1;
        public LinearLayout floatlayout2;
        public LinearLayout floatlayout3;
        public LinearLayout ll101;
        public LinearLayout ll100;
        public RelativeLayout rl1;
        public RelativeLayout rl3;

        public BannerViewHolder(View itemView) {
            super(itemView);
            floatlayout1 = itemView.findViewById(R.id.floatlayout1);
            floatlayout2 = itemView.findViewById(R.id.floatlayout2);
            floatlayout3 = itemView.findViewById(R.id.floatlayout3);

            ll100 = itemView.findViewById(R.id.ll100);
            ll101 = itemView.findViewById(R.id.ll101);

            rl1 = itemView.findViewById(R.id.rl1);
            rl3 = itemView.findViewById(R.id.rl3);
        }
    }
}
