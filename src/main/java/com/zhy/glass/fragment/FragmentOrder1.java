/*
 * Shows one paged list of orders for a single status, with pull-to-refresh and load-more.
 * onCreateView registers for events, reads "status", and then initRecyclerView creates the list
 * and adapter, hooks up the refresh sources and loads page 1. Every trigger sets pageindex and
 * then calls getData. On a 200 reply, getData replaces the list for page 1 and appends for later
 * pages. The list reloads on each onResume while the user is logged in, and whenever a
 * RefOrderEvent carries this page's "pos". When the user is logged out, the list is emptied.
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
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.glass.R;
import com.zhy.glass.base.FragmentBase;
import com.zhy.glass.bean.Order11Bean;
import com.zhy.glass.bean.Order12Bean;
import com.zhy.glass.bean.adapter.OrderAdapter;
import com.zhy.glass.bean.event.RefOrderEvent;
import com.zhy.glass.network.NetUtils2;
import com.zhy.glass.other.UserUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentOrder1 extends FragmentBase {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    OrderAdapter mAdapter;
    ArrayList<Order12Bean> mList;
    /**
     * pageindex starts at 1 and is sent as "current", with pagesize 20 sent as "size".
     */
    private int pageindex = 1, pagesize = 20;

    String status;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    private void initRecyclerView() {

        // The adapter holds this same list, so it is changed in place and followed by
        // notifyDataSetChanged rather than being replaced.
        mList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new OrderAdapter(getContext(), mList);
        mAdapter.setIrefresh(new OrderAdapter.Irefresh() {
            @Override
            public void refresh() {
                pageindex = 1;
                getData();
            }
        });
        recyclerView.setAdapter(mAdapter);

        // This is the first load for a new view, and onResume also requests page 1 when it runs.
        pageindex = 1;
        getData();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageindex = 1;
                getData();
                // The spinner stops after a 1000 ms delay, not when the reply arrives.
                refreshLayout.finishRefresh(1000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number rises before the fetch: after page 1 and two pulls, current is
                // 3, which asks for rows 41 to 60.
                pageindex += 1;
                getData();
                refreshLayout.finishLoadMore(1000);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // When logged out, the list is emptied and no request is sent.
        if (!UserUtil.isLogin()) {
            mList.clear();
            mAdapter.notifyDataSetChanged();
        } else {
            try {
                pageindex = 1;
                getData();
                refreshLayout.finishRefresh(1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerEvent(RefOrderEvent refmsg) {
        try {
            // pos comes from newInstance. If it does not match, the event is ignored, and any
            // exception is printed.
            if (refmsg.pos == getArguments().getInt("pos")) {
              pageindex=1;
              getData();
              refreshLayout.finishRefresh(1000);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void getData() {
        HttpParams params = new HttpParams();
        params.put("status", status);
        params.put("token", UserUtil.getToken());
        params.put("current", pageindex);
        params.put("size", pagesize);
        // The reply is placed by the page it answers, not by the page asked for last.
        final int page = pageindex;
        GetRequest<String> request = OkGo.<String>get(NetUtils2.orderList).params(params);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String string = response.body();
                Order11Bean bean = new Gson().fromJson(string, Order11Bean.class);
                if (bean.code == 200) {
                    // When data or records are missing, the current list stays as it is.
                    if (bean.data == null || bean.data.records == null) return;
                    // page 1 clears old rows, so a refresh replaces the list and later pages
                    // append to it.
                    if (page == 1) {
                        mList.clear();
                    }
                    mList.addAll(bean.data.records);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This matches the register in onCreateView. The isRegistered check there keeps a rebuilt
        // view from registering this fragment twice.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order, container, false);
        bindButterKnife(view);
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // The first tab passes "" as its status.
        status = getArguments().getString("status");
        initRecyclerView();
        return view;
    }

    public static FragmentOrder1 newInstance(String status, int pos) {
        FragmentOrder1 fragment = new FragmentOrder1();
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        bundle.putInt("pos", pos);
        fragment.setArguments(bundle);
        return fragment;
    }
}
