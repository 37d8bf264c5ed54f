/*
 * Fetches the delivery details of one order when the view is created and fills the screen with
 * them. onCreateView binds the views first, because the response handler in getdata writes into
 * tv1 to tv4 and ll1. The request sends the order code from the arguments and the stored login
 * token. On a 200 code the response fills in the carrier, the tracking number, the receiver and
 * one row per trace in ll1; any other code only shows the server's message as a toast.
 */
package com.zhy.glass.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.zhy.glass.R;
import com.zhy.glass.base.FragmentBase;
import com.zhy.glass.bean.WuliuBean;
import com.zhy.glass.network.NetUtils2;
import com.zhy.glass.other.UserUtil;

/**
 * Delivery of one order: carrier, tracking number, receiver and the traces, for the order code in
 * the "orderid" argument.
 */
public class FragmentWuliu extends FragmentBase {
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.ll1)
    LinearLayout ll1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_wuliu, container, false);
        // This must come before getdata(), since the response handler writes to the bound fields.
        bindButterKnife(view);
        getdata();
        return view;
    }

    private void getdata() {
        HttpParams params = new HttpParams();
        // The "orderid" key must be in the Bundle given to newInstance; its value is sent to the
        // server as orderMasterCode.
        params.put("orderMasterCode", getArguments().getString("orderid"));
        OkGo.<String>get(NetUtils2.wuliu)
                .params(params)
                .headers("token", UserUtil.getToken())
                .tag("wuliu")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        WuliuBean bean = new Gson().fromJson(response.body(), WuliuBean.class);
                        if (bean.code == 200) {
                            tv1.setText(bean.data.expressName);
                            tv2.setText(bean.data.expressNo);
                            // When orderExpress is missing, tv3 and tv4 keep whatever text the
                            // layout gave them.
                            if (bean.data.orderExpress != null) {
                                tv3.setText(bean.data.orderExpress.contacts + " " + bean.data.orderExpress.tel);
                                tv4.setText(bean.data.orderExpress.address);
                            }
                            // Clearing first keeps rows from an earlier response from piling up if
                            // getdata runs again.
                            ll1.removeAllViews();
                            // Null and empty traces both end in one placeholder row instead of an
                            // empty list.
                            if (bean.data.traces == null || bean.data.traces.isEmpty()) {
                                addTrace("暂无物流信息");
                                return;
                            }
                            for (WuliuBean.TracesBean trace : bean.data.traces) {
                                // Each trace becomes one row, holding its description, a line
                                // break and then its time, in the order the server sent them.
                                addTrace(trace.context + "\n" + trace.time);
                            }
                        } else {
                            zdtoast(bean.message);
                        }
                    }
                });
    }

    /**
     * Rows are plain TextViews with fully opaque dark grey text; setPadding takes pixels, so the
     * 12 is 12 px above and below, not dp.
     */
    private void addTrace(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextColor(0xff333333);
        tv.setPadding(0, 12, 0, 12);
        ll1.addView(tv);
    }

    public static FragmentWuliu newInstance(Bundle bundle) {
        FragmentWuliu fragment = new FragmentWuliu();
        fragment.setArguments(bundle);
        return fragment;
    }
}
