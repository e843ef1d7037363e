package competent.groove.feetport.ui.dynamicform;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.feetport.bsnl.sfas.salesport.R;
import com.github.barteksc.pdfviewer.PDFView;

/** Created through ButterKnife.bind(activity): the PDF screen's bar and PDF view. */
public final class OpenPDFActivity_ViewBinding implements Unbinder {
  public OpenPDFActivity_ViewBinding(OpenPDFActivity target, View source) {
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdf_sign, "field 'pdfView'", PDFView.class);
  }

  @Override
  public void unbind() {
  }
}
