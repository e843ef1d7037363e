// Stand-in for AndroidTreeView (com.unnamed.b.atv, not served): shows a tree of nodes; a tap on a node opens or closes it
// (AndroidTreeView).
package com.unnamed.b.atv.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.unnamed.b.atv.model.TreeNode;

public class AndroidTreeView {
    private final Context context;
    private final TreeNode root;
    private final LinearLayout rows;
    private final ScrollView view;

    public AndroidTreeView(Context context, TreeNode root) {
        this.context = context;
        this.root = root;
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        view = new ScrollView(context);
        view.addView(rows);
    }

    /** Nodes open at once here. */
    public void setDefaultAnimation(boolean enabled) {
    }

    public View getView() {
        redraw();
        return view;
    }

    public void expandAll() {
        expand(root);
        redraw();
    }

    private static void expand(TreeNode node) {
        node.setExpanded(true);
        for (TreeNode child : node.getChildren()) expand(child);
    }

    private void redraw() {
        rows.removeAllViews();
        for (TreeNode child : root.getChildren()) add(child);
    }

    private void add(TreeNode node) {
        View row = node.viewOf(context);
        int indent = (int) (16 * context.getResources().getDisplayMetrics().density) * (node.getLevel() - 1);
        row.setPadding(indent, row.getPaddingTop(), row.getPaddingRight(), row.getPaddingBottom());
        row.setOnClickListener(v -> {
            node.setExpanded(!node.isExpanded());
            redraw();
        });
        rows.addView(row);
        if (node.isExpanded()) for (TreeNode child : node.getChildren()) add(child);
    }
}
