/*
 * Binds the recycler view of an AllPendingTask from its inflated layout and releases that
 * reference again on unbind.
 */
package competent.groove.feetport.ui.routeplan.today.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.feetport.bsnl.sfas.salesport.R;

/**
 * The type Fragment pending task layout view Binding.
 */
public final class AllPendingTask_ViewBinding implements Unbinder {

    private AllPendingTask target;

    @Override
    public void unbind() {
        AllPendingTask target = this.target;
        // A second unbind throws, because the first one set target to null; nulling the field
        // stops the fragment from holding the view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.recyclerView = null;
    }

    public AllPendingTask_ViewBinding(AllPendingTask target, View source) {
        this.target = target;
        // findRequiredViewAsType fails if R.id.recyclerview is missing or is not a RecyclerView,
        // and puts the quoted field name in the error message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    }

}
