// Stand-in for GroupedRecyclerViewAdapter's obfuscated j.g.a.d.a (holder.BaseViewHolder), library not served.
package j.g.a.d;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class a extends RecyclerView.ViewHolder {

    public a(View itemView) {
        super(itemView);
    }

    /** setText on the child view with this id */
    public a f(int viewId, CharSequence text) {
        ((TextView) itemView.findViewById(viewId)).setText(text);
        return this;
    }
}
