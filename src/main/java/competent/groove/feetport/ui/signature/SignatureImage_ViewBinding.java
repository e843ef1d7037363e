package competent.groove.feetport.ui.signature;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.feetport.bsnl.sfas.salesport.R;
import com.williamww.silkysignature.views.SignaturePad;

import competent.groove.feetport.ui.camera.zoom.TouchImageView;
import competent.groove.feetport.ui.signature.colorselector.VerticalSlideColorPicker;

import net.steamcrafted.materialiconlib.MaterialIconView;

/**
 * Binds SignatureImage's views by R.id; the fab and the brush also get the click listener that
 * calls target.onClick(view).
 */
public final class SignatureImage_ViewBinding implements Unbinder {
  public SignatureImage_ViewBinding(SignatureImage target, View source) {
    target.signature_pad = Utils.findRequiredViewAsType(source, R.id.signaturePad, "field 'signature_pad'", SignaturePad.class);
    target.colorPicker = Utils.findRequiredViewAsType(source, R.id.colorPicker, "field 'colorPicker'", VerticalSlideColorPicker.class);
    target.image_preview = Utils.findRequiredViewAsType(source, R.id.imagePreview, "field 'image_preview'", TouchImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    };
    View fab = Utils.findRequiredView(source, R.id.ic_fab, "field 'ic_fab' and method 'onClick'");
    target.ic_fab = Utils.castView(fab, R.id.ic_fab, "field 'ic_fab'", MaterialIconView.class);
    fab.setOnClickListener(click);
    View brush = Utils.findRequiredView(source, R.id.color_brush, "field 'brush' and method 'onClick'");
    target.brush = Utils.castView(brush, R.id.color_brush, "field 'brush'", MaterialIconView.class);
    brush.setOnClickListener(click);
  }

  @Override
  public void unbind() {
  }
}
