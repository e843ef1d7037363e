/*
 * Looks up each view of VoiceTextActivity under the given root by its id, casts it to the expected
 * widget type and assigns it to the matching field of the target. The btn_clear, btn_listen and
 * fab_icon views also get click listeners that forward to target.onCLick, so that method must tell
 * the three buttons apart by the view it receives. The quoted description strings name the field
 * in the error raised when a required view is missing or has the wrong type.
 */
package competent.groove.feetport.ui.voiceText;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cunoraz.gifview.library.GifView;
import com.feetport.bsnl.sfas.salesport.R;
import com.github.clans.fab.FloatingActionButton;

public final class VoiceTextActivity_ViewBinding implements Unbinder {

    public VoiceTextActivity_ViewBinding(final VoiceTextActivity target, View source) {
        super();
        target.text_listening = Utils.findRequiredViewAsType(source, R.id.text_listening, "field 'text_listening'", TextView.class);
        target.layout_text = Utils.findRequiredViewAsType(source, R.id.layout_text, "field 'layout_text'", LinearLayout.class);
        target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
        target.value = Utils.findRequiredViewAsType(source, R.id.value, "field 'value'", TextView.class);
        View view1 = Utils.findRequiredView(source, R.id.btn_clear, "field 'btn_clear' and method 'onCLick'");
        target.btn_clear = Utils.castView(view1, R.id.btn_clear, "field 'btn_clear'", Button.class);
        // ButterKnife's DebouncingOnClickListener drops further clicks on any such listener until
        // a reset posted to the main thread runs, which stops double taps.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCLick(v);
            }
        });
        target.cardview2 = Utils.findRequiredViewAsType(source, R.id.cardview2, "field 'cardview2'", CardView.class);
        target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
        View view0 = Utils.findRequiredView(source, R.id.btn_listen, "field 'btn_listen' and method 'onCLick'");
        target.btn_listen = Utils.castView(view0, R.id.btn_listen, "field 'btn_listen'", Button.class);
        view0.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCLick(v);
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        View view2 = Utils.findRequiredView(source, R.id.fab_icon, "field 'fab_icon' and method 'onCLick'");
        target.fab_icon = Utils.castView(view2, R.id.fab_icon, "field 'fab_icon'", FloatingActionButton.class);
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCLick(v);
            }
        });
        target.gif1 = Utils.findRequiredViewAsType(source, R.id.gif1, "field 'gif1'", GifView.class);
    }

  /**
   * This leaves the fields and click listeners in place.
   */
  @Override
  public void unbind() {
  }
}
