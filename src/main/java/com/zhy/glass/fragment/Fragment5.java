/*
 * Builds a personal-center screen from cached user data, a banner list and a server-side count,
 * and routes taps to other screens. onCreateView binds the views, fills the user fields with
 * initdata and starts the banner request. onResume and onHiddenChanged refresh the user through
 * App.getUser and then call initdata again, and onResume also reloads the tv101 count. An avatar
 * tap follows a fixed chain: addclick opens the picker, onActivityResult takes the picked image,
 * takeSuccess uploads it, and updateheadimg saves the returned path and shows the new image. Most
 * other taps open MyActivity with an int "fragment" code that MyActivity reads.
 */
package com.zhy.glass.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnPageChangeListener;
import com.zhy.glass.App;
import com.zhy.glass.ICallBack;
import com.zhy.glass.LoginActivity;
import com.zhy.glass.MyActivity;
import com.zhy.glass.R;
import com.zhy.glass.ViewPagerActivity2;
import com.zhy.glass.base.Constant;
import com.zhy.glass.base.FragmentBase;
import com.zhy.glass.bean.Banner111Bean;
import com.zhy.glass.bean.ImgBean;
import com.zhy.glass.bean.TouxiangBean;
import com.zhy.glass.bean.YhqBean;
import com.zhy.glass.bean.ZhuceBean3;
import com.zhy.glass.bean.adapter.DataBean11;
import com.zhy.glass.bean.adapter.ImageAdapter;
import com.zhy.glass.network.NetUtils;
import com.zhy.glass.network.NetUtils2;
import com.zhy.glass.other.GlideEngine;
import com.zhy.glass.other.NumberUtils;
import com.zhy.glass.other.UserUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Fragment5 extends FragmentBase {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv51)
    TextView tv51;
    @BindView(R.id.tv52)
    TextView tv52;
    @BindView(R.id.tv53)
    TextView tv53;
    @BindView(R.id.tv54)
    TextView tv54;
    @BindView(R.id.tv100)
    TextView tv100;
    @BindView(R.id.tv101)
    TextView tv101;
    @BindView(R.id.tv1111)
    TextView tv1111;
    @BindView(R.id.tv1112)
    TextView tv1112;
    @BindView(R.id.tvvip)
    TextView tvvip;
    @BindView(R.id.iv_avatar)
    CircleImageView iv_avatar;
    /**
     * Opens ViewPagerActivity2 on a one-item list that holds the image of the banner page last
     * selected. If no banner has loaded yet, banners.get throws an index exception, which is
     * caught and printed, so nothing opens.
     */
    @OnClick(R.id.tvfx1)
    public void tvfx1()
    {
        try {
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.add(banners.get(banner_pos).imageUrl);
            Intent intent = new Intent(getContext(), ViewPagerActivity2.class);
            intent.putStringArrayListExtra("imgs", arrayList);
            // Both indexes are 0 because the list passed holds only the current banner's image.
            intent.putExtra("position", 0);
            intent.putExtra("currentIndex", 0);
            getContext().startActivity(intent);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Index of the banner page last selected, set by the page listener in initbanner; it stays 0
     * until a page change is reported.
     */
    private int banner_pos;
    @BindView(R.id.banner1)
    Banner mBanner1;
    /**
     * Banner entries kept from the last successful getbanner response; they are cleared before
     * each refill so repeated loads never duplicate items.
     */
    ArrayList<DataBean11> banners =new ArrayList<>();
    /**
     * Shows a loading dialog, sends a GET with no parameters to NetUtils2.banner, and closes the
     * dialog on both success and error. On code 200 it rebuilds the banner from the response; any
     * other code shows the server message as a toast.
     */
    private void getbanner()
    {
        final QMUITipDialog tipDialog = new QMUITipDialog.Builder(getContext())
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("请稍等...")
                .create();
        tipDialog.show();
        HttpParams params = new HttpParams();
        OkGo.<String>get(NetUtils2.banner)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        tipDialog.dismiss();
                        String string = response.body();
                        Banner111Bean msg2 = new Gson().fromJson(string, Banner111Bean.class);
                        if (msg2.code == 200) {
                            banners.clear();
                            for (int i=0;i<msg2.data.size();i++)
                            {
                                // Only items whose type is 7 are kept, and each is labelled with
                                // its index in the full response: if items 0 and 3 have type 7,
                                // the labels are "0" and "3".
                                if (msg2.data.get(i).type==7)
                                banners.add(new DataBean11(msg2.data.get(i).adPic, ""+i));
                            }
                            initbanner();
                        } else {
                            // Appending "" turns a null message into the text "null" instead of
                            // passing null to zdtoast.
                            zdtoast(msg2.message+"");
                        }
                    }
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (tipDialog!=null&&tipDialog.isShowing())
                        tipDialog.dismiss();
                    }
                });
    }
    /**
     * Installs a fresh adapter over the current banners list, a listener that records the selected
     * page into banner_pos for tvfx1, and a circle indicator. Each getbanner success calls this
     * again.
     */
    private void initbanner() {
        mBanner1.setAdapter(new ImageAdapter(banners));
        mBanner1.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                banner_pos = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        mBanner1.setIndicator(new CircleIndicator(getContext()));

        mBanner1.setBannerGalleryEffect(50, 10);

    }

    /**
     * Opens MyActivity with a fixed fragment code; which screen appears depends on how MyActivity
     * reads that code.
     */
    @OnClick(R.id.llshoucang)
    public void llshoucang()
    {
        Bundle bundle = new Bundle();
        bundle.putInt("fragment", 11222);
        MyActivity.startActivity(getContext(), bundle);
    }
    @OnClick(R.id.tvchakan)
    public void tvchakan()
    {
        Bundle bundle = new Bundle();
        bundle.putInt("fragment", 44514);
        MyActivity.startActivity(getContext(), bundle);
    }

    /**
     * Starts the user refresh and the tvNN count reload together; initdata runs only from the
     * App.getUser callback, so the fields show the refreshed user data.
     */
    @Override
    public void onResume() {
        super.onResume();
        App.getUser(new ICallBack() {
            @Override
            public void success() {
                initdata();
            }
        });
        getyouhuiquan();
    }
    /**
     * Cancels any earlier request with the same tag before sending a new one, so quick repeated
     * resumes leave only one request in flight. It sends the token header with current=1 and
     * status=1, and on code 200 writes data.total into tv101. Errors leave the old text in place.
     */
    public void getyouhuiquan() {
        OkGo.getInstance().cancelTag("youhuiquan11");
        GetRequest<String> getRequest = OkGo.get(NetUtils2.youhuiquan);
        getRequest.headers("token", UserUtil.getToken())
                .params("current", 1)
                .params("status", 1)
                .tag("youhuiquan11")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        YhqBean bean = new Gson().fromJson(response.body().toString(), YhqBean.class);
                        if (200 == bean.code) {
                            tv101.setText(bean.data.total+"");
                        }
                    }
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * 重新显示时刷新用户信息
     *
     * @param hidden The new hidden state.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refreshes only when the fragment becomes visible again; unlike onResume, this path does
        // not reload the tv101 count.
        if (!hidden) {
            App.getUser(new ICallBack() {
                @Override
                public void success() {
                    initdata();
                }
            });
        }
    }

    /**
     * Returns true only when the coarse location permission is granted to the host activity.
     */
    private boolean hasCoarseLocationPermission() {
        return getActivity().checkSelfPermission("android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Login gate for three entries: a user who is not logged in is sent to LoginActivity and the
     * tapped screen does not open. Logged-in users get a MyActivity screen chosen by the view id.
     */
    @OnClick(value = {R.id.tvvip, R.id.lldizhi, R.id.llbiaoqian})
    public void ll1234(View view) {
        if (!UserUtil.isLogin()) {
            LoginActivity.actStart(getActivity());
            return;
        }
        switch (view.getId()) {
            case R.id.tvvip:
            {
                Bundle bundle = new Bundle();
                bundle.putInt("fragment", 4453);
                MyActivity.startActivity(getContext(), bundle);
            }
            break;
            case R.id.lldizhi:
            {
                Bundle bundle = new Bundle();
                bundle.putInt("fragment", 14233);
                MyActivity.startActivity(getContext(), bundle);
            }
            break;
            case R.id.llbiaoqian:
            {
                Bundle bundle = new Bundle();
                bundle.putInt("fragment", 42221233);
                MyActivity.startActivity(getContext(), bundle);
            }
            break;
        }
    }

    /**
     * Starts the avatar chain; the picked image reaches the server through onActivityResult and
     * takeSuccess.
     */
    @OnClick(R.id.iv_avatar)
    public void changeAvatar() {
        addclick();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // The views must be bound before initdata and setText run, because both write to the bound
        // TextViews. getbanner fills the banner later, when its response arrives.
        View rootView = inflater.inflate(R.layout.fragment5, container, false);
        bindButterKnife(rootView);
        initdata();
        getbanner();
        tv_title.setText("个人中心");
        return rootView;
    }

    /**
     * All five entries open the same MyActivity fragment code and differ only in the "index"
     * extra: tvorder gives 0, ll11 gives 1, up to ll14, which gives 4.
     */
    @OnClick(value = {R.id.tvorder, R.id.ll11,R.id.ll12, R.id.ll13, R.id.ll14})
    public void tvorder(View view) {
        Bundle bundle=new Bundle();
        if (view.getId() == R.id.tvorder) {
            bundle.putInt("index",0);
        } else if (view.getId() == R.id.ll11){
            bundle.putInt("index",1);
        } else if (view.getId() == R.id.ll12){
            bundle.putInt("index",2);
        } else if (view.getId() == R.id.ll13){
            bundle.putInt("index",3);
        } else if (view.getId() == R.id.ll14){
            bundle.putInt("index",4);
        }
        bundle.putInt("fragment", 431229);
        MyActivity.startActivity(getContext(),bundle);
    }
    /**
     * Passes Constant.url and a title to MyActivity under a fixed fragment code.
     */
    @OnClick(R.id.ivkefu)
    public void ivkefu()
    {
        Bundle bundle = new Bundle();
        bundle.putString("url", Constant.url);
        bundle.putString("title", "客服");
        bundle.putInt("fragment", 4222);
        MyActivity.startActivity(getContext(), bundle);
    }


    /**
     * Fills the header fields from the user info that UserUtil holds locally, with the balance
     * kept to 2 decimal places. Each customerLeader field has its own try block, so one failure
     * does not stop the others. When customerLeader is null, those four fields keep whatever text
     * they already showed.
     */
    private void initdata() {
        ZhuceBean3 userInfoVo = UserUtil.getUserInfoVo();
        tv1111.setText(userInfoVo.tel);
        tv1112.setText("邀请码:"+userInfoVo.inviteCode+"");
        // The listener is set again on every call. It copies the full text shown in tv1112,
        // including the label prefix written just above.
        tv1112.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtils.showShort("复制成功");
                ClipboardUtils.copyText(tv1112.getText().toString());
            }
        });
        tv100.setText(NumberUtils.keepPrecision(userInfoVo.balance,2));
        try {
            if (userInfoVo.customerLeader!=null)
            tv51.setText(NumberUtils.keepPrecision(userInfoVo.customerLeader.total,2));
        }catch (Exception e){e.printStackTrace();}
        try {
            if (userInfoVo.customerLeader!=null)
            tv52.setText(userInfoVo.customerLeader.orderCount+"");
        }catch (Exception e){e.printStackTrace();}
        try {
            if (userInfoVo.customerLeader!=null)
            tv53.setText(userInfoVo.customerLeader.cashOutCount+"");
        }catch (Exception e){e.printStackTrace();}
        try {
            if (userInfoVo.customerLeader!=null)
            tv54.setText(userInfoVo.customerLeader.customerCount+"");
        }catch (Exception e){e.printStackTrace();}
    }

    /**
     * Wraps the caller's bundle under the key "bundle"; with a null bundle, no arguments are set
     * at all.
     */
    public static Fragment5 newInstance(Bundle bundle) {
        Fragment5 fragment = new Fragment5();
        if(bundle != null){
            Bundle args = new Bundle();
            args.putBundle("bundle", bundle);
            fragment.setArguments(args);
        }
        return fragment;
    }

    /**
     * Opens the gallery for exactly one image, with the camera entry shown and GIFs excluded, and
     * compresses the pick synchronously. The result arrives in onActivityResult under request code
     * 111.
     */
    public void addclick() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .maxSelectNum(1)//最大图片选择数量
                .minSelectNum(1)
                .isCompress(true)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .isCamera(true)
                .isZoomAnim(true)
                .isGif(false)
                .minimumCompressSize(100)
                .synOrAsy(true)//同步true或异步false 压缩
                .forResult(111);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results with request code 111 are handled. Only the first selected item
        // is used, and it is uploaded only when the picker produced a non-empty compressed path.
        if (resultCode == Activity.RESULT_OK) {
            List<LocalMedia> result;
            switch (requestCode) {
                case 111:
                    result = PictureSelector.obtainMultipleResult(data);
                    LocalMedia localMedia = result.get(0);
                    String compressPath = localMedia.getCompressPath();
                    if (!TextUtils.isEmpty(compressPath)) {
                        takeSuccess(new File(compressPath));
                    }
                    break;
            }
        }
    }


    @OnClick(R.id.llset)
    public void llset()
    {
        Bundle bundle = new Bundle();
        bundle.putInt("fragment", 432229);
        MyActivity.startActivity(getContext(), bundle);
    }

    /**
     * Posts the file under "file" with the appToken header. Code 0 counts as success for this
     * endpoint, unlike the 200 checked by the banner and tv101 requests, and the returned data
     * string is passed to updateheadimg. Any other code shows a failure toast.
     */
    public void takeSuccess(File file) {
        HttpParams params = new HttpParams();
        params.put("file", file);
        OkGo.<String>post(NetUtils.upload)
                .params(params)
                .headers("appToken", UserUtil.getToken())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String string = response.body();
                        ImgBean msg2 = new Gson().fromJson(string, ImgBean.class);
                        if (0 == msg2.code) {
                            updateheadimg(msg2.data);
                        } else {
                            Toast.makeText(getActivity(), "图片上传失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
    /**
     * Posts the uploaded image path as headImg. On code 0 it stores the returned user object
     * through UserUtil.setUserInfoVo, so later initdata calls see it, and then loads data.headImg
     * into the avatar with the default image as placeholder and error image. Any other code is
     * ignored without a message.
     */
    public void updateheadimg(final String headimg) {
        HttpParams params = new HttpParams();
        params.put("headImg", headimg);
        OkGo.<String>post(NetUtils.updateheadimg)
                .params(params)
                .headers("appToken", UserUtil.getToken())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String string = response.body();
                        TouxiangBean msg2 = new Gson().fromJson(string, TouxiangBean.class);
                        if (0 == msg2.code) {
                            UserUtil.setUserInfoVo(msg2.data);
                            Toast.makeText(getActivity(), "图片上传成功", Toast.LENGTH_SHORT).show();
                            Glide.with(getContext()).load(msg2.data.headImg).apply(new RequestOptions().placeholder(R.drawable.icdefaulttou).error(R.drawable.icdefaulttou)).into(iv_avatar);
                        }
                    }
                });
    }

}
