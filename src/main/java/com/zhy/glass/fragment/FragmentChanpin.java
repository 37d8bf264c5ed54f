/*
 * Shows one user's products: onCreateView reads "userid" from the arguments and calls getdata(),
 * which sets isme by comparing that id with the logged-in user, then requests the user's profile
 * and the catalog list. The catalog response rebuilds the tag row, with a local "全部" tag (id "-1")
 * in front, and building that first tag loads the unfiltered product list. Tapping a tag restyles
 * the row and reloads products for that catalog, while product rows get edit and delete controls
 * only when isme is true. A successful delete, or a FabuchanpinEvent received over EventBus,
 * reruns getdata() and so reloads the profile, tags and products from scratch.
 */
package com.zhy.glass.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.zhy.glass.LoginActivity;
import com.zhy.glass.MyActivity;
import com.zhy.glass.R;
import com.zhy.glass.base.FragmentBase;
import com.zhy.glass.bean.Detail1Bean;
import com.zhy.glass.bean.Detail2Bean;
import com.zhy.glass.bean.FenleiBean;
import com.zhy.glass.bean.event.FabuchanpinEvent;
import com.zhy.glass.network.BaseBean;
import com.zhy.glass.network.NetUtils;
import com.zhy.glass.other.StringUtil;
import com.zhy.glass.other.UserUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentChanpin extends FragmentBase {
    @BindView(R.id.banner)
    ImageView banner;
    @BindView(R.id.tvcount)
    TextView tvcount;
    @BindView(R.id.tvadd)
    TextView tvadd;
    @BindView(R.id.tv11)
    TextView tv11;
    /**
     * Holds the catalog tags; the field is bound to the view whose id is floatlayout2.
     */
    @BindView(R.id.floatlayout2)
    QMUIFloatLayout floatlayout1;
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    /**
     * Holds the product rows; despite its name this is the LinearLayout with id ll1.
     */
    @BindView(R.id.ll1)
    LinearLayout floatlayout2;
    /**
     * Id of the user whose products are shown, read from the arguments in onCreateView; null here
     * makes getdata() show an error toast instead of loading.
     */
    private String userid;
    /**
     * Set only from the profile response (the numeric id turned into a string), so it stays null
     * until userdetail succeeds.
     */
    private String userId;
    private String phone;
    /**
     * Filled from the profile response; imm() only checks whether it is empty.
     */
    private String chatUsername;
    /**
     * Set by getdata() before any request starts and read as each product row is built, so rows
     * show edit/delete only for the user's own list.
     */
    private boolean isme;

    @OnClick(R.id.tvadd)
    public void tvadd() {
        Bundle bundle = new Bundle();
        bundle.putInt("fragment", 43222122);
        MyActivity.startActivity(getContext(), bundle);
    }

    @OnClick({R.id.tvim})
    public void imm() {
        // Guests are sent to the login screen and nothing else happens.
        if (!UserUtil.isLogin()) {
            LoginActivity.actStart(getContext());
            return;
        }
        if (TextUtils.isEmpty(chatUsername)) {
            return;
        }
    }

    @OnClick({R.id.iv11})
    public void iv11() {
        // Taps before the profile request has succeeded are ignored because userId is still null.
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("userid", userId);
        bundle.putInt("fragment", 43222);
        MyActivity.startActivity(getContext(), bundle);
    }

    private void userdetail(String appUserId) {
        HttpParams params = new HttpParams();
        params.put("appUserId", appUserId);
        OkGo.<String>post(NetUtils.userdetail)
                .params(params)
                .tag("userdetail")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The response can arrive after the fragment is detached, when
                        // getContext() is null and the bound views are no longer usable.
                        if (!isAdded()) return;
                        String s = response.body();
                        Detail1Bean bean = new Gson().fromJson(s, Detail1Bean.class);
                        if (bean.code == 0) {
                            phone = bean.data.phone;
                            // Appending "" converts the returned id to the string that iv11()
                            // passes on.
                            userId = bean.data.id + "";
                            chatUsername = bean.data.chatUsername;
                            tv11.setText(bean.data.name);
                            Log.i("adiloglogloglog123", "onSuccess: " + new Gson().toJson(bean));
                            Glide.with(getContext()).load(bean.data.showImg).into(banner);
                        }
                    }
                });
    }

    /**
     * Shows a loading dialog, fetches the catalogs for userId and rebuilds the tag row; the dialog
     * is closed on both success and error.
     */
    public void fenlei(String userId) {
        QMUITipDialog tipDialog = new QMUITipDialog.Builder(getContext())
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("请稍等...")
                .create();
        tipDialog.show();
        HttpParams params = new HttpParams();
        params.put("userId", userId);
        OkGo.<String>post(NetUtils.cataloglist)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String s = response.body();
                        FenleiBean bean = new Gson().fromJson(s, FenleiBean.class);
                        // Dismissed before the code check so that the dialog closes in both the
                        // success and the failure branch.
                        tipDialog.dismiss();
                        if (bean.code == 0) {
                            ArrayList<FenleiBean.DataBean> data = new ArrayList<>();
                            // The local "全部" tag goes first and starts selected; its id "-1" is
                            // the value getdata(String) treats as "no catalog filter".
                            FenleiBean.DataBean dataBean3 = new FenleiBean.DataBean();
                            dataBean3.itemTagName = "全部";
                            dataBean3.itemTagId = "-1";
                            dataBean3.selected = true;
                            data.add(dataBean3);
                            if (bean.data.size() > 0) {
                                data.addAll(bean.data);
                            }

                            initTopLayout1(floatlayout1, data);
                        } else {
                            Toast.makeText(getContext(), "" + bean.message, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        tipDialog.dismiss();
                    }
                });
    }

    /**
     * Loads the products for one catalog id, or all products when given "-1", and rebuilds the
     * product rows.
     */
    private void getdata(String chanpinid) {
        HttpParams params = new HttpParams();
        // With "-1" the productCatalogId parameter is left out, so the request is filtered only by
        // userId.
        if (!"-1".equals(chanpinid)) {
            params.put("productCatalogId", chanpinid);
        }
        // Reads the id from the arguments again instead of the userid field; both come from the
        // same "userid" key.
        params.put("userId", getArguments().getString("userid"));
        OkGo.<String>post(NetUtils.detail)
                .params(params)
                .tag("detail")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String s = response.body();
                        Gson gson = new Gson();
                        Log.i("adiloglogloglogss", "onSuccess: " + s);
                        Detail2Bean bean = gson.fromJson(s, Detail2Bean.class);
                        if (bean.code == 0) {
                            // The count text comes from the list size, e.g. three items give
                            // "共3条结果".
                            if (bean.data.size() > 0) {
                                tvcount.setText("共" + bean.data.size() + "条结果");
                            } else {
                                tvcount.setText("共0条结果");
                            }
                            initTopLayout2(floatlayout2, bean.data);
                        }
                    }
                });
    }

    /**
     * Rebuilds the tag row from the list in order; position 0 triggers the initial product load
     * inside addTopLayout1.
     */
    private void initTopLayout1(QMUIFloatLayout floatlayout, ArrayList<FenleiBean.DataBean> arrayList1) {
        //强制刷新
        floatlayout.removeAllViews();
        try {
            for (int i = 0; i < arrayList1.size(); i++) {
                addTopLayout1(floatlayout, arrayList1.get(i), i);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inflates one product row and wires its three tap targets, each passing item.id on: the row
     * body, edit, and delete after a confirmation dialog.
     */
    private void addTopLayout2(LinearLayout floatlayout, Detail2Bean.DataBean item) {
        View view1 = LayoutInflater.from(getContext()).inflate(R.layout.item_goodss, null);
        LinearLayout ll = view1.findViewById(R.id.ll);
        LinearLayout ll1000 = view1.findViewById(R.id.ll1000);
        LinearLayout lledit = view1.findViewById(R.id.lledit);
        LinearLayout lldel = view1.findViewById(R.id.lldel);
        TextView tv10000 = view1.findViewById(R.id.tv10000);
        // Shows the price range, e.g. minPrice 10 and maxPrice 20 give "10-20元".
        tv10000.setText(item.minPrice + "-" + item.maxPrice + "元");
        // The edit/delete bar follows isme, which getdata() set before the requests were sent.
        if (isme) {
            ll1000.setVisibility(View.VISIBLE);
        } else {
            ll1000.setVisibility(View.GONE);
        }
        lledit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("id", item.id);
                bundle.putInt("fragment", 43222111);
                MyActivity.startActivity(getContext(), bundle);
            }
        });
        lldel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new QMUIDialog.MessageDialogBuilder(getContext())
                        .setTitle("提示")
                        .setMessage("要删除这个产品吗?")
                        .addAction("取消", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        })
                        .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                // Deletion starts only from the confirm action; the cancel action
                                // just closes the dialog.
                                delchanpin(item.id);
                                dialog.dismiss();
                            }
                        }).create(R.style.QMUI_Dialog).show();

            }
        });
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("id", item.id);
                bundle.putInt("fragment", 41222);
                MyActivity.startActivity(getContext(), bundle);
            }
        });
        ImageView iv1 = view1.findViewById(R.id.iv1);
        TextView tv1 = view1.findViewById(R.id.tv1);
        TextView tv2 = view1.findViewById(R.id.tv2);
        tv1.setText(item.name);
        tv2.setText(item.remark);
        // StringUtil.splitImg1 picks the image to load from the item's img field.
        Glide.with(getContext()).load(StringUtil.splitImg1(item.img)).into(iv1);
        // Rows take the full width of the list container.
        floatlayout.addView(view1, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void initTopLayout2(LinearLayout floatlayout, ArrayList<Detail2Bean.DataBean> arrayList1) {
        //强制刷新
        floatlayout.removeAllViews();
        try {
            for (int i = 0; i < arrayList1.size(); i++) {
                addTopLayout2(floatlayout, arrayList1.get(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes one product with the login token in the appToken header; guests are sent to login
     * without a request.
     */
    private void delchanpin(String productId) {
        if (!UserUtil.isLogin()) {
            LoginActivity.actStart(getContext());
            return;
        }
        QMUITipDialog tipDialog = new QMUITipDialog.Builder(getContext())
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("请稍等...")
                .create();
        tipDialog.show();
        HttpParams params = new HttpParams();
        params.put("id", productId);
        OkGo.<String>post(NetUtils.productdelete)
                .params(params)
                .headers("appToken", UserUtil.getToken())
                .tag("productdelete")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (!isAdded()) return;
                        tipDialog.dismiss();

                        String s = response.body();
                        BaseBean bean = new Gson().fromJson(s, BaseBean.class);
                        if (bean.code == 0) {
                            // Calling the no-argument getdata() reloads the profile and the tag
                            // row, which also resets the selection to "全部" and refetches its
                            // products.
                            getdata();
                            Toast.makeText(getContext(), "删除成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getContext(), "" + bean.message, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Closes the loading dialog and reports failure when the request itself
                        // fails.
                        tipDialog.dismiss();
                        Toast.makeText(getContext(), "删除失败", Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /**
     * Inflates one tag, styles it as selected or not, and on tap makes it the only highlighted tag
     * before loading its products.
     */
    private void addTopLayout1(QMUIFloatLayout floatlayout, FenleiBean.DataBean item, int position) {
        View view1 = LayoutInflater.from(getContext()).inflate(R.layout.item_leimu111, null);
        TextView tv1 = view1.findViewById(R.id.tv1);
        ImageView iv1 = view1.findViewById(R.id.iv1);
        LinearLayout ll = view1.findViewById(R.id.ll);
        tv1.setText(item.itemTagName);
        // A white background, dark text and visible iv1 mark the selected tag; the grey style
        // marks all the others.
        if (!item.selected) {
            iv1.setVisibility(View.INVISIBLE);
            ll.setBackgroundColor(0xFFEFEFEF);
            tv1.setTextColor(0xFF666666);
        } else {
            iv1.setVisibility(View.VISIBLE);
            ll.setBackgroundColor(0xFFffffff);
            tv1.setTextColor(0xFF333333);
        }
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every child of the row is inflated from the same item_leimu111 layout, so each
                // has iv1, tv1 and ll to reset.
                for (int i = 0; i < floatlayout.getChildCount(); i++) {
                    ImageView iv = floatlayout.getChildAt(i).findViewById(R.id.iv1);
                    TextView tv = floatlayout.getChildAt(i).findViewById(R.id.tv1);
                    LinearLayout ll = floatlayout.getChildAt(i).findViewById(R.id.ll);
                    iv.setVisibility(View.INVISIBLE);
                    ll.setBackgroundColor(0xFFEFEFEF);
                    tv.setTextColor(0xFF666666);
                }
                iv1.setVisibility(View.VISIBLE);
                ll.setBackgroundColor(0xFFffffff);
                tv1.setTextColor(0xFF333333);
                // Scrolls back to the top so the reloaded list is seen from its first row.
                scrollview.scrollTo(0, 0);
                getdata(item.itemTagId);
            }
        });
        //默认点击
        if (position == 0) {
            // Runs once per rebuild of the tag row, because position 0 is always the preselected
            // "全部" tag, so an unfiltered list appears without a tap.
            getdata("-1");
        }
        floatlayout.addView(view1, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView; without it the event bus would still
        // deliver to a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so getdata() can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerEvent(FabuchanpinEvent event) {
        getdata();
    }

    /**
     * Decides ownership, updates the add button and starts the profile and catalog requests; the
     * product list follows once the catalog response rebuilds the tags.
     */
    private void getdata() {
        if (userid != null) {
            // Ownership is decided by comparing the shown id with the logged-in user's id; a match
            // shows the add button.
            if (userid.equals(UserUtil.getUserInfoVo().id)) {
                isme = true;
                tvadd.setVisibility(View.VISIBLE);
            } else {
                tvadd.setVisibility(View.GONE);
                isme = false;
            }
            userdetail(userid);
            fenlei(userid);

        } else {
            Toast.makeText(getContext(), "信息错误", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chanpin, container, false);
        // Binding must come before getdata(), which immediately touches tvadd.
        bindButterKnife(view);
        // The check is needed because onCreateView can run again on the same instance without
        // onDestroy, and registering twice would fail.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        userid = getArguments().getString("userid");
        getdata();
        return view;
    }

    /**
     * The bundle must carry "userid"; onCreateView and getdata(String) both read it from the
     * arguments.
     */
    public static FragmentChanpin newInstance(Bundle bundle) {
        FragmentChanpin chanpin = new FragmentChanpin();
        chanpin.setArguments(bundle);
        return chanpin;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
