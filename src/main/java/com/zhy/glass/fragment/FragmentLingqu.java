/*
 * Lists coupons and lets the user claim one by tapping its card. onCreateView binds the layout and
 * calls getdata, which shows a loading dialog and fetches the list with the user's token. On code
 * 200, initTopLayout2 rebuilds the float layout with one card per record through addTopLayout2.
 * Tapping a card calls claim with that record's id, which posts it as couponId and toasts the
 * result. In both requests, a reply that arrives after the fragment is no longer added is ignored,
 * and the dialog is closed in onFinish.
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

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.zhy.glass.R;
import com.zhy.glass.base.FragmentBase;
import com.zhy.glass.bean.YhqBean;
import com.zhy.glass.bean.YhqBean2;
import com.zhy.glass.network.BaseBean;
import com.zhy.glass.network.NetUtils2;
import com.zhy.glass.other.NumberUtils;
import com.zhy.glass.other.UserUtil;

import java.util.ArrayList;

public class FragmentLingqu extends FragmentBase {
    @BindView(R.id.floatlayout1)
    QMUIFloatLayout floatlayout1;


    private void initTopLayout2(QMUIFloatLayout qmuiFloatLayout, ArrayList<YhqBean2> list) {
        // Old cards are removed first, so a reload replaces the cards instead of appending to
        // them.
        qmuiFloatLayout.removeAllViews();
        try {
            for (int i = 0; i < list.size(); i++) {
                Log.i("adiloglogloglog", "initTopLayout2: " + i);
                addTopLayout2(qmuiFloatLayout, list.get(i), list);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private void addTopLayout2(QMUIFloatLayout qmuiFloatLayout, YhqBean2 yhqBean2, ArrayList<YhqBean2> list) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_yhq0, null);
        LinearLayout ll = view.findViewById(R.id.ll);
        TextView tv2 = view.findViewById(R.id.tv2);
        TextView tv3 = view.findViewById(R.id.tv3);
        TextView tv4 = view.findViewById(R.id.tv4);

        // The listener captures this record, so each card claims its own id.
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //领取优惠券
                claim(yhqBean2.id);
            }
        });
        tv2.setText(NumberUtils.keepPrecision(yhqBean2.cut, 2));
        // Both the threshold and the discount go through keepPrecision with a precision of 2
        // before being joined into the label.
        tv3.setText("满" + NumberUtils.keepPrecision(yhqBean2.full, 2) + "元减" + NumberUtils.keepPrecision(yhqBean2.cut, 2));
        tv4.setText("有效期至：" + yhqBean2.invalidTime);
        // Each card asks for the full width of the float layout and its own content height.
        qmuiFloatLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }


    private void getdata() {
        final QMUITipDialog tipDialog = new QMUITipDialog.Builder(getContext())
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("请稍等...")
                .create();
        tipDialog.show();

        GetRequest<String> request = OkGo.<String>get(NetUtils2.youhuiquan2)
                .headers("token", UserUtil.getToken())
                ;
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The reply can arrive after the fragment is detached, and returning here avoids
                // using getContext or the bound layout at that point.
                if (!isAdded()) return;
                String string = response.body();
                YhqBean bean = new Gson().fromJson(string, YhqBean.class);
                if (bean.code == 200) {
                    ArrayList<YhqBean2> list = new ArrayList<>();
                    list.addAll(bean.data.records);
                    initTopLayout2(floatlayout1,list);
                } else {
                    Toast.makeText(getContext(), "" + bean.message, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The dialog is dismissed only while the host activity still exists.
                if (getActivity() != null && !getActivity().isDestroyed() && tipDialog != null)
                    tipDialog.dismiss();
            }
        });
    }

    public void claim(String id) {
        final QMUITipDialog tipDialog = new QMUITipDialog.Builder(getContext())
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("请稍等...")
                .create();
        tipDialog.show();

        HttpParams params = new HttpParams();
        // The id goes in the request parameters as couponId, and the token goes in a header.
        params.put("couponId", id);
        PostRequest<String> post = OkGo.<String>post(NetUtils2.lq).
                params(params).headers("token", UserUtil.getToken());

        post.execute(new StringCallback() {
            @Override
            public void onFinish() {
                // onFinish follows both success and failure, so the dialog is closed either way.
                super.onFinish();
                hidedialog(tipDialog);
            }

            @Override
            public void onSuccess(Response<String> response) {
                if (!isAdded()) return;
                String jsonstr = response.body();
                BaseBean bean = new Gson().fromJson(jsonstr, BaseBean.class);
                // A successful claim only shows a toast, and the list is not fetched again.
                if (bean.code == 200) {
                    Toast.makeText(getContext(), "领取成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getContext(), "" + bean.message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lingqu, container, false);
        bindButterKnife(view);
        // The list is requested on every view creation, so rebuilding this fragment's view fetches
        // it again.
        getdata();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public static FragmentLingqu newInstance() {
        return new FragmentLingqu();
    }
}
