/*
 * Binds the selfie attendance screen's views into the fields of a SelfieFragment, following the
 * ButterKnife generated-binding pattern. The constructor runs once, against the inflated root
 * view, and looks up every view by resource id. The done and capture buttons also get click
 * listeners that forward to the fragment's single onClick method. Every remaining field is only
 * looked up and assigned. Each lookup is required, so a layout that lacks any of these ids fails
 * while binding rather than later, when a field is used.
 */
package competent.groove.feetport.ui.geoattendance.selfie;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.feetport.bsnl.sfas.salesport.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mikepenz.iconics.view.IconicsImageView;

import net.steamcrafted.materialiconlib.MaterialIconView;

public final class SelfieFragment_ViewBinding implements Unbinder {
    public SelfieFragment_ViewBinding(final SelfieFragment target, View source) {
        View view;
        // findRequiredView throws IllegalStateException when the id is absent from source; the
        // description string is the text that error uses to name the field and method.
        view = Utils.findRequiredView(source, R.id.fab_done, "field 'fab_done' and method 'onClick'");
        // castView checks that the found view is a FloatingActionButton and throws naming the
        // field if it is not, so a layout type change fails here.
        target.fab_done = Utils.castView(view, R.id.fab_done, "field 'fab_done'", FloatingActionButton.class);
        // DebouncingOnClickListener ignores a second click that arrives before the first one has
        // been handled, which keeps a fast double tap from submitting twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_capture, "field 'btn_capture' and method 'onClick'");
        target.btn_capture = Utils.castView(view, R.id.btn_capture, "field 'btn_capture'", Button.class);
        // The capture button forwards to the same target.onClick as the done button, so onClick
        // must tell them apart by the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // findRequiredViewAsType combines the lookup and the type check in one call, and is used
        // for fields that need no click listener.
        target.ic_face_detection = Utils.findRequiredViewAsType(source, R.id.ic_face_detection, "field 'ic_face_detection'", MaterialIconView.class);
        target.text_timestamp = Utils.findRequiredViewAsType(source, R.id.text_timestamp, "field 'text_timestamp'", TextView.class);
        target.lnrTime = Utils.findRequiredViewAsType(source, R.id.lnrTime, "field 'lnrTime'", LinearLayout.class);
        target.text_userName = Utils.findRequiredViewAsType(source, R.id.text_userName, "field 'text_userName'", TextView.class);
        target.txtDepartment = Utils.findRequiredViewAsType(source, R.id.txtDepartment, "field 'txtDepartment'", TextView.class);
        target.txtID = Utils.findRequiredViewAsType(source, R.id.txtID, "field 'txtID'", TextView.class);
        target.txtPosition = Utils.findRequiredViewAsType(source, R.id.txtPosition, "field 'txtPosition'", TextView.class);
        target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txtAddress, "field 'txtAddress'", TextView.class);
        target.ic_image_view = Utils.findRequiredViewAsType(source, R.id.ic_image_view, "field 'ic_image_view'", ImageView.class);
        target.ic_view = Utils.findRequiredViewAsType(source, R.id.ic_view, "field 'ic_view'", MaterialIconView.class);
        target.img_bg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'img_bg'", RelativeLayout.class);
        target.selfie_card = Utils.findRequiredViewAsType(source, R.id.selfie_card, "field 'selfie_card'", CardView.class);
        target.selfie_not_required_card = Utils.findRequiredViewAsType(source, R.id.selfie_not_required_card, "field 'selfie_not_required_card'", CardView.class);
        target.text_attendance_userName = Utils.findRequiredViewAsType(source, R.id.text_attendance_userName, "field 'text_attendance_userName'", TextView.class);
        target.text_attendance_timestamp = Utils.findRequiredViewAsType(source, R.id.text_attendance_timestamp, "field 'text_attendance_timestamp'", TextView.class);
        target.text_face_recognition_message = Utils.findRequiredViewAsType(source, R.id.text_face_recognition_message, "field 'text_face_recognition_message'", TextView.class);
        target.imgId = Utils.findRequiredViewAsType(source, R.id.imgId, "field 'imgId'", IconicsImageView.class);
        target.imgTime = Utils.findRequiredViewAsType(source, R.id.imgTime, "field 'imgTime'", IconicsImageView.class);
        target.imgLocation = Utils.findRequiredViewAsType(source, R.id.imgLocation, "field 'imgLocation'", IconicsImageView.class);
    }

  /**
   * unbind does not clear the fields or the listeners, so the fragment keeps its references after
   * the view is destroyed.
   */
  @Override
  public void unbind() {
  }
}
