package com.zhy.glass.bean.adapter;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ImageAdapterTest {

    @Test
    public void bannerPagesFillThePagerAndCropTheirPicture() {
        ImageAdapter adapter = new ImageAdapter(new ArrayList<>());
        ImageHolder holder = adapter.onCreateHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, holder.imageView.getLayoutParams().width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, holder.imageView.getLayoutParams().height);
        assertEquals(ImageView.ScaleType.CENTER_CROP, holder.imageView.getScaleType());
    }
}
