// Stand-in for MagicIndicator's IPagerTitleView: a title in a CommonNavigator strip (a View).
// Written for this app.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    /**
     * Called when this title's page becomes the selected one (true) or stops being it (false).
     */
    void onSelectedChanged(boolean selected);
}
