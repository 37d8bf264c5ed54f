// Stand-in for SmartRefreshLayout 1.x, written for this app: holds one content child. Dragging
// it down while it cannot scroll up (or up while it cannot scroll down, with load-more on) moves
// it; letting go past a threshold calls the refresh (or load-more) listener and keeps it moved
// until finishRefresh / finishLoadMore.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Only the first child is used, as content, and no header or footer is drawn, so a pull just
 * shifts that child. SmartRefreshLayout also takes header and footer children and shows a header
 * while refreshing.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private final int touchSlop;
    private final int trigger;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableLoadMore = true;
    private boolean busy;
    private float downY;
    private int dragDir;

    private final Runnable reset = new Runnable() {
        @Override
        public void run() {
            busy = false;
            if (getChildCount() > 0) getChildAt(0).animate().translationY(0);
        }
    };

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = (int) (60 * getResources().getDisplayMetrics().density);
    }

    private static boolean canScroll(View v, int direction) {
        if (v.canScrollVertically(direction)) return true;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (canScroll(g.getChildAt(i), direction)) return true;
            }
        }
        return false;
    }

    /** Decides from the distance moved whether a pull starts; true when one does. */
    private boolean startDrag(float y) {
        float dy = y - downY;
        if (dy > touchSlop && refreshListener != null && !canScroll(getChildAt(0), -1)) {
            dragDir = 1;
        } else if (dy < -touchSlop && enableLoadMore && loadMoreListener != null
                && !canScroll(getChildAt(0), 1)) {
            dragDir = -1;
        }
        return dragDir != 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (getChildCount() == 0 || busy) return false;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragDir = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return startDrag(ev.getY());
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (getChildCount() == 0 || busy) return false;
        View content = getChildAt(0);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDir = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragDir == 0 && !startDrag(ev.getY())) return true;
                float offset = (ev.getY() - downY) / 2;
                content.setTranslationY(dragDir > 0 ? Math.max(0, offset) : Math.min(0, offset));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragDir != 0 && Math.abs(content.getTranslationY()) >= trigger) {
                    busy = true;
                    content.animate().translationY(dragDir * trigger);
                    if (dragDir > 0) {
                        refreshListener.onRefresh(this);
                    } else {
                        loadMoreListener.onLoadMore(this);
                    }
                } else {
                    content.animate().translationY(0);
                }
                dragDir = 0;
                return true;
        }
        return true;
    }

    @Override
    public void finishRefresh(int delayed) {
        postDelayed(reset, delayed);
    }

    public void finishLoadMore() {
        finishLoadMore(0);
    }

    @Override
    public void finishLoadMore(int delayed) {
        postDelayed(reset, delayed);
    }

    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    @Override
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }
}
