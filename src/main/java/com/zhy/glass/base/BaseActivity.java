/*
 * Base for the app's activities. Setting a layout also binds view fields with ButterKnife and then
 * runs init, which hides the action bar and makes the status bar translucent. It keeps one loading
 * dialog that showLoading creates once and hideLoading dismisses. It swaps fragments in the
 * container view by hiding the others. It also resets the resources to font scale 1 whenever
 * another scale is in effect.
 */
package com.zhy.glass.base;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.zhy.glass.R;

public abstract class BaseActivity extends AppCompatActivity {

    public void zdlog(String s) {
        Log.i("adfadfasdfasdf", "zdlog: " + s);
    }

    public void zdtoast(String s) {
        Toast.makeText(this, "" + s, Toast.LENGTH_SHORT).show();
    }

    public void zdtoast(int s) {
        Toast.makeText(this, "" + s, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding must come after super.setContentView so the views exist. init runs after
        // binding, so a subclass that overrides init can use bound fields.
        ButterKnife.bind(this);
        init();
    }


    public void showToast(String message) {
        Toast.makeText(this, "" + message, Toast.LENGTH_SHORT).show();
    }

    private QMUITipDialog tipDialog;
    public void showLoading() {
        if (tipDialog == null) {
            tipDialog = new QMUITipDialog.Builder(this)
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                    .setTipWord("加载中...")
                    .create();
        }
        tipDialog.show();
    }

    /**
     * The message only takes effect when no dialog exists yet. After the first showLoading call,
     * the cached dialog keeps its first text.
     */
    public void showLoading(String loadingMessage) {
        if (tipDialog == null) {
            tipDialog = new QMUITipDialog.Builder(this)
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                    .setTipWord(loadingMessage)
                    .create();
        }
        tipDialog.show();
    }

    public void hideLoading() {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
    }


    public void tranToFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Each visible fragment other than the target is hidden in its own transaction. Once the
        // commits run, the target is the only visible fragment in this manager.
        for (Fragment fm : fragmentManager.getFragments()) {
            if (!fm.equals(fragment) && !fm.isHidden()) {
                fragmentManager.beginTransaction().hide(fm).commit();
            }
        }
        // An already added fragment is shown again with its state kept. A new fragment is added
        // into R.id.container.
        if (fragment.isAdded()) {
            fragmentManager.beginTransaction().show(fragment).commit();
        } else {
            fragmentManager.beginTransaction().add(R.id.container, fragment).commit();
        }

    }

    protected void init() {
        //隐藏Actionbar
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        QMUIStatusBarHelper.translucent(this);//状态栏透明
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void onConfigurationChanged(Configuration config) {
        // getResources is called here only for its side effect of resetting the font scale before
        // the superclass handles the change.
        if (config.fontScale != 1)//非默认值
            getResources();
        super.onConfigurationChanged(config);
    }

    public Resources getResources() {
        Resources res = super.getResources();
        // With a system font scale of, say, 1.3, the resources are updated with a default
        // configuration whose fontScale is 1, so text ignores the larger font setting.
        if (res.getConfiguration().fontScale != 1) {//非默认值
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//设置默认
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }
}
