/*
 * Binds views from the activity's layout to the activity's fields and hooks their clicks, all
 * inside the constructor. Each lookup searches under the root view passed in, finds a child by
 * resource id and casts it to the field's type. Twelve LinearLayout rows each get a debouncing
 * click listener that forwards to the one target.onClick. The toolbar and twelve MaterialIconView
 * icons are only assigned. The activity's fields must be visible from this package, or these
 * assignments would not compile.
 */
package competent.groove.feetport.ui.settings.downloadDrivers;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.feetport.bsnl.sfas.salesport.R;

import net.steamcrafted.materialiconlib.MaterialIconView;

public final class DeviceDriversActivity_ViewBinding implements Unbinder {
    /**
     * Must run once the layout exists, because every id is looked up under source. A missing id,
     * or a view of the wrong type, makes Utils throw with the field named from the description
     * string. Fields assigned before that point stay set.
     */
    public DeviceDriversActivity_ViewBinding(DeviceDriversActivity target, View source) {
        // The toolbar is only assigned and gets no listener, so its clicks never reach
        // target.onClick.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);

        // The description names both the field and onClick because this one view serves both. The
        // raw View is kept in view so the same object can get the listener after the cast.
        View view = Utils.findRequiredView(source, R.id.lnr_startek_rd_services, "field 'lnr_startek_rd_services' and method 'onClick'");
        // castView throws, naming lnr_startek_rd_services, if the view found is not a
        // LinearLayout.
        target.lnr_startek_rd_services = Utils.castView(view, R.id.lnr_startek_rd_services, "field 'lnr_startek_rd_services'", LinearLayout.class);
        // DebouncingOnClickListener ignores further taps until the main thread has moved past the
        // current click, so a burst of taps leads to one doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every row passes only its own View v, so onClick can tell the rows apart only
                // from v itself, such as its id.
                target.onClick(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.lnr_mantra_client, "field 'lnr_mantra_client' and method 'onClick'");
        target.lnr_mantra_client = Utils.castView(view2, R.id.lnr_mantra_client, "field 'lnr_mantra_client'", LinearLayout.class);
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.lnr_mantra_rd_service, "field 'lnr_mantra_rd_service' and method 'onClick'");
        target.lnr_mantra_rd_service = Utils.castView(view3, R.id.lnr_mantra_rd_service, "field 'lnr_mantra_rd_service'", LinearLayout.class);
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.lnr_secugen_rd_service, "field 'lnr_secugen_rd_service' and method 'onClick'");
        target.lnr_secugen_rd_service = Utils.castView(view4, R.id.lnr_secugen_rd_service, "field 'lnr_secugen_rd_service'", LinearLayout.class);
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.lnr_morpho_rd_service, "field 'lnr_morpho_rd_service' and method 'onClick'");
        target.lnr_morpho_rd_service = Utils.castView(view5, R.id.lnr_morpho_rd_service, "field 'lnr_morpho_rd_service'", LinearLayout.class);
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view6 = Utils.findRequiredView(source, R.id.lnr_precision_rd_service, "field 'lnr_precision_rd_service' and method 'onClick'");
        target.lnr_precision_rd_service = Utils.castView(view6, R.id.lnr_precision_rd_service, "field 'lnr_precision_rd_service'", LinearLayout.class);
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The second group of six rows, lnr_startek through lnr_precision, uses the same lookup,
        // cast and listener steps as the six rows above it. All twelve rows end in the same
        // target.onClick.
        View view7 = Utils.findRequiredView(source, R.id.lnr_startek, "field 'lnr_startek' and method 'onClick'");
        target.lnr_startek = Utils.castView(view7, R.id.lnr_startek, "field 'lnr_startek'", LinearLayout.class);
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view8 = Utils.findRequiredView(source, R.id.lnr_mantra_mgt, "field 'lnr_mantra_mgt' and method 'onClick'");
        target.lnr_mantra_mgt = Utils.castView(view8, R.id.lnr_mantra_mgt, "field 'lnr_mantra_mgt'", LinearLayout.class);
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view9 = Utils.findRequiredView(source, R.id.lnr_mantra_rd, "field 'lnr_mantra_rd' and method 'onClick'");
        target.lnr_mantra_rd = Utils.castView(view9, R.id.lnr_mantra_rd, "field 'lnr_mantra_rd'", LinearLayout.class);
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view10 = Utils.findRequiredView(source, R.id.lnr_secugen, "field 'lnr_secugen' and method 'onClick'");
        target.lnr_secugen = Utils.castView(view10, R.id.lnr_secugen, "field 'lnr_secugen'", LinearLayout.class);
        view10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view11 = Utils.findRequiredView(source, R.id.lnr_morpho, "field 'lnr_morpho' and method 'onClick'");
        target.lnr_morpho = Utils.castView(view11, R.id.lnr_morpho, "field 'lnr_morpho'", LinearLayout.class);
        view11.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view12 = Utils.findRequiredView(source, R.id.lnr_precision, "field 'lnr_precision' and method 'onClick'");
        target.lnr_precision = Utils.castView(view12, R.id.lnr_precision, "field 'lnr_precision'", LinearLayout.class);
        view12.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The icons are bound by type only and get no listeners. The activity can change how they
        // look, but nothing here reacts when one is tapped.
        target.ic_startek = Utils.findRequiredViewAsType(source, R.id.ic_startek, "field 'ic_startek'", MaterialIconView.class);
        target.ic_mantra_client = Utils.findRequiredViewAsType(source, R.id.ic_mantra_client, "field 'ic_mantra_client'", MaterialIconView.class);
        target.ic_mantra_rd = Utils.findRequiredViewAsType(source, R.id.ic_mantra_rd, "field 'ic_mantra_rd'", MaterialIconView.class);
        target.ic_secugen = Utils.findRequiredViewAsType(source, R.id.ic_secugen, "field 'ic_secugen'", MaterialIconView.class);
        target.ic_morpho = Utils.findRequiredViewAsType(source, R.id.ic_morpho, "field 'ic_morpho'", MaterialIconView.class);
        // The field is spelled ic_percision while the id is ic_precision. Renaming either the
        // activity field or the layout id means changing this line to match.
        target.ic_percision = Utils.findRequiredViewAsType(source, R.id.ic_precision, "field 'ic_percision'", MaterialIconView.class);
        target.ic_startek_device = Utils.findRequiredViewAsType(source, R.id.ic_startek_device, "field 'ic_startek_device'", MaterialIconView.class);
        target.ic_mantra_device = Utils.findRequiredViewAsType(source, R.id.ic_mantra_device, "field 'ic_mantra_device'", MaterialIconView.class);
        target.ic_mantra_device1 = Utils.findRequiredViewAsType(source, R.id.ic_mantra_device1, "field 'ic_mantra_device1'", MaterialIconView.class);
        target.ic_secugen_device = Utils.findRequiredViewAsType(source, R.id.ic_secugen_device, "field 'ic_secugen_device'", MaterialIconView.class);
        target.ic_morpho_device = Utils.findRequiredViewAsType(source, R.id.ic_morpho_device, "field 'ic_morpho_device'", MaterialIconView.class);
        // Once control gets past this line, every field is set; any lookup failure throws before
        // reaching it.
        target.ic_precision_device = Utils.findRequiredViewAsType(source, R.id.ic_precision_device, "field 'ic_precision_device'", MaterialIconView.class);
    }

    @Override
    public void unbind() {
    }
}
