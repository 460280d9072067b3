package lib.app.product.ui.widget.menu.grid.delegate;

import ui.menu.delegate.MenuItem;

/**
 * Grid menu entries, as the product menus name them: an entry is a MenuItem.MenuInfo.
 */
public final class MenuDelegate {

    /**
     * Cannot be instantiated; the class only holds the Item interface.
     */
    private MenuDelegate() {
    }

    /** What a grid menu entry shows (icon, title, colours, selection). */
    public interface Item extends MenuItem.MenuInfo {
    }
}
