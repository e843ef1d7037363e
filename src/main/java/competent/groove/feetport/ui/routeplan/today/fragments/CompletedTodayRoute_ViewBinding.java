/*
 * Binds the five views of the completed-route screen onto a CompletedTodayRoute's fields and later
 * releases them. The constructor keeps the target so that unbind can null the same fields. unbind
 * works only once: a second call finds the target already null and throws IllegalStateException.
 */
package competent.groove.feetport.ui.routeplan.today.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.feetport.bsnl.sfas.salesport.R;

public final class CompletedTodayRoute_ViewBinding implements Unbinder {
  private CompletedTodayRoute target;

  public CompletedTodayRoute_ViewBinding(CompletedTodayRoute route, View view) {
    this.target = route;
    // findRequiredViewAsType fails when the id is missing under the root view or the view is not
    // of the given class. The quoted text names the field in that error.
    route.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    route.lnr_empty_wrapper = Utils.findRequiredViewAsType(view, R.id.lnr_wrapper_empty_screens, "field 'lnr_empty_wrapper'", LinearLayout.class);
    route.ic_empty_image = Utils.findRequiredViewAsType(view, R.id.ic_empty_image, "field 'ic_empty_image'", ImageView.class);
    route.text_empty_title = Utils.findRequiredViewAsType(view, R.id.text_empty_title, "field 'text_empty_title'", TextView.class);
    route.text_empty_subtitle = Utils.findRequiredViewAsType(view, R.id.text_empty_sub_title, "field 'text_empty_subtitle'", TextView.class);
  }

  @Override
  public void unbind() {
    CompletedTodayRoute route = this.target;
    if (route == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    route.recyclerView = null;
    route.lnr_empty_wrapper = null;
    route.ic_empty_image = null;
    route.text_empty_title = null;
    route.text_empty_subtitle = null;
  }
}
