/*
 * Shows the items returned by the favorites endpoint as a two-column grid that grows page by page.
 * initRecyclerView builds the list, the adapter and the pull listeners, and then loads page 1.
 * Pulling down resets pageindex to 1, pulling up advances it, and both then call getData. getData
 * requests pageindex with 20 rows and the stored token. Its callback either replaces the rows
 * (page 1) or appends them to the shared mList, then refreshes the adapter.
 */
package com.zhy.glass.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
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
import com.zhy.glass.bean.MyDividerItemDecoration;
import com.zhy.glass.bean.Sc11Bean;
import com.zhy.glass.bean.Sc12Bean;
import com.zhy.glass.bean.adapter.ShoucangAdapter1;
import com.zhy.glass.network.NetUtils2;
import com.zhy.glass.other.UserUtil;

import java.util.ArrayList;

public class FragmentShoucang12 extends FragmentBase {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    ShoucangAdapter1 mAdapter;
    /**
     * The page sent as current. A value of 1 means the response replaces the list, and any higher
     * page appends to it.
     */
    private int pageindex=1;
    /**
     * The number of rows asked for per page, sent as size.
     */
    private int pagesize=20;

    public static FragmentShoucang12 newInstance(Bundle bundle) {
        FragmentShoucang12 fragment = new FragmentShoucang12();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shoucang, container, false);
        bindButterKnife(view);


        initRecyclerView();

        return view;
    }

    /**
     * The single list the adapter reads. getData changes it in place, so the adapter has to be
     * notified after each change.
     */
    ArrayList<Sc12Bean> mList;
    private void initRecyclerView(){
        mList = new  ArrayList<>();

        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new MyDividerItemDecoration(getContext()));

        mAdapter = new ShoucangAdapter1(R.layout.item_good, getContext(), mList);
        recyclerView.setAdapter(mAdapter);

        // The first page loads before the listeners exist, while pageindex is still 1.
        getData();

        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The indicator closes after 2000 ms whatever the request does, because it is not
                // tied to the response.
                refreshlayout.finishRefresh(2000);
                pageindex=1;
                getData();
            }
        });

        //上拉加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore(2000);
                // Example: after pages 1 and 2 have loaded, pageindex becomes 3 and the next 20
                // rows are appended.
                pageindex++;
                getData();
            }
        });


    }

    /**
     * Sends a GET with current=pageindex, size=pagesize and the token header. The callback reads
     * pageindex as it stands when the response arrives, not as it was when the request was sent.
     */
    private void getData(){

        OkGo.<String>get(NetUtils2.favorites)
                .params("current",pageindex)
                .params("size",pagesize)
                .headers("token",UserUtil.getToken())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        Sc11Bean bean = new Gson().fromJson(json, Sc11Bean.class);
                        // Any other code leaves the list as it was, as a failure does.
                        if(200==bean.code){
                            if(pageindex==1){
                                // Only page 1 clears the list, so a pull-down refresh replaces the
                                // rows instead of adding them a second time.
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
                        // The failed page is asked for again on the next load-more.
                        if (pageindex > 1) pageindex--;
                    }
                });
    }

}
