/*
 * Decoration for a RecyclerView that draws white lines around each item. Their widths alternate by
 * position parity. Even positions get 15 on the left and 7 on the right; odd positions get the
 * reverse. In a two-column list where even positions sit on the left, this puts 15 at both outer
 * edges and 7 + 7 = 14 between the columns.
 */
package com.zhy.glass.bean;

import android.content.Context;
import android.graphics.Color;

import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

public class MyDividerItemDecoration extends Y_DividerItemDecoration {

    public MyDividerItemDecoration(Context context) {
        super(context);
    }
    @Override
    public Y_Divider getDivider(int itemPosition) {
        Y_Divider divider = null;

        // Positions are non-negative, so the remainder is 0 or 1, and one of the two cases always
        // sets divider.
        switch (itemPosition % 2) {
            case 0:
                // Top and bottom lines are switched on with width 0, so only the left and right
                // lines take up space. For example, position 4 gives left 15 and right 7.
                divider = new Y_DividerBuilder()
                        .setTopSideLine(true, Color.WHITE, 0, 0,0 )
                        .setBottomSideLine(true, Color.WHITE, 0, 0,0 )
                        .setLeftSideLine(true, Color.WHITE, 15, 0,0)
                        .setRightSideLine(true, Color.WHITE, 7, 0,0 )
                        .create();
                break;
            case 1:
                // The mirror of the even case. For example, position 5 gives left 7 and right 15.
                divider = new Y_DividerBuilder()
                        .setTopSideLine(true, Color.WHITE, 0, 0,0)
                        .setBottomSideLine(true, Color.WHITE, 0, 0,0 )
                        .setLeftSideLine(true, Color.WHITE, 7, 0,0 )
                        .setRightSideLine(true, Color.WHITE, 15, 0,0)
                        .create();
                break;

        }

        return divider;
    }
}
