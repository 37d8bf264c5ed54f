/*
 * Shows orders in one of four row layouts chosen by item type. Each row has the order code, the
 * total price and a nested list of its products, rebuilt on every bind. The type decides what
 * tv1001 does: types 1 and 3 open another screen with the order code, type 2 calls wancheng, and
 * type 4 wires nothing. Type 3 also wires tv1002 to wancheng. wancheng posts the order code behind
 * a loading dialog and, on code 200, asks the host through Irefresh to reload, since the adapter
 * itself never changes the row.
 */
package com.zhy.glass.bean.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.zhy.glass.MyActivity;
import com.zhy.glass.R;
import com.zhy.glass.bean.Order12Bean;
import com.zhy.glass.network.BaseBean;
import com.zhy.glass.network.NetUtils2;
import com.zhy.glass.other.NumberUtils;
import com.zhy.glass.other.UserUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderAdapter extends BaseMultiItemQuickAdapter<Order12Bean, BaseViewHolder> {
    private Context context;
    /**
     * Optional reload hook, called only after a successful wancheng; if it is null, the call is
     * skipped.
     */
    Irefresh irefresh;

    public void setIrefresh(Irefresh irefresh) {
        this.irefresh = irefresh;
    }

    public interface Irefresh {
        void refresh();
    }

    public OrderAdapter(Context context, List<Order12Bean> data) {
        super(data);
        this.context = context;
        // Maps the item type reported by each Order12Bean to its row layout. Every layout is
        // expected to contain tv1001, tvtitle, tv10000 and floatlayout1, which convert looks up
        // for all types.
        addItemType(1, R.layout.item_order);
        addItemType(2, R.layout.item_order2);
        addItemType(3, R.layout.item_order3);
        addItemType(4, R.layout.item_order4);
    }

    @Override
    protected void convert(BaseViewHolder helper, Order12Bean item) {
        TextView tv1001 = helper.getView(R.id.tv1001);
        TextView tvtitle = helper.getView(R.id.tvtitle);
        TextView tv10000 = helper.getView(R.id.tv10000);
        LinearLayout ll11 = helper.getView(R.id.floatlayout1);
        tvtitle.setText("订单号" + item.orderMasterCode);
        tv10000.setText("总价¥" + NumberUtils.keepPrecision(item.payAmount, 2));

        // Runs before the switch for every type, so all four layouts show the product list.
        initTopLayout2(ll11, item.orderChildrenList);

        switch (helper.getItemViewType()) {

            case 1:
                // Opens MyActivity with the order code under orderid and fragment 11223; type 3
                // uses the same keys with 223.
                tv1001.setOnClickListener((View view) -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("orderid", item.orderMasterCode);
                    bundle.putInt("fragment", 11223);
                    MyActivity.startActivity(context, bundle);
                });

                break;
            case 2:
                tv1001.setOnClickListener((View view) -> {
                    wancheng(item.orderMasterCode);

                });

                break;
            case 3:
                tv1001.setOnClickListener((View view) -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("orderid", item.orderMasterCode);
                    bundle.putInt("fragment", 223);
                    MyActivity.startActivity(context, bundle);
                });
                TextView tv1002 = helper.getView(R.id.tv1002);
                // Only type 3 has a second action, and it calls wancheng just as type 2's single
                // button does.
                tv1002.setOnClickListener((View view) -> {
                    wancheng(item.orderMasterCode);

                });
                break;
            case 4:

                break;
        }
    }

    private void initTopLayout2(LinearLayout ll, ArrayList<Order12Bean.OrderChildrenListBean> orderChildrenList) {
        // Clearing first matters because a recycled holder's LinearLayout may still hold product
        // rows from the order it showed before.
        ll.removeAllViews();
        // Any exception, such as a null orderChildrenList failing on size(), is printed, and the
        // layout keeps whatever rows were added before it.
        try {

            for (int j = 0; j < orderChildrenList.size(); j++) {
                addTopLayout2(ll, orderChildrenList.get(j), j, orderChildrenList.size());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addTopLayout2(LinearLayout ll, Order12Bean.OrderChildrenListBean orderChildrenListBean, int index, int size) {
        // Inflated without a parent; the layout params passed to addView below decide the row's
        // width and height.
        View view = LayoutInflater.from(context).inflate(R.layout.item_order11, null);

        //添加
        ImageView iv1 = view.findViewById(R.id.iv1);
        TextView tv1 = view.findViewById(R.id.tv1);
        TextView tv2 = view.findViewById(R.id.tv2);
        View view1 = view.findViewById(R.id.view);
        LinearLayout llfenxiang = view.findViewById(R.id.ll1);
        // Each product row opens the product screen with productId as a string and fragment 41222,
        // the same keys the cart and Sc12Bean rows use.
        llfenxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("id", orderChildrenListBean.productId + "");
                bundle.putInt("fragment", 41222);
                MyActivity.startActivity(context, bundle);

            }
        });
        TextView tv4 = view.findViewById(R.id.tvcount);

        tv1.setText(orderChildrenListBean.productName);
        tv2.setText("¥" + NumberUtils.keepPrecision(orderChildrenListBean.sellerPrice, 2));
        tv4.setText("x" + orderChildrenListBean.quantity);
        Glide.with(context).load(orderChildrenListBean.productPic).into(iv1);
        // The divider is hidden only on the last row: with 3 products, indexes 0 and 1 show it and
        // index 2 hides it.
        if ((index + 1) == size) {
            view1.setVisibility(View.GONE);
        } else {
            view1.setVisibility(View.VISIBLE);

        }

        ll.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

    }

    /**
     * Shows a loading dialog, then posts orderMasterCode with the user token; the dialog is
     * dismissed on success and on error.
     */
    private void wancheng(String orderid) {
        QMUITipDialog tipDialog = new QMUITipDialog.Builder(context)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("请稍等...")
                .create();
        tipDialog.show();
        HttpParams params = new HttpParams();
        params.put("orderMasterCode", orderid);
        // Every order shares this tag, so a new tap cancels any wancheng request still pending for
        // another order.
        OkGo.<String>getInstance().cancelTag("wancheng");
        OkGo.<String>post(NetUtils2.wancheng).params(params).headers("token", UserUtil.getToken()).tag("wancheng").execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                tipDialog.dismiss();
                String result11 = response.body();
                BaseBean baseBean = new Gson().fromJson(result11, BaseBean.class);
                // A reply with any other code gets no toast and no refresh, though the dialog has
                // already been dismissed.
                if (baseBean.code == 200) {
                    ToastUtils.showShort("操作完成");
                    if (irefresh != null) {
                        irefresh.refresh();
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (tipDialog != null && tipDialog.isShowing()) tipDialog.dismiss();
            }
        });
    }


}
