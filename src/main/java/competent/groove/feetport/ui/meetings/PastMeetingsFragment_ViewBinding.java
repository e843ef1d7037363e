/*
 * Binds five views of PastMeetingsFragment: the list, plus the empty-state wrapper with its image,
 * title and subtitle. Two fields take ids with other names, lnr_empty_wrapper from
 * lnr_wrapper_empty_screens and text_empty_subtitle from text_empty_sub_title. These are the same
 * five ids that UpcomingMeetingsFragment binds through its @BindView fields.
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

public final class PastMeetingsFragment_ViewBinding implements Unbinder {
    public PastMeetingsFragment_ViewBinding(PastMeetingsFragment pastMeetingsFragment, View view) {
        pastMeetingsFragment.recyclerview = Utils.findRequiredViewAsType(view, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        pastMeetingsFragment.lnr_empty_wrapper = Utils.findRequiredViewAsType(view, R.id.lnr_wrapper_empty_screens, "field 'lnr_empty_wrapper'", LinearLayout.class);
        pastMeetingsFragment.ic_empty_image = Utils.findRequiredViewAsType(view, R.id.ic_empty_image, "field 'ic_empty_image'", ImageView.class);
        pastMeetingsFragment.text_empty_title = Utils.findRequiredViewAsType(view, R.id.text_empty_title, "field 'text_empty_title'", TextView.class);
        pastMeetingsFragment.text_empty_subtitle = Utils.findRequiredViewAsType(view, R.id.text_empty_sub_title, "field 'text_empty_subtitle'", TextView.class);
    }

  @Override
  public void unbind() {
  }
}
