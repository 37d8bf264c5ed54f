// Stand-in for PickerView's IPickerViewData: an item that gives its own label to the options
// picker. Written for this app.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
