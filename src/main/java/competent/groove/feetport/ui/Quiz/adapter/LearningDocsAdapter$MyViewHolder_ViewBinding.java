/*
 * Looks up the six views of a learning-document row by resource id and writes each one, cast to
 * its expected widget type, into the matching public field of the given MyViewHolder.
 * Utils.findRequiredViewAsType throws when a view is missing or of another type, and the quoted
 * field name in each call is the name it reports.
 */
package competent.groove.feetport.ui.Quiz.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.feetport.bsnl.sfas.salesport.R;

import net.steamcrafted.materialiconlib.MaterialIconView;

public final class LearningDocsAdapter$MyViewHolder_ViewBinding implements Unbinder {


    /**
     * Runs once per holder, so every field is set before the adapter first reads it, and the
     * stored views stay tied to the row view passed in.
     */
    public LearningDocsAdapter$MyViewHolder_ViewBinding(LearningDocsAdapter.MyViewHolder myViewHolder, View view) {
        myViewHolder.ic_icon = Utils.findRequiredViewAsType(view, R.id.ic_icon, "field 'ic_icon'", MaterialIconView.class);
        myViewHolder.text_title = Utils.findRequiredViewAsType(view, R.id.text_title, "field 'text_title'", TextView.class);
        myViewHolder.text_description = Utils.findRequiredViewAsType(view, R.id.text_description, "field 'text_description'", TextView.class);
        myViewHolder.text_time = Utils.findRequiredViewAsType(view, R.id.text_time, "field 'text_time'", TextView.class);
        myViewHolder.wrapper_layout = Utils.findRequiredViewAsType(view, R.id.wrapper_layout, "field 'wrapper_layout'", LinearLayout.class);
        myViewHolder.ic_icon1 = Utils.findRequiredViewAsType(view, R.id.ic_icon1, "field 'ic_icon1'", MaterialIconView.class);
    }

    @Override
    public void unbind() {
        // No references are kept, so there is nothing to release.
    }
}
