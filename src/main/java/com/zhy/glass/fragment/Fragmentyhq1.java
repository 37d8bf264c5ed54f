/*
 * Shows a page-by-page list of coupons for a status read from the fragment's arguments.
 * newInstance stores the status under "type", onCreateView binds the views and copies it into
 * mState, and initRecyclerView picks the row layout, loads page 1 and wires pull-to-refresh and
 * load-more. getData sends the token, page, page size and status. A 200 reply replaces the list on
 * page 1 or appends to it on later pages, while a failure steps pageindex back.
 */
package com.zhy.glass.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.glass.R;
import com.zhy.glass.base.FragmentBase;
import com.zhy.glass.bean.YhqBean;
import com.zhy.glass.bean.YhqBean2;
import com.zhy.glass.bean.adapter.YhqAdapter1;
import com.zhy.glass.network.NetUtils2;
import com.zhy.glass.other.UserUtil;

import java.util.ArrayList;

public class Fragmentyhq1 extends FragmentBase {

    // 优惠券状态 1、2、3，0 表示不请求
    private int mState = 1;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    /**
     * getData edits this list in place and then calls notifyDataSetChanged on mAdapter, which was
     * built with it.
     */
    ArrayList<YhqBean2> mList;
    YhqAdapter1 mAdapter;

    /**
     * One-based page sent as current: refresh resets it to 1, load-more adds one, and a failed
     * request takes one off but never below 1.
     */
    private int pageindex = 1;
    private int pagesize = 20;

    /**
     * Needs the views bound and mState already set, since the row layout is chosen from mState: 1,
     * 2 and 3 pick item_yhq, item_yhq2 and item_yhq3.
     */
    private void initRecyclerView() {
        mList = new ArrayList<>();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        if (mState == 1) {
            mAdapter = new YhqAdapter1(R.layout.item_yhq, getContext(), getActivity(), mList, mState);
        } else if (mState == 2) {
            mAdapter = new YhqAdapter1(R.layout.item_yhq2, getContext(), getActivity(), mList, mState);
        } else if (mState == 3) {
            mAdapter = new YhqAdapter1(R.layout.item_yhq3, getContext(), getActivity(), mList, mState);
        }
        recyclerView.setAdapter(mAdapter);

        getData();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Closes the refresh indicator after 2000 ms whether or not the reply has arrived.
                refreshLayout.finishRefresh(2000);
                pageindex = 1;
                getData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(2000);
                // For example, with page 1 shown this asks for page 2, whose records are appended;
                // if it fails, pageindex returns to 1 so the next pull asks for page 2 again.
                pageindex++;
                getData();
            }
        });
    }

    private void getData() {
        if (mState == 0) {
            return;
        }
        // Captures the page this request is for, so onSuccess decides clear-or-append by it even
        // if pageindex changes while the request is pending.
        final int page = pageindex;
        OkGo.<String>get(NetUtils2.youhuiquan)    // 请求方式和请求 url
                .headers("token", UserUtil.getToken())
                .params("current", pageindex)
                .params("size", pagesize)
                .params("status", mState)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        YhqBean bean = new Gson().fromJson(response.body().toString(), YhqBean.class);
                        // Any other code leaves the list as it was and the page to ask for again.
                        if (200 == bean.code) {
                            if (page == 1) {
                                mList.clear();
                            }
                            mList.addAll(bean.data.records);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            onError(response);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Uses the current pageindex rather than page, and the guard keeps it at 1
                        // or more.
                        if (pageindex > 1) pageindex--;
                    }
                });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shoucang, container, false);
        bindButterKnife(view);

        // With no arguments mState keeps 1; with arguments lacking "type" it becomes 0 and getData
        // sends nothing.
        if (getArguments() != null)
            mState = getArguments().getInt("type", 0);

        initRecyclerView();

        return view;
    }

    public static Fragmentyhq1 newInstance(int state) {
        Fragmentyhq1 mFragment = new Fragmentyhq1();
        Bundle bundle = new Bundle();
        bundle.putInt("type", state);
        mFragment.setArguments(bundle);
        return mFragment;
    }
}
