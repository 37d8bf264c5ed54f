/*
 * Shows the user's coupons on three swipeable pages, with a tab strip above them. onCreateView
 * binds the views, then initdata builds the three Fragmentyhq1 pages and attaches the adapter,
 * then inittab2 builds the tab strip and relays page events to it. Tabs and pages share one index:
 * tapping tab i shows page i, and selecting page i moves the indicator and bolds only tab i. The
 * title array sets the count for both the tabs and the adapter, so fragmentList must hold at least
 * title.length pages.
 */
package com.zhy.glass.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.zhy.glass.R;
import com.zhy.glass.base.FragmentBase;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * My coupons, with three tabs over a ViewPager. Each page is a Fragmentyhq1 of one coupon state.
 */
public class FragmentYouhuiquan extends FragmentBase {
    @BindView(R.id.magic_indicator1)
    MagicIndicator magic_indicator;

    /**
     * Holds the title views in the order getTitleView created them, so entry n is tab n;
     * onPageSelected uses it to move the bold text.
     */
    ArrayList<SimplePagerTitleView> tabtvlist=new ArrayList<>();
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Tab i shows state i+1 (1 unused, 2 used, 3 expired).
     */
    private String[] title=new String[]{"未使用","已使用","已过期"};
    /**
     * Filled by initdata, with one page per tab, in tab order.
     */
    List<Fragment> fragmentList = new ArrayList<>();

    private void inittab2(){
        // Clearing before a new navigator asks for its title views keeps the list indexes lined up
        // with this navigator's tabs.
        tabtvlist.clear();
        final CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // Adjust mode spreads the three tabs over the full width instead of letting them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setScrollPivotX(0.25f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return title.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(title[index]);
                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#FF3F26"));
                simplePagerTitleView.setTextSize(15);
                // Only the first tab starts bold, matching the ViewPager's initial page 0.
                simplePagerTitleView.getPaint().setFakeBoldText(index==0);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // index is final, so each listener keeps its own tab's position.
                        viewpager.setCurrentItem(index);
                    }
                });
                tabtvlist.add(simplePagerTitleView);

                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The line under the selected tab is as wide as the title text, pulled in 3 dp at
                // each side, with ends rounded to a 3 dp radius.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setXOffset(UIUtil.dip2px(context,3));
                indicator.setRoundRadius(UIUtil.dip2px(context,3));
                indicator.setColors(Color.parseColor("#F53131"));
                return indicator;
            }
        });
        magic_indicator.setNavigator(commonNavigator);
        // The indicator learns of page changes only through these forwarded calls; without them it
        // would not follow swipes.
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                magic_indicator.onPageScrolled(i,v,i1);
            }

            @Override
            public void onPageSelected(int i) {
                magic_indicator.onPageSelected(i);
                // Bold follows the selected page: for page 1, tabs 0 and 2 become plain and tab 1
                // becomes bold.
                for (int n=0;n<tabtvlist.size();n++){
                    tabtvlist.get(n).getPaint().setFakeBoldText(n==i);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                magic_indicator.onPageScrollStateChanged(i);
            }
        });
    }

    /**
     * Serves the prebuilt fragments from fragmentList instead of creating new ones in getItem; as
     * an inner class it reads the outer fragment's list and titles.
     */
    public class PageAdapter extends FragmentPagerAdapter {

        public PageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return fragmentList.get(i);
        }

        @Override
        public int getCount() {
            // With three titles, getItem is asked for positions 0 to 2, so fragmentList needs at
            // least three entries or get(i) throws.
            return title.length;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_yhq, container, false);
        // Both helpers below use the bound views, so they run after binding.
        bindButterKnife(view);

        initdata();
        inittab2();
        return view;
    }

    private void initdata(){
        fragmentList.add(Fragmentyhq1.newInstance(1));
        fragmentList.add(Fragmentyhq1.newInstance(2));
        fragmentList.add(Fragmentyhq1.newInstance(3));

        // The child fragment manager ties the pages to this fragment rather than to the activity.
        PageAdapter adapter = new PageAdapter(getChildFragmentManager());
        viewpager.setAdapter(adapter);
    }

    /**
     * No arguments are needed, since each page's state is fixed in initdata.
     */
    public static FragmentYouhuiquan newInstance() {
        return new FragmentYouhuiquan();
    }
}
