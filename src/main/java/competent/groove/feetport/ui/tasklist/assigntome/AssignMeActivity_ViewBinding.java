/*
 * Binds AssignMeActivity's recycler view from the source view. ButterKnife.bind(this) in the
 * activity's onCreate reaches this constructor, and a missing recyclerview id throws there.
 */
package competent.groove.feetport.ui.tasklist.assigntome;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.feetport.bsnl.sfas.salesport.R;

public final class AssignMeActivity_ViewBinding implements Unbinder {
    public AssignMeActivity_ViewBinding(AssignMeActivity target, View source) {
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    }

  @Override
  public void unbind() {
  }
}
