// Stand-in for vlayout's VirtualLayoutManager, written for this app: a vertical grid whose span
// count and span sizes the DelegateAdapter sets from its sections' layout helpers.
package com.alibaba.android.vlayout;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

public class VirtualLayoutManager extends GridLayoutManager {

    public VirtualLayoutManager(Context context) {
        super(context, 1);
    }
}
