// Stand-in for PickerView's OnOptionsSelectListener: told the chosen index of an options picker.
// Written for this app.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    /**
     * options1 is the chosen index; this single-column picker always passes 0 for options2 and
     * options3, and the tapped row as v.
     */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
