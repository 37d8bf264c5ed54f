/*
 * Runs the account settings screen. It shows the image cache size, the app version and the phone
 * number of the stored user, and each row has a click handler. The handlers open the dialer,
 * delete the account, show agreement pages in a web dialog, check for updates with XUpdate, clear
 * the Glide cache or log out. Account deletion and logout both clear the stored session, start
 * LoginActivity and finish the host activity. onResume reloads the user through App.getUser and
 * redraws the phone number when that succeeds.
 */
package com.zhy.glass.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.proxy.impl.DefaultUpdateChecker;
import com.zhy.glass.App;
import com.zhy.glass.CustomUpdateParser;
import com.zhy.glass.CustomUpdatePrompter;
import com.zhy.glass.ICallBack;
import com.zhy.glass.LoginActivity;
import com.zhy.glass.R;
import com.zhy.glass.base.FragmentBase;
import com.zhy.glass.bean.ZhuceBean3;
import com.zhy.glass.network.BaseBean;
import com.zhy.glass.network.NetUtils;
import com.zhy.glass.network.NetUtils2;
import com.zhy.glass.other.GlideCacheUtil;
import com.zhy.glass.other.UserUtil;
import com.zhy.glass.other.view.WebviewDialog;

import de.hdodenhof.circleimageview.CircleImageView;

public class FragmentSetting extends FragmentBase {


    @OnClick(R.id.ll2c)
    public void ll2c() {
        // Opens a confirmation dialog. Confirming starts ACTION_DIAL, which opens the dialer with
        // a fixed number filled in but places no call.
        new QMUIDialog.MessageDialogBuilder(getContext())
                .setTitle("提示")
                .setMessage("需要联系客服吗?")
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        Intent intent = new Intent(Intent.ACTION_DIAL,
                                Uri.parse("tel:" + "10000000000"));
                        getContext().startActivity(intent);
                    }
                })
                .create(R.style.QMUI_Dialog)
                .show();
    }

    @OnClick(R.id.ll3)
    public void ll3click() {
        // Confirming sends a POST with no parameters and the session token in the "token" header.
        // Only a response with code 200 logs the user out; any other code leaves the screen as it
        // is.
        new QMUIDialog.MessageDialogBuilder(getContext())
                .setTitle("提示")
                .setMessage("确定要注销账户吗，注销后将无法登录?")
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        HttpParams params = new HttpParams();
                        OkGo.<String>post(NetUtils2.zhuxiao)
                                .params(params)
                                .headers("token", UserUtil.getToken())
                                .tag("zhuxiao")
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        String body = response.body();
                                        BaseBean bean = new Gson().fromJson(body, BaseBean.class);
                                        if (bean.code == 200) {
                                            // Order: clear the stored session, start login, then
                                            // finish this activity, so back does not return to
                                            // settings; the last two only while it is still shown.
                                            UserUtil.exit();
                                            if (!isAdded()) return;
                                            LoginActivity.actStart(getContext());
                                            getActivity().finish();
                                        }
                                    }
                                });
                    }
                })
                .create(R.style.QMUI_Dialog)
                .show();
    }

    @BindView(R.id.tv1001)
    TextView tv1001;
    @BindView(R.id.tv1002)
    TextView tv1002;
    @BindView(R.id.iv_avatar)
    CircleImageView iv_avatar;
    @BindView(R.id.tv1111)
    TextView tv1111;

    @OnClick(R.id.ll00)
    public void ll00click() {
        // Shows the user agreement page in a WebviewDialog titled with the agreement name;
        // ll0click does the same for the privacy page.
        WebviewDialog dialog = new WebviewDialog(getActivity(), "http://app.example/file/用户协议.html", "用户协议");
        dialog.show();
    }

    @OnClick(R.id.ll0)
    public void ll0click() {
        WebviewDialog dialog = new WebviewDialog(getActivity(), "http://app.example/file/隐私协议.html", "隐私政策");
        dialog.show();
    }

    /**
     * Builds an XUpdate check for the given URL. The checker only adds log lines around the
     * default check, the custom parser reads the response and the custom prompter shows the
     * result; update() starts the whole flow.
     */
    private void downapk(String url) {
        XUpdate.newBuild(getContext()).updateUrl(url)
                .updateChecker(new DefaultUpdateChecker() {
                    @Override
                    public void onBeforeCheck() {
                        super.onBeforeCheck();
                        Log.i("XUpdate", "onBeforeCheck: ");
                    }

                    @Override
                    public void onAfterCheck() {
                        super.onAfterCheck();
                        Log.i("XUpdate", "onAfterCheck: ");
                    }
                })
                .updateParser(new CustomUpdateParser())
                .updatePrompter(new CustomUpdatePrompter())
                .update();
    }

    @OnClick(R.id.ll12)
    public void getver() {
        downapk(NetUtils.version);
    }

    @OnClick(R.id.llclean)
    public void llclean() {

        // This dialog has only the confirm action. The success toast is shown before the Glide
        // cache is cleared, and then the size label is blanked rather than measured again.
        new QMUIDialog.MessageDialogBuilder(getContext())
                .setTitle("缓存清除")
                .setMessage("确定要将缓存清除吗？")
                .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        Toast.makeText(getContext(), "缓存清理成功", Toast.LENGTH_SHORT).show();
                        GlideCacheUtil.getInstance().clearImageAllCache(getContext());
                        tv1001.setText("");
                    }
                })
                .create(R.style.QMUI_Dialog)
                .show();
    }

    @OnClick(R.id.tvexit)
    public void tvexit() {
        // Logout follows the same order as account deletion: the session is cleared before
        // LoginActivity starts, and the host activity is finished so back does not return here.
        UserUtil.exit();
        LoginActivity.actStart(getContext());
        getActivity().finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // initdata runs only on the success callback, so the phone number is redrawn only after
        // the user has been fetched again.
        App.getUser(new ICallBack() {
            @Override
            public void success() {
                initdata();
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragmentsetting, group, false);
        bindButterKnife(rootView);
        initdata();
        // The cache size is read once when the view is created; after a clear the label stays
        // blank until the view is rebuilt.
        String totalCacheSize = GlideCacheUtil.getInstance().getCacheSize(getContext());
        tv1001.setText(totalCacheSize);
        tv1002.setText("当前版本：" + AppUtils.getAppVersionName());
        return rootView;
    }

    private void initdata() {
        // Reads the locally stored user and shows its tel field; both onCreateView and the
        // onResume refresh call this.
        ZhuceBean3 user = UserUtil.getUserInfoVo();
        tv1111.setText(user.tel);
    }

    public static FragmentSetting newInstance(Bundle bundle) {
        FragmentSetting fragment = new FragmentSetting();
        // Unlike the other fragments, the given bundle is nested under the "bundle" key, and a
        // null bundle leaves the fragment with no arguments at all.
        if (bundle != null) {
            Bundle mbundle = new Bundle();
            mbundle.putBundle("bundle", bundle);
            fragment.setArguments(mbundle);
        }
        return fragment;
    }

}
