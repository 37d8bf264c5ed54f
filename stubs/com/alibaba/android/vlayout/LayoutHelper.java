// Stand-in for vlayout's LayoutHelper, written for this app: how one section is laid out
// (columns, gap, padding and background), read by DelegateAdapter.
package com.alibaba.android.vlayout;

public abstract class LayoutHelper {

    protected int spanCount = 1;
    protected int gap;
    protected int bgColor;
    protected int paddingLeft, paddingTop, paddingRight, paddingBottom;

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }
}
