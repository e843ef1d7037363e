package competent.groove.feetport.ui.video.player;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.feetport.bsnl.sfas.salesport.R;

/** Created through ButterKnife.bind(activity): the video screen's count line. */
public final class YouTubePlayerActivity_ViewBinding implements Unbinder {
  public YouTubePlayerActivity_ViewBinding(YouTubePlayerActivity target, View source) {
    target.textview_counts = Utils.findRequiredViewAsType(source, R.id.textviewCounts, "field 'textview_counts'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
