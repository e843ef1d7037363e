package competent.groove.feetport.ui.Quiz;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.feetport.bsnl.sfas.salesport.R;

/**
 * Created through ButterKnife.bind(activity): the question screen's fields, and Next and Skip
 * handed to its onClick.
 */
public final class QuizQuestionActivity_ViewBinding implements Unbinder {
  public QuizQuestionActivity_ViewBinding(QuizQuestionActivity target, View source) {
    target.text_question = Utils.findRequiredViewAsType(source, R.id.text_question, "field 'text_question'", TextView.class);
    target.loading_wrapper = Utils.findRequiredViewAsType(source, R.id.loading_wrapper, "field 'loading_wrapper'", RelativeLayout.class);
    target.layout_options_wrapper = Utils.findRequiredViewAsType(source, R.id.layout_options_wrapper, "field 'layout_options_wrapper'", LinearLayout.class);
    target.textview_counts = Utils.findRequiredViewAsType(source, R.id.textview_counts, "field 'textview_counts'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onClick'");
    target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_skip, "field 'btn_skip' and method 'onClick'");
    target.btn_skip = Utils.castView(view, R.id.btn_skip, "field 'btn_skip'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
  }
}
