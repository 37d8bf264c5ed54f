// Stand-in for vlayout's GridLayoutHelper, written for this app: a section laid out in equal
// columns, with a gap between cells.
package com.alibaba.android.vlayout.layout;

import com.alibaba.android.vlayout.LayoutHelper;

public class GridLayoutHelper extends LayoutHelper {

    public GridLayoutHelper(int spanCount) {
        this.spanCount = spanCount;
    }

    /** Cells never stretch here; the app only switches this off. */
    public void setAutoExpand(boolean autoExpand) {
    }

    public void setGap(int gap) {
        this.gap = gap;
    }
}
