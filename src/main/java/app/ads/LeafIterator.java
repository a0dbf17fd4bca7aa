/*
 * Walks the leaves of a tree of TreeNode branches from left to right without recursion, keeping
 * the branches still to visit on a stack. The constructor descends to the leftmost leaf. Each call
 * to next returns the leaf already prepared, then prepares the following one by popping a branch
 * and descending its right subtree. A root that is not a TreeNode is the only leaf, and no stack
 * is made for it.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzgno;
import com.google.android.gms.internal.ads.zzgqv;

import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class LeafIterator implements Iterator {
    public final ArrayDeque stack;
    public AbstractMatcher nextLeaf;

    @Override
    public final AbstractMatcher next() {
        TreeNode treeNode;
        AbstractMatcher abstractMatcher = this.nextLeaf;
        if (abstractMatcher != null) {
            AbstractMatcher abstractMatcher2;
            do {
                ArrayDeque arrayDeque = this.stack;
                abstractMatcher2 = null;
                // With no stack, as for a single-leaf root, or with no branches left, the loop
                // ends with null, so hasNext turns false after this leaf.
                if (arrayDeque == null || arrayDeque.isEmpty()) {
                    break;
                }
                treeNode = (TreeNode) this.stack.pop();
                // The popped branch's left side is finished, so its right subtree is walked next,
                // and its branches are pushed on the way down.
                abstractMatcher2 = descendToLeaf(TreeNode.rightOf(treeNode));
            } while (abstractMatcher2.double__6() == 0);
            this.nextLeaf = abstractMatcher2;
            return abstractMatcher;
        }
        throw new NoSuchElementException();
    }

    /**
     * Pushes every branch it passes on the way down the left edge. It returns the first node that
     * is not a TreeNode, cast to AbstractMatcher.
     */
    private final AbstractMatcher descendToLeaf(zzgno node) {
        while (node instanceof TreeNode) {
            TreeNode treeNode = (TreeNode) node;
            this.stack.push(treeNode);
            node = TreeNode.leftOf(treeNode);
        }
        return (AbstractMatcher) node;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean hasNext() {
        return this.nextLeaf != null;
    }

    public LeafIterator(zzgno root, zzgqv accessTag) {
        if (root instanceof TreeNode) {
            TreeNode treeNode = (TreeNode) root;
            // The stack's starting capacity comes from the root's import__5 value.
            ArrayDeque arrayDeque = new ArrayDeque(treeNode.import__5());
            this.stack = arrayDeque;
            arrayDeque.push(treeNode);
            this.nextLeaf = descendToLeaf(TreeNode.leftOf(treeNode));
            return;
        }
        this.stack = null;
        this.nextLeaf = (AbstractMatcher) root;
    }
}
