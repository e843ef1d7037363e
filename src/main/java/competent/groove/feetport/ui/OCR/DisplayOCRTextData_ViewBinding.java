/*
 * Connects DisplayOCRTextData's view fields to views in the inflated layout and routes fab clicks
 * to its onCLick. The constructor looks up each required id, checks its type and assigns the
 * field. For the fab it also keeps the view and installs a click listener. unbind reverses this by
 * clearing the target, its fields and the fab listener. The fab view is stored separately so its
 * listener can still be removed after the target's fields are nulled.
 */
package competent.groove.feetport.ui.OCR;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.feetport.bsnl.sfas.salesport.R;
import com.github.clans.fab.FloatingActionButton;

import competent.groove.feetport.ui.camera.zoom.TouchImageView;

public final class DisplayOCRTextData_ViewBinding implements Unbinder {

    private DisplayOCRTextData target;

    private View fabView;

    public DisplayOCRTextData_ViewBinding(final DisplayOCRTextData target, View source) {
        this.target = target;
        // Each lookup fails with an error naming the field if the id is absent from the layout or
        // the view is of another type, so a mismatched layout fails while binding.
        target.imageView = Utils.findRequiredViewAsType(source, R.id.ic_image_view, "field 'imageView'", TouchImageView.class);
        target.card_data = Utils.findRequiredViewAsType(source, R.id.card_data, "field 'card_data'", CardView.class);
        target.card_template_image = Utils.findRequiredViewAsType(source, R.id.card_template_image, "field 'card_template_image'", CardView.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onCLick'");
        target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
        fabView = view;
        // A debouncing listener drops a second click that arrives before the first has been
        // handled, so a double tap on the fab reaches onCLick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onCLick(clicked);
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        DisplayOCRTextData target = this.target;
        // A second unbind finds the target already null and returns, so calling it twice is
        // harmless.
        if (target == null) {
            return;
        }
        this.target = null;
        target.imageView = null;
        target.card_data = null;
        target.card_template_image = null;
        target.recyclerview = null;
        target.fab = null;
        target.toolbar = null;
        // Removing the listener drops the fab's reference to the activity through the anonymous
        // listener.
        fabView.setOnClickListener(null);
        fabView = null;
    }
}
