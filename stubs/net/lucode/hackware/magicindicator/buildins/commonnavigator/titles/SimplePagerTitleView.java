// Stand-in for MagicIndicator's SimplePagerTitleView: a centred title in the normal colour, or the
// selected colour while its page is selected. Written for this app.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class SimplePagerTitleView extends TextView implements IPagerTitleView {
    private int normalColor;
    private int selectedColor;

    public SimplePagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setSingleLine();
    }

    /**
     * Both colours are set before CommonNavigator.setAdapter selects page 0, which paints them.
     */
    public void setNormalColor(int color) {
        normalColor = color;
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
    }

    @Override
    public void onSelectedChanged(boolean selected) {
        setTextColor(selected ? selectedColor : normalColor);
    }
}
