/*
 * Binds each user row of a BaseQuickAdapter list. convert fills a row from a HomelistBean2: name,
 * avatar, VIP badge, main-business text, a strip of that user's product tiles and a follow button.
 * Tapping the tile strip or the row container opens MyActivity with the user id. The follow button
 * calls guanzhu. When the reply code is 0, guanzhu flips the bean's follow flag and restyles the
 * same button. A later rebind of that row reads the updated flag, so it shows the new state
 * without reloading the list.
 */
package com.zhy.glass.bean.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.luck.picture.lib.tools.ScreenUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.zhy.glass.LoginActivity;
import com.zhy.glass.MyActivity;
import com.zhy.glass.R;
import com.zhy.glass.bean.HomeGoodsBean;
import com.zhy.glass.bean.HomelistBean2;
import com.zhy.glass.network.BaseBean;
import com.zhy.glass.network.NetUtils;
import com.zhy.glass.other.StringUtil;
import com.zhy.glass.other.UserUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

//用户
public class YonghuAdapter extends BaseQuickAdapter<HomelistBean2, BaseViewHolder> {
    /**
     * Held for the adapter's lifetime. It is used to inflate tiles, load images with Glide, read
     * drawables and start activities.
     */
    private Context context;

    public YonghuAdapter(int layoutResId, Context context, ArrayList<HomelistBean2> data) {
        super(layoutResId, data);
        this.context = context;
    }

    /**
     * Rebuilds the strip from scratch; clearing first matters because a recycled row view still
     * holds the previous user's tiles. An exception while adding stops the loop and is only
     * printed, so any tiles added before it stay.
     */
    private void initTopLayout2(QMUIFloatLayout qmuiFloatLayout, ArrayList<HomeGoodsBean> productInfoList) {
        qmuiFloatLayout.removeAllViews();
        try {
            for (int i = 0; i < productInfoList.size(); i++) {
                HomeGoodsBean bean = productInfoList.get(i);
                addTopLayout2(qmuiFloatLayout, bean, i);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addTopLayout2(QMUIFloatLayout qmuiFloatLayout, HomeGoodsBean bean, int position) {
        // Inflated with a null parent, so the item root's own layout params are dropped and
        // replaced by the params given to addView below.
        View view = LayoutInflater.from(context).inflate(R.layout.item_tupian3, null);
        ImageView iv = view.findViewById(R.id.iv);
        TextView tv1 = view.findViewById(R.id.tv1);
        tv1.setText(bean.name);

        Glide.with(context).load(StringUtil.splitImg1(bean.img)).into(iv);

        // Each tile is a third of a 331dp row and 110dp tall, so three tiles fit per row. For
        // example, at a density of 3, 331dp is 993px, giving tiles 331px wide and 330px tall.
        int rowWidth = ScreenUtils.dip2px(context,331);
        int h = ScreenUtils.dip2px(context,110);
        qmuiFloatLayout.addView(view, new ViewGroup.LayoutParams(rowWidth / 3, h));
    }

    @Override
    protected void convert(BaseViewHolder helper, HomelistBean2 item) {
        TextView tv1 = helper.getView(R.id.tv1);
        TextView tv2 = helper.getView(R.id.tv2);
        ImageView iv1 = helper.getView(R.id.iv1);
        LinearLayout ll = helper.getView(R.id.ll);
        CircleImageView iv100 = helper.getView(R.id.iv100);
        TextView tv10 = helper.getView(R.id.tv10);
        TextView tv11 = helper.getView(R.id.tv11);
        QMUIFloatLayout floatlayout1 = helper.getView(R.id.floatlayout1);
        // The listener captures this bind's item. It is set again on every bind so a recycled view
        // opens the current user, not the one it showed before.
        floatlayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("userid", item.id);
                bundle.putInt("fragment", 43232222);
                MyActivity.startActivity(context, bundle);
            }
        });

        // The row container opens the same screen with the same extras as the product strip.
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("userid", item.id);
                bundle.putInt("fragment", 43232222);
                MyActivity.startActivity(context, bundle);
            }
        });
        // A null or empty product list clears the strip, so a recycled view does not keep another
        // user's products.
        if (item.productInfoList == null || item.productInfoList.size() == 0) {
            floatlayout1.removeAllViews();
        } else {
            initTopLayout2(floatlayout1, item.productInfoList);
        }
        // Visibility is set in both branches, because a recycled view may still carry the previous
        // row's state.
        if (item.vip) {
            iv1.setVisibility(View.VISIBLE);
        } else {
            iv1.setVisibility(View.GONE);
        }
        if (item.productInfoList == null || item.productInfoList.size() == 0) {

        } else {
            initTopLayout2(floatlayout1, item.productInfoList);
        }

        // The button's background, text and colour come from item.follow on every bind. guanzhu
        // writes that flag back after a successful request, so the rebound button matches the last
        // confirmed state.
        if (item.follow) {
            tv2.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_quxiaoguanzhu));
            tv2.setText("取消关注");
            tv2.setTextColor(0xffBBBBBB);
        } else {
            tv2.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_ju1));
            tv2.setText("+关注");
            tv2.setTextColor(0xffffffff);
        }
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // item.follow is read at click time, not bind time, so after a successful toggle
                // the next tap sends the opposite request.
                guanzhu(item.follow, item.id, item, tv2);
            }
        });

        // The default avatar shows while the head image loads and when it fails.
        Glide.with(context).load(item.headImg).apply(new RequestOptions().placeholder(R.drawable.icdefaulttou).error(R.drawable.icdefaulttou)).into(iv100);

        tv1.setText(item.name);
        // Each label is wrapped in a font tag so Html.fromHtml renders it in dark grey, followed
        // by the plain value.
        tv10.setText(Html.fromHtml("<font color=\"#333333\">" + "公司介绍:" + "</font>" + item.introduction));
        tv11.setText(Html.fromHtml("<font color=\"#333333\">" + "主营:" + "</font>" + item.mainBusiness));
        // The introduction line is filled but then hidden, so only the main-business line is
        // visible in the row.
        tv10.setVisibility(View.GONE);
        tv11.setTextSize(13);


    }

    /**
     * Follows or unfollows a user and updates the given button in place. The userId argument
     * is sent as appUserId. When logged out it opens login and sends no request.
     */
    public void guanzhu(boolean follow, String userId, HomelistBean2 bean, TextView tv) {
        if (!UserUtil.isLogin()) {
            LoginActivity.actStart(context);
            return;
        }
        // The loading dialog stays up until the request ends; it is dismissed in both onSuccess
        // and onError.
        final QMUITipDialog tipDialog = new QMUITipDialog.Builder(context)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("请稍等...")
                .create();
        tipDialog.show();
        // Both branches tag their request "shoucang", so this cancels any follow or unfollow still
        // in flight before a new one starts.
        OkGo.getInstance().cancelTag("shoucang");
        if (follow) {
            HttpParams params = new HttpParams();
            params.put("appUserId", userId);
            PostRequest request = OkGo.post(NetUtils.unfollow)
                    .params(params)
                    .headers("appToken", UserUtil.getToken())
                    .tag("shoucang");
            request.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    tipDialog.dismiss();
                    String body = response.body();
                    // Only a reply code of 0 counts as success. Any other code closes the dialog
                    // but leaves the bean, the button and the toast untouched.
                    BaseBean baseBean = new Gson().fromJson(body, BaseBean.class);
                    if (baseBean.code == 0) {

                        try {
                            // Writing the flag into the list item keeps later binds and taps
                            // consistent without calling notify.
                            bean.follow = false;//这里改了bean数据
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        tv.setText("+关注");
                        tv.setTextColor(0xffffffff);
                        tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_ju1));
                        Toast.makeText(context, "取消关注成功", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    // On a network or server error only the dialog closes; the button keeps its
                    // previous look and the flag is unchanged.
                    if (tipDialog != null && tipDialog.isShowing()) tipDialog.dismiss();
                }
            });


        } else {
            HttpParams params = new HttpParams();
            params.put("appUserId", userId);
            PostRequest request = OkGo.post(NetUtils.follow)
                    .params(params)
                    .headers("appToken", UserUtil.getToken())
                    .tag("shoucang");
            request.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    tipDialog.dismiss();
                    String body = response.body();
                    BaseBean baseBean = new Gson().fromJson(body, BaseBean.class);
                    if (baseBean.code == 0) {

                        try {
                            // Mirror of the unfollow branch: on code 0 the flag becomes true and
                            // the button switches to its followed style.
                            bean.follow = true;//这里改了bean数据
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        tv.setText("取消关注");
                        tv.setTextColor(0xffBBBBBB);
                        tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_quxiaoguanzhu));
                        Toast.makeText(context, "关注成功", Toast.LENGTH_SHORT).show();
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

}
