/*
 * Shows a paged list of coupons from getCoupon for the total passed in the arguments as "zongjia".
 * onCreateView binds the views and calls initRecyclerView, which builds the adapter, loads page 1
 * and wires pull-to-refresh and load-more. getData sends the token, the page, a size of 100 and
 * the total. A 200 reply replaces the list on page 1 or appends to it after that, while a failure
 * steps pageindex back.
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
import com.zhy.glass.bean.adapter.YhqAdapter111;
import com.zhy.glass.network.NetUtils2;
import com.zhy.glass.other.UserUtil;

import java.util.ArrayList;

public class Fragmentyhq2 extends FragmentBase {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    ArrayList<YhqBean2> mList;
    YhqAdapter111 mAdapter;

    /**
     * One-based page sent as current: refresh resets it to 1, load-more adds one, and a failed
     * request takes one off but not below 1.
     */
    private int pageindex = 1;
    private int pagesize = 20;

    private void initRecyclerView() {
        mList = new ArrayList<>();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        // Every row uses item_yhq.
        mAdapter = new YhqAdapter111(R.layout.item_yhq, getContext(), getActivity(), mList);
        recyclerView.setAdapter(mAdapter);

        getData();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Closes the refresh indicator after 2000 ms whatever the request's outcome.
                refreshLayout.finishRefresh(2000);
                pageindex = 1;
                getData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(2000);
                pageindex++;
                getData();
            }
        });
    }

    private void getData() {
        // Captures this request's page, so onSuccess clears the list only for a page-1 reply even
        // if pageindex has moved meanwhile.
        final int page = pageindex;
        // Each request asks for 100 records and sends the arguments' "zongjia" as totalFee, so
        // arguments must be set; Bundle.getDouble gives 0.0 when the key is absent.
        OkGo.<String>get(NetUtils2.getCoupon)    // 请求方式和请求 url
                .headers("token", UserUtil.getToken())
                .params("current", pageindex)
                .params("size", 100)
                .params("totalFee", getArguments().getDouble("zongjia"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        YhqBean bean = new Gson().fromJson(response.body().toString(), YhqBean.class);
                        // A reply with any other code leaves the list untouched and the page to ask
                        // for again.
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
                        if (pageindex > 1) pageindex--;
                    }
                });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shoucang, container, false);
        bindButterKnife(view);

        initRecyclerView();

        return view;
    }

    /**
     * Uses the caller's bundle as the arguments, so it must carry the double "zongjia" read by
     * getData.
     */
    public static Fragmentyhq2 newInstance(Bundle bundle) {
        Fragmentyhq2 mFragment = new Fragmentyhq2();
        mFragment.setArguments(bundle);
        return mFragment;
    }
}
