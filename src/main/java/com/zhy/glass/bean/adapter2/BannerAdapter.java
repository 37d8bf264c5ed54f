/*
 * Shows one image carousel as a single-row section of a vlayout `DelegateAdapter`. `setImages`
 * stores a non-empty list and calls `notifyDataSetChanged`, and `onBindViewHolder` then gives the
 * banner a `BannerImageAdapter`. That adapter loads each element as a string URL through Glide,
 * ties the banner to the lifecycle owner and adds a circle indicator. The click callback is wired
 * only during a bind that has images, so `setOnItemClick` must come before that bind to take
 * effect.
 */
package com.zhy.glass.bean.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.glass.R;

import java.util.List;

public class BannerAdapter extends DelegateAdapter.Adapter<BannerAdapter.BannerViewHolder> {
    private static final String TAG = "BannerAdapter";

    private Context context;
    private LayoutHelper layoutHelper;
    private RecyclerView.LayoutParams layoutParams;
    // banner
    Banner slideBanner;
    /**
     * Stays null until `setImages` receives a non-empty list; the bind treats every element as a
     * String URL.
     */
    List images;
    int dpCount = 10;//距离边框的左右距离
    int time = 4000;//轮播时间
    /**
     * Handed to `addBannerLifecycleObserver` so the banner follows this owner's lifecycle.
     */
    LifecycleOwner owner;

    private OnItemSelected onItemSelected;
    private OnItemClick onItemClick;

    public BannerAdapter(Context context, LayoutHelper layoutHelper, RecyclerView.LayoutParams layoutParams, LifecycleOwner owner) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.layoutParams = layoutParams;
        this.owner = owner;
    }

    public BannerAdapter(Context context, LayoutHelper layoutHelper, LifecycleOwner owner) {
        // Defaults the row to full width and wrap-content height.
        this(context, layoutHelper, new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT), owner);
    }

    /**
     * Takes effect only on a later bind that has images, because the banner listener is attached
     * inside `onBindViewHolder`.
     */
    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public void setOnItemSelected(OnItemSelected onItemSelected) {
        this.onItemSelected = onItemSelected;
    }

    public void setBannerRightLeftPadding(int dpCount) {
        this.dpCount = dpCount;
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the helper given at construction, which decides how vlayout places this one-row
        // section.
        return layoutHelper;
    }

    @Override
    public BannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against `parent` without attaching, so `RecyclerView` adds the view itself.
        return new BannerViewHolder(LayoutInflater.from(context).inflate(R.layout.item_banner, parent, false));
    }

    @Override
    public void onBindViewHolder(BannerViewHolder holder, int position) {
        // Overwritten on every bind, so it always points at the most recently bound banner.
        slideBanner = holder.banner;

        // With null or empty images the banner gets no adapter, so the row stays blank until
        // `setImages` supplies data.
        if (images != null && images.size() > 0) {
            slideBanner.setAdapter(new BannerImageAdapter<String>(images) {
                @Override
                public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                    Glide.with(holder.itemView)
                            .load(data)
                            .apply(RequestOptions.bitmapTransform(new RoundedCorners(1)))
                            .into(holder.imageView);
                }
            }).addBannerLifecycleObserver(owner)//添加生命周期观察者
                    .setIndicator(new CircleIndicator(context));
            if (onItemClick != null) {
                slideBanner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        // Reports the banner's child view at the clicked page position together
                        // with that position.
                        onItemClick.onItemClick(holder.banner.getChildAt(position), position);
                    }
                });
            }
        }

    }

    public void setImages(List images) {
        // A null or empty list is ignored, so the previous images remain and no refresh happens; a
        // non-empty list is stored by reference.
        if (images != null && images.size() != 0) {
            this.images = images;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // Always one row, even before images arrive; the row binds empty until `setImages` is
        // called.
        return 1;
    }

    /**
     * Looks up the banner view by `R.id.banner` once, when the holder is created.
     */
    static class BannerViewHolder extends RecyclerView.ViewHolder {
        public Banner banner;

        public BannerViewHolder(View itemView) {
            super(itemView);
            banner = itemView.findViewById(R.id.banner);
        }
    }
}
