package com.chad.library.adapter.base.entity;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper's MultiItemEntity, written for this app: an item
 * that names its own view type.
 */
public interface MultiItemEntity {

    int getItemType();
}
