/*
 * Binds the four views of an offer card holder by id from the item view, and clears them again on
 * unbind; the holder's getters throw once a field has been cleared.
 */
package competent.groove.feetport.ui.homeBuilder.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.feetport.bsnl.sfas.salesport.R;

public final class HomeBuilderOffersAdapter$HomeBuilderCardViewHolder_ViewBinding implements Unbinder {
    /**
     * Set to the bound holder in the constructor and to null by the first unbind, so any later
     * unbind returns without touching the holder.
     */
    private HomeBuilderOffersAdapter.HomeBuilderCardViewHolder target;

    public HomeBuilderOffersAdapter$HomeBuilderCardViewHolder_ViewBinding(HomeBuilderOffersAdapter.HomeBuilderCardViewHolder homeBuilderCardViewHolder, View view) {
        this.target = homeBuilderCardViewHolder;
        // Each lookup throws if the id is missing from the item view or the view has another type,
        // so the card layout must contain all four views.
        homeBuilderCardViewHolder.lnrOffer = (LinearLayout) Utils.findRequiredViewAsType(view, R.id.lnrOffer, "field 'lnrOffer'", LinearLayout.class);
        homeBuilderCardViewHolder.imgArrow = (ImageView) Utils.findRequiredViewAsType(view, R.id.imgArrow, "field 'imgArrow'", ImageView.class);
        homeBuilderCardViewHolder.mShareList = (ImageView) Utils.findRequiredViewAsType(view, R.id.uShareList, "field 'mShareList'", ImageView.class);
        homeBuilderCardViewHolder.mBottomLayout = (RelativeLayout) Utils.findRequiredViewAsType(view, R.id.uBottomLayout, "field 'mBottomLayout'", RelativeLayout.class);
    }

    // Clears the views bound in the constructor.
    @Override
    public void unbind() {
        HomeBuilderOffersAdapter.HomeBuilderCardViewHolder holder = this.target;
        if (holder == null) {
            return;
        }
        this.target = null;
        holder.lnrOffer = null;
        holder.imgArrow = null;
        holder.mShareList = null;
        holder.mBottomLayout = null;
    }
}
