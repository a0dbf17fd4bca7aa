package app.tree;

import app.store.OrderRecord;

import java.util.List;

/**
 * Children management of tree nodes.
 */
public interface ChildrenSink {
    /**
     * Sets the children of this node.
     *
     * @param children the new children
     * @param animate whether to animate the change
     */
    void setChildren(List<OrderRecord> children, boolean animate);

    /**
     * Sets the visibility of this node.
     *
     * @param visible whether visible
     */
    void setVisible(boolean visible);
}
