/*
 * Base for the app's fragments. onCreate copies an optional nested Bundle stored under ARG_BUNDLE
 * into bundle1. showDialog builds and shows a new tip dialog chosen by an integer code and returns
 * it. The caller keeps that dialog and later passes it to hidedialog. Subclasses bind views by
 * calling bindButterKnife with their inflated root view.
 */
package com.zhy.glass.base;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public class FragmentBase extends Fragment {

    protected final static String ARG_BUNDLE = "bundle";
    /**
     * Stays null unless the arguments carried a Bundle under ARG_BUNDLE. It is set in onCreate, so
     * read it only after that.
     */
    protected Bundle bundle1;
    View view;

    /**
     * A null dialog is ignored; a dialog is dismissed only while it is showing and the fragment
     * still has a host activity that is not destroyed.
     */
    public void hidedialog(QMUITipDialog qmuiTipDialog) {
        if (qmuiTipDialog != null) {
            if (qmuiTipDialog.isShowing()) {
                if (getActivity() != null && !getActivity().isDestroyed()) {
                    qmuiTipDialog.dismiss();
                }
            }
        }
    }

    //0  加载  1成功  2 失败
    public QMUITipDialog showDialog(int type) {
        // Each call builds a new dialog instead of reusing one, so the caller must keep the
        // returned instance to dismiss it. The codes are: 0 loading; 1 and 2 save success and
        // failure; 999 and 998 delete success and failure; 1001 and 1000 order success and
        // failure; 1002 and 1003 prompts to pick a customer or an employee; 1004 and 1005 order
        // status change success and failure.
        QMUITipDialog tipDialog;
        switch (type) {
            case 0:
                tipDialog = new QMUITipDialog.Builder(getContext())
                        .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                        .setTipWord("请稍等...")
                        .create();
                break;
            case 1:
                tipDialog = new QMUITipDialog.Builder(getContext())
                        .setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS)
                        .setTipWord("保存成功")
                        .create();
                break;
            case 2:
                tipDialog = new QMUITipDialog.Builder(getContext())
                        .setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL)
                        .setTipWord("保存失败")
                        .create();
                break;
            case 999:
                tipDialog = new QMUITipDialog.Builder(getContext())
                        .setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS)
                        .setTipWord("删除成功")
                        .create();
                break;
            case 998:
                tipDialog = new QMUITipDialog.Builder(getContext())
                        .setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL)
                        .setTipWord("删除失败")
                        .create();
                break;
            case 1000:
                tipDialog = new QMUITipDialog.Builder(getContext())
                        .setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL)
                        .setTipWord("下单失败")
                        .create();
                break;
            case 1001:
                tipDialog = new QMUITipDialog.Builder(getContext())
                        .setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS)
                        .setTipWord("下单成功")
                        .create();
                break;

            case 1002:
                tipDialog = new QMUITipDialog.Builder(getContext())
                        .setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL)
                        .setTipWord("请选择客户")
                        .create();
                break;
            case 1003:
                tipDialog = new QMUITipDialog.Builder(getContext())
                        .setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL)
                        .setTipWord("请选择员工")
                        .create();
                break;
            case 1004:
                tipDialog = new QMUITipDialog.Builder(getContext())
                        .setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS)
                        .setTipWord("修改订单状态成功")
                        .create();
                break;
            case 1005:
                tipDialog = new QMUITipDialog.Builder(getContext())
                        .setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL)
                        .setTipWord("修改订单状态失败")
                        .create();
                break;
            // Any unlisted code, for example 5 or -1, falls back to the same loading dialog as
            // code 0.
            default:
                tipDialog = new QMUITipDialog.Builder(getContext())
                        .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                        .setTipWord("请稍等...")
                        .create();
                break;
        }
        // The dialog is shown before it is returned, so the caller receives an already visible
        // dialog.
        tipDialog.show();
        return tipDialog;
    }

    public void zdlog(String s) {
        Log.i("adfadfasdfasdf", "zdlog: " + s);
    }

    public void zdtoast(String s) {
        // Exceptions while showing the toast are caught and printed, unlike in the int overload
        // below.
        try {
            Toast.makeText(getContext(), "" + s, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void zdtoast(int s) {
        Toast.makeText(getContext(), "" + s, Toast.LENGTH_SHORT).show();
    }

    /**
     * Binds this fragment's annotated fields to views under the given root, so call it after the
     * root has been inflated.
     */
    public void bindButterKnife(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getBundle returns null when the key is absent, which leaves bundle1 null.
        if (getArguments() != null) {
            bundle1 = getArguments().getBundle(ARG_BUNDLE);
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {

        super.onPause();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

}
