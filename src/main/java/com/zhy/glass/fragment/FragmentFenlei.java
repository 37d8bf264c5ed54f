/*
 * Shows a list of tags fetched from the server as a grid of toggleable chips, and posts the chosen
 * ones back. onCreateView records the screen width and starts getdata(), whose GET response
 * refills data and rebuilds the float layout through initTopLayout2 and addTopLayout2. Each chip's
 * click flips the selected flag on its bean in data. submit(), bound to tv_submit, joins the
 * selected itemTagId values into one comma-separated string, posts it, and finishes the activity
 * on code 200. delete() posts an id and, on code 0, broadcasts a FabuchanpinEvent and reloads the
 * list.
 */
package com.zhy.glass.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.zhy.glass.R;
import com.zhy.glass.base.FragmentBase;
import com.zhy.glass.bean.FenleiBean;
import com.zhy.glass.bean.event.FabuchanpinEvent;
import com.zhy.glass.network.BaseBean;
import com.zhy.glass.network.NetUtils2;
import com.zhy.glass.other.UserUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Each onSuccess callback below returns early when isAdded() is false, so a response that arrives
 * after the fragment is detached does not touch its views or context.
 */
public class FragmentFenlei extends FragmentBase {

    /**
     * Bound by FragmentFenlei_ViewBinding to R.id.floatlayout1 and emptied and refilled on every
     * successful load.
     */
    @BindView(R.id.floatlayout1)
    QMUIFloatLayout floatlayout1;
    /**
     * Screen width in pixels, set in onCreateView before getdata() starts; while it is still 0,
     * any chip would get zero width.
     */
    int width = 0;

    /**
     * This is the backing list for the rendered tags. Each item's selected flag is changed by its
     * click handler and read by submit(), so the views and this list must hold the same objects.
     */
    ArrayList<FenleiBean.DataBean> data = new ArrayList<>();

    /**
     * Clears the layout, then adds one chip per item in list order. An exception stops the loop
     * but leaves the chips already added, so the grid can show fewer items than data holds.
     */
    private void initTopLayout2(QMUIFloatLayout floatlayout1, ArrayList<FenleiBean.DataBean> data) {
        floatlayout1.removeAllViews();
        try {
            for (int i = 0; i < data.size(); i++) {
                Log.i("adiloglogloglog", "initTopLayout2: " + i);
                addTopLayout2(floatlayout1, data.get(i), data);
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * The item is inflated with a null parent, so its root layout params are not applied; the
     * params built below set its size in the float layout. Both the click listener and the initial
     * background read bean.selected, so a rebuilt chip shows whatever selected value its bean
     * carries.
     */
    private void addTopLayout2(QMUIFloatLayout floatlayout, FenleiBean.DataBean bean, ArrayList<FenleiBean.DataBean> data) {
        View item = LayoutInflater.from(getContext()).inflate(R.layout.item_leimu1, null);
        // 获取根元素
        LinearLayout ll_00 = item.findViewById(R.id.ll_00);
        TextView tv1 = item.findViewById(R.id.tv1);

        ll_00.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is stored on the bean, not on the view, so submit() sees the selection
                // without reading any view.
                bean.selected = !bean.selected;
                // shape_ju_quan is used for the selected state and shape_ju_quan2 for the
                // unselected one, the same pairing used when the chip is first drawn below.
                if (bean.selected) {
                    ll_00.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_ju_quan));
                } else {
                    ll_00.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_ju_quan2));
                }
            }
        });

        if (bean.selected) {
            ll_00.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_ju_quan));
        } else {
            ll_00.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_ju_quan2));
        }

        tv1.setText(bean.itemTagName);

        // A quarter of the screen width gives four tags per row, for example 1080 px gives 270 px
        // each.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams((int) (width * 1.0f / 4), ViewGroup.LayoutParams.WRAP_CONTENT);
        floatlayout.addView(item, layoutParams);
    }

    /**
     * Success here is code 0, not the 200 that getdata() and submit() check. The dialog is
     * dismissed before the code is read, and on success the list is fetched again, which refills
     * data and rebuilds the chips.
     */
    private void delete(String id) {
        final QMUITipDialog tipDialog = new QMUITipDialog.Builder(getContext())
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("请稍等...")
                .create();
        tipDialog.show();

        HttpParams params = new HttpParams();
        params.put("id", id);

        OkGo.<String>post(NetUtils2.fenlei).params(params).headers("appToken",
                UserUtil.getToken()).execute(
                new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (!isAdded()) return;
                        String body2 = response.body();
                        BaseBean bean = new Gson().fromJson(body2,
                                BaseBean.class);
                        tipDialog.dismiss();

                        if (bean.code == 0) {
                            EventBus.getDefault().post(new FabuchanpinEvent());
                            getdata();
                        } else {
                            Toast.makeText(getContext(), "" + bean.message,
                                    Toast.LENGTH_SHORT).show();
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
     * On code 200 data is cleared and refilled from the response, so earlier selections are
     * discarded and only the selected values sent by the server remain.
     */
    private void getdata() {

        final QMUITipDialog tipDialog = new QMUITipDialog.Builder(getContext())
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("请稍等...")
                .create();
        tipDialog.show();


        OkGo.<String>get(NetUtils2.fenlei).headers("token", UserUtil.getToken()).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (!isAdded()) return;
                String body2 = response.body();
                FenleiBean bean = new Gson().fromJson(body2, FenleiBean.class);

                if (bean.code == 200) {
                    data.clear();
                    data.addAll(bean.data);
                    initTopLayout2(floatlayout1, data);

                } else {
                    Toast.makeText(getContext(), "" + bean.message,
                            Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (getActivity() != null && !getActivity().isDestroyed()) {
                    if (tipDialog != null) {
                        tipDialog.dismiss();
                    }
                }
            }
        });
    }

    public static FragmentFenlei newInstance() {
        return new FragmentFenlei();
    }

    /**
     * ids is built by appending each selected itemTagId plus a comma, then dropping the last
     * comma: with tags 3 and 7 selected the loop gives "3,7," and the request sends "3,7". With
     * nothing selected the string stays empty and is still posted.
     */
    @OnClick({R.id.tv_submit})
    public void submit() {

        final QMUITipDialog tipDialog = new QMUITipDialog.Builder(getContext())
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("请稍等...")
                .create();
        tipDialog.show();

        HttpParams params = new HttpParams();


        String ids = "";
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).selected) {
                ids = ids + data.get(i).itemTagId + ",";
            }
        }
        if (ids.length() > 0) {
            ids = ids.substring(0, ids.length() - 1);
        }
        params.put("ids", ids);


        // On code 200 the host activity is closed with finish(); otherwise the server message is
        // shown and the current selection stays as it is.
        OkGo.<String>post(NetUtils2.catalogadd).params(params).headers("token",
                UserUtil.getToken()).execute(
                new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (!isAdded()) return;
                        tipDialog.dismiss();
                        String body2 = response.body();
                        BaseBean bean = new Gson().fromJson(body2, BaseBean.class);

                        if (bean.code == 200) {
                            Toast.makeText(getContext(), "发布成功",
                                    Toast.LENGTH_SHORT).show();
                            getActivity().finish();
                        } else {
                            Toast.makeText(getContext(), "" + bean.message,
                                    Toast.LENGTH_SHORT).show();
                        }


                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (tipDialog != null && tipDialog.isShowing()) tipDialog.dismiss();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_fenlei, container, false);
        bindButterKnife(view);

        // The width is read before getdata() starts, so chips built from its response get a
        // quarter-screen width.
        width = ScreenUtils.getScreenWidth();
        getdata();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
