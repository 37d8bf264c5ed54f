// Stand-in for MagicIndicator's LinePagerIndicator: a rounded line along the bottom under the
// current title, sliding with the pager. Written for this app.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_WRAP_CONTENT = 1;
    private float xOffset;
    private float roundRadius;
    private final float lineHeight;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private ViewGroup titles;
    private int position;
    private float offset;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    /**
     * The app always passes MODE_WRAP_CONTENT: the line is as wide as the title's text.
     */
    public void setMode(int mode) {
    }

    /**
     * Shortens the line by this many pixels at each end.
     */
    public void setXOffset(float xOffset) {
        this.xOffset = xOffset;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    /**
     * Only the first colour is used.
     */
    public void setColors(Integer... colors) {
        paint.setColor(colors[0]);
    }

    @Override
    public void onPageScrolled(ViewGroup titles, int position, float offset) {
        this.titles = titles;
        this.position = position;
        this.offset = offset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (titles == null || position >= titles.getChildCount()) {
            return;
        }
        View from = titles.getChildAt(position);
        View to = titles.getChildAt(Math.min(position + 1, titles.getChildCount() - 1));
        float left = edge(from, true) + (edge(to, true) - edge(from, true)) * offset + xOffset;
        float right = edge(from, false) + (edge(to, false) - edge(from, false)) * offset - xOffset;
        rect.set(left, getHeight() - lineHeight, right, getHeight());
        canvas.drawRoundRect(rect, roundRadius, roundRadius, paint);
    }

    /**
     * The titles are TextViews (SimplePagerTitleView).
     */
    private float edge(View title, boolean left) {
        TextView tv = (TextView) title;
        float inset = (title.getWidth() - tv.getPaint().measureText(tv.getText().toString())) / 2;
        return left ? title.getLeft() + inset : title.getRight() - inset;
    }
}
