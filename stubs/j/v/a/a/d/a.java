// Stand-in for AndroidTreeView (com.unnamed.b.atv, not served), under the short names the app calls: shows a tree of nodes; a tap on a node opens or closes it
// (AndroidTreeView).
package j.v.a.a.d;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class a {
    private final Context context;
    private final j.v.a.a.c.a root;
    private final LinearLayout rows;
    private final ScrollView view;

    public a(Context context, j.v.a.a.c.a root) {
        this.context = context;
        this.root = root;
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        view = new ScrollView(context);
        view.addView(rows);
    }

    /** setDefaultAnimation(enabled): nodes open at once here. */
    public void m(boolean enabled) {
    }

    /** getView() */
    public View j() {
        redraw();
        return view;
    }

    /** expandAll() */
    public void h() {
        expand(root);
        redraw();
    }

    private static void expand(j.v.a.a.c.a node) {
        node.setExpanded(true);
        for (j.v.a.a.c.a child : node.getChildren()) expand(child);
    }

    private void redraw() {
        rows.removeAllViews();
        for (j.v.a.a.c.a child : root.getChildren()) add(child);
    }

    private void add(j.v.a.a.c.a node) {
        View row = node.viewOf(context);
        int indent = (int) (16 * context.getResources().getDisplayMetrics().density) * (node.getLevel() - 1);
        row.setPadding(indent, row.getPaddingTop(), row.getPaddingRight(), row.getPaddingBottom());
        row.setOnClickListener(v -> {
            node.setExpanded(!node.isExpanded());
            redraw();
        });
        rows.addView(row);
        if (node.isExpanded()) for (j.v.a.a.c.a child : node.getChildren()) add(child);
    }
}
