/*
 * Shows a paged two-column product grid fetched from the getProduct endpoint and lets the user
 * narrow it. The filter fields sex, caizhi, productClassId and priceSort are set by pickers, the
 * price toggle, fragment arguments or EventBus events, and each change resets index to 1 and calls
 * getdata. getdata reads those fields and index, then replaces or appends to mList, which
 * GoodsAdapter shows. Pull-to-refresh and load-more on the SmartRefreshLayout move index and call
 * getdata the same way.
 */
package com.zhy.glass.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.glass.R;
import com.zhy.glass.base.FragmentBase;
import com.zhy.glass.bean.GoodBean;
import com.zhy.glass.bean.GoodBean2;
import com.zhy.glass.bean.J9999Bean;
import com.zhy.glass.bean.J9999Bean2;
import com.zhy.glass.bean.MyDividerItemDecoration;
import com.zhy.glass.bean.PinglunBean;
import com.zhy.glass.bean.Type1Bean;
import com.zhy.glass.bean.adapter.GoodsAdapter;
import com.zhy.glass.bean.event.FabudongtaiEvent;
import com.zhy.glass.bean.event.ShaixuanDongtaiEvent2;
import com.zhy.glass.network.NetUtils2;
import com.zhy.glass.other.UserUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Fragment2 extends FragmentBase {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_left)
    ImageView iv_left;
    @BindView(R.id.tv_title_right)
    TextView tv_title_right;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
  @BindView(R.id.ivpaixu3)
    ImageView ivpaixu3;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv_title)
    TextView tv_title;
    View view;

    /**
     * Price order flag, toggled by ll3click and sent only once firstclick is true.
     */
    private boolean priceSort = false ;
    /**
     * Filter values; getdata leaves a parameter out of the request when its value is empty or
     * null.
     */
    private String sex = "";
    private String caizhi;
    private String productClassId;


    private GoodsAdapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Page number sent as current, starting at 1; page 1 replaces the list, and higher pages
     * append to it.
     */
    private int index = 1;
    /**
     * The same list instance is handed to GoodsAdapter, so getdata changes it in place and then
     * notifies the adapter.
     */
    ArrayList<GoodBean2> mList = new ArrayList<>();
    @OnClick(R.id.iv_top)
    public void adtop() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }
    /**
     * Stays false until ll3 is tapped, so earlier requests carry no priceSort parameter at all.
     */
    private boolean firstclick = false;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;

    /**
     * Each tap flips the direction and swaps the arrow: from false it shows icpaixu2 and sets
     * true, and from true it shows icpaixu1 and sets false. The list then reloads from page 1.
     */
    @OnClick(R.id.ll3)
    public void ll3click(){
        firstclick = true;
        if ( priceSort){
            priceSort = false;
            ivpaixu3.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.icpaixu1));
        }else{
            ivpaixu3.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.icpaixu2));
            priceSort = true;
        }
        tv3.setTextColor(Color.parseColor("#F96C2A"));
        index = 1 ;
        getdata();
    }

    /**
     * Offers three fixed gender labels, and the picked position maps to the sex codes 1, 2 and 3
     * in list order. For example, picking the second item sets sex to "2" and reloads page 1.
     */
    private void gettype1(){
        final ArrayList<Type1Bean> data = new ArrayList<>();
        data.add(new Type1Bean("男款"));
        data.add(new Type1Bean("女款"));
        data.add(new Type1Bean("男女同款"));

        OptionsPickerView pickerView = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                try {
                    tv1.setText(data.get(options1).name);
                    if ( options1== 0){
                        sex = "1";
                    }else if ( options1== 1){
                        sex = "2";
                    }else if ( options1 == 2){
                        sex = "3";
                    }
                    index = 1;
                    getdata();
                }catch (Exception e ){
                    e.printStackTrace();
                }
            }
        }).build();
        pickerView.setPicker(data);
        pickerView.show();

    }
    /**
     * Offers three fixed material labels; unlike gettype1, the picked label text itself is stored
     * in caizhi and sent as material.
     */
    private void gettype2(){
        final ArrayList<Type1Bean> data = new ArrayList<>();
        data.add(new Type1Bean("钛"));
        data.add(new Type1Bean("金属混合"));
        data.add(new Type1Bean("板材"));

        OptionsPickerView pickerView = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                try {
                    tv2.setText(data.get(options1).name);
                    caizhi = data.get(options1).name;
                    index = 1;
                    getdata();
                }catch (Exception e ){
                    e.printStackTrace();
                }
            }
        }).build();
        pickerView.setPicker(data);
        pickerView.show();
    }
    /**
     * Fetches the product class list with the user's token and shows a picker over it only when
     * the code is 200; any other code shows nothing. Picking an entry stores its id in
     * productClassId and reloads page 1.
     */
    private void gettype() {
        HttpParams params = new HttpParams();
        OkGo.<String>get(NetUtils2.ad9999)
                .params(params)
                .headers("token", UserUtil.getToken())
                .tag("brand")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // A response can arrive after the fragment is detached, and getContext
                        // would then be null when the picker is built.
                        if (!isAdded()) return;
                        String json = response.body();
                        J9999Bean bean = new Gson().fromJson(json, J9999Bean.class);
                        if (bean.code == 200) {

                            final ArrayList<J9999Bean2> list = new ArrayList<>();
                            list.addAll(bean.data);
                            OptionsPickerView pvOptions = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
                                @Override
                                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                                    try {

                                        productClassId = list.get(options1).id;
                                        index = 1;
                                        getdata();
                                    }catch (Exception e ){
                                        e.printStackTrace();
                                    }
                                }
                            }).build();
                            pvOptions.setPicker(list);
                            pvOptions.show();
                        }
                    }
                });
    }
   /**
    * One handler for three click targets; it dispatches on the clicked view's id to the matching
    * picker.
    */
   @ OnClick({R.id.ll1,R.id.ll2,R.id.tv_title_right})
    public void pickFilter(View view){
       if (view.getId() == R.id.ll1){
           gettype1();
       }else  if (view.getId() == R.id.ll2){
           gettype2();
       }else  if (view.getId() == R.id.tv_title_right){
           gettype();
       }
    }

    public static Fragment2 newInstance(Bundle bundle) {
        Fragment2 fragment2 = new Fragment2();
        fragment2.setArguments(bundle);
        return fragment2;
    }

    /**
     * Pairs with the register in onCreateView, so events stop triggering reloads once the fragment
     * is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        KeyboardUtils.unregisterSoftInputChangedListener(getActivity().getWindow());
    }

    /**
     * Reloads from page 1 and keeps the current filters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerEvent(FabudongtaiEvent bean) {
        index = 1;
        getdata();
    }

    @OnClick(R.id.iv_left)
    public void iv_left() {
        getActivity().finish();
    }

    /**
     * Order matters here. bindButterKnife must fill the view fields before anything touches them,
     * initRecyclerView must create mAdapter before getdata's callback uses it, and the argument
     * filters must be set before the first getdata.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment2, container, false);
        bindButterKnife(view);
        // Guarded because onCreateView can run again on the same instance, and EventBus throws on
        // a second register.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (getArguments() != null) {
            String stringExtra = getArguments().getString("type");
            // A non-empty type argument hides the class picker, shows the back arrow and puts the
            // text in tv1. Only the two gender labels set sex; any other text is displayed but
            // sends no sex filter.
            if (!TextUtils.isEmpty(stringExtra)) {
                tv_title_right.setVisibility(View.GONE);
                iv_left.setVisibility(View.VISIBLE);
                tv1.setText(stringExtra);
                if (stringExtra.equals("男款")) {
                    sex = "1";
                } else
                    if (stringExtra.equals("女款")) {
                    sex = "2";
                }
                index = 1;
            }
        }
        initRefresh();
        tv_title.setText("产品中心");
        initRecyclerView();
        getdata();
        return view;
    }


    /**
     * Builds one page request from the current filters and index, and shows a loading dialog that
     * onFinish dismisses whether the request succeeds or fails. The page size is fixed at 10.
     */
    private void getdata() {
        final QMUITipDialog tipDialog = new QMUITipDialog.Builder(getContext())
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("请稍等...")
                .create();
        tipDialog.show();

        // Cancels any earlier page request still in flight under the same tag, so a slow old
        // response cannot replace or append to the list after the filters or page change.
        OkGo.getInstance().cancelTag("dynamic");
        HttpParams params = new HttpParams();
        params.put("size", 10);
        if (!TextUtils.isEmpty(sex)) {
            params.put("sex", sex);
        }

        if (!TextUtils.isEmpty(caizhi)) {
            params.put("material", caizhi);
        }
        if (!TextUtils.isEmpty(productClassId)) {
            params.put("productClassId", productClassId);
        }

        params.put("current", index);
        if (firstclick){
            params.put("priceSort", priceSort);
        }

        OkGo.<String>get(NetUtils2.getProduct)
                .params(params)
                .tag("dynamic")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        GoodBean bean = new Gson().fromJson(json, GoodBean.class);
                        if (bean.code == 200) {
                            // Page 1 replaces the list and ends the pull-down indicator, while
                            // later pages append and end the load-more indicator; both finish
                            // after 1000 ms.
                            if (index == 1) {
                                mList.clear();
                                mList.addAll(bean.data.records);
                                refreshLayout.finishRefresh(1000);
                            } else {
                                mList.addAll(bean.data.records);
                                refreshLayout.finishLoadMore(1000);
                            }
                            mAdapter.notifyDataSetChanged();
                        } else {
                            // A non-200 code goes through the same path as a network failure, so
                            // the indicator stops and index rolls back the same way.
                            onError(response);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A failed page ends its indicator and is asked for again on the next pull.
                        if (index == 1) {
                            refreshLayout.finishRefresh(1000);
                        } else {
                            // For example, if page 3 fails, index drops back to 2, and the next
                            // load-more asks for page 3 again.
                            index--;
                            refreshLayout.finishLoadMore(1000);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        try {
                            tipDialog.dismiss();
                        }catch (Exception e ){
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        // Uses a two-column grid, and the adapter renders mList directly.
        mLayoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new MyDividerItemDecoration(getContext()));
        mAdapter = new GoodsAdapter(R.layout.item_good, getContext(), mList);
        // The adapter's own load-more is off, so paging comes only from the SmartRefreshLayout
        // listeners set in initRefresh.
        mAdapter.setEnableLoadMore(false);
        mAdapter.setIclick(new GoodsAdapter.Iclick() {
            @Override
            public void pinglun(LinearLayout ll_pinglun, ArrayList<PinglunBean> list, String dianzan, String dianzan2, String id, TextView tv_dianzan) {

            }
        });
        mAdapter.bindToRecyclerView(recyclerView);
        // The adapter shows this layout when mList is empty, for example when page 1 returns no
        // records.
        mAdapter.setEmptyView(R.layout.layout_empty);
    }

    /**
     * 初始化刷新，加载更多
     */
    private void initRefresh() {
        // Pull-down resets to page 1, and pull-up raises index by one before the request.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                index = 1;
                getdata();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                index = index + 1;
                getdata();
            }
        });
    }

    private String area;

    /**
     * Stores the event's area and reloads from page 1 with the current filters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerEvent(ShaixuanDongtaiEvent2 bean) {
        area = bean.area;
        index = 1;
        getdata();
    }

}
