/*
 * Shows a non-cancelable form for a customer's eye prescription, covering degrees, pupil distance,
 * astigmatism and axis for each eye, and posts it to the server. When the dialog is created with a
 * non-empty id, onCreate fetches the saved records and fills the form from the one with that id.
 * Otherwise the form starts blank, with every stored value at "0". The picker methods each write a
 * visible label into a field and a numeric string into a stored field. submit builds its JSON body
 * from the stored left and right degrees plus the current text of the other five fields. A
 * successful post closes the dialog and hands the returned record id to the listener set with
 * setOkListener.
 */
package com.zhy.glass.other.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.zhy.glass.MyActivity;
import com.zhy.glass.R;
import com.zhy.glass.base.Constant;
import com.zhy.glass.bean.Guang111Bean;
import com.zhy.glass.bean.Guang123Bean;
import com.zhy.glass.bean.Type13Bean;
import com.zhy.glass.network.NetUtils2;
import com.zhy.glass.other.UserUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GuangDialog extends Dialog {

    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;

    @BindView(R.id.tv3)
    EditText tv3;
    @BindView(R.id.tv4)
    EditText tv4;
    @BindView(R.id.tv5)
    EditText tv5;

    @BindView(R.id.tv6)
    EditText tv6;
    @BindView(R.id.tv7)
    EditText tv7;

    @BindView(R.id.et1)
    EditText et1;
    ArrayList<String> dushu = new ArrayList<>();
    Activity activity;
    View view;

    /**
     * Id of the record to load. When it is null or empty, onCreate skips loading and the form
     * starts blank.
     */
    String guangid;


    /**
     * Clears the visible text and the two degrees that submit sends from the stored values, so
     * a submit after this sends them as "0", as a new form does.
     */
    @OnClick(R.id.tv_left)
    public void leftclick() {
        leftdushu = "0";
        rightdushu = "0";
        tv1.setText("");
        tv2.setText("");
        tv3.setText("");
        tv4.setText("");
        tv5.setText("");
        tv6.setText("");
        tv7.setText("");
    }

    /**
     * The layout is inflated here, but views are bound only in onCreate, so the tv fields stay
     * null until the dialog is first created by show().
     */
    public GuangDialog(Activity activity, String guangid) {
        super(activity);
        this.activity = activity;
        this.guangid = guangid;
        view = LayoutInflater.from(activity).inflate(R.layout.dialog_guang, null);
    }


    /**
     * Numeric values kept as strings, each starting at "0". getguang and the pickers update them
     * together with the matching field. submit reads only leftdushu and rightdushu from here and
     * takes the other five values from the text fields.
     */
    private String leftsanguang = "0";
    private String rightsanguang = "0";
    private String tongju = "0";
    private String leftdushu = "0";
    private String rightdushu = "0";
    private String leftzhou = "0";
    private String rightzhou = "0";

    /**
     * Lists 30 entries labelled "50" to "79". The chosen label goes into tv3, and that text is
     * what submit sends as pupilDistance.
     */
    private void gettongju() {
        final ArrayList<Type13Bean> data = new ArrayList<>();
        for (int i = 50; i < 80; i++) {
            data.add(new Type13Bean(50, i + ""));
        }

        OptionsPickerView pvOptions = new OptionsPickerBuilder(activity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                try {
                    tongju = data.get(options1).type + "";
                    tv3.setText(data.get(options1).name);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).isDialog(true).build();
        pvOptions.setPicker(data);
        pvOptions.show();
    }

    /**
     * Lists 180 axis values, 0 to 179, where the label and the stored number match; choosing 90,
     * for example, shows "90" and stores "90". When left is true the choice goes to tv6 and
     * leftzhou, otherwise to tv7 and rightzhou.
     */
    private void getzhou(boolean left) {

        final ArrayList<Type13Bean> data = new ArrayList<>();
        for (int i = 0; i < 180; i++) {
            data.add(new Type13Bean(i, i + ""));
        }

        OptionsPickerView pvOptions = new OptionsPickerBuilder(activity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                try {
                    if (left) {
                        leftzhou = data.get(options1).type + "";
                        tv6.setText(data.get(options1).name);
                    } else {
                        rightzhou = data.get(options1).type + "";
                        tv7.setText(data.get(options1).name);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).isDialog(true).build();
        pvOptions.setPicker(data);
        pvOptions.show();
    }

    /**
     * Requests the optometry record list with no query parameters and the login token as a header.
     * On code 200 it copies the record whose id equals guangid into the seven fields and the seven
     * stored strings. If the code is not 200 or no id matches, nothing changes, so the form keeps
     * its blank text and "0" values.
     */
    private void getguang(String guangid) {
        HttpParams params = new HttpParams();
        GetRequest<String> request = OkGo.<String>get(NetUtils2.getCustomerOptometry)
                .params(params)
                .headers("token", UserUtil.getToken())
                .tag("getguang");

        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String s = response.body();
                Guang123Bean b123 = new Gson().fromJson(s, Guang123Bean.class);
                if (b123.code == 200) {
                    for (int i = 0; i < b123.data.size(); i++) {
                        if (b123.data.get(i).id.equals(guangid)) {
                            // Fields receive the raw numbers here, not picker labels; a left
                            // degree of 150, for example, shows as "150" rather than "近视150度".
                            tv1.setText(b123.data.get(i).leftDegrees + "");
                            tv2.setText(b123.data.get(i).rightDegrees + "");
                            tv3.setText(b123.data.get(i).pupilDistance + "");
                            tv4.setText(b123.data.get(i).leftAstigmatism + "");
                            tv5.setText(b123.data.get(i).rightAstigmatism + "");
                            tv6.setText(b123.data.get(i).leftAxialPosition + "");
                            tv7.setText(b123.data.get(i).rightAxialPosition + "");

                            leftdushu = b123.data.get(i).leftDegrees + "";
                            rightdushu = b123.data.get(i).rightDegrees + "";
                            tongju = b123.data.get(i).pupilDistance + "";
                            leftsanguang = b123.data.get(i).leftAstigmatism + "";
                            rightsanguang = b123.data.get(i).rightAstigmatism + "";
                            leftzhou = b123.data.get(i).leftAxialPosition + "";
                            rightzhou = b123.data.get(i).rightAxialPosition + "";
                            // Returning here stops at the first match, so if ids repeat, the
                            // earliest record in the list fills the form.
                            return;
                        }
                    }


                }
            }


        });

    }

    /**
     * 左右眼的度数选择
     */
    @OnClick({R.id.tv1, R.id.tv2})
    public void ds(View v) {
        // tv1 edits the left eye and tv2 the right. The flag passed to getjinshi selects which
        // stored string and which field the picker writes.
        if (v.getId() == R.id.tv1) {

            getjinshi(true);

        } else if (v.getId() == R.id.tv2) {
            getjinshi(false);
        }
    }


    @OnClick(R.id.tv_right)
    public void rightclick() {
        String left = tv1.getText().toString();
        String right = tv2.getText().toString();
        if (!TextUtils.isEmpty(left)) {
            TextUtils.isEmpty(right);
        }
        if (!TextUtils.isEmpty(right)) {
            TextUtils.isEmpty(left);
        }

        if (!TextUtils.isEmpty(right) && !TextUtils.isEmpty(left)) {
            try {
                int l = Integer.parseInt(left);
                int r = Integer.parseInt(right);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // This is reached on every tap, whatever tv1 and tv2 contain.
        submit();
    }

    /**
     * Shows a loading tip, then posts a body built from the logged-in user's id, name and tel, the
     * stored left and right degrees, and the current text of tv3 to tv7. Because those five values
     * come straight from the fields, they carry whatever text is shown: a number after getguang,
     * or a picker label such as "散光25度" after getsanguang.
     */
    private void submit() {
        final QMUITipDialog tipDialog = new QMUITipDialog.Builder(getContext())
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("请稍等...").
                        create();

        tipDialog.show();
        Map<String, Object> map = new HashMap<>();
        map.put("customerId", UserUtil.getUserInfoVo().id);
        map.put("customerName", UserUtil.getUserInfoVo().name);
        map.put("tel", UserUtil.getUserInfoVo().tel);
        map.put("leftDegrees", leftdushu);
        map.put("rightDegrees", rightdushu);
        map.put("pupilDistance", tv3.getText().toString());
        map.put("leftAstigmatism", tv4.getText().toString());
        map.put("rightAstigmatism", tv5.getText().toString());
        map.put("leftAxialPosition", tv6.getText().toString());
        map.put("rightAxialPosition", tv7.getText().toString());
        JSONObject jsonObject = new JSONObject(map);
        // upJson sends the map as a JSON request body rather than as form fields, and the token
        // travels in a header.
        PostRequest<String> post = OkGo.<String>post(NetUtils2.submitOptometry)

                .upJson(jsonObject)
                .headers("token", UserUtil.getToken())
                .tag("getdushu");

        post.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String s = response.body();
                Guang111Bean b = new Gson().fromJson(s, Guang111Bean.class);

                // Only code 200 closes the dialog. Any other code leaves it open with the entered
                // values and shows no message.
                if (b.code == 200) {
                    dismiss();
                    if (okListener != null) {
                        // The listener receives data.id from the parsed response.
                        okListener.onClick(b.data.id);
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();

                try {
                    tipDialog.dismiss();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * This listener is optional. When it is null, a successful submit still closes the dialog but
     * reports no id.
     */
    IClickListener okListener;

    public void setOkListener(IClickListener okListener) {
        this.okListener = okListener;
    }

    /**
     * Callback for a successful submit, passed the id from the server's response.
     */
    public interface IClickListener {
        void onClick(String id);
    }


    /**
     * 左右眼的散光选择
     */
    private void getsanguang(boolean left) {
        // Nine entries from 0 to 200 in steps of 25; index 2, for example, stores "50" and shows
        // "散光50度".
        final ArrayList<Type13Bean> data = new ArrayList<>();
        data.add(new Type13Bean(0, "无散光"));
        data.add(new Type13Bean(25, "散光25度"));
        data.add(new Type13Bean(50, "散光50度"));
        data.add(new Type13Bean(75, "散光75度"));
        data.add(new Type13Bean(100, "散光100度"));
        data.add(new Type13Bean(125, "散光125度"));
        data.add(new Type13Bean(150, "散光150度"));
        data.add(new Type13Bean(175, "散光175度"));
        data.add(new Type13Bean(200, "散光200度以上请联系客服"));
        OptionsPickerView pvOptions = new OptionsPickerBuilder(activity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

                try {
                    // The 200 entry opens the customer-service screen through MyActivity and
                    // returns, so neither the stored value nor the field changes.
                    if (data.get(options1).type == 200) {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", Constant.url);
                        bundle.putString("title", "客服");
                        bundle.putInt("fragment", 4222);
                        MyActivity.startActivity(getContext(), bundle);
                        return;
                    }
                    if (left) {
                        leftsanguang = data.get(options1).type + "";
                        tv4.setText(data.get(options1).name);
                    } else {
                        rightsanguang = data.get(options1).type + "";
                        tv5.setText(data.get(options1).name);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }).isDialog(true).build();
        pvOptions.setPicker(data);
        pvOptions.show();
    }


    /**
     * 左右眼的度数选择
     */
    private void getjinshi(boolean left) {
        // 28 entries: 0, then 50 to 675 in steps of 25, then 700. Index 2, for example, stores
        // "75" and shows "近视75度". The last entry, 700, is stored like the others.
        final ArrayList<Type13Bean> data = new ArrayList<>();
        data.add(new Type13Bean(0, "平光眼镜"));
        data.add(new Type13Bean(50, "近视50度"));
        data.add(new Type13Bean(75, "近视75度"));
        data.add(new Type13Bean(100, "近视100度"));
        data.add(new Type13Bean(125, "近视125度"));
        data.add(new Type13Bean(150, "近视150度"));
        data.add(new Type13Bean(175, "近视175度"));
        data.add(new Type13Bean(200, "近视200度"));
        data.add(new Type13Bean(225, "近视225度"));
        data.add(new Type13Bean(250, "近视250度"));
        data.add(new Type13Bean(275, "近视275度"));
        data.add(new Type13Bean(300, "近视300度"));
        data.add(new Type13Bean(325, "近视325度"));
        data.add(new Type13Bean(350, "近视350度"));
        data.add(new Type13Bean(375, "近视375度"));
        data.add(new Type13Bean(400, "近视400度"));
        data.add(new Type13Bean(425, "近视425度"));
        data.add(new Type13Bean(450, "近视450度"));
        data.add(new Type13Bean(475, "近视475度"));
        data.add(new Type13Bean(500, "近视500度"));
        data.add(new Type13Bean(525, "近视525度"));
        data.add(new Type13Bean(550, "近视550度"));
        data.add(new Type13Bean(575, "近视575度"));
        data.add(new Type13Bean(600, "近视600度"));
        data.add(new Type13Bean(625, "近视625度"));
        data.add(new Type13Bean(650, "近视650度"));
        data.add(new Type13Bean(675, "近视675度"));
        data.add(new Type13Bean(700, "700度以上请联系客服"));
        OptionsPickerView pvOptions = new OptionsPickerBuilder(activity, (option1, option2, options3, v) -> {
            try {
                if (left) {
                    // submit posts these stored numbers, not the text of tv1 and tv2, so the
                    // server receives "75" even though the field shows the label.
                    leftdushu = data.get(option1).type + "";
                    tv1.setText(data.get(option1).name);
                } else {
                    rightdushu = data.get(option1).type + "";
                    tv2.setText(data.get(option1).name);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }).isDialog(true).build();
        pvOptions.setPicker(data);
        pvOptions.show();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, because Android rejects feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE); //让Dialog不显示Title
        getWindow().setBackgroundDrawableResource(R.color.black_transparent_20);
        setOwnerActivity(activity);
        setContentView(view);
        // The back key and outside taps do not close the dialog. Within this class, only a
        // successful submit dismisses it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // Binding must follow setContentView, because the views are looked up in the window's
        // decor view.
        ButterKnife.bind(this);

        // Loading starts only after binding, because its callback writes into the bound fields.
        if (!TextUtils.isEmpty(guangid)) {
            getguang(guangid);

        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


}
