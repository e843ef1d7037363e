// Stand-in for AndroidTreeView (com.unnamed.b.atv, not served), under the short names the app calls: a node of a tree, holding a value and its children (TreeNode).
package j.v.a.a.c;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class a {
    final Object value;
    final List<a> children = new ArrayList<>();
    a parent;
    BaseNodeViewHolder<?> viewHolder;
    boolean expanded;

    public a(Object value) {
        this.value = value;
    }

    /** root(): the invisible top node. */
    public static a j() {
        return new a(null);
    }

    /** addChild(child) */
    public a a(a child) {
        child.parent = this;
        children.add(child);
        return this;
    }

    /** addChildren(children) */
    public a b(Collection<a> nodes) {
        for (a node : nodes) a(node);
        return this;
    }

    /** setViewHolder(holder) */
    public a m(BaseNodeViewHolder<?> holder) {
        viewHolder = holder;
        return this;
    }

    public Object getValue() {
        return value;
    }

    public List<a> getChildren() {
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
        for (a p = parent; p != null; p = p.parent) level++;
        return level;
    }

    /** Makes a node's view (BaseNodeViewHolder). */
    public abstract static class BaseNodeViewHolder<E> {
        protected final Context context;

        public BaseNodeViewHolder(Context context) {
            this.context = context;
        }

        /** createNodeView(node, value) */
        public abstract View a(j.v.a.a.c.a node, E value);

        @SuppressWarnings("unchecked")
        View view(j.v.a.a.c.a node) {
            return a(node, (E) node.value);
        }
    }

    public View viewOf(Context context) {
        if (viewHolder != null) return viewHolder.view(this);
        android.widget.TextView text = new android.widget.TextView(context);
        text.setText(String.valueOf(value));
        return text;
    }
}
