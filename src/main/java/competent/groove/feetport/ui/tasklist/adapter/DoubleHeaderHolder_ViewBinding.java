/*
 * Fills a DoubleHeaderHolder with seven TextViews looked up by the ids audio, image, signature,
 * collection, complex, video and text. Each lookup goes through ButterKnife's
 * Utils.findRequiredViewAsType, which throws when an id is missing from the view or is not a
 * TextView, so the header layout must hold all seven.
 */
package competent.groove.feetport.ui.tasklist.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.feetport.bsnl.sfas.salesport.R;

public final class DoubleHeaderHolder_ViewBinding implements Unbinder {
    public DoubleHeaderHolder_ViewBinding(DoubleHeaderHolder target, View source) {
        target.text_audio = Utils.findRequiredViewAsType(source, R.id.audio, "field 'text_audio'", TextView.class);
        // The image and text ids come from com.feetport.bsnl.sfas.salesport.R, not the app's own R class.
        target.text_image = Utils.findRequiredViewAsType(source, com.feetport.bsnl.sfas.salesport.R.id.image, "field 'text_image'", TextView.class);
        // R is imported from com.feetport.bsnl.sfas.salesport, so the short R.id forms and the
        // fully qualified ones resolve through the same class.
        target.text_signature = Utils.findRequiredViewAsType(source, R.id.signature, "field 'text_signature'", TextView.class);
        target.text_collection = Utils.findRequiredViewAsType(source, R.id.collection, "field 'text_collection'", TextView.class);
        target.text_complex = Utils.findRequiredViewAsType(source, R.id.complex, "field 'text_complex'", TextView.class);
        target.text_video = Utils.findRequiredViewAsType(source, R.id.video, "field 'text_video'", TextView.class);
        // The field text_textall is filled from the id text, so renaming that layout id means
        // changing this lookup, not the field.
        target.text_textall = Utils.findRequiredViewAsType(source, com.feetport.bsnl.sfas.salesport.R.id.text, "field 'text_textall'", TextView.class);
    }

  @Override
  public void unbind() {
  }
}
