// Stand-in for JPTabBar's OnTabSelectListener: told which tab is being selected. Written for this
// app.
package com.jpeng.jptabbar;

public interface OnTabSelectListener {
    void onTabSelect(int index);

    /**
     * Asked before a tab is selected; true leaves the selection as it is.
     */
    boolean onInterruptSelect(int index);
}
