/*
 * Binds each DongtaiBean2 post into a list row and connects the row's actions to server calls.
 * convert fills in the author, text, images, tag, distance, location, like state and comment list,
 * and attaches the listeners. The like, post-delete and comment-delete handlers each require login
 * and show a loading dialog. Each then POSTs through OkGo with the appToken header and, on
 * response code 0, updates both the bean and the visible views in place. Comments are drawn by
 * initTopLayout1, which clears a container and adds one row per comment through addTopLayout1.
 * Replying is handed to the host through Iclick, so reply taps do nothing until setIclick has been
 * called.
 */
package com.zhy.glass.bean.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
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
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.zhy.glass.LoginActivity;
import com.zhy.glass.MyActivity;
import com.zhy.glass.R;
import com.zhy.glass.bean.DongtaiBean2;
import com.zhy.glass.bean.PinglunBean;
import com.zhy.glass.network.BaseBean;
import com.zhy.glass.network.NetUtils;
import com.zhy.glass.other.MapUtil;
import com.zhy.glass.other.StringUtil;
import com.zhy.glass.other.UserUtil;
import com.zhy.glass.other.view.NineGridLayoutImp;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;
import me.leefeng.promptlibrary.PromptDialog;

/**
 * Each row is inflated from the layout id passed to the constructor, and that layout must contain
 * every view id that convert looks up.
 */
public class DongtaiAdapter extends BaseQuickAdapter<DongtaiBean2, BaseViewHolder> {
    /**
     * Host callback for opening a reply; it stays null until setIclick is called, and both call
     * sites check it for null first.
     */
    public Iclick iclick;

    public void setIclick(Iclick iclick) {
        this.iclick = iclick;
    }

    /**
     * The context given here is used for the dialogs, the inflated comment rows, Glide loads and
     * toasts.
     */
    public DongtaiAdapter(int layoutResId, Context context, List<DongtaiBean2> data) {
        super(layoutResId, data);
        this.context = context;
    }


    /**
     * Must be an Activity if navigation is used, because the navigation sheet and the map buttons
     * cast it to Activity.
     */
    private Context context;

    @Override
    protected void convert(BaseViewHolder helper, final DongtaiBean2 item) {
        // The post's imgs string is split into a URL list for the nine-grid image view.
        final NineGridLayoutImp image = helper.getView(R.id.layout_nine_grid);
        image.setUrlList(StringUtil.splitImg(item.imgs));
        CircleImageView iv1 = helper.getView(R.id.iv1);
        TextView tv1 = helper.getView(R.id.tv1);
        // The avatar and the name both open the author's profile screen with the same bundle,
        // keyed by the author's user id.
        iv1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Bundle bundle1 = new Bundle();
                bundle1.putString("userid", item.userId);
                bundle1.putInt("fragment", 43222);
                MyActivity.startActivity(context, bundle1);
            }
        });
        tv1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Bundle bundle1 = new Bundle();
                bundle1.putString("userid", item.userId);
                bundle1.putInt("fragment", 43222);
                MyActivity.startActivity(context, bundle1);
            }
        });

        helper.setText(R.id.tv1, item.userName);

        LinearLayout ll13 = helper.getView(R.id.ll13);
        LinearLayout ll14 = helper.getView(R.id.ll14);
        TextView tvdelete = helper.getView(R.id.tvdelete);
        // Deleting asks for confirmation first; only the confirm action calls deldongtai, which
        // removes the post once the server agrees.
        tvdelete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                new QMUIDialog.MessageDialogBuilder(context)
                        .setTitle("提示")
                        .setMessage("要删除这条动态吗?")
                        .addAction("取消", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        })
                        .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {

                                deldongtai(item.id, item);
                                dialog.dismiss();
                            }
                        })
                        .create(R.style.QMUI_Dialog).show();

            }
        });


        // The delete button appears only on the logged-in user's own posts. Both branches set
        // visibility because rows are recycled and would otherwise keep a previous post's state.
        if (item.userId.equals(UserUtil.getUserInfoVo().id)) {

            tvdelete.setVisibility(View.VISIBLE);
        } else {
            tvdelete.setVisibility(View.GONE);
        }


        // These views are captured as final so the like and comment handlers can update them after
        // their requests return.
        final TextView tv6 = helper.getView(R.id.tv6);
        final ImageView ivzan = helper.getView(R.id.ivzan);
        final LinearLayout floatlayout1 = helper.getView(R.id.floatlayout1);
        // Empty atId and atName mark a comment on the post itself rather than a reply to a
        // comment. tv5, the comment count view, is passed so the host can update it.
        ll13.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (iclick != null) {
                    iclick.pinglun(floatlayout1, item.userDynamicCommentList, item.id, "", "", (TextView) helper.getView(R.id.tv5));
                }
            }
        });

        // The item's current great flag decides whether the tap removes the like or adds one.
        ll14.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dianzan(item.great, item.id, item, ivzan, tv6);
            }
        });
        TextView tv2 = helper.getView(R.id.tv2);
        // The type tag is hidden when empty and shown otherwise; both cases are set because rows
        // are recycled.
        if (TextUtils.isEmpty(item.type)) {
            tv2.setVisibility(View.GONE);
        } else {
            tv2.setVisibility(View.VISIBLE);
        }
        helper.setText(R.id.tv2, item.type);
        helper.setText(R.id.tv3, item.content);
        // Only the presence of distance is tested, while the text shown is the ready-made
        // distanceStr. An empty distance clears the label so a recycled row does not keep an old
        // value.
        if (!TextUtils.isEmpty(item.distance)) {
            helper.setText(R.id.tv4, "距离" + item.distanceStr);
        } else {
            helper.setText(R.id.tv4, "");
        }

        TextView tvdizhi = helper.getView(R.id.tvdizhi);
        TextView tvdaohang = helper.getView(R.id.tvdaohang);
        LinearLayout llweizhi = helper.getView(R.id.llweizhi);
        // Navigation offers three map apps in a bottom sheet, reading the coordinates and address
        // from the item at tap time.
        tvdaohang.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final double lat = item.latitude;
                final double lng = item.longitude;
                final String address = item.address;
                PromptDialog promptDialog = new PromptDialog((Activity) context);
                PromptButton cancel = new PromptButton("取消", null);
                cancel.setTextColor(Color.parseColor("#0076ff"));
                promptDialog.showAlertSheet("", true, cancel,
                        new PromptButton("百度地图", new PromptButtonListener() {
                            @Override
                            public void onClick(PromptButton button) {

                                MapUtil mapUtil = new MapUtil();
                                // A latitude or longitude of -1 counts as no coordinates, so the
                                // app is opened with an address search instead. For example, lat
                                // -1 with lng 116.4 goes to openBaiduMapName with the address.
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
                        }),
                        new PromptButton("腾讯地图", new PromptButtonListener() {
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

        // The location row needs both showPosition equal to "Y" and a non-empty address; otherwise
        // it is hidden.
        if ("Y".equals(item.showPosition) && !TextUtils.isEmpty(item.address)) {
            llweizhi.setVisibility(View.VISIBLE);
            tvdizhi.setText(item.address);
        } else {

            llweizhi.setVisibility(View.GONE);
        }

        helper.setText(R.id.tv5, item.comments + "");
        // Liked posts show the filled icon with red count text, and others show the plain icon
        // with dark gray text. dianzan sets the same pairs after a successful toggle.
        if (item.great) {

            ivzan.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.iczanz));
            tv6.setTextColor(0xffE63515);
        } else {

            ivzan.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ic1113));
            tv6.setTextColor(0xff333333);
        }
        helper.setText(R.id.tv6, item.greats + "");

        helper.setText(R.id.tv7, item.publishTime);
        TextView tv5 = helper.getView(R.id.tv5);

        // The comment rows are rebuilt from scratch on every bind, because the container is reused
        // across posts.
        initTopLayout1(tv5, floatlayout1, item.userDynamicCommentList);

        // The default avatar shows while the image loads and also when it fails to load.
        RequestOptions options1 = new RequestOptions()
                .placeholder(R.drawable.icdefaulttou).error(R.drawable.icdefaulttou);
        Glide.with(context)
                .load(item.userHeadImg)
                .apply(options1)
                .into(iv1);

    }

    /**
     * The view updates here read the count from tvcount's own text rather than from bean.greats,
     * so the bean and the label are adjusted separately, each by one.
     */
    public void dianzan(boolean great, String id, final DongtaiBean2 bean, final ImageView ivzan, final TextView tvcount) {
        // Without login the user is sent to the login screen and no request is made.
        if (!UserUtil.isLogin()) {
            LoginActivity.actStart(context);
            return;
        }
        final QMUITipDialog tipDialog = new QMUITipDialog.Builder(context)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("请稍等...")
                .create();
        tipDialog.show();
        // Any earlier like request still pending under the shared "shoucang" tag is cancelled, so
        // only the newest toggle stays in flight.
        OkGo.getInstance().cancelTag("shoucang");
        // A liked post is unliked through the delete endpoint; otherwise the add endpoint is
        // called. Both send the post id as userDynamicId.
        if (great) {

            HttpParams params = new HttpParams();
            params.put("userDynamicId", id);

            OkGo.<String>post(NetUtils.dynamicgreatdelete).params(params).headers("appToken", UserUtil.getToken())
                    .tag("shoucang")
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            tipDialog.dismiss();
                            String body = response.body();
                            BaseBean base = new Gson().fromJson(body, BaseBean.class);
                            // Only code 0 changes state; any other code just closes the dialog and
                            // leaves the like as it was.
                            if (base.code == 0) {
                                try {
                                    // The bean is updated too, so the new state survives when the
                                    // row is rebound after scrolling.
                                    bean.great = false;
                                    bean.greats--;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // The shown count is lowered from the displayed text: for example
                                // "5" becomes "4".
                                tvcount.setText(StringUtil.parseInt(tvcount.getText().toString()) - 1 + "");
                                tvcount.setTextColor(0xff333333);
                                ivzan.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ic1113));
                                Toast.makeText(context, "取消点赞", Toast.LENGTH_SHORT).show();
                            }


                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            // On a network failure the dialog is closed if it is still showing,
                            // and the like state is left unchanged.
                            if (tipDialog != null && tipDialog.isShowing()) tipDialog.dismiss();
                        }
                    });

        } else {

            HttpParams params = new HttpParams();
            params.put("userDynamicId", id);
            OkGo.<String>post(NetUtils.dynamicgreat).params(params).headers("appToken", UserUtil.getToken())
                    .tag("shoucang")
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            tipDialog.dismiss();
                            String body = response.body();
                            BaseBean base = new Gson().fromJson(body, BaseBean.class);
                            if (base.code == 0) {
                                try {
                                    bean.great = true;
                                    bean.greats++;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Adding a like raises the displayed count by one, for example "5"
                                // to "6", and turns it red.
                                tvcount.setText(StringUtil.parseInt(tvcount.getText().toString()) + 1 + "");
                                tvcount.setTextColor(0xffE63515);
                                ivzan.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.iczanz));
                                Toast.makeText(context, "点赞成功", Toast.LENGTH_SHORT).show();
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

    /**
     * p is the comment's index in list, captured when its row was built; tvcount is the post's
     * comment count view.
     */
    private void delcom(PinglunBean bean, LinearLayout floatlayout, final ArrayList<PinglunBean> list, final int p, final TextView tvcount) {
        if (!UserUtil.isLogin()) {
            LoginActivity.actStart(context);
            return;
        }
        final QMUITipDialog tipDialog = new QMUITipDialog.Builder(context)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("请稍等...")
                .create();
        tipDialog.show();
        HttpParams params = new HttpParams();
        // The server is given only the comment's own id.
        params.put("userDynamicCommentId", bean.id);
        OkGo.<String>post(NetUtils.commentdelete).params(params).tag("commentdelete")
                .headers("appToken", UserUtil.getToken())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        tipDialog.dismiss();
                        String body = response.body();
                        BaseBean base = new Gson().fromJson(body, BaseBean.class);
                        if (base.code == 0) {
                            try {
                                // Removing by index and then rebuilding every row gives the
                                // remaining comments fresh indices. Deleting index 1 from [a, b,
                                // c] leaves [a, c], and c's row is rebuilt with p = 1, so a later
                                // delete of c removes the right entry.
                                list.remove(p);
                                initTopLayout1(tvcount, floatlayout, list);
                                // The count is lowered from its displayed text, for example "3" to
                                // "2".
                                int pint = StringUtil.parseInt(tvcount.getText().toString());
                                tvcount.setText("" + (pint - 1));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, "" + base.message, Toast.LENGTH_SHORT).show();
                        }


                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (tipDialog != null && tipDialog.isShowing()) tipDialog.dismiss();
                    }
                });
    }

    /**
     * Removes this post from the list on success and rebinds every row.
     */
    private void deldongtai(String id, final DongtaiBean2 bean) {
        // Login is checked before any dialog is shown or request is sent.
        if (!UserUtil.isLogin()) {
            LoginActivity.actStart(context);
            return;
        }
        final QMUITipDialog tipDialog = new QMUITipDialog.Builder(context)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("请稍等...")
                .create();
        tipDialog.show();
        HttpParams params = new HttpParams();
        params.put("userDynamicId", id);
        OkGo.<String>post(NetUtils.dynamicdelete).params(params).tag("dynamicdelete")
                .headers("appToken", UserUtil.getToken())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        tipDialog.dismiss();
                        String body = response.body();
                        BaseBean base = new Gson().fromJson(body, BaseBean.class);
                        if (base.code == 0) {
                            try {
                                // The post is removed by object rather than by position, so no
                                // stored row index is needed.
                                getData().remove(bean);
                                notifyDataSetChanged();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, "" + base.message, Toast.LENGTH_SHORT).show();
                        }


                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (tipDialog != null && tipDialog.isShowing()) tipDialog.dismiss();
                    }
                });
    }


    /**
     * Implemented by the host to open comment input. It receives the container and list so it can
     * add the new comment and rebuild the rows. It also gets the post id, the reply target's id
     * and name (empty strings when commenting on the post), and the count view.
     */
    public interface Iclick {
        void pinglun(LinearLayout floatLayout, ArrayList<PinglunBean> list, String id, String atId, String atName, TextView tvcount);
    }

    /**
     * The container is always emptied first. A null list makes list.size() throw, which is caught
     * here, so the container is left empty.
     */
    public void initTopLayout1(final TextView tvcount, final LinearLayout layout, final ArrayList<PinglunBean> list) {
        layout.removeAllViews();
        try {
            for (int j = 0; j < list.size(); j++) {

                addTopLayout1(tvcount, layout, list.get(j), list, j);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Each row captures its comment, the shared list and its index p; delcom later uses p to
     * remove exactly this entry.
     */
    private void addTopLayout1(final TextView tvcount, final LinearLayout floatlayout, final PinglunBean bean, final ArrayList<PinglunBean> list, final int p) {


        View view1 = LayoutInflater.from(context).inflate(R.layout.item_pinglun, null);
        LinearLayout llpinglun = view1.findViewById(R.id.ll);
        // Tapping a comment starts a reply to its author, passing the comment's userId and
        // userName as the reply target.
        llpinglun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iclick != null) {
                    iclick.pinglun(floatlayout, list, bean.userDynamicId, bean.userId, bean.userName, tvcount);
                }
            }
        });
        // A long press asks for confirmation before deleting and quotes the comment's text in the
        // prompt.
        llpinglun.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {

                new QMUIDialog.MessageDialogBuilder(mContext)
                        .setTitle("删除评论")
                        .setMessage("是否删除评论:" + bean.content + "？")
                        .addAction("取消", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        })
                        .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                delcom(bean, floatlayout, list, p, tvcount);

                                dialog.dismiss();
                            }
                        })
                        .create(R.style.QMUI_Dialog).show();
                // Consumed, so the release does not also fire the tap listener above.
                return true;
            }
        });

        TextView tv1 = view1.findViewById(R.id.tv1);
        // With no reply target the row reads "name:content"; with one it reads "name 回复
        // target:content". The part before the colon is coloured #333333 through Html.fromHtml.
        if (TextUtils.isEmpty(bean.atUserName))
            tv1.setText(Html.fromHtml("<font color=\"#333333\">" + bean.userName + ":</font>" + bean.content));
        else
            tv1.setText(Html.fromHtml("<font color=\"#333333\">" + bean.userName + " 回复 " + bean.atUserName + ":</font>" + bean.content));
        Log.i("adiloglogloglog", "addTopLayout1: " + bean.content);
        // Each row fills the container's width and takes its own height.
        floatlayout.addView(view1, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }


}
