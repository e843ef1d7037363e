/*
 * Looks up five views in the fragment's root view and stores them in the fragment's fields: the
 * RecyclerView plus a wrapper, an image and two text views whose ids carry the empty prefix. Each
 * lookup throws an exception naming the field if the id is missing or the view is of another type.
 */
package competent.groove.feetport.ui.meetings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.feetport.bsnl.sfas.salesport.R;

public final class UpcomingMeetingsFragment_ViewBinding implements Unbinder {
  public UpcomingMeetingsFragment_ViewBinding(UpcomingMeetingsFragment target, View source) {
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // The field name and the id differ here, so the layout must carry lnr_wrapper_empty_screens.
    target.lnr_empty_wrapper = Utils.findRequiredViewAsType(source, R.id.lnr_wrapper_empty_screens, "field 'lnr_empty_wrapper'", LinearLayout.class);
    target.ic_empty_image = Utils.findRequiredViewAsType(source, R.id.ic_empty_image, "field 'ic_empty_image'", ImageView.class);
    target.text_empty_title = Utils.findRequiredViewAsType(source, R.id.text_empty_title, "field 'text_empty_title'", TextView.class);
    target.text_empty_subtitle = Utils.findRequiredViewAsType(source, R.id.text_empty_sub_title, "field 'text_empty_subtitle'", TextView.class);
  }

  /**
   * Clears nothing: the fragment keeps its view references after unbind.
   */
  @Override
  public void unbind() {
  }
}
