package competent.groove.feetport.ui.Quiz;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.feetport.bsnl.sfas.salesport.R;
import com.github.barteksc.pdfviewer.PDFView;

/** Created through ButterKnife.bind(activity): the PDF screen's bar, page count and PDF view. */
public final class QuizPDFActivity_ViewBinding implements Unbinder {
  public QuizPDFActivity_ViewBinding(QuizPDFActivity target, View source) {
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.textview_counts = Utils.findRequiredViewAsType(source, R.id.textview_counts, "field 'textview_counts'", TextView.class);
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
  }

  @Override
  public void unbind() {
  }
}
