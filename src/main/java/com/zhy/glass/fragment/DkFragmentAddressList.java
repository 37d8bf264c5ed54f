/*
 * Shows the user's saved addresses as rows inside floatlayout1 and reloads them from the
 * address-list endpoint on every onResume. Each row opens MyActivity for editing with the address
 * attached, and tapping the address area posts an AddressEvent carrying it. The save button opens
 * MyActivity in add mode. The fragment subscribes to EventBus while it exists, and an
 * AddressEvent2 finishes the host activity.
 */
package com.zhy.glass.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.zhy.glass.MyActivity;
import com.zhy.glass.R;
import com.zhy.glass.base.FragmentBase;
import com.zhy.glass.bean.AddressListBean2;
import com.zhy.glass.bean.AddresslistBean;
import com.zhy.glass.bean.event.AddressEvent;
import com.zhy.glass.bean.event.AddressEvent2;
import com.zhy.glass.network.NetUtils2;
import com.zhy.glass.other.UserUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DkFragmentAddressList extends FragmentBase {

    /**
     * Kept across onCreateView calls, so the layout is inflated only once per fragment instance
     * while ButterKnife is re-bound each time.
     */
    View view;

    public static DkFragmentAddressList newInstance(Bundle bundle) {
        DkFragmentAddressList fragment = new DkFragmentAddressList();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_dk_address_list, container, false);
        }

        // onCreateView can run again for the same instance, and EventBus throws if a subscriber
        // registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);//订阅
        }
        bindButterKnife(view);
        return view;
    }

    @BindView(R.id.floatlayout1)
    LinearLayout floatlayout1;

    /**
     * Holds the last list the server accepted; it is cleared and refilled only on a 200 response,
     * so a failed load keeps the previous rows.
     */
    public ArrayList<AddressListBean2> address_list = new ArrayList<>();

    @OnClick(R.id.save_address)
     public void saveaddress() {
         // "add" true marks a new address; the edit path below sends false and attaches the
         // existing item under "Address".
         Bundle bundle = new Bundle();
         bundle.putString("title", "添加地址");
         bundle.putBoolean("add", true);
         bundle.putInt("fragment", 4233);
         MyActivity.startActivity(getContext(), bundle);
     }

    /**
     * Shows a loading dialog, then sends a GET with the user's token header. A code 200 replaces
     * address_list and rebuilds the rows; any other code toasts the server message.
     */
    private void getData() {
        QMUITipDialog tipDialog = new QMUITipDialog.Builder(getContext())
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("请稍等...")
                .create();
        tipDialog.show();
        OkGo.<String>get(NetUtils2.addresslist)
                .headers("token", UserUtil.getToken())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body();

                        AddresslistBean bean = new Gson().fromJson(data, AddresslistBean.class);
                        if (bean.code==200){
                            address_list.clear();
                            address_list.addAll(bean.data);
                            initTopLayout1(floatlayout1, address_list);
                        }else {
                            zdtoast(""+bean.message);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onFinish() {
                        // onFinish runs after both success and error, so the dialog is dismissed
                        // on either path; the activity check avoids dismissing into a destroyed
                        // window.
                        super.onFinish();
                        if (getActivity() != null && !getActivity().isDestroyed()) {
                            if (tipDialog != null && tipDialog.isShowing()) {
                                tipDialog.dismiss();
                            }
                        }
                    }

                });
    }

    /**
     * Removes the old rows first, because getData runs on every onResume and would otherwise stack
     * duplicates. An exception stops the loop and is printed, leaving the rows added so far.
     */
    private void initTopLayout1(LinearLayout floatlayout1, ArrayList<AddressListBean2> addresses) {
        try {
            floatlayout1.removeAllViews();
            for (int i = 0; i < addresses.size(); i++) {

                addTopLayout1(floatlayout1, addresses.get(i), addresses, i);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //添加一条地址
    private void addTopLayout1(LinearLayout floatlayout1, AddressListBean2 item, ArrayList<AddressListBean2> addresses, int i) {
        // Inflated with no parent, so the row takes its size from the LayoutParams passed to
        // addView at the end: full width, height wrapping its content.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_address, null);
        TextView textView1 = view.findViewById(R.id.tv1);
       TextView textView2 = view.findViewById(R.id.tv2);
        ImageView ivEdit = view.findViewById(R.id.iv1);//编辑
        TextView textView = view.findViewById(R.id.tv3);//收货地址
        LinearLayout address = view.findViewById(R.id.lladdress);
        textView1.setText(item.contacts);
        // Joins province, city, area and detail with single spaces; "A", "B", "C", "D" shows as "A
        // B C D".
        textView.setText(item.provinceName+" "+item.cityName+" "+item.areaName+" "+item.detailAddress);
        ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // putSerializable requires AddressListBean2 to be Serializable; the edit screen
                // receives this row's item.
                bundle.putSerializable("Address", item);
                bundle.putString("title", "编辑地址");
                bundle.putBoolean("add", false);
                bundle.putInt("fragment", 4233);
                MyActivity.startActivity(getContext(), bundle);
            }
        });
        //选择收货地址
        address.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 // Selecting only posts the event; the host activity is closed later, when an
                 // AddressEvent2 arrives.
                 EventBus.getDefault().post(new AddressEvent(item));
             }
         });

        textView2.setText(item.tel);
        floatlayout1.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerEvent(AddressEvent2 event) {
        // Runs on the main thread and closes the whole host activity, not just this fragment.
        getActivity().finish();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered in onDestroy rather than onDestroyView, so the subscription lives as long
        // as the instance, matching the guarded registration.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {//界面激活刷新
        super.onResume();
        // Reloading here makes changes made in the add or edit screen appear when the user
        // returns.
        getData();
    }
}
