/*
 * Shows a full-screen gallery of the images listed as strings in the intent extra "imgs", one
 * zoomable page each, opening at "position". A row of dots marks the current page.
 * SamplePagerAdapter makes a PhotoView for each page on demand and loads the image through Glide.
 * PageIndicator builds the dots once and recolours them on each page change. Tapping an image
 * closes the activity.
 */
package com.zhy.glass;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.PhotoView;
import com.zhy.glass.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerActivity extends BaseActivity{
    @BindView(R.id.view_pager)
    HackyViewPager viewPager;
    @BindView(R.id.dot_horizontal)
    LinearLayout dotHorizontal;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_pager);

        // Binding must follow setContentView so that viewPager and dotHorizontal exist before they
        // are used below.
        ButterKnife.bind(this);
        List<String> data = getIntent().getStringArrayListExtra("imgs");
        int position = getIntent().getIntExtra("position", 0);
        int currentIndex = getIntent().getIntExtra("currentIndex", 0);
        viewPager.setAdapter(new SamplePagerAdapter(this, data));
        viewPager.setCurrentItem(position, false);//跳转到指定的page
        // The listener is added after setCurrentItem, so the initial jump does not reach it;
        // currentIndex alone decides which dot starts highlighted.
        viewPager.addOnPageChangeListener(new PageIndicator(this, dotHorizontal, data.size(), currentIndex));
    }

    static class SamplePagerAdapter extends PagerAdapter {

        private List<String> mImgList;
        private Activity mContext;
        /**
         * Starts at 800 but is overwritten with the app screen height on every instantiateItem;
         * only half of that value is used as the page height.
         */
        int mHeight = 800;

        public SamplePagerAdapter(Activity context, List<String> imgList) {
            this.mContext = context;
            this.mImgList = imgList;
        }

        @Override
        public int getCount() {
            return mImgList.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            //init view
            PhotoView photoView = new PhotoView(container.getContext());
            // Allows zoom up to 5 times; the log line records the scale steps in effect.
            photoView.setMaximumScale(5);
            Log.i("scale", photoView.getMinimumScale() + "," + photoView.getMediumScale() + "," + photoView.getMaximumScale());

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            photoView.setLayoutParams(lp);

            //加载图片
            Glide.with(mContext).load(mImgList.get(position)).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL))
                    .into(photoView);

            //点击图片
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.finish();
                }
            });

            //长按图片
            photoView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning false leaves the long press unconsumed, so no long-click action
                    // happens here.
                    return false;
                }
            });

            //添加到ViewPager，高度为屏幕高度的一半
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, (mHeight = ScreenUtils.getAppScreenHeight()) / 2);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view when the pager drops it, so only pages near the current one
            // stay attached.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    //指示器监听
    class PageIndicator implements ViewPager.OnPageChangeListener {
        private List<ImageView> mImgList;//点的图片的list
        private int mPageCount;//图片的数量
        private int img_select, img_unSelect;//选中，未选中

        /**
         * @param context   上下文对象
         * @param container 点的容器
         * @param pageCount 点的个数（图片的个数）
         */
        public PageIndicator(Context context, LinearLayout container, int pageCount, int currentIndex) {
            mPageCount = pageCount;
            mImgList = new ArrayList<ImageView>();
            img_select = R.drawable.dot_select;
            img_unSelect = R.drawable.dot_unselect;
            if (mPageCount == 1) {
                return;
            }
            for (int i = 0; i < mPageCount; i++) {
                //循环添加点
                ImageView imageView = new ImageView(context);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                lp.leftMargin = 10;//左边距
                lp.rightMargin = 10;//右边距
                lp.height = 25;//高
                lp.width = 25;//宽

                if (i == currentIndex) {
                    //选中
                    imageView.setBackgroundResource(img_select);
                } else {
                    //未选中
                    imageView.setBackgroundResource(img_unSelect);
                }
                container.addView(imageView, lp);


                mImgList.add(imageView);//添加到集合
            }
        }

        @Override
        public void onPageSelected(int position) {
            //更新选中的点
            for (int i = 0; i < mPageCount; i++) {
                // The modulo maps position onto the dot range; for example, position 7 with 5
                // pages lights dot 2.
                if (position % mPageCount == i) {
                    mImgList.get(i).setBackgroundResource(img_select);
                } else {
                    mImgList.get(i).setBackgroundResource(img_unSelect);
                }
            }
        }

        @Override
        public void onPageScrolled(int i, float v, int i1) {
        }

        @Override
        public void onPageScrollStateChanged(int i) {
        }
    }

}
