package competent.groove.feetport;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.feetport.bsnl.sfas.salesport.R;
import com.viewpagerindicator.CirclePageIndicator;

/**
 * Binds SplashActivity's views from source by R.id, as ButterKnife.bind(activity) finds it by name;
 * start, about and sign_up call onCLick with the clicked view.
 */
public final class SplashActivity_ViewBinding implements Unbinder {
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    target.tutorialPager = Utils.findRequiredViewAsType(source, R.id.tutorial_pager, "field 'tutorialPager'", ViewPager.class);
    target.sharedImage = Utils.findRequiredViewAsType(source, R.id.shared_image, "field 'sharedImage'", ImageView.class);
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    };
    View view = Utils.findRequiredView(source, R.id.start, "field 'start' and method 'onCLick'");
    target.start = Utils.castView(view, R.id.start, "field 'start'", Button.class);
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.about, "field 'about' and method 'onCLick'");
    target.about = Utils.castView(view, R.id.about, "field 'about'", Button.class);
    view.setOnClickListener(click);
    Utils.findRequiredView(source, R.id.sign_up, "method 'onCLick'").setOnClickListener(click);
    target.deviceText = Utils.findRequiredViewAsType(source, R.id.device_text, "field 'deviceText'", TextView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CirclePageIndicator.class);
    target.text_privacy_terms = Utils.findRequiredViewAsType(source, R.id.text_privacy_terms, "field 'text_privacy_terms'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
