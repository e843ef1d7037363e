/*
 * Looks up the eight views that FiltersFragment marks with @BindView and assigns them to its
 * fields; ButterKnife.bind in FiltersFragment.onCreateView builds this class. Each lookup throws
 * IllegalStateException quoting the field text if the id is missing or the view has another type,
 * so fragment_contacts_filters must contain every one of these ids.
 */
package competent.groove.feetport.ui.newbeatplan.filters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.feetport.bsnl.sfas.salesport.R;
import com.github.clans.fab.FloatingActionButton;

public final class FiltersFragment_ViewBinding implements Unbinder {
    public FiltersFragment_ViewBinding(FiltersFragment filtersFragment, View view) {
        filtersFragment.text_contact = Utils.findRequiredViewAsType(view, R.id.text_contact, "field 'text_contact'", TextView.class);
        filtersFragment.switch_contact = Utils.findRequiredViewAsType(view, R.id.switch_contact, "field 'switch_contact'", TextView.class);
        filtersFragment.recyclerview = Utils.findRequiredViewAsType(view, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        filtersFragment.fab_Add = Utils.findRequiredViewAsType(view, R.id.fab_Add, "field 'fab_Add'", FloatingActionButton.class);
        // The wrapper and subtitle ids differ from their field names; ThisWeekFragment_ViewBinding
        // binds the same four empty-screen ids.
        filtersFragment.lnr_empty_wrapper = Utils.findRequiredViewAsType(view, R.id.lnr_wrapper_empty_screens, "field 'lnr_empty_wrapper'", LinearLayout.class);
        filtersFragment.ic_empty_image = Utils.findRequiredViewAsType(view, R.id.ic_empty_image, "field 'ic_empty_image'", ImageView.class);
        filtersFragment.text_empty_title = Utils.findRequiredViewAsType(view, R.id.text_empty_title, "field 'text_empty_title'", TextView.class);
        filtersFragment.text_empty_subtitle = Utils.findRequiredViewAsType(view, R.id.text_empty_sub_title, "field 'text_empty_subtitle'", TextView.class);
    }

  @Override
  public void unbind() {
  }
}
