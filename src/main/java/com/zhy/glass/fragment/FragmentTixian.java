/*
 * Withdrawal screen that shows the current balance and posts an amount to the cashOutApply
 * endpoint. onCreateView inflates and binds the layout, so the click handlers and onResume depend
 * on it having run. onResume refreshes the user through App.getUser and shows the balance from
 * UserUtil's stored user. tvsubmit posts the typed amount with the token while a loading dialog is
 * showing. The right-hand header text opens a MyActivity screen.
 */
package com.zhy.glass.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.zhy.glass.App;
import com.zhy.glass.ICallBack;
import com.zhy.glass.MyActivity;
import com.zhy.glass.R;
import com.zhy.glass.base.FragmentBase;
import com.zhy.glass.bean.ZhuceBean3;
import com.zhy.glass.network.BaseBean;
import com.zhy.glass.network.NetUtils2;
import com.zhy.glass.other.NumberUtils;
import com.zhy.glass.other.UserUtil;

public class FragmentTixian  extends FragmentBase {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_title_right)
    TextView tv_title_right;
    @BindView(R.id.tvyue)
    TextView tvyue;
    @BindView(R.id.et1)
    EditText et1;


    /**
     * Closes the whole hosting activity rather than popping only this fragment.
     */
    @OnClick(R.id.iv_left)
    public void back() {
        getActivity().finish();
    }

    View view;

    public static FragmentTixian newInstance(Bundle bundle) {
        FragmentTixian fragment = new FragmentTixian();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragmenttixian, container, false);
        bindButterKnife(view);


        tv_title.setText("");
        tv_title_right.setText("明细");

        tv_title_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle args = new Bundle();
                args.putInt("fragment", 4454);
                MyActivity.startActivity(getContext(), args);
            }
        });


        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the balance is read again after returning from another screen.
        // The text changes only if the callback reaches success.
        App.getUser(new ICallBack() {
            @Override
            public void success() {
                try {
                    ZhuceBean3 user = UserUtil.getUserInfoVo();
                    // Any failure here, such as a missing user or a balance that cannot be
                    // formatted, is only logged and leaves the old text in place.
                    tvyue.setText(NumberUtils.keepPrecision(user.balance + "", 2));
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });

    }


    @OnClick(R.id.tvsubmit)
    public void tvsubmit(){
        // The amount is sent exactly as typed. Only an empty field is rejected locally, and the
        // server's reply code decides everything else.
        String amount = et1.getText().toString();
        if(TextUtils.isEmpty(amount)){
            Toast.makeText(getContext(),"请输入提现金额",Toast.LENGTH_SHORT).show();
            return;
        }
        final QMUITipDialog tipDialog = new QMUITipDialog.Builder(getContext())
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING).setTipWord("请稍等...")
                .create();
        // The dialog stays up until a success or error callback dismisses it.
        tipDialog.show();

        HttpParams params=new HttpParams();
        params.put("amount",amount);
        OkGo.<String>post(NetUtils2.cashOutApply)
                .params(params)
                .headers("token", UserUtil.getToken())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        tipDialog.dismiss();
                        String s = response.body();
                        BaseBean bean = new Gson().fromJson(s, BaseBean.class);
                        // On 200 the field is cleared. On any other code the field keeps the
                        // amount and the server's message is shown.
                        if(bean.code==200){
                            zdtoast("提交提现申请，请等待审核");
                            et1.setText("");
                        }else{
                            zdtoast(""+bean.message);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // The isShowing check means an error that arrives after a dismissal
                        // changes nothing more.
                        if(tipDialog!=null && tipDialog.isShowing()){
                            tipDialog.dismiss();
                        }
                    }
                });


    }


}
