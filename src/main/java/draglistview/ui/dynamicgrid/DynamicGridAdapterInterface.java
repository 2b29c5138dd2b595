package draglistview.ui.dynamicgrid;

/**
 * What a dynamic grid needs from its adapter.
 */
public interface DynamicGridAdapterInterface {

    int getColumnCount();
}
