/*
 * Shows a share poster and lets the user save it to the device's image store. onCreate loads the
 * first URL of the "imgs" intent extra as a bitmap into photoView, puts the QR code from the
 * stored user info into iv1 and the invite code into tv1, and reveals the ll panel when the bitmap
 * load ends either way. A successful load opens the save dialog at once, a long press on the
 * picture opens it again, and a tap closes the screen. Saving renders the whole rl layout, not
 * only the picture, into one bitmap.
 */
package com.zhy.glass;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.zhy.glass.base.BaseActivity;
import com.zhy.glass.other.UserUtil;

import java.util.ArrayList;

public class ViewPagerActivity2 extends BaseActivity {
    /**
     * Receives the downloaded poster bitmap from the Glide callback; its tap and long-press
     * listeners are set in onCreate.
     */
    @BindView(R.id.photoview)
    ImageView photoView;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.tv1)
    TextView tv1;
    /**
     * Shows the QR code image that Glide loads from the user's qrCode value.
     */
    @BindView(R.id.iv1)
    ImageView iv1;

    /**
     * The generated binding attaches this through a debouncing listener, so a quick double tap
     * calls finish() once.
     */
    @OnClick(R.id.iv_left)
    public void iv_left() {
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_pager2);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // The list must hold at least one entry, because imgs.get(0) is read below with no null or
        // size check.
        ArrayList<String> imgs = intent.getStringArrayListExtra("imgs");
        String qrCode = UserUtil.getUserInfoVo().qrCode;
        Glide.with(this).load(qrCode).into(iv1);
        // The loading indicator is hidden in onResourceReady below, once the bitmap has arrived,
        // or in onLoadFailed.
        showLoading();
        tv_title.setText("分享");
        tv1.setText("邀请码："+UserUtil.getUserInfoVo().inviteCode);
        // asBitmap with a SimpleTarget hands the decoded bitmap to the callbacks instead of
        // letting Glide fill the view, so revealing the panel and offering the save can follow the
        // load.
        Glide.with(this)
                .asBitmap()
                .load(imgs.get(0))
                .into(new SimpleTarget<Bitmap>(){
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        //这里的resource就是返回的Bitmap
                        Log.i("adiloglogloglog",  "onResourceReady: " + resource.getHeight());
                        photoView.setImageBitmap(resource);
                        ll.setVisibility(View.VISIBLE);
                        hideLoading();
                        // The save dialog is offered as soon as the poster appears, without
                        // waiting for a user gesture.
                        downimg();
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // Without the picture the panel still shows the invite code and QR code.
                        ll.setVisibility(View.VISIBLE);
                        hideLoading();
                    }
                });


        photoView.setOnClickListener(v -> {
            finish();
        });
        photoView.setOnLongClickListener(v -> {
           downimg();
            return false;
        });
    }

    /**
     * Asks for confirmation before saving, and nothing is written if the user cancels. On API 23
     * and up without write permission, confirming only requests the permission, so the user has to
     * confirm again after granting it.
     */
    private void downimg(){
        new QMUIDialog.MessageDialogBuilder(ViewPagerActivity2.this)
                .setTitle("图片保存")
                .setMessage("是否保存图片？")
                .addAction("取消", (dialog, index) -> dialog.dismiss())
                .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        photoView.setDrawingCacheEnabled(true);
                        // rl is captured rather than photoView, so the saved image includes the
                        // invite code and QR code laid out around the poster.
                        Bitmap bmp = ImageUtils.view2Bitmap(rl);
                        photoView.setDrawingCacheEnabled(false);
                        try {
                            // checkSelfPermission and requestPermissions exist only from API 23,
                            // hence the split; on older versions the permission is granted at
                            // install time.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                if (checkWriteExternalStorage()) {
                                    // ImageUtils.save2Album gives MediaStore the type image/*, which it refuses from Android 11 on.
                                    MediaStore.Images.Media.insertImage(getContentResolver(), bmp, "poster", null);
                                    Toast.makeText(ViewPagerActivity2.this, "图片保存成功", Toast.LENGTH_SHORT).show();
                                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    // Only the permission prompt is shown on this path, and no
                                    // image is written.
                                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                            0);
                                }
                            } else {
                                ImageUtils.save2Album(bmp, Bitmap.CompressFormat.JPEG);
                                Toast.makeText(ViewPagerActivity2.this, "图片保存成功", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(ViewPagerActivity2.this, "图片保存失败", Toast.LENGTH_SHORT).show();
                        }
                        dialog.dismiss();
                    }
                })
                .create(R.style.QMUI_Dialog).show();
    }
    /**
     * Called only inside the API 23 branch, where checkSelfPermission is available.
     */
    private boolean checkWriteExternalStorage() {
        return checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }
}
