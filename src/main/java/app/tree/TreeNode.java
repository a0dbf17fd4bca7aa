package app.tree;

import app.store.BookInfo;
import app.store.CoinRecord;

import java.util.List;

/**
 * Tree node interface.
 */
public interface TreeNode {

    /**
     * Sets the highlighted state of this node in the tree.
     *
     * @param highlighted whether highlighted
     */
    void setHighlighted(boolean highlighted);

    /**
     * Sets the leaf node children.
     *
     * @param leafChildren the leaf node children list
     * @param animate whether to animate the changes
     */
    void setLeafChildren(List<CoinRecord> leafChildren, boolean animate);

    /**
     * Sets the expansion state.
     *
     * @param expanded whether expanded
     */
    void setExpanded(boolean expanded);

    /**
     * Sets the group node children.
     *
     * @param groupChildren the group node children list
     * @param animate whether to animate the changes
     */
    void setGroupChildren(List<BookInfo> groupChildren, boolean animate);
}
