// Stand-in for SmartRefreshLayout's RefreshLayout interface, written for this app: what the
// listeners are handed to finish a refresh or a load-more.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {

    void finishRefresh(int delayed);

    void finishLoadMore(int delayed);

    void setOnRefreshListener(OnRefreshListener listener);

    void setOnLoadMoreListener(OnLoadMoreListener listener);
}
