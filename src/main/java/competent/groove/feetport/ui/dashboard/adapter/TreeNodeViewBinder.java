package competent.groove.feetport.ui.dashboard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.feetport.bsnl.sfas.salesport.R;
import com.unnamed.b.atv.model.TreeNode;

/**
 * Draws a territory tree node as its label and value (the tree view's node view holder).
 */
public final class TreeNodeViewBinder extends TreeNode.BaseNodeViewHolder<TreeNodeData> {

    public TreeNodeViewBinder(Context context) {
        super(context);
    }

    @Override
    public View createNodeView(TreeNode node, TreeNodeData value) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_tree_node_item, null, false);
        ((TextView) view.findViewById(R.id.labelText)).setText(value.getLabel());
        ((TextView) view.findViewById(R.id.valueText)).setText(value.getValue());
        return view;
    }
}
