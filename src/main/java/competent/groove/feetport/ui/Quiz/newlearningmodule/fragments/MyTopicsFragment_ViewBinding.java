/*
 * Connects MyTopicsFragment to its layout. The constructor finds both lists, both header titles
 * and the see_all button, and stores them in the fragment's fields. It also routes see_all clicks
 * through a DebouncingOnClickListener to the fragment's onClick. unbind clears the target
 * reference first, so a second call returns early. It then nulls every bound field and removes the
 * click listener.
 */
package competent.groove.feetport.ui.Quiz.newlearningmodule.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.feetport.bsnl.sfas.salesport.R;

public final class MyTopicsFragment_ViewBinding implements Unbinder {
  private MyTopicsFragment target;

  /**
   * Kept so unbind can still detach the click listener after the fragment's see_all field has been
   * cleared.
   */
  private View seeAllView;

  public MyTopicsFragment_ViewBinding(final MyTopicsFragment target, View source) {
    this.target = target;
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.latest_recyclerview = Utils.findRequiredViewAsType(source, R.id.latest_recyclerview, "field 'latest_recyclerview'", RecyclerView.class);
    target.folder_header_title = Utils.findRequiredViewAsType(source, R.id.folder_header_title, "field 'folder_header_title'", TextView.class);
    View view;
    // The raw view is fetched before casting because the same instance also needs the click
    // listener.
    view = Utils.findRequiredView(source, R.id.see_all, "field 'see_all' and method 'onClick'");
    target.see_all = Utils.castView(view, R.id.see_all, "field 'see_all'", Button.class);
    seeAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.folder_header_title1 = Utils.findRequiredViewAsType(source, R.id.folder_header_title1, "field 'folder_header_title1'", TextView.class);
  }

  @Override
  public void unbind() {
    MyTopicsFragment target = this.target;
    if (target == null) return;
    this.target = null;

    target.recyclerview = null;
    target.latest_recyclerview = null;
    target.folder_header_title = null;
    target.see_all = null;
    target.folder_header_title1 = null;

    seeAllView.setOnClickListener(null);
    seeAllView = null;
  }
}
