package draglistview.ui.dynamicgrid;

import android.content.Context;

import java.util.List;

/**
 * Shows the given list itself, not a copy, so a change made to that list is seen on the next
 * getCount/getItem. Every item gets a stable id when the adapter is built.
 */
public abstract class BaseDynamicGridAdapter extends AbstractDynamicGridAdapter {
    private Context context;
    private List items;
    private int columnCount;

    public BaseDynamicGridAdapter(Context context, List items, int columnCount) {
        this.context = context;
        this.items = items;
        this.columnCount = columnCount;
        addAll(items);
    }

    public Context getContext() {
        return context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getColumnCount() {
        return columnCount;
    }
}
