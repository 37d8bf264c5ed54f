/*
 * Binds each HomelistBean2 into one list row: name, avatar, business text, a distance and address
 * block with a map-navigation sheet, a strip of product thumbnails, a badge and a follow button.
 * Tapping the row or the thumbnail strip opens MyActivity for the entry's id. The follow button
 * calls guanzhu, which posts a follow or unfollow request and, on success, flips item.follow and
 * restyles the button in place. item.follow is shared by convert, the button's listener and
 * guanzhu, so a later rebind draws the button from the state the last successful request left.
 */
package com.zhy.glass.bean.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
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
import com.zhy.glass.other.MapUtil;
import com.zhy.glass.other.StringUtil;
import com.zhy.glass.other.UserUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;
import me.leefeng.promptlibrary.PromptDialog;

public class FujinAdapter extends BaseQuickAdapter<HomelistBean2, BaseViewHolder> {
    /**
     * Used for inflating, Glide loads and resources, and cast to Activity for the prompt dialog
     * and map launches, so the caller must pass an Activity here.
     */
    private Context context;
    private Activity activity;


    public FujinAdapter(int layoutResId, Context context, Activity activity, ArrayList<HomelistBean2> data) {
        super(layoutResId, data);
        this.context = context;
        this.activity = activity;
    }


    /**
     * Clears the layout before adding one cell per product, so calling it again on a recycled row
     * replaces the old cells instead of appending to them. An exception partway through is
     * printed, and the cells added before it stay.
     */
    private void initTopLayout2(QMUIFloatLayout floatLayout, ArrayList<HomeGoodsBean> list) {
        floatLayout.removeAllViews();
        try {
            for (int i = 0; i < list.size(); i++) {
                addTopLayout2(floatLayout, list.get(i), i);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void addTopLayout2(QMUIFloatLayout floatLayout, HomeGoodsBean bean, int position) {
        ViewGroup.LayoutParams layoutParams;
        View view = LayoutInflater.from(context).inflate(R.layout.item_tupian3, null);
        ImageView imageView = view.findViewById(R.id.iv);
        TextView textView = view.findViewById(R.id.tv1);
        textView.setText(bean.name);
        Glide.with(context).load(StringUtil.splitImg1(bean.img)).into(imageView);
        // Each cell is a third of 331dp wide and 110dp tall; on a screen where 331dp converts to
        // 993px, each cell is 331px wide, so three fit per line of the float layout.
        int width1 = ScreenUtils.dip2px(context, 331);
        int height1 = ScreenUtils.dip2px(context, 110);
        layoutParams = new ViewGroup.LayoutParams(width1 / 3, height1);
        floatLayout.addView(view, layoutParams);
    }


    /**
     * Runs for every bind, including recycled rows. That is why each visibility, text and listener
     * is set on both branches of every check, so values from the item that last used this view
     * never carry over.
     */
    @Override
    protected void convert(BaseViewHolder helper, HomelistBean2 item) {
        TextView tv1 = helper.getView(R.id.tv1);
        TextView tv2 = helper.getView(R.id.tv2);
        ImageView iv1 = helper.getView(R.id.iv1);
        TextView tvsf = helper.getView(R.id.tvsf);

        LinearLayout ll = helper.getView(R.id.ll);

        CircleImageView iv100 = helper.getView(R.id.iv100);
        TextView tv10 = helper.getView(R.id.tv10);
        TextView tv11 = helper.getView(R.id.tv11);



        TextView tvfujin = helper.getView(R.id.tvfujin);

        TextView tvdizhi = helper.getView(R.id.tvdizhi);

        TextView tvdaohang = helper.getView(R.id.tvdaohang);
        tvdaohang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Coordinates and address are read when the button is tapped, not when the row is
                // bound.
                double lat = item.latitude;
                double lng = item.longitude;
                String address = item.address;

                final PromptDialog promptDialog = new PromptDialog((Activity) context);

                PromptButton cancel = new PromptButton("取消", null);
                cancel.setTextColor(Color.parseColor("#0076ff"));
                // The sheet has an empty title, a blue cancel button with no action, and three
                // map-app buttons that each build a MapUtil and launch the matching app.
                promptDialog.showAlertSheet("", true,
                        cancel,
                        new PromptButton("百度地图", new PromptButtonListener() {
                            @Override
                            public void onClick(PromptButton button) {
                                MapUtil mapUtil = new MapUtil();

                                // -1 in either coordinate means there is no position, so the app
                                // is opened by address instead. For example, lat 30.5 and lng -1
                                // takes the address branch.
                                if (lat != -1 && lng != -1) {

                                    mapUtil.openBaiduMap((Activity) context, lat, lng, address);
                                } else {
                                    mapUtil.openBaiduMapName((Activity) context, address);
                                }


                            }
                        }),
                        new PromptButton("高德地图", new PromptButtonListener() {
                            @Override
                            public void onClick(PromptButton button) {
                                MapUtil mapUtil = new MapUtil();
                                if (lat != -1 && lng != -1) {

                                    mapUtil.openGaoDeMap((Activity) context, lat, lng, address);
                                } else {
                                    mapUtil.openGaoDeMapName((Activity) context, address);
                                }


                            }
                        }), new PromptButton("腾讯地图", new PromptButtonListener() {
                            @Override
                            public void onClick(PromptButton button) {
                                MapUtil mapUtil = new MapUtil();
                                if (lat != -1 && lng != -1) {

                                    mapUtil.openTengxunMap((Activity) context, lat, lng, address);
                                } else {
                                    mapUtil.openTengxunMapName((Activity) context, address);
                                }
                            }
                        }));

            }
        });
        LinearLayout lljuli = helper.getView(R.id.lljuli);


        // The distance, address and navigation views appear only when distanceStr is non-empty. In
        // the empty case three of them become INVISIBLE and keep their space, while lljuli becomes
        // GONE and collapses.
        if (!TextUtils.isEmpty(item.distanceStr)) {
            tvfujin.setVisibility(View.VISIBLE);
            lljuli.setVisibility(View.VISIBLE);

            tvdizhi.setVisibility(View.VISIBLE);
            tvdaohang.setVisibility(View.VISIBLE);
            // Html.fromHtml renders the label prefix in dark grey, and distanceStr is appended
            // after it unchanged.
            tvfujin.setText(Html.fromHtml("<font color=\"#333333\">距离:</font>" + item.distanceStr));
            tvdizhi.setText(item.address);
        } else {
            tvfujin.setVisibility(View.INVISIBLE);
            lljuli.setVisibility(View.GONE);

            tvdizhi.setVisibility(View.INVISIBLE);
            tvdaohang.setVisibility(View.INVISIBLE);
        }

        QMUIFloatLayout floatlayout1 = helper.getView(R.id.floatlayout1);
        // The thumbnail strip and the whole row both open the same MyActivity screen, passing
        // item.id as "userid" and the fixed fragment selector 43232222.
        floatlayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("userid", item.id);
                bundle.putInt("fragment", 43232222);
                MyActivity.startActivity(context, bundle);
            }
        });
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("userid", item.id);
                bundle.putInt("fragment", 43232222);
                MyActivity.startActivity(context, bundle);
            }
        });

        // Without the else branch, a recycled row would keep the previous item's thumbnails when
        // this item has none.
        if (item.productInfoList != null && item.productInfoList.size() != 0) {

            initTopLayout2(floatlayout1, item.productInfoList);
        } else {
            floatlayout1.removeAllViews();
        }

        // strengthFactory takes precedence over vip. With both true, only tvsf shows, as
        // sfYearShow followed by the year suffix, and the vip icon stays hidden. The vip icon
        // shows only when strengthFactory is false and vip is true.
        if (item.strengthFactory) {
            tvsf.setVisibility(View.VISIBLE);
            tvsf.setText(item.sfYearShow + "年");
            iv1.setVisibility(View.GONE);

        } else {
            tvsf.setVisibility(View.GONE);

            if (item.vip) {
                iv1.setVisibility(View.VISIBLE);

            } else {
                iv1.setVisibility(View.GONE);

            }
        }


        // Builds the thumbnails a second time. initTopLayout2 clears the layout first, so the
        // cells are not doubled.
        if (item.productInfoList != null && item.productInfoList.size() != 0) {

            initTopLayout2(floatlayout1, item.productInfoList);
        }

        // Uses the same text, colour and background that guanzhu applies after a successful
        // request, so a bound row and a just-tapped row look alike.
        if (item.follow) {
            tv2.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_quxiaoguanzhu));
            tv2.setText("取消关注");
            tv2.setTextColor(0xffbbbbbb);
        } else {
            tv2.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_ju1));
            tv2.setText("+关注");
            tv2.setTextColor(0xffffffff);
        }

        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // item.follow is read at tap time. After a success guanzhu flips item.follow, so
                // the next tap sends the opposite request.
                guanzhu(item.follow, item.id, item, tv2);
            }
        });


        // The default avatar is shown while the image loads and stays if the load fails.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.icdefaulttou)
                .error(R.drawable.icdefaulttou);

        Glide.with(context).load(item.headImg).apply(requestOptions).into(iv100);

        tv1.setText(item.name);
        // tv10 gets its text but is hidden on the next line, so only the main-business line shows,
        // at 13sp.
        tv10.setText(Html.fromHtml("<font color=\"#333333\">公司介绍:</font>" + item.introduction));
        tv11.setText(Html.fromHtml("<font color=\"#333333\">主营:</font>" + item.mainBusiness));
        tv10.setVisibility(View.GONE);
        tv11.setTextSize(13);

    }


    /**
     * follow is the current follow state: true sends unfollow and false sends follow. A user who is
     * not logged in is sent to login and no request is made. Any earlier request tagged "shoucang"
     * is cancelled first, so only the latest tap's callback runs.
     */
    public void guanzhu(boolean follow, String userId, HomelistBean2 bean,
                        TextView tv) {
        if (!UserUtil.isLogin()) {
            LoginActivity.actStart(context);
            return;
        }
        // The loading dialog stays up until the request's success or error callback dismisses it.
        final QMUITipDialog tipDialog = new QMUITipDialog.Builder(context).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING).setTipWord(
                "请稍等...").create();
        tipDialog.show();
        // Dropping the tagged request first means a quick second tap cancels the first one's
        // callback before a new request starts.
        OkGo.getInstance().cancelTag("shoucang");
        if (follow) {
            HttpParams params = new HttpParams();
            params.put("appUserId", userId);
            // Posts to the unfollow endpoint with the target's appUserId as a parameter and the
            // session token in the appToken header.
            OkGo.<String>post(NetUtils.unfollow)
                    .params(params)
                    .headers("appToken", UserUtil.getToken()).tag("shoucang")

                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            tipDialog.dismiss();
                            String json = response.body();
                            // A code of 0 is the only result treated as success. Any other code
                            // dismisses the dialog and leaves bean.follow and the button
                            // unchanged.
                            BaseBean homeBean = new Gson().fromJson(json, BaseBean.class);

                            if (homeBean.code == 0) {
                                try {
                                    // Flipping the shared bean here is what makes the next tap
                                    // send a follow request, and makes a rebind draw the follow
                                    // style.
                                    bean.follow = false;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                                tv.setText("+关注");
                                tv.setTextColor(0xffffffff);
                                tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_ju1));
                                Toast.makeText(context, "取消关注成功", Toast.LENGTH_SHORT).show();


                            }


                        }

                        // A network failure only dismisses the dialog, so the follow state and the
                        // button stay as they were.
                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            if (tipDialog != null && tipDialog.isShowing()) tipDialog.dismiss();
                        }
                    });
        } else {
            HttpParams params = new HttpParams();
            params.put("appUserId", userId);
            // Mirror of the unfollow branch: it posts to the follow endpoint and, on code 0, sets
            // bean.follow to true and applies the followed style.
            OkGo.<String>post(NetUtils.follow)
                    .params(params)
                    .headers("appToken", UserUtil.getToken()).tag("shoucang")
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            tipDialog.dismiss();
                            String json = response.body();
                            BaseBean homeBean = new Gson().fromJson(json, BaseBean.class);

                            if (homeBean.code == 0) {

                                try {
                                    bean.follow = true;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                tv.setText("取消关注");
                                tv.setTextColor(0xffbbbbbb);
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
