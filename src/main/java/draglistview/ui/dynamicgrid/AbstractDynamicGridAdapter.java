/*
 * Base grid adapter that gives each added object an integer id from a counter and keeps it in a
 * map. getItemId then returns the same id for an item whatever position it moves to.
 */
package draglistview.ui.dynamicgrid;

import android.widget.BaseAdapter;

import java.util.HashMap;
import java.util.List;

public abstract class AbstractDynamicGridAdapter extends BaseAdapter  implements DynamicGridAdapterInterface{
	 public static final int INVALID_ID = -1;

	    private HashMap mIdMap = new HashMap();

	    private int nextStableId = 0;

	    protected final void clear() {
	        mIdMap.clear();
	    }

	    protected final void add(Object object) {
	        // The counter is never reset, so ids are not reused after clear; adding an equal
	        // object again replaces its id.
	        mIdMap.put(object, nextStableId++);
	    }

	    protected final void addAll(List list) {
	        for (Object object: list) {
	            add(object);
	        }
	    }

	    protected final void remove(Object object) {
	        mIdMap.remove(object);
	    }

	    @Override
	    public final long getItemId(int position) {
	        // The bounds check uses the map size, which matches the item count only when every
	        // adapter item was added here.
	        if (position < 0 || position >= mIdMap.size()) {
	            return INVALID_ID;
	        }
	        Object item = getItem(position);
	        // getItem must return an object added through add, or unboxing the missing entry
	        // throws.
	        return (Integer) mIdMap.get(item);
	    }

	    @Override
	    public final boolean hasStableIds() {
	        return true;
	    }
	    
	
}
