/*
 * Hosts a full-screen camera try-on screen. onCreate makes sure three glasses model archives are
 * unpacked from assets into internal storage, then runs the camera permission check. Once the
 * permission is held, initSdk initializes the makeup SDK. On success, initFragment puts a
 * MakeupFragment into a container at child index 0 of the root layout, and a hook is registered to
 * release the face tracker when the SDK unregisters. Each onResume also fetches data from the
 * degree endpoint and stores it through UserUtil. The static helpers copy an asset tree into a
 * directory and delete a directory tree, and getGlassesPath is shared with MakeupFragment.
 */
package com.zhy.glass.ar;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.jd.lib.makeup.DisplayInfo;
import com.jd.lib.makeup.InitHelper;
import com.jd.lib.makeup.OnUnregisterListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.zhy.glass.R;
import com.zhy.glass.bean.DushuBean;
import com.zhy.glass.network.NetUtils2;
import com.zhy.glass.other.UserUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

public class MainActivity extends AppCompatActivity {
    private RelativeLayout mRootView;
    private MakeupFragment mMakeupFragment;
    /**
     * Handed to register as a key. Only its object identity matters, so a plain Object is enough.
     */
    private Object mUnregisterKey = new Object();
    /**
     * Id given to the fragment container. initFragment uses it to recognise and replace a
     * container left at child index 0 by an earlier call.
     */
    private static int TRACKER_ID = 123;
    /**
     * Links requestCamera, onRequestPermissionsResult and the AfterPermissionGranted annotation on
     * startMakeupActivity; all three must use the same code.
     */
    private static final int RC_CAMERA_PERM = 12345;
    private static final String TAG = "MainActivity";
    /**
     * Set in onCreate and run each time startMakeupActivity finds the camera permission held, so
     * that holding the permission leads to initSdk.
     */
    private Runnable afterRequestCameraCallBack;
    public static void actStart2(Context context){
        Intent mainIntent = new Intent(context, MainActivity.class);
        context.startActivity(mainIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The window flag and the decor view visibility flag both hide the status bar for this
        // screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);

        setContentView(R.layout.activity_main2);
        mRootView = (RelativeLayout) findViewById(R.id.rootview);

        // Copy the bundled glasses models from assets if any is missing
        if(!new File(getGlassesPath(this) + "testglasses1.zip").exists() ||
                !new File(getGlassesPath(this) + "testglasses2.zip").exists() ||
                !new File(getGlassesPath(this) + "testglasses3.zip").exists()){
            // If any one of the three archives is missing, the whole glasses directory is wiped
            // and every asset is copied again, rather than only the missing file. This replaces
            // stale or partial files left by an earlier copy.
            MainActivity.deleteDir(MainActivity.getGlassesPath(this));
            MainActivity.copyAssetsToDst(this,"testglasses", MainActivity.getGlassesPath(this));
        }

        // Initialize the SDK once the camera permission is available
        afterRequestCameraCallBack = new Runnable() {
            @Override
            public void run() {
                initSdk();
            }
        };
        startMakeupActivity();
    }

    /**
     * Builds "<filesDir>/makeupmodel/glasses/" with a trailing separator, so callers append a file
     * name directly, for example ".../glasses/testglasses1.zip". copyAssetsToDst adds another "/",
     * and java.io.File collapses the doubled separator, so both spellings name the same file.
     */
    public static String getGlassesPath(Context context) {
        return new StringBuffer().append(context.getFilesDir()).append(File.separator).append("makeupmodel").append(File.separator).append("glasses").append(File.separator).toString();
    }

    private void initFragment(){
        // Runs on the UI thread because it is called from the SDK's onSuccess callback; view and
        // fragment changes must happen on the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Removes the container from an earlier call, so repeated initialization keeps a
                // single container at index 0 instead of stacking them.
                if (mRootView.getChildAt(0) != null && mRootView.getChildAt(0).getId() == TRACKER_ID) {
                    mRootView.removeViewAt(0);
                }
                FrameLayout container = new FrameLayout(mRootView.getContext());
                container.setId(TRACKER_ID);
                container.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                // Index 0 makes the container the first child of the RelativeLayout, so it is
                // drawn first and the layout's other children stay on top of the camera view.
                mRootView.addView(container, 0);

                mMakeupFragment = new MakeupFragment();
                // The fragment forwards its render-ready signal here, but this listener does
                // nothing with it.
                mMakeupFragment.setOnFragmentVisibleListener(new MakeupFragment.OnFragmentVisibleListener() {
                    @Override
                    public void onReadyForCamera() {
                    }
                });
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.replace(TRACKER_ID, mMakeupFragment);
                // commitAllowingStateLoss lets the transaction go through even if the activity has
                // already saved its state. The cost is that the change can be lost when that state
                // is restored.
                ft.commitAllowingStateLoss();
            }
        });
    }

    /**
     * In this code it runs from afterRequestCameraCallBack once the camera permission is held.
     * Only onSuccess builds the fragment; onFail and the JNI error listener just log, so a failed
     * init leaves the screen without a camera view.
     */
    public void initSdk() {
        DisplayInfo displayInfo = new DisplayInfo.Builder(this).build();
        InitHelper.newInstance(this);
        InitHelper.getInstance().init("YOUR_APP_KEY",
                "YOUR_APP_SECRET",
                displayInfo,
                new InitHelper.OnFinishListener() {
                    @Override
                    public void onSuccess() {
                        Log.i("adiloglogloglog", "onSuccess: "  );

                        initFragment();

                        // Release the face tracker when the SDK unregisters
                        InitHelper.getInstance().register(mUnregisterKey, new OnUnregisterListener() {
                            @Override
                            public void unregister() {
                                if (mMakeupFragment != null &&
                                        mMakeupFragment.getArMakeupView() != null &&
                                        mMakeupFragment.getArMakeupView().getGlRender() != null &&
                                        mMakeupFragment.getArMakeupView().getFaceTrackHelper() != null) {
                                    mMakeupFragment.getArMakeupView().getFaceTrackHelper().release();
                                }
                            }
                        });

                    }

                    @Override
                    public void onFail(int type) {
                              Log.i("adiloglogloglog", "onFail: "+type   );
                        Log.d(TAG, "type::" + type);
                    }
                },
                new InitHelper.CallJniMethodErrorListener() {

                    @Override
                    public void onError(UnsatisfiedLinkError error, String event) {
                        Log.i("adiloglogloglog", "error: "+error.toString()  );
                        Log.d(TAG, "error::" + error.toString());
                        Log.d(TAG, "event::" + event);
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
// Runs on every resume, including the return from the permission dialog, so the stored value is
// refreshed each time the screen comes to the front.
getdushu();
    }

    private void getdushu() {

        HttpParams params = new HttpParams();
        // Only onSuccess is handled, so a failed request leaves the value kept by UserUtil as it
        // was.
        OkGo.<String>get( NetUtils2.degree)
                .params(params)
                .tag("degree")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {


                        String body = response.body();
                        Gson gson = new Gson();
                        DushuBean dushuBean = gson.fromJson(body, DushuBean.class);
                        // Stored only when the server reports code 200 with data. Otherwise (an
                        // empty body too) the previously stored value is kept.
                        if (dushuBean != null && dushuBean.code == 200&&dushuBean.data!=null){
                            UserUtil.setdushu(dushuBean);
                        }


                    }
                });
    }

    /**
     * The annotation makes EasyPermissions call this method again once RC_CAMERA_PERM is granted.
     * The same method therefore serves both the direct path and the path after the dialog.
     */
    @AfterPermissionGranted(RC_CAMERA_PERM)
    public void startMakeupActivity() {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            // Already have permission, do the thing
            if (afterRequestCameraCallBack != null) {
                afterRequestCameraCallBack.run();
            }
        } else {
            // Do not have permissions, request them now
            requestCamera();
        }
    }

    private void requestCamera() {
        // The rationale and button texts are shown when EasyPermissions chooses to explain the
        // request first. The user's answer comes back through onRequestPermissionsResult.
        EasyPermissions.requestPermissions(
                new PermissionRequest.Builder(this, RC_CAMERA_PERM, Manifest.permission.CAMERA)
                        .setRationale("\u76f8\u673a\u6743\u9650\u7533\u8bf7")
                        .setPositiveButtonText("\u5141\u8bb8")
                        .setNegativeButtonText("\u62d2\u7edd")
                        .build());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forwarding here is what lets EasyPermissions find and re-run the AfterPermissionGranted
        // method. Without it, startMakeupActivity would not run again after the user grants the
        // camera.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    /**
     * Copies an asset folder recursively and returns false on the first failure, leaving files
     * already copied in place. A srcPath that lists no entries, such as a plain file or a missing
     * folder, returns false.
     */
    public static boolean copyAssetsToDst(Context context, String srcPath, String dstPath) {
        AssetManager assetManager = context.getAssets();
        String[] fileNames;
        try {
            fileNames = assetManager.list(srcPath);
            if (fileNames == null || fileNames.length == 0) {
                return false;
            }
            for (String fileName : fileNames) {
                String srcPathChild = srcPath + "/" + fileName;
                String dstPathChild = dstPath + "/" + fileName;
                String[] childNames = assetManager.list(srcPathChild);
                // AssetManager.list gives no entries for a file, which is how files are told apart
                // from folders; an empty asset folder is treated as a file too. For example,
                // "testglasses/testglasses1.zip" lists nothing and is copied to dstPath plus
                // "/testglasses1.zip".
                if (childNames == null || childNames.length == 0) {
                    // A plain file
                    if (!copyAssetFile(assetManager.open(srcPathChild), dstPathChild)) {
                        return false;
                    }
                } else {
                    // A directory: copy recursively
                    if (!copyAssetsToDst(context, srcPathChild, dstPathChild)) {
                        return false;
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Replaces any existing file at dstFilePath with the stream's bytes and creates missing parent
     * folders. The finally block closes the input stream it was given, so the caller must not use
     * that stream again.
     */
    private static boolean copyAssetFile(InputStream inputStream, String dstFilePath) {
        File file = new File(dstFilePath);
        File fileDir = file.getParentFile();
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        if (file.exists()) {
            file.delete();
        }
        OutputStream os = null;
        try {
            file.createNewFile();
            os = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            int byteCount = 0;
            // read returns -1 at end of stream. Writing only byteCount bytes keeps a short last
            // chunk free of stale buffer data; for a 2500-byte asset the chunks are 1024, 1024 and
            // 452.
            while ((byteCount = inputStream.read(buffer)) != -1) {
                os.write(buffer, 0, byteCount);
                os.flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }

    /**
     * Returns false without deleting anything when the path is missing or is not a directory.
     * Otherwise it deletes the tree, including the directory itself. onCreate ignores the result,
     * so a missing directory on first launch is harmless.
     */
    public static boolean deleteDir(String directory) {
        File dir = new File(directory);
        if (!(dir.exists() && dir.isDirectory())) return false;
        return deleteFiles(dir);
    }

    /**
     * Depth first: children are deleted before their parent because File.delete fails on a
     * non-empty directory. The first failure stops the walk, and the entries after it remain.
     * listFiles returns null on an I/O error, in which case the children are skipped.
     */
    private static boolean deleteFiles(File file) {
        if (!file.exists()) return false;
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File childFile : files) {
                    if (!deleteFiles(childFile)) {
                        return false;
                    }
                }
            }
        }
        return file.delete();
    }
}
