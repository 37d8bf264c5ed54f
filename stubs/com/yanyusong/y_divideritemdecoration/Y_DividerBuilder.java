// Stand-in for Y_DividerItemDecoration's Y_DividerBuilder: sets the side lines of a Y_Divider.
// Written for this app.
package com.yanyusong.y_divideritemdecoration;

public class Y_DividerBuilder {
    private final Y_Divider divider = new Y_Divider();

    public Y_DividerBuilder setLeftSideLine(boolean show, int color, float widthDp, float startPaddingDp, float endPaddingDp) {
        return set(divider.left, show, color, widthDp, startPaddingDp, endPaddingDp);
    }

    public Y_DividerBuilder setTopSideLine(boolean show, int color, float widthDp, float startPaddingDp, float endPaddingDp) {
        return set(divider.top, show, color, widthDp, startPaddingDp, endPaddingDp);
    }

    public Y_DividerBuilder setRightSideLine(boolean show, int color, float widthDp, float startPaddingDp, float endPaddingDp) {
        return set(divider.right, show, color, widthDp, startPaddingDp, endPaddingDp);
    }

    public Y_DividerBuilder setBottomSideLine(boolean show, int color, float widthDp, float startPaddingDp, float endPaddingDp) {
        return set(divider.bottom, show, color, widthDp, startPaddingDp, endPaddingDp);
    }

    public Y_Divider create() {
        return divider;
    }

    private Y_DividerBuilder set(Y_Divider.Line line, boolean show, int color, float widthDp, float startPaddingDp, float endPaddingDp) {
        line.show = show;
        line.color = color;
        line.widthDp = widthDp;
        line.startPaddingDp = startPaddingDp;
        line.endPaddingDp = endPaddingDp;
        return this;
    }
}
