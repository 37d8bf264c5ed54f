/*
 * Shows a paged, two-column grid of products loaded from NetUtils2.getProduct, filtered by the
 * "key" and "productClassId" arguments. The index field holds the current page and is shared by
 * every call: pull-to-refresh resets it to 1, load-more increments it, and getdata sends it as
 * "current". Page 1 replaces mList and later pages append to it, then the adapter is notified.
 * onCreateView wires the refresh listeners and the adapter before the first getdata, because the
 * response callback uses both.
 */
package com.zhy.glass.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.glass.R;
import com.zhy.glass.base.FragmentBase;
import com.zhy.glass.bean.GoodBean;
import com.zhy.glass.bean.GoodBean2;
import com.zhy.glass.bean.MyDividerItemDecoration;
import com.zhy.glass.bean.adapter.GoodsAdapter;
import com.zhy.glass.network.NetUtils2;
import com.zhy.glass.other.UserUtil;

import java.util.ArrayList;

public class FragmentSearch2 extends FragmentBase {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private RecyclerView.LayoutManager mLayoutManager;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    private GoodsAdapter mAdapter;
    /**
     * Page numbers are 1-based; page 1 is the page that replaces the list.
     */
    private int index = 1;
    /**
     * This list is handed to the adapter at construction. The response callbacks change it in
     * place and then call notifyDataSetChanged.
     */
    ArrayList<GoodBean2> mList = new ArrayList<>();

    public static FragmentSearch2 newInstance(Bundle bundle) {
        FragmentSearch2 fragment = new FragmentSearch2();
        fragment.setArguments(bundle);
        return fragment;
    }

    @OnClick(R.id.iv_top)
    public void scrollToTop() {
        // The null check covers clicks that arrive when the field is not bound.
        if (recyclerView != null) recyclerView.scrollToPosition(0);
    }

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_search2, group, false);
        bindButterKnife(view);
        initRefresh();
        // With no arguments the title bar is left as laid out. An empty "title" gets a fixed
        // header text, and a non-empty "title" hides the bar completely.
        if (getArguments() != null) {
            if (TextUtils.isEmpty(getArguments().getString("title"))) {
                tv_title.setText("\u776car\u8bd5\u6234");
            } else {
                rl_title.setVisibility(View.GONE);
            }
        }
        initRecyclerView();
        getdata();

        return view;
    }

    View view;

    private void getdata() {
        // A loading dialog is shown for every request, including refresh and load-more, and is
        // dismissed when a response arrives or the request fails.
        QMUITipDialog tipDialog = new QMUITipDialog.Builder(getContext())
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("请稍等...")
                .create();
        tipDialog.show();
        // Ten items per page. For example, after two load-more pulls index is 3, so the request
        // sends size=10 and current=3.
        HttpParams params = new HttpParams();
        params.put("size", 10);
        params.put("current", index);
        // Each filter is sent only when its argument is non-empty, so a search with no key lists
        // products without a name filter.
        if (!TextUtils.isEmpty(getArguments().getString("key")))
            params.put("productName", getArguments().getString("key"));
        if (!TextUtils.isEmpty(getArguments().getString("productClassId")))
            params.put("productClassId", getArguments().getString("productClassId"));

        // The request is tagged "dynamic" and carries the stored token in the appToken header.
        OkGo.<String>get(NetUtils2.getProduct)
                .params(params)
                .tag("dynamic")
                .headers("appToken", UserUtil.getToken())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        tipDialog.dismiss();
                        String body = response.body();
                        GoodBean bean = new Gson().fromJson(body, GoodBean.class);
                        // Only code 200 is treated as success; any other code goes through
                        // onError, so the dialog and indicators end the same way as on a network
                        // failure.
                        if (bean.code == 200) {
                            if (index == 1) {
                                mList.clear();
                                mList.addAll(bean.data.records);
                                // finishRefresh(1000) ends the refresh indicator after a 1000 ms
                                // delay; finishLoadMore below does the same for the footer.
                                refreshLayout.finishRefresh(1000);
                            } else {
                                mList.addAll(bean.data.records);
                                refreshLayout.finishLoadMore(1000);
                            }
                            mAdapter.notifyDataSetChanged();
                        } else {
                            onError(response);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (tipDialog.isShowing()) tipDialog.dismiss();
                        // A failed page ends its indicator and is asked for again on the next pull.
                        if (index == 1) {
                            refreshLayout.finishRefresh(1000);
                        } else {
                            // For example, a load-more that moved index from 2 to 3 and failed
                            // puts it back to 2, so the next pull asks for page 3 again.
                            index--;
                            refreshLayout.finishLoadMore(1000);
                        }
                    }
                });
    }


    private void initRecyclerView() {
        // A grid with a span count of 2 lays the products out in two columns.
        mLayoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new MyDividerItemDecoration(getContext()));
        mAdapter = new GoodsAdapter(R.layout.item_good, getContext(), mList);
        // The adapter's own load-more is turned off because SmartRefreshLayout drives paging
        // through initRefresh.
        mAdapter.setEnableLoadMore(false);
        mAdapter.bindToRecyclerView(recyclerView);
        // The empty layout is set after bindToRecyclerView, since the layout-id form inflates it
        // against the bound RecyclerView; it shows while mList is empty.
        mAdapter.setEmptyView(R.layout.layout_empty);
    }

    /**
     * Both listeners change index first and then call getdata, which reads it when it builds the
     * request.
     */
    private void initRefresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                index = 1;
                getdata();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                index++;
                getdata();
            }
        });
    }
}
