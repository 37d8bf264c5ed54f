/*
 * Shows at most nine images from a URL list in a grid of three columns of equal square cells, with
 * a density-scaled gap between them. setUrlList rebuilds the children, one center-cropped
 * ImageView per URL, each loaded by Glide. onMeasure sizes every child to the same cell and
 * derives the height from the number of rows. onLayout places each child by its index, using the
 * same cell formula.
 */
package com.zhy.glass.other.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Up to nine pictures in rows of three square cells, loaded with Glide.
 */
public class NineGridLayoutImp extends ViewGroup {
    private static final int COLUMNS = 3;
    private final int gap;

    public NineGridLayoutImp(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The gap is 4 dp in pixels: on a density of 3 that is 12 px.
        gap = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    public void setUrlList(List<String> urlList) {
        removeAllViews();
        // URLs after the ninth are ignored. Children are removed first, so a second call replaces
        // the grid rather than adding to it.
        for (int i = 0; i < urlList.size() && i < 9; i++) {
            ImageView iv = new ImageView(getContext());
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(iv);
            Glide.with(getContext()).load(urlList.get(i)).into(iv);
        }
    }

    private int cellSize(int width) {
        // Example: width 1080, no padding, gap 12 gives (1080 - 24) / 3 = 352 px. Integer division
        // drops any remainder, which is left empty at the right edge.
        return (width - getPaddingLeft() - getPaddingRight() - gap * (COLUMNS - 1)) / COLUMNS;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The spec's size is used whatever its mode, so the grid takes the full width it is
        // offered.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = cellSize(width);
        // Rounds the child count up to whole rows: 4 children give (4 + 2) / 3 = 2 rows.
        int rows = (getChildCount() + COLUMNS - 1) / COLUMNS;
        int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(spec, spec);
        }
        // With no children only the padding remains. Three rows of 352 with gap 12 give 3 * 352 +
        // 2 * 12 = 1080.
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * gap;
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The cell is recomputed from the width actually assigned rather than kept from measuring.
        int cell = cellSize(r - l);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Index 4 falls in column 1, row 1: with cell 352 and gap 12, left and top are each
            // the padding plus 364.
            int left = getPaddingLeft() + (i % COLUMNS) * (cell + gap);
            int top = getPaddingTop() + (i / COLUMNS) * (cell + gap);
            child.layout(left, top, left + cell, top + cell);
        }
    }
}
