// Stand-in for SmartRefreshLayout's OnLoadMoreListener, written for this app: told on a pull up
// past the end.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {

    void onLoadMore(RefreshLayout refreshLayout);
}
