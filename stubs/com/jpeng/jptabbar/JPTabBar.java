// Stand-in for JPTabBar: a row of equal-width tabs, each an icon over a title, built in code.
// Written for this app.
package com.jpeng.jptabbar;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class JPTabBar extends LinearLayout {
    private static final int NORMAL_COLOR = 0xFF999999;
    private static final int SELECTED_COLOR = 0xFFFF3F26;
    private String[] titles;
    private int[] normalIcons;
    private int[] selectedIcons;
    private ImageView[] icons;
    private TextView[] labels;
    private OnTabSelectListener listener;

    public JPTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public JPTabBar setTitles(String... titles) {
        this.titles = titles;
        return this;
    }

    public JPTabBar setNormalIcons(int... icons) {
        normalIcons = icons;
        return this;
    }

    public JPTabBar setSelectedIcons(int... icons) {
        selectedIcons = icons;
        return this;
    }

    /**
     * Builds one tab per title and shows tab 0 as selected without calling the listener.
     */
    public void generate() {
        removeAllViews();
        icons = new ImageView[titles.length];
        labels = new TextView[titles.length];
        int iconSize = (int) (24 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < titles.length; i++) {
            final int index = i;
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            icons[i] = new ImageView(getContext());
            tab.addView(icons[i], new LayoutParams(iconSize, iconSize));
            labels[i] = new TextView(getContext());
            labels[i].setText(titles[i]);
            labels[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tab.addView(labels[i]);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelectTab(index);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        show(0);
    }

    public void setTabListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Selects a tab as a tap does: unless onInterruptSelect returns true, the tab is shown as
     * selected and onTabSelect is called.
     */
    public void setSelectTab(int index) {
        if (listener != null && listener.onInterruptSelect(index)) {
            return;
        }
        show(index);
        if (listener != null) {
            listener.onTabSelect(index);
        }
    }

    private void show(int selected) {
        for (int i = 0; i < icons.length; i++) {
            icons[i].setImageResource(i == selected ? selectedIcons[i] : normalIcons[i]);
            labels[i].setTextColor(i == selected ? SELECTED_COLOR : NORMAL_COLOR);
        }
    }
}
