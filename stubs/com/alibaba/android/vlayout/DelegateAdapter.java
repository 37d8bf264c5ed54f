// Stand-in for vlayout's DelegateAdapter, written for this app: shows its sub-adapters one after
// another, each sub-adapter's view types kept apart, with span sizes, gaps, padding and
// background taken from each sub-adapter's LayoutHelper.
package com.alibaba.android.vlayout;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class DelegateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public abstract static class Adapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

        public abstract LayoutHelper onCreateLayoutHelper();
    }

    private final VirtualLayoutManager layoutManager;
    private final List<Adapter> adapters = new ArrayList<>();
    private final List<LayoutHelper> helpers = new ArrayList<>();
    /** Global view type = index here; each entry is {sub-adapter index, its own view type}. */
    private final List<int[]> viewTypes = new ArrayList<>();

    /**
     * Only onChanged is passed on, as a full refresh, so a sub-adapter's item-range notifications
     * (insert, remove, move, range change) are dropped here, while vlayout's DelegateAdapter
     * shifts them by the section's start position and passes them on.
     */
    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }
    };

    public DelegateAdapter(VirtualLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public void setAdapters(List<Adapter> list) {
        // vlayout's VirtualLayoutManager lays out each section with its own helper, but here all
        // sections share one grid, so its span count is the least common multiple of every
        // helper's spanCount, found with Euclid's gcd: counts 2 and 3 give gcd(1,2) = 1 and 1/1*2
        // = 2, then gcd(2,3) = 1 and 2/1*3 = 6.
        int total = 1;
        for (Adapter a : list) {
            a.registerAdapterDataObserver(observer);
            adapters.add(a);
            LayoutHelper h = a.onCreateLayoutHelper();
            helpers.add(h);
            int x = total, y = h.spanCount;
            while (y != 0) {
                int t = x % y;
                x = y;
                y = t;
            }
            total = total / x * h.spanCount;
        }
        final int spans = total;
        layoutManager.setSpanCount(spans);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int[] f = find(position);
                int cols = helpers.get(f[0]).spanCount;
                // A section's last cell also takes the rest of its row, so the next section
                // starts on a new row.
                boolean last = f[1] == adapters.get(f[0]).getItemCount() - 1;
                return spans / cols * (last ? cols - f[1] % cols : 1);
            }
        });
    }

    /** Returns {sub-adapter index, position within it}. */
    private int[] find(int position) {
        int i = 0;
        while (position >= adapters.get(i).getItemCount()) {
            position -= adapters.get(i).getItemCount();
            i++;
        }
        return new int[]{i, position};
    }

    @Override
    public int getItemCount() {
        int n = 0;
        for (Adapter a : adapters) n += a.getItemCount();
        return n;
    }

    @Override
    public int getItemViewType(int position) {
        int[] f = find(position);
        int sub = adapters.get(f[0]).getItemViewType(f[1]);
        for (int t = 0; t < viewTypes.size(); t++) {
            if (viewTypes.get(t)[0] == f[0] && viewTypes.get(t)[1] == sub) return t;
        }
        viewTypes.add(new int[]{f[0], sub});
        return viewTypes.size() - 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int[] key = viewTypes.get(viewType);
        return adapters.get(key[0]).onCreateViewHolder(parent, key[1]);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] f = find(position);
        adapters.get(f[0]).onBindViewHolder(holder, f[1]);
    }

    private final RecyclerView.ItemDecoration decoration = new RecyclerView.ItemDecoration() {
        private final Paint paint = new Paint();
        private final Rect bounds = new Rect();

        @Override
        public void getItemOffsets(Rect out, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            if (position == RecyclerView.NO_POSITION) return;
            int[] f = find(position);
            LayoutHelper h = helpers.get(f[0]);
            int cols = h.spanCount, col = f[1] % cols, row = f[1] / cols;
            int lastRow = (adapters.get(f[0]).getItemCount() - 1) / cols;
            // Every cell gives up the same width, so the columns stay equal.
            int each = (h.paddingLeft + h.paddingRight + h.gap * (cols - 1)) / cols;
            out.left = h.paddingLeft + col * (h.gap - each);
            out.right = each - out.left;
            out.top = row == 0 ? h.paddingTop : h.gap;
            out.bottom = row == lastRow ? h.paddingBottom : 0;
            if (f[1] == adapters.get(f[0]).getItemCount() - 1) {
                // The last cell keeps one column's width; the rest of the row stays empty.
                out.right += (parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight())
                        * (cols - 1 - col) / cols;
            }
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                int position = parent.getChildAdapterPosition(child);
                if (position == RecyclerView.NO_POSITION) continue;
                int color = helpers.get(find(position)[0]).bgColor;
                if (color == 0) continue;
                paint.setColor(color);
                layoutManager.getDecoratedBoundsWithMargins(child, bounds);
                c.drawRect(bounds, paint);
            }
        }
    };

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        recyclerView.addItemDecoration(decoration);
    }
}
