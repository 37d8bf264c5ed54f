/*
 * Shows orders across five tabs, each backed by a FragmentOrder1 for one status. onCreateView
 * first runs initdata to build the five pages and the pager adapter, then inittab2 builds the tab
 * strip, links it to the pager both ways and selects the start tab from the "index" argument.
 * Tabs, titles and pages match by position. Each page selection posts a RefOrderEvent carrying
 * that position, makes the selected title bold and makes the rest plain.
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
import com.zhy.glass.bean.event.RefOrderEvent;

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

import org.greenrobot.eventbus.EventBus;

public class FragmentOrder extends FragmentBase {
    @BindView(R.id.magic_indicator1)
    MagicIndicator magic_indicator;

    /**
     * getTitleView fills this list as the navigator creates titles. onPageSelected reads it by
     * page position, so entry i must be the title for page i.
     */
    ArrayList<SimplePagerTitleView> tabtvlist=new ArrayList<>();
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * The length of this array is the tab count for both the navigator and the pager adapter, so
     * it must match the five pages that initdata adds.
     */
    private String[] title=new String[]{"全部","待支付","待配送","待完成","已完成"};
    List<Fragment> fragmentList = new ArrayList<>();

    private void inittab2(){
        // The list is cleared so that running inittab2 again on a new view does not keep title
        // views from the old one.
        tabtvlist.clear();
        final CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // Adjust mode spreads the titles across the width instead of letting them scroll.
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
                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));//字体从上次结束时的颜色（normalColor），改变到这次要选中的颜色（selectedColor）。
                simplePagerTitleView.setSelectedColor(Color.parseColor("#FF3F26"));
                simplePagerTitleView.setTextSize(15);

                try {
                    // Only the first title starts bold, matching page 0. When a later index is
                    // selected at startup, onPageSelected moves the bold style there.
                    if (index==0){
                        simplePagerTitleView.getPaint().setFakeBoldText(true);
                        simplePagerTitleView.setTextSize(15);
                    }else {
                        simplePagerTitleView.setTextSize(15);
                        simplePagerTitleView.getPaint().setFakeBoldText(false);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewpager.setCurrentItem(index);
                    }
                });
                tabtvlist.add(simplePagerTitleView);

                return simplePagerTitleView;
            }


            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                // The 3dp x offset and corner radius are converted to pixels for the current
                // screen.
                indicator.setXOffset(UIUtil.dip2px(context,3));
                indicator.setRoundRadius(UIUtil.dip2px(context,3));
                indicator.setColors(Color.parseColor("#F53131"));
                return indicator;
            }
        });
        magic_indicator.setNavigator(commonNavigator);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                magic_indicator.onPageScrolled(i,v,i1);
            }

            @Override
            public void onPageSelected(int i) {
                magic_indicator.onPageSelected(i);
                // Every subscribed FragmentOrder1 receives this event, and only the one whose
                // "pos" equals i reloads.
                EventBus.getDefault().post(new RefOrderEvent(i));

                try {
                    // All titles are reset before the selected one is made bold. If tabtvlist has
                    // fewer than i+1 entries, the exception is printed and the styles stay as they
                    // were.
                    for (int n=0;n<tabtvlist.size();n++){
                        tabtvlist.get(n).setTextSize(15);
                        tabtvlist.get(n).getPaint().setFakeBoldText(false);
                    }
                    tabtvlist.get(i).getPaint().setFakeBoldText(true);
                    tabtvlist.get(i).setTextSize(15);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                magic_indicator.onPageScrollStateChanged(i);
            }
        });
        int index=0;
        if(getArguments()!=null)
            index=getArguments().getInt("index",0);
        // A nonzero index changes the page and fires onPageSelected, which posts the event and
        // makes that title bold. Index 0 fires nothing, because page 0 is already current.
        viewpager.setCurrentItem(index);
    }

    /**
     * Pages come from the prebuilt fragmentList by position, and titles come from the title array.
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
            return title.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return title[position];
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_yhq, container, false);
        bindButterKnife(view);

        // initdata must run before inittab2. setCurrentItem needs the adapter in place, otherwise
        // the starting index is dropped.
        initdata();
        inittab2();
        return view;
    }

    private void initdata(){
        // The status values are "" for "全部" and "1" to "4" for the later tabs. Each pos equals the
        // list index, so RefOrderEvent positions reach the matching page.
        fragmentList.add(FragmentOrder1.newInstance("",0));
        fragmentList.add(FragmentOrder1.newInstance("1",1));
        fragmentList.add(FragmentOrder1.newInstance("2",2));
        fragmentList.add(FragmentOrder1.newInstance("3",3));
        fragmentList.add(FragmentOrder1.newInstance("4",4));

        // The child fragment manager ties the pages' lifecycle to this fragment.
        PageAdapter adapter = new PageAdapter(getChildFragmentManager());
        viewpager.setAdapter(adapter);
    }

    public static FragmentOrder newInstance(Bundle bundle) {
        FragmentOrder fragment = new FragmentOrder();
        // If the bundle is null, getArguments returns null in inittab2 and the start index stays
        // 0.
        fragment.setArguments(bundle);
        return fragment;
    }
}
