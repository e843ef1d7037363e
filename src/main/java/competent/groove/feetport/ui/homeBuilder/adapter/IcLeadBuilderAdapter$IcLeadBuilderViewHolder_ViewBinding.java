/*
 * Fills and clears the six view fields of a lead item holder, one required lookup per field,
 * acting as that holder's ButterKnife binding.
 */
package competent.groove.feetport.ui.homeBuilder.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.feetport.bsnl.sfas.salesport.R;

/**
 * The constructor copies each view found by id in the item view into the holder's public field.
 * The time id is taken from com.feetport.bsnl.sfas.salesport.R, the same reference the holder's annotation uses.
 */
public final class IcLeadBuilderAdapter$IcLeadBuilderViewHolder_ViewBinding implements Unbinder {
    /**
     * Null after the first unbind, so a second call returns without touching the holder.
     */
    private IcLeadBuilderAdapter.IcLeadBuilderViewHolder target;

    public IcLeadBuilderAdapter$IcLeadBuilderViewHolder_ViewBinding(IcLeadBuilderAdapter.IcLeadBuilderViewHolder icLeadBuilderViewHolder, View view) {
        this.target = icLeadBuilderViewHolder;
        // Each lookup throws if the id is missing from the item view or the view has another type,
        // so the item layout must hold all six views; the quoted field name is used in that error.
        icLeadBuilderViewHolder.imageView = (ImageView) Utils.findRequiredViewAsType(view, R.id.imgHomeList, "field 'imageView'", ImageView.class);
        icLeadBuilderViewHolder.Title = (TextView) Utils.findRequiredViewAsType(view, R.id.Title, "field 'Title'", TextView.class);
        icLeadBuilderViewHolder.companyName = (TextView) Utils.findRequiredViewAsType(view, R.id.companyName, "field 'companyName'", TextView.class);
        icLeadBuilderViewHolder.time = (TextView) Utils.findRequiredViewAsType(view, com.feetport.bsnl.sfas.salesport.R.id.time, "field 'time'", TextView.class);
        icLeadBuilderViewHolder.views = (TextView) Utils.findRequiredViewAsType(view, R.id.views, "field 'views'", TextView.class);
        icLeadBuilderViewHolder.description = (TextView) Utils.findRequiredViewAsType(view, R.id.description, "field 'description'", TextView.class);
    }

    // Clears the views bound in the constructor.
    @Override
    public void unbind() {
        IcLeadBuilderAdapter.IcLeadBuilderViewHolder holder = this.target;
        if (holder == null) {
            return;
        }
        // Once the fields below are null, the holder's getters throw on any later access.
        this.target = null;
        holder.imageView = null;
        holder.Title = null;
        holder.companyName = null;
        holder.time = null;
        holder.views = null;
        holder.description = null;
    }
}
