/*
 * Fills the four view fields of RankingAdapter.MyHolder by looking up each id in the row view and
 * checking it against the expected class; ButterKnife reports a missing or mistyped view using the
 * quoted field name.
 */
package competent.groove.feetport.ui.Quiz.leaderboards.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.feetport.bsnl.sfas.salesport.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class RankingAdapter$MyHolder_ViewBinding implements Unbinder {
  public RankingAdapter$MyHolder_ViewBinding(RankingAdapter.MyHolder myHolder, View view) {
    myHolder.text_designation = Utils.findRequiredViewAsType(view, R.id.text_designation, "field 'text_designation'", TextView.class);
    myHolder.text_title = Utils.findRequiredViewAsType(view, R.id.text_title, "field 'text_title'", TextView.class);
    myHolder.iv_profile_pic = Utils.findRequiredViewAsType(view, R.id.iv_profile_pic, "field 'iv_profile_pic'", CircleImageView.class);
    myHolder.text_rank = Utils.findRequiredViewAsType(view, R.id.text_rank, "field 'text_rank'", TextView.class);
  }

  /**
   * Nothing is cleared here, so the holder keeps its views.
   */
  @Override
  public void unbind() {
  }
}
