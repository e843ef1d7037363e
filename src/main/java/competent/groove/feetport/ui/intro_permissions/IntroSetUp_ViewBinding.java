/*
 * Connects IntroSetUp's seven @BindView fields to views found in the given root view, and clears
 * them all again on unbind.
 */
package competent.groove.feetport.ui.intro_permissions;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.feetport.bsnl.sfas.salesport.R;

import net.steamcrafted.materialiconlib.MaterialIconView;

import pl.bclogic.pulsator4droid.library.PulsatorLayout;

public final class IntroSetUp_ViewBinding implements Unbinder {
    private IntroSetUp target;

    public IntroSetUp_ViewBinding(IntroSetUp target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when an id is missing or the view has another class, so
        // each id must exist in the inflated layout with the type shown.
        target.lnr_sliding_header = Utils.findRequiredViewAsType(source, R.id.lnr_sliding_header, "field 'lnr_sliding_header'", LinearLayout.class);
        target.rel_app_setup = Utils.findRequiredViewAsType(source, R.id.sliding_fp_layout, "field 'rel_app_setup'", RelativeLayout.class);
        target.thank_you_layout = Utils.findRequiredViewAsType(source, R.id.thank_you_layout, "field 'thank_you_layout'", RelativeLayout.class);
        target.content_layout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'content_layout'", LinearLayout.class);
        target.text_downloading_title = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'text_downloading_title'", TextView.class);
        target.ic_icon1 = Utils.findRequiredViewAsType(source, R.id.ic_icon1, "field 'ic_icon1'", MaterialIconView.class);
        target.pulsatorLayout = Utils.findRequiredViewAsType(source, R.id.pulsator, "field 'pulsatorLayout'", PulsatorLayout.class);
    }

    @Override
    public void unbind() {
        IntroSetUp target = this.target;
        // A second unbind throws here, which is why IntroSetUp nulls its Unbinder after calling
        // it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.lnr_sliding_header = null;
        target.rel_app_setup = null;
        target.thank_you_layout = null;
        target.content_layout = null;
        target.text_downloading_title = null;
        target.ic_icon1 = null;
        target.pulsatorLayout = null;

        // Dropping the target makes this binding single-use.
        this.target = null;
    }
}
