// Stand-in for Y_DividerItemDecoration: keeps room around each item for the side lines its
// Y_Divider shows and paints them. Written for this app.
package com.yanyusong.y_divideritemdecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class Y_DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final float density;
    private final Paint paint = new Paint();

    public Y_DividerItemDecoration(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    /**
     * null leaves the item without lines.
     */
    public abstract Y_Divider getDivider(int itemPosition);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Y_Divider d = getDivider(parent.getChildAdapterPosition(view));
        if (d == null) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        outRect.set(px(d.left), px(d.top), px(d.right), px(d.bottom));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View v = parent.getChildAt(i);
            Y_Divider d = getDivider(parent.getChildAdapterPosition(v));
            if (d == null) {
                continue;
            }
            int l = v.getLeft(), t = v.getTop(), r = v.getRight(), b = v.getBottom();
            draw(c, d.left, l - px(d.left), t + dp(d.left.startPaddingDp), l, b - dp(d.left.endPaddingDp));
            draw(c, d.right, r, t + dp(d.right.startPaddingDp), r + px(d.right), b - dp(d.right.endPaddingDp));
            draw(c, d.top, l + dp(d.top.startPaddingDp), t - px(d.top), r - dp(d.top.endPaddingDp), t);
            draw(c, d.bottom, l + dp(d.bottom.startPaddingDp), b, r - dp(d.bottom.endPaddingDp), b + px(d.bottom));
        }
    }

    private void draw(Canvas c, Y_Divider.Line line, int l, int t, int r, int b) {
        if (line.show && l < r && t < b) {
            paint.setColor(line.color);
            c.drawRect(l, t, r, b, paint);
        }
    }

    private int px(Y_Divider.Line line) {
        return line.show ? dp(line.widthDp) : 0;
    }

    private int dp(float value) {
        return (int) (value * density + 0.5f);
    }
}
