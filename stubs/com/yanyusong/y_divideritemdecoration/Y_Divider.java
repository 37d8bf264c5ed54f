// Stand-in for Y_DividerItemDecoration's Y_Divider: the four side lines around one item. Written
// for this app.
package com.yanyusong.y_divideritemdecoration;

public class Y_Divider {
    /**
     * One side line: shown or not, colour, and width and end paddings in dp.
     */
    static class Line {
        boolean show;
        int color;
        float widthDp, startPaddingDp, endPaddingDp;
    }

    final Line left = new Line(), top = new Line(), right = new Line(), bottom = new Line();
}
