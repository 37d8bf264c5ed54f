/*
 * Shows a form for adding or editing a delivery address and sends it to the server. onCreateView
 * inflates and binds the views and sets up a three-level region picker whose choice fills the
 * region text and the province, city and area fields. When an "Address" argument is present it
 * also pre-fills the form. The save button runs saveAddress, which validates the input and posts
 * JSON with the user token to the add endpoint, or to the update endpoint when the edited address
 * has a nonzero id. A response code of 200 finishes the host activity.
 */
package com.zhy.glass.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.blankj.utilcode.util.RegexUtils;
import com.google.gson.Gson;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.style.cityjd.JDCityConfig;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.zhy.glass.R;
import com.zhy.glass.base.FragmentBase;
import com.zhy.glass.bean.AddressListBean2;
import com.zhy.glass.bean.BannerBean;
import com.zhy.glass.bean.event.ShaixuanEvent2;
import com.zhy.glass.network.NetUtils2;
import com.zhy.glass.other.UserUtil;
import com.zhy.glass.other.view.JDCityPicker22;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class FragmentAddress extends FragmentBase {

    private static final String TAG = "FragmentAddress";
    @BindView(R.id.recevier_province)
    TextView recevier_province;
    @BindView(R.id.recevier)
    EditText recevier;
    @BindView(R.id.recevier_phone)
    EditText recevier_phone;
    @BindView(R.id.receiver_detail_address)
    EditText receiver_detail_address;
    @BindView(R.id.save_address)
    TextView save_address;
    View view;

    /**
     * Address being edited, or null when adding; its id decides in saveAddress whether the add or
     * the update endpoint is used.
     */
    AddressListBean2 address;
    JDCityPicker22 mPicker = new JDCityPicker22();
    /**
     * Region names set either by the picker callback or by the pre-fill; saveAddress refuses to
     * send unless all three are non-empty.
     */
    String province, city, area;

    /**
     * Callers must pass a non-null bundle, because onCreateView calls getSerializable on
     * getArguments() directly; without an "Address" entry the form opens empty for a new address.
     */
    public static FragmentAddress newInstance(Bundle bundle) {
        FragmentAddress fragment = new FragmentAddress();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_address, container, false);
        // Binding must happen before anything below touches the annotated fields; until then they
        // are null.
        bindButterKnife(view);


        JDCityConfig jdCityConfig = new JDCityConfig.Builder().build();
        // PRO_CITY_DIS makes the picker go down to district level, so onSelected receives a
        // district for the area field.
        jdCityConfig.setShowType(JDCityConfig.ShowType.PRO_CITY_DIS);
        //设置属性
        mPicker.init(getContext());
        mPicker.setConfig(jdCityConfig);

        mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // Shows the three names joined by commas, e.g. "A, B, C", while the fields below
                // keep the bare names that saveAddress sends.
                recevier_province.setText(province.getName() + ", " + city.getName() + ", " + district.getName());
                FragmentAddress.this.province = province.getName();
                FragmentAddress.this.city = city.getName();
                FragmentAddress.this.area = district.getName();
                // Also broadcasts the chosen district name as a ShaixuanEvent2 on the default
                // EventBus to any subscriber.
                EventBus.getDefault().post(new ShaixuanEvent2(district.getName()));
            }

            @Override
            public void onCancel() {

            }

        });

        Bundle bundle = getArguments();
        address = (AddressListBean2) bundle.getSerializable("Address");
        // Pre-fills the inputs and region text in the same "province, city, area" format the
        // picker produces.
        if (address != null) {
            recevier.setText(address.contacts);
            recevier_phone.setText(address.tel);
            receiver_detail_address.setText(address.detailAddress);
            province = address.provinceName;
            city = address.cityName;
            area = address.areaName;
            recevier_province.setText(province + ", " + city + ", " + area);
        }

        // Without focus the region field cannot be typed into, and a tap goes to the click
        // listener that opens the picker.
        recevier_province.setFocusable(false);
        recevier_province.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPicker.showCityPicker();
            }
        });

        save_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveAddress();
            }
        });

        return view;
    }


    /**
     * Checks run in order: name, detail address, phone, then region. The first failure shows a
     * toast and returns before the loading dialog appears or any request is sent.
     */
    private void saveAddress() {
        String name = recevier.getText().toString();
        String phone = recevier_phone.getText().toString();
        String address = receiver_detail_address.getText().toString();
        // Zero marks a new address; only an existing address supplies a nonzero id.
        int id = 0;

        if (this.address != null) {
            id = this.address.id;
        }

        if (TextUtils.isEmpty(name)) {
            Toast.makeText(getContext(), "请输入收获人姓名", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(address)) {
            Toast.makeText(getContext(), "请输入地址", Toast.LENGTH_SHORT).show();
            return;
        }

        if (!RegexUtils.isMobileSimple(phone)) {
            Toast.makeText(getContext(), "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
            return;
        }

        // Region is checked last; for example, on a new form where the picker was never opened,
        // province is still null and this toast stops the save.
        if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city) || TextUtils.isEmpty(area)) {
            Toast.makeText(getContext(), "请选择所在地区", Toast.LENGTH_SHORT).show();
            return;
        }

        final QMUITipDialog tipDialog = new QMUITipDialog.Builder(getContext()).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING).setTipWord("请稍等...").create();
        tipDialog.show();

        Map<String, Object> map = new HashMap<>();
        // Example: editing an address with id 12 posts to updateaddress with "id": 12; a new form
        // posts to addaddress with no id key.
        String url = NetUtils2.addaddress;
        if (id != 0) {
            map.put("id", id);
            url = NetUtils2.updateaddress;
        }
        map.put("detailAddress", address);
        map.put("contacts", name);
        map.put("cityName", city);
        map.put("areaName", area);
        map.put("provinceName", province);
        map.put("tel", phone);
        // Every saved address is sent with is_default set to 1.
        map.put("is_default", 1);

        JSONObject object = new JSONObject(map);

        // The map becomes the JSON body, and the token header is read from UserUtil at send time.
        OkGo.<String>post(url)
                .upJson(object)
                .headers("token", UserUtil.getToken())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // If the fragment is no longer attached when the response arrives, it
                        // returns at once, before dismissing the dialog or calling getActivity().
                        if (!isAdded()) return;
                        tipDialog.dismiss();
                        String body = response.body();
                        // The body is parsed as BannerBean, and only its code and message fields
                        // are read.
                        BannerBean resp = new Gson().fromJson(body, BannerBean.class);

                        if (resp.code == 200) {
                            zdtoast("保存成功");
                            getActivity().finish();
                        } else {
                            // Appending "" turns a null message into the text "null" instead of
                            // passing null to the toast.
                            zdtoast(resp.message + "");
                        }
                    }


                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // The dialog is closed and the failure told; the form stays filled in so
                        // the user can retry.
                        if (tipDialog != null && tipDialog.isShowing()) {
                            tipDialog.dismiss();
                        }
                        zdtoast("保存失败");
                    }
                });
    }

    private void hideSoftKeyboard() {
        // Uses the window token of the root view inflated in onCreateView, so it only works after
        // that view exists.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

}
