// Stand-in for MagicIndicator's IPagerIndicator: a View laid over a CommonNavigator's titles that
// marks the current page. Written for this app.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.ViewGroup;

public interface IPagerIndicator {
    /**
     * titles holds one child per page; the mark sits offset (0..1) of the way from title position
     * to the next one.
     */
    void onPageScrolled(ViewGroup titles, int position, float offset);
}
