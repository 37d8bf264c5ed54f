/*
 * Page whose four rows open further screens. Each time it resumes, it asks App to refresh the user
 * and calls initdata from the success callback; onCreateView also calls initdata after binding. A
 * tap on any row first sends a logged-out user to the login screen. After that check, ll1 and ll4
 * open MyActivity with a fragment number, and ll1 also passes tv1001's current text as "shichang".
 * ll2 and ll3 stop after the login check.
 */
package com.zhy.glass.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zhy.glass.App;
import com.zhy.glass.ICallBack;
import com.zhy.glass.LoginActivity;
import com.zhy.glass.MyActivity;
import com.zhy.glass.R;
import com.zhy.glass.base.FragmentBase;
import com.zhy.glass.other.UserUtil;

public class FragmentDianpu extends FragmentBase {


    @BindView(R.id.tv1001)
    TextView tv1001;
    @BindView(R.id.tv1002)
    TextView tv1002;
    @BindView(R.id.tv1003)
    TextView tv1003;
    @BindView(R.id.tv1004)
    TextView tv1004;
    @BindView(R.id.tv1111)
    TextView tv1111;

    @BindView(R.id.iv_avatar)
    ImageView iv_avatar;

    @Override
    public void onResume() {
        super.onResume();
        // initdata runs from the success callback, so it waits until the user refresh reports
        // success.
        App.getUser(new ICallBack() {
            @Override
            public void success() {
                initdata();
            }
        });

    }

    @OnClick({R.id.ll1, R.id.ll2, R.id.ll3, R.id.ll4})
    public void ll1234(View v) {
        if (!UserUtil.isLogin()) {
            LoginActivity.actStart(getActivity());
            return;
        }
        if (v.getId() == R.id.ll1) {
            Bundle bundle = new Bundle();
            // The text shown in tv1001 at the moment of the tap is what MyActivity receives.
            bundle.putString("shichang",tv1001.getText().toString());
            bundle.putInt("fragment", 7);
            MyActivity.startActivity(getContext(), bundle);


        } else if (v.getId() == R.id.ll4) {
            Bundle bundle = new Bundle();
            bundle.putInt("fragment", 92);
            MyActivity.startActivity(getContext(), bundle);
        }
    }

    private void initdata() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mRoot = inflater.inflate(R.layout.fragment5, container, false);
        bindButterKnife(mRoot);
        initdata();


        return mRoot;
    }

    public static FragmentDianpu newInstance(Bundle bundle) {
        FragmentDianpu mFragment = new FragmentDianpu();
        // The caller's bundle is nested under "bundle" rather than used as the arguments, and a
        // null bundle leaves the fragment with no arguments.
        if (bundle != null) {
            Bundle args = new Bundle();
            args.putBundle("bundle", bundle);
            mFragment.setArguments(args);
        }
        return mFragment;
    }
}
