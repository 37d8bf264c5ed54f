/*
 * Shows a paged list from the leadInfo endpoint beneath two totals. onCreateView binds the layout,
 * sets the pull listeners, builds the adapter over mList and loads page 1. Pulling down sets index
 * to 1, pulling up adds one, and both call getdata. getdata asks for page index with 10 rows; its
 * callback replaces or appends rows, closes the open indicator and steps index back when a page
 * fails. onResume separately refreshes the user and fills the totals.
 */
package com.zhy.glass.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.glass.App;
import com.zhy.glass.ICallBack;
import com.zhy.glass.R;
import com.zhy.glass.base.FragmentBase;
import com.zhy.glass.bean.MingxiBean;
import com.zhy.glass.bean.MingxiBean2;
import com.zhy.glass.bean.ZhuceBean3;
import com.zhy.glass.bean.adapter.TixianAdapter;
import com.zhy.glass.network.NetUtils2;
import com.zhy.glass.other.BigDecimalUtil;
import com.zhy.glass.other.NumberUtils;
import com.zhy.glass.other.UserUtil;

import java.util.ArrayList;

public class FragmentTixian2 extends FragmentBase {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private TixianAdapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * The page sent as current. Page 1 replaces the list and closes the refresh indicator, while
     * higher pages append and close the load-more indicator.
     */
    private int index=1;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;

    public static FragmentTixian2 newInstance(Bundle bundle) {
        FragmentTixian2 fragment = new FragmentTixian2();
        fragment.setArguments(bundle);
        return fragment;
    }


    private String id;
    /**
     * The rows the adapter shows. The list belongs to the fragment rather than the view, so rows
     * remain across a recreated view until a page-1 response clears them.
     */
    ArrayList<MingxiBean2> mList = new ArrayList<>();


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The inflated layout, kept across onCreateView calls. Once it is set, it is reused instead of
     * being inflated again.
     */
    View view;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        if(view==null) {
            view = inflater.inflate(R.layout.fragment_tixian2, container, false);
        }
        bindButterKnife(view);
        // Arguments must be set. If newInstance was given a null bundle, there are none and this
        // call throws.
        id = getArguments().getString("id");
        // The listeners and the adapter are created anew on every view creation, over the same
        // mList.
        initRefresh();
        initRecyclerView();
        // A recreated view starts again from page 1, which replaces the kept rows.
        index = 1;
        getdata();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        App.getUser(new ICallBack() {
            @Override
            public void success() {
                try {
                    ZhuceBean3 user = UserUtil.getUserInfoVo();
                    // tv1 shows the sum from BigDecimalUtil.add of customerLeader.cashed and
                    // balance, and tv2 shows cashed alone. Both go through keepPrecision with 2.
                    tv1.setText(NumberUtils.keepPrecision("" + BigDecimalUtil.add(user.customerLeader.cashed,user.balance), 2));
                    tv2.setText(NumberUtils.keepPrecision("" + user.customerLeader.cashed, 2));
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * Requests page index with 10 rows and the token header. Each response or failure closes
     * whichever indicator matches index at that moment.
     */
    private void getdata() {
        HttpParams params = new HttpParams();
        params.put("size", 10);
        params.put("current", index);

        OkGo.<String>get(NetUtils2.leadInfo)
                .headers("token", UserUtil.getToken())
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String s = response.body();
                        MingxiBean bean = new Gson().fromJson(s, MingxiBean.class);
                        if (bean.code == 200) {
                            if (index == 1) {
                                mList.clear();

                                mList.addAll(bean.data.records);

                                // Closes the pull-down indicator after 1000 ms, whereas pull-up
                                // pages close the load-more indicator instead.
                                refreshLayout.finishRefresh(1000);
                            } else {
                                mList.addAll(bean.data.records);

                                refreshLayout.finishLoadMore(1000);
                            }
                            mAdapter.notifyDataSetChanged();

                        } else {
                            // The server message is shown as-is, the list is left unchanged and the
                            // page is asked for again next time, as on a failure.
                            zdtoast(bean.message + "");
                            onError(response);
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // The indicator closes and a page that failed is asked for again next time.
                        if (index > 1) {
                            index--;
                            // Example: a failed load-more for page 3 sets index back to 2, so the
                            // next pull-up asks for page 3 again.
                            refreshLayout.finishLoadMore(1000);
                        } else {
                            refreshLayout.finishRefresh(1000);
                        }
                    }
                });
    }


    private void initRecyclerView() {
        mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);


        mAdapter = new TixianAdapter(R.layout.item_tixian, getContext(), getActivity(), mList);
        // The adapter's own load-more is turned off, so paging comes only from the refresh
        // layout's pull-up.
        mAdapter.setEnableLoadMore(false);
        mAdapter.bindToRecyclerView(recyclerView);
        mAdapter.setEmptyView(R.layout.layout_empty);
    }

    private void initRefresh() {
        // Unlike the favorites grid, where the indicators close on a timer, here getdata's
        // callbacks close them.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                index = 1;
                getdata();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                index++;
                getdata();
            }
        });

    }
}
