// Stand-in for AndroidTreeView (com.unnamed.b.atv, not served): a node of a tree, holding a value and its children (TreeNode).
package com.unnamed.b.atv.model;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class TreeNode {
    final Object value;
    final List<TreeNode> children = new ArrayList<>();
    TreeNode parent;
    BaseNodeViewHolder<?> viewHolder;
    boolean expanded;

    public TreeNode(Object value) {
        this.value = value;
    }

    /** The invisible top node. */
    public static TreeNode root() {
        return new TreeNode(null);
    }

    public TreeNode addChild(TreeNode child) {
        child.parent = this;
        children.add(child);
        return this;
    }

    public TreeNode addChildren(Collection<TreeNode> nodes) {
        for (TreeNode node : nodes) addChild(node);
        return this;
    }

    public TreeNode setViewHolder(BaseNodeViewHolder<?> holder) {
        viewHolder = holder;
        return this;
    }

    public Object getValue() {
        return value;
    }

    public List<TreeNode> getChildren() {
        return children;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public int getLevel() {
        int level = 0;
        for (TreeNode p = parent; p != null; p = p.parent) level++;
        return level;
    }

    /** Makes a node's view. */
    public abstract static class BaseNodeViewHolder<E> {
        protected final Context context;

        public BaseNodeViewHolder(Context context) {
            this.context = context;
        }

        public abstract View createNodeView(TreeNode node, E value);

        @SuppressWarnings("unchecked")
        View view(TreeNode node) {
            return createNodeView(node, (E) node.value);
        }
    }

    public View viewOf(Context context) {
        if (viewHolder != null) return viewHolder.view(this);
        android.widget.TextView text = new android.widget.TextView(context);
        text.setText(String.valueOf(value));
        return text;
    }
}
