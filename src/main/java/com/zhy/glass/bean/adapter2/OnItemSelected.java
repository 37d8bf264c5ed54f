/*
 * Callback that receives a position and a fractional offset within it.
 */
package com.zhy.glass.bean.adapter2;

public interface OnItemSelected {
    void onItem(int position, float positionOffset);
}
