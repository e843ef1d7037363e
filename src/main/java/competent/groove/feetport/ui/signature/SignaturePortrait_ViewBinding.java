package competent.groove.feetport.ui.signature;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.feetport.bsnl.sfas.salesport.R;
import com.williamww.silkysignature.views.SignaturePad;

/**
 * Created through ButterKnife.bind(activity): the signature pad, its preview, and Save and Clear
 * handed to SignaturePortrait.onClick.
 */
public final class SignaturePortrait_ViewBinding implements Unbinder {
  public SignaturePortrait_ViewBinding(SignaturePortrait target, View source) {
    View view = Utils.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'onClick'");
    target.btn_save = Utils.castView(view, R.id.btn_save, "field 'btn_save'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clear, "field 'btn_clear' and method 'onClick'");
    target.btn_clear = Utils.castView(view, R.id.btn_clear, "field 'btn_clear'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.signature_pad = Utils.findRequiredViewAsType(source, R.id.signature_pad, "field 'signature_pad'", SignaturePad.class);
    target.img_preview = Utils.findRequiredViewAsType(source, R.id.img_preview, "field 'img_preview'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
