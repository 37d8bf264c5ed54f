/*
 * Callback that reports a clicked view and its position.
 */
package com.zhy.glass.bean.adapter2;

import android.view.View;

/**
 * 事件回调用
 */
public interface OnItemClick {

    void onItemClick(View v, int position);
}
