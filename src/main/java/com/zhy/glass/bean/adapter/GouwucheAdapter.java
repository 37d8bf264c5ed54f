/*
 * Binds shopping-cart rows and keeps them in step with the server. Each row shows price, name,
 * quantity, a selection icon and the product image. Its buttons change the quantity, toggle
 * selection, delete the row or open the product screen. Quantity changes go through update and
 * deletions through remove; both post to NetUtils2 endpoints with the user token and change the
 * local row only when the reply's code is 200. After a selection toggle, or after a successful
 * update or delete, the optional Iclick callback fires so the host can react to the changed cart.
 */
package com.zhy.glass.bean.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.zhy.glass.MyActivity;
import com.zhy.glass.R;
import com.zhy.glass.bean.GouwucheBean2;
import com.zhy.glass.network.BaseBean;
import com.zhy.glass.network.NetUtils2;
import com.zhy.glass.other.NumberUtils;
import com.zhy.glass.other.StringUtil;
import com.zhy.glass.other.UserUtil;

import java.util.List;

public class GouwucheAdapter extends BaseQuickAdapter<GouwucheBean2, BaseViewHolder> {
    /**
     * Optional listener; every call site checks it for null, so leaving it unset only skips the
     * notification.
     */
    Iclick iclick;

    public void setIclick(Iclick iclick) {
        this.iclick = iclick;
    }

    public interface Iclick {
        void xuanzhongclick();
    }

    private Context context;

    public GouwucheAdapter(int layoutResId, Context context, List data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GouwucheBean2 item) {
        // The price is turned into text, passed to NumberUtils.keepPrecision with two digits, then
        // prefixed with the yuan sign.
        helper.setText(R.id.tv2, "¥" + NumberUtils.keepPrecision(item.productItem.price + "", 2));

        helper.setText(R.id.tv1, item.product.name);

        helper.setText(R.id.tvmashu2, item.quantity + "");
        TextView btndelete = helper.getView(R.id.btnDelete);
        ImageView ivxuanzhong = helper.getView(R.id.iv1);
        ImageView ivminus = helper.getView(R.id.iv11);
        ImageView ivplus = helper.getView(R.id.iv12);
        ivminus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The quantity never goes below 1 from here: at 1 a toast is shown and no request
                // is sent, and at 2 the request asks for 1.
                if (item.quantity == 1) {
                    ToastUtils.showShort("不能在减少了");
                } else {
                    // The row's own quantity is not changed yet; update writes the new value only
                    // after the server accepts it.
                    update(item.productId, item.productItem.id, item.quantity - 1, item);
                }
            }
        });
        ivplus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                update(item.productId, item.productItem.id, item.quantity + 1, item);
            }
        });
        ImageView ivpic = helper.getView(R.id.iv2);
        LinearLayout llxuanzhong = helper.getView(R.id.llxuanzhong);
        llxuanzhong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selection is stored on the bean itself, so it survives view recycling and is
                // read back each time the row is bound.
                item.isSelect = !item.isSelect;
                if (iclick != null) {
                    iclick.xuanzhongclick();
                }
                // Rebinding every row is what redraws the selection icon below from the flipped
                // flag.
                notifyDataSetChanged();
            }
        });
        // Both branches set the icon because a recycled view still carries the previous row's
        // drawable.
        if (item.isSelect) {
            ivxuanzhong.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.icxuanzhong112));
        } else {
            ivxuanzhong.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.icxuanzhong111));
        }

        btndelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion is keyed by the row's id field, not by productId.
                remove(item.id, item);
            }
        });
        Glide.with(context).load(StringUtil.splitImg11(item.product.productPic)).into(ivpic);
        LinearLayout ll = helper.getView(R.id.ll);
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("id", item.productId + "");
                bundle.putInt("fragment", 41222);
                MyActivity.startActivity(context, bundle);
            }
        });
    }

    /**
     * Posts the delete. On code 200 it drops the row locally, refreshes the list and notifies the
     * host; any other code or a failed request leaves the list untouched.
     */
    private void remove(int id, GouwucheBean2 row) {
        HttpParams params = new HttpParams();
        params.put("id", id);

        // All rows share this one tag, so a delete tapped on any row cancels a delete still
        // pending from an earlier tap.
        OkGo.<String>getInstance().cancelTag("shopCartdelete");
        OkGo.<String>post(NetUtils2.shopCartdelete).params(params).tag("shopCartdelete").headers("token", UserUtil.getToken()).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                BaseBean baseBean = new Gson().fromJson(result, BaseBean.class);
                if (baseBean.code == 200) {
                    // Removes the row whose button was tapped, wherever it now stands.
                    getData().remove(row);
                    notifyDataSetChanged();
                    if (iclick != null) {
                        iclick.xuanzhongclick();
                    }
                    Toast.makeText(context, "移出购物车成功", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Sends the requested absolute quantity, not a delta. row.quantity changes only on success, so
     * two plus taps on a row at 3 before any reply both ask for 4, and the second request cancels
     * the first.
     */
    private void update(int productId, String productItemId, int counts, GouwucheBean2 row) {
        HttpParams params = new HttpParams();
        params.put("productId", productId);
        // productItemId is sent only when it is neither null nor empty; TextUtils.isEmpty treats
        // null as empty.
        if (!TextUtils.isEmpty(productItemId)) {
            params.put("productItemId", productItemId);
        }

        params.put("quantity", counts);
        // Cancels a pending update of this row only, so only its newest request remains.
        OkGo.<String>getInstance().cancelTag("shopCartupdate" + row.id);
        OkGo.<String>post(NetUtils2.shopCartupdate).params(params).tag("shopCartupdate" + row.id).headers("token", UserUtil.getToken()).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                BaseBean baseBean = new Gson().fromJson(result, BaseBean.class);
                if (baseBean.code == 200) {
                    // counts is copied into the row only here, after code 200, so the shown
                    // quantity changes only once the server accepts it.
                    row.quantity = counts;
                    notifyDataSetChanged();
                    if (iclick != null) {
                        iclick.xuanzhongclick();
                    }
                }
            }

        });
    }


}
