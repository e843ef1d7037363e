/*
 * Attaches click handlers for the chat-head button and the view-route row to BestRouteActivity.
 * Both call its single onClick, which gets the clicked view and must tell the two apart.
 */
package competent.groove.feetport.ui.routeplan.best;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.feetport.bsnl.sfas.salesport.R;

public final class BestRouteActivity_ViewBinding implements Unbinder {
  public BestRouteActivity_ViewBinding(BestRouteActivity target, View source) {
    View lview;
    lview = Utils.findRequiredView(source, R.id.fab_chat_head, "method 'onClick'");
    // ButterKnife's debouncing listener drops further clicks until the main thread has re-enabled
    // it after the current one.
    lview.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View pviewFor) {
        target.onClick(pviewFor);
      }
    });
    lview = Utils.findRequiredView(source, R.id.lnrViewRoute, "method 'onClick'");
    lview.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View pviewFor) {
        target.onClick(pviewFor);
      }
    });
  }

  @Override
  public void unbind() {
  }
}
