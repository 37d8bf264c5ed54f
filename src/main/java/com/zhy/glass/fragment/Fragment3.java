/*
 * Shows a paged list of cart records fetched from the server, lets the user select rows, and keeps
 * a running total of unit price times quantity for the selected rows. onCreateView binds views,
 * builds the list in initRecyclerView and loads page 1 through getdata. Pull-to-refresh, load-more
 * and becoming visible again all go back through getdata with pageindex adjusted first. mList is
 * the one list shared by the adapter, the select-all toggle, the per-row selection callback,
 * clearing and checkout, so each of them edits it in place and then refreshes the adapter or the
 * total text.
 */
package com.zhy.glass.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.glass.App;
import com.zhy.glass.ICallBack;
import com.zhy.glass.MyActivity;
import com.zhy.glass.R;
import com.zhy.glass.base.FragmentBase;
import com.zhy.glass.bean.GouwucheBean;
import com.zhy.glass.bean.GouwucheBean2;
import com.zhy.glass.bean.Order111Bean;
import com.zhy.glass.bean.adapter.GouwucheAdapter;
import com.zhy.glass.bean.event.ChongboEvent;
import com.zhy.glass.network.BaseBean;
import com.zhy.glass.network.NetUtils2;
import com.zhy.glass.other.BigDecimalUtil;
import com.zhy.glass.other.NumberUtils;
import com.zhy.glass.other.StringUtil;
import com.zhy.glass.other.UserUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Fragment3 extends FragmentBase {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    /**
     * Set in onCreateView and released in onDestroyView; the binding throws if it is unbound a
     * second time.
     */
    Unbinder unbinder;

    GouwucheAdapter mAdapter;
    private QMUITipDialog tipDialog;

    /**
     * Backing list handed to the adapter by reference. Each row carries its own isSelect flag, so
     * selections last only until the list is cleared or replaced by a fresh page 1.
     */
    ArrayList<GouwucheBean2> mList = new ArrayList<>();
    /**
     * Page number sent as current. A value of 1 means the reply replaces the list, and larger
     * values mean it appends. It is reset to 1 on refresh, on first load and when the fragment is
     * shown again.
     */
    int pageindex = 1;
    @BindView(R.id.tvcount)
    TextView tvcount;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.tvkuan)
    TextView tvkuan;
    @BindView(R.id.tv_hint)
    TextView tv_hint;
    @BindView(R.id.tvquanxuan)
    TextView tvquanxuan;
    @BindView(R.id.tv_qingkong)
    TextView tv_qingkong;

    /**
     * Asks for confirmation first: only the confirm action sends the clear request, and cancel
     * just closes the dialog.
     */
    @OnClick(R.id.tv_qingkong)
    public void tv_qingkong() {
        QMUIDialog.MessageDialogBuilder messageDialogBuilder = new QMUIDialog.MessageDialogBuilder(getContext()).setTitle("提示").setMessage("确定全部删除？").addAction("取消", new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                dialog.dismiss();
            }
        }).addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        qingkong();
                        dialog.dismiss();
                    }
        });
        messageDialogBuilder.create(R.style.QMUI_Dialog).show();
    }

    /**
     * Toggles select-all. It counts the selected rows; if every row is selected it clears all
     * flags and shows 0, otherwise it selects every row and totals them. With an empty list j and
     * size are both 0, so the deselect branch runs and the total stays 0.
     */
    @OnClick(R.id.llquanxuan)
    public void llquanxuan() {
        int j = 0;
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).isSelect) {
                j++;
            }
        }
        if (j == mList.size()) {
            for (int i = 0; i < mList.size(); i++) {
                mList.get(i).isSelect = false;
            }
            tvcount.setText("0");
            iv1.setBackgroundDrawable(getResources().getDrawable(R.drawable.icxuanzhong111));

            mAdapter.notifyDataSetChanged();
        } else {
            for (int i = 0; i < mList.size(); i++) {
                mList.get(i).isSelect = true;
            }
            // Sum of price times quantity over all rows. For example, 12.5 x 2 plus 3 x 1 gives 28
            // before it is formatted with 2 as the precision argument.
            double price = 0;
            for (int i = 0; i < mList.size(); i++) {
                    price = BigDecimalUtil.add(BigDecimalUtil.mul(mList.get(i).productItem.price,mList.get(i).quantity), price);
            }


            tvcount.setText(NumberUtils.keepPrecision("" + price, 2));
            iv1.setBackgroundDrawable(getResources().getDrawable(R.drawable.icxuanzhong112));
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Posts the clear request with no parameters. On code 200 the local list is emptied and the
     * total and select-all icon are reset; any other code leaves the screen as it was.
     */
    private void qingkong() {
        HttpParams params = new HttpParams();

        // Cancelling the same tag first keeps at most one clear request under this tag in flight.
        OkGo.getInstance().cancelTag("shoucangclear");
        OkGo.<String>post(NetUtils2.qingkong)
                .params(params)
                .tag("shoucangclear")
                .headers("token", UserUtil.getToken())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Skips the reply if the fragment was detached in the meantime, since
                        // getResources requires an attached fragment.
                        if (!isAdded()) return;
                        String result = response.body();
                        BaseBean shouyeBean = new Gson().fromJson(result, BaseBean.class);
                        if (shouyeBean.code == 200) {
                            App.getUser(new ICallBack() {
                                @Override
                                public void success() {

                                }
                            });
                            mList.clear();
                            tvcount.setText("0");
                            iv1.setBackgroundDrawable(getResources().getDrawable(R.drawable.icxuanzhong111));
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Must run after ButterKnife.bind, because it uses the bound recyclerView and refreshLayout.
     */
    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);

        mAdapter = new GouwucheAdapter(R.layout.item_gouwuche, getContext(), mList);
        // Each row-selection change recomputes from scratch: it counts and sums the selected rows,
        // then shows the all-selected icon only when the count equals the list size.
        mAdapter.setIclick(new GouwucheAdapter.Iclick() {
            @Override
            public void xuanzhongclick() {
                int j = 0;
                double price = 0;
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).isSelect) {
                        j++;
                        price = BigDecimalUtil.add(BigDecimalUtil.mul(mList.get(i).productItem.price,mList.get(i).quantity), price);
                    }
                }
                tvcount.setText(NumberUtils.keepPrecision("" + price, 2));
                if (mList.size() == j) {
                    iv1.setBackgroundDrawable(getResources().getDrawable(R.drawable.icxuanzhong112));

                } else {
                    iv1.setBackgroundDrawable(getResources().getDrawable(R.drawable.icxuanzhong111));
                }
            }
        });
        mAdapter.bindToRecyclerView(recyclerView);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_empty, null);
        mAdapter.setEmptyView(view);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 so the reply replaces the list. The spinner closes
                // after 1000 ms whatever the request does.
                pageindex = 1;
                getdata();
                refreshLayout.finishRefresh(1000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                // Load-more asks for the next page. If that page fails, onError in getdata steps
                // pageindex back, so the next attempt asks for the same page again.
                pageindex++;
                getdata();
                refreshLayout.finishLoadMore(1000);
            }
        });

    }

    /**
     * Shows a loading dialog, then posts current=pageindex and size=100 with the token header. On
     * success page 1 replaces mList, later pages append to it, and the adapter is refreshed.
     */
    private void getdata() {
        // The dialog is built once and reused. If it is still showing from an earlier call, it is
        // dismissed before being shown again.
        if (tipDialog == null) {
            tipDialog = new QMUITipDialog.Builder(getContext())
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                    .setTipWord(StringUtils.getString(R.string.loading))
                    .create();
        } else {
            if (tipDialog.isShowing()) {
                tipDialog.dismiss();
            }
        }
        tipDialog.show();
        HttpParams params = new HttpParams();
        params.put("current", pageindex);
        params.put("size", 100);

        // Cancels any earlier list request so that a slow, older reply cannot arrive after a newer
        // one.
        OkGo.getInstance().cancelTag("shopCartlist");
        OkGo.<String>post(NetUtils2.shopCartlist)
                .params(params)
                .tag("shopCartlist")
                .headers("token", UserUtil.getToken())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // A reply after the screen has gone finds its views unbound.
                        if (!isAdded()) return;
                        // Dismissing a dialog whose activity is already destroyed would act on a
                        // dead window, hence the check.
                        if (getActivity() != null && !getActivity().isDestroyed()) {
                            tipDialog.dismiss();
                        }
                        String result = response.body();
                        GouwucheBean gouwucheBean = new Gson().fromJson(result, GouwucheBean.class);
                        if (gouwucheBean.code == 200) {

                            // A fresh first page drops the old rows and resets the total and icon,
                            // because the selection flags lived on the removed rows.
                            if (pageindex == 1) {
                                mList.clear();
                                tvcount.setText("0");
                                iv1.setBackgroundDrawable(getResources().getDrawable(R.drawable.icxuanzhong111));
                            }

                            mList.addAll(gouwucheBean.data.records);
                            mAdapter.notifyDataSetChanged();

                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (getActivity() != null && !getActivity().isDestroyed()) {
                            tipDialog.dismiss();
                        }
                        // Example: load-more raises pageindex from 1 to 2, the request fails, and
                        // pageindex drops back to 1. Page 1 itself is never stepped below 1.
                        if (pageindex > 1) pageindex--;
                    }
                });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment3, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The guard avoids a second registration when the view is recreated while this instance is
        // still registered; EventBus throws on a duplicate register.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        tv_title.setText("购物车");
        initRecyclerView();
        pageindex = 1;
        getdata();
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerEvent(ChongboEvent event) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads page 1 each time the fragment becomes visible again after being hidden.
        if (!hidden) {
            pageindex = 1;
            getdata();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters here rather than in onDestroyView, matching a registration that survives
        // view recreation.
        EventBus.getDefault().unregister(this);
    }

    public static Fragment3 newInstance(Bundle bundle) {
        Fragment3 fragment = new Fragment3();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and click listeners, so no view field may be used after
        // this point.
        unbinder.unbind();
    }

    /**
     * Copies each selected row into an Order111Bean (product id, name, picture string passed
     * through StringUtil.splitImg11, quantity, price, type and item id). It then opens MyActivity
     * with the list under "list" and 11223 under "fragment". An empty selection still sends an
     * empty list.
     */
    @OnClick(R.id.tvkuan)
    public void tvkuan() {

        Bundle bundle = new Bundle();

        ArrayList<Order111Bean> list = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).isSelect){
                GouwucheBean2 gouwucheBean2 = mList.get(i);
                list.add(new Order111Bean(gouwucheBean2.productId+"",gouwucheBean2.product.name,StringUtil.splitImg11(gouwucheBean2.product.productPic),gouwucheBean2.quantity+"",gouwucheBean2.productItem.price+"",gouwucheBean2.product.type,gouwucheBean2.productItem.id));
            }
        }
        bundle.putSerializable("list", list);
        bundle.putInt("fragment", 11223);
        MyActivity.startActivity(getContext(), bundle);

    }
}
