/*
 * Shows the camera makeup view with two buttons. One toggles a beauty effect; the other steps
 * through the three glasses archives and then removes the glasses. onActivityCreated takes the
 * render from the ArMakeupView, wraps it in a MakeupHelper and forwards the render's ready signal
 * to the listener set by the host. Each apply method only logs and returns until those objects
 * exist. onResume reapplies the current beauty setting after a 500 ms delay.
 */
package com.zhy.glass.ar;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.jd.lib.makeup.ArMakeupView;
import com.jd.lib.makeup.GLRender;
import com.jd.lib.makeup.MakeupHelper;
import com.zhy.glass.R;

public class MakeupFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = "MakeupFragment";

    /**
     * Beauty state that each beauty tap inverts and that onResume reapplies.
     */
    private boolean mBeautyFlag = true;
    /**
     * While true, the next glasses tap loads a model; while false, it unloads the glasses.
     */
    private boolean mGlassesFlag = true;

    private ArMakeupView mArMakeupView;
    private GLRender mGLRender;
    private Button mBeautyBtn;
    private Button mGlassesBtn;
    private MakeupHelper mMakeupHelper;
    private OnFragmentVisibleListener mOnFragmentVisibleListener;

    public ArMakeupView getArMakeupView() {
        return mArMakeupView;
    }

    /**
     * Which archive the next loading tap uses, from 1 to 3, wrapping back to 1 after the third.
     */
    private int mIndex = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_makeup, container, false);
        mArMakeupView = (ArMakeupView) contentView.findViewById(R.id.armakeupview);
        mBeautyBtn = (Button) contentView.findViewById(R.id.beauty);
        mGlassesBtn = (Button) contentView.findViewById(R.id.glasses);

        mBeautyBtn.setOnClickListener(this);
        mGlassesBtn.setOnClickListener(this);
        return contentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs here because it needs mArMakeupView, which onCreateView sets. Until this runs,
        // mGLRender and mMakeupHelper are null and the apply methods do nothing.
        mGLRender = mArMakeupView.getGlRender();
        mGLRender.setOnReadyListener(new GLRender.OnReadyListener() {
            @Override
            public void onReady() {
                if (mOnFragmentVisibleListener != null) {
                    mOnFragmentVisibleListener.onReadyForCamera();
                }
            }
        });
        mMakeupHelper = new MakeupHelper(mGLRender);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The Handler belongs to the main thread's looper, and the beauty call runs 500 ms later.
        // If the render or helper is still null at that point, applyBeauty only logs.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                applyBeauty(mBeautyFlag);
            }
        }, 500);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.beauty) {
            mBeautyFlag = !mBeautyFlag;
            applyBeauty(mBeautyFlag);
            if (mBeautyFlag) {
                mBeautyBtn.setBackgroundColor(getActivity().getResources().getColor(R.color.colorButton_open));
            } else {
                mBeautyBtn.setBackgroundColor(getActivity().getResources().getColor(R.color.colorButton_close));
            }
        } else if (v.getId() == R.id.glasses) {
            // Starting from index 1 with the flag true: tap 1 loads archive 1, tap 2 loads archive
            // 2, tap 3 loads archive 3 and clears the flag, and tap 4 unloads the glasses and sets
            // the flag again. Tap 5 loads archive 1 once more, a cycle of four taps.
            if (mGlassesFlag) {
                // Cycle through the three bundled glasses models
                if (mIndex == 1) {
                    applyLoadGlass(MainActivity.getGlassesPath(getContext()) + "testglasses1.zip");
                    mIndex = 2;
                } else if (mIndex == 2) {
                    applyLoadGlass(MainActivity.getGlassesPath(getContext()) + "testglasses2.zip");

                    mIndex = 3;

                } else if (mIndex == 3) {
                    applyLoadGlass(MainActivity.getGlassesPath(getContext()) + "testglasses3.zip");
                    mIndex = 1;
                    mGlassesFlag = !mGlassesFlag;

                }
                mGlassesBtn.setBackgroundColor(getActivity().getResources().getColor(R.color.colorButton_open));

            } else {
                unloadGlass();
                mGlassesBtn.setBackgroundColor(getActivity().getResources().getColor(R.color.colorButton_close));
                mGlassesFlag = !mGlassesFlag;
            }
        }
    }

    /**
     * Checks all three objects, so a call made before onActivityCreated is ignored apart from the
     * log line.
     */
    public void applyBeauty(boolean check) {
        if (mGLRender == null || mArMakeupView == null || mMakeupHelper == null) {
            Log.d(TAG, "applyBeauty - RLRender or ArMakeupView is null");
            return;
        }
        mMakeupHelper.applyBeauty(check);
    }

    public void applyLoadGlass(String path) {
        if (mGLRender == null || mArMakeupView == null || mMakeupHelper == null) {
            Log.d(TAG, "applyLoadGlass - RLRender or ArMakeupView is null");
            return;
        }
        mMakeupHelper.applyLoadGlass(path);

    }

    public void unloadGlass() {
        if (mGLRender == null || mArMakeupView == null || mMakeupHelper == null) {
            Log.d(TAG, "clearSingleArmakeup - RLRender or ArMakeupView is null");
            return;
        }
        // 10 is the glasses makeup type
        mMakeupHelper.clearSingleMakeup(10);
    }

    /**
     * Replaces any earlier listener. With null the render's ready signal is ignored, and a
     * listener set after the signal fires misses it.
     */
    public void setOnFragmentVisibleListener(OnFragmentVisibleListener listener) {
        mOnFragmentVisibleListener = listener;
    }

    public interface OnFragmentVisibleListener {
        void onReadyForCamera();
    }
}
