/*
 * Feeds a banner with DataBean11 items, one full-size ImageView page per item. Each page loads its
 * imageUrl through Glide with center crop and slightly rounded corners.
 */
package com.zhy.glass.bean.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class ImageAdapter extends BannerAdapter<DataBean11, ImageHolder> {

    // 更新数据
    public void updateData(List<DataBean11> data) {
        // The list is refilled in place. Passing the adapter's own mDatas list would leave it
        // empty, because clear runs before addAll.
        mDatas.clear();
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    //创建数据源
    public ImageAdapter(List<DataBean11> datas) {
        super(datas);
    }

    //创建ViewHolder
    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());

        //注意，必须设置为match_parent，这个是viewpager2强制要求的
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        return new ImageHolder(imageView);
    }

    //绑定数据
    @Override
    public void onBindView(ImageHolder holder, DataBean11 data, int position, int size) {
        // RoundedCorners takes its radius in pixels, so the corners here are rounded by 1 px.
        Glide.with(holder.itemView).load(data.imageUrl).apply(RequestOptions.bitmapTransform(new RoundedCorners(1))).into(holder.imageView);

    }


}
