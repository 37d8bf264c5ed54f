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
    private boolean selected;

    public SimplePagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setSingleLine();
    }

    public void setNormalColor(int color) {
        normalColor = color;
        setTextColor(selected ? selectedColor : normalColor);
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
        setTextColor(selected ? selectedColor : normalColor);
    }

    @Override
    public void onSelectedChanged(boolean selected) {
        this.selected = selected;
        setTextColor(selected ? selectedColor : normalColor);
    }
}
