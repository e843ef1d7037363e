/*
 * Binds and releases the three view fields of IcLeadFragment: the constructor looks each one up by
 * id in the inflated view, and unbind sets them back to null.
 */
package competent.groove.feetport.ui.homeBuilder.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.feetport.bsnl.sfas.salesport.R;
import com.viewpagerindicator.CirclePageIndicator;

public final class IcLeadFragment_ViewBinding implements Unbinder {
    private IcLeadFragment target;

    public IcLeadFragment_ViewBinding(IcLeadFragment icLeadFragment, View view) {
        this.target = icLeadFragment;
        // findRequiredViewAsType throws when the id is absent from the layout, naming the field in
        // its message.
        icLeadFragment.icLeadSlider = Utils.findRequiredViewAsType(view, R.id.homeSlider, "field 'icLeadSlider'", ViewPager.class);
        icLeadFragment.pageIndicator = Utils.findRequiredViewAsType(view, R.id.indicator, "field 'pageIndicator'", CirclePageIndicator.class);
        icLeadFragment.rcyICLeadBuilder = Utils.findRequiredViewAsType(view, R.id.rcyicLeadBuilder, "field 'rcyICLeadBuilder'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        IcLeadFragment target = this.target;
        // A second unbind finds target null and returns without touching anything.
        if (target == null) return;
        this.target = null;
        target.icLeadSlider = null;
        target.pageIndicator = null;
        target.rcyICLeadBuilder = null;
    }
}
