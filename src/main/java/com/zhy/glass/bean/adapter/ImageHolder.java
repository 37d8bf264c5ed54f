/*
 * Holds one banner page; the root view is itself the ImageView, cast once so binding loads
 * straight into it.
 */
package com.zhy.glass.bean.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public class ImageHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;

    public ImageHolder(View view) {
        super(view);
        this.imageView = (ImageView) view;
    }
}
