package app.tree;

import app.store.PriceItem;

import java.util.List;

/**
 * Tree group interface.
 */
public interface TreeGroup {

    /**
     * Sets the sinks in this tree group.
     *
     * @param sinks the new sinks
     * @param animate whether to animate the change
     */
    void setSinks(List<PriceItem> sinks, boolean animate);

    /**
     * Activates the tree group.
     *
     * @param active whether to activate or deactivate
     */
    void setActive(boolean active);
}
