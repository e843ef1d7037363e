package competent.groove.feetport.ui.routeplan.today.fragments;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.feetport.bsnl.sfas.salesport.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import competent.groove.feetport.ui.routeplan.today.callback.AddressCallback;

/**
 * Bottom sheet that shows one line of text. Tapping that text reports back through the
 * AddressCallback passed to show.
 */
public final class DialogInfo extends BottomSheetDialogFragment {
  private View contentView;
  @BindView(R.id.text_content)
  public TextView text_content;
  @BindView(R.id.text_label)
  public TextView text_label;
  private String text;
  private AddressCallback callback;

  /**
   * Always hands an empty string to the callback. If no callback was set, the exception is caught
   * and only logged.
   */
  private static final void onAddClicked(DialogInfo fnc, View v) {
    try {
      timber.log.Timber.d("bottomsheet  dialog added for add to today");
      AddressCallback addressCallback = fnc.getCallback();
      addressCallback.onResult("");
    } catch (Exception e2) {
      e2.printStackTrace();
    }
  }

  @Override
  @SuppressLint({"RestrictedApi"})
  public void setupDialog(Dialog dialog, int style) {
    super.setupDialog(dialog, style);
    View inflate = View.inflate(getContext(), R.layout.bottom_sheet_info, null);
    this.contentView = inflate;
    dialog.setContentView(inflate);
    View contentv = this.contentView;
    // Must come after the content view is inflated and set; text_content and text_label stay null
    // until this runs.
    ButterKnife.bind(this, contentv);
    // The "" prefix turns a null text into the literal "null" instead of throwing.
    getTextContent().setText("" + this.text);
    getTextContent().setOnClickListener(v -> onAddClicked(DialogInfo.this, v));
    // 8 is View.GONE, so the label is never shown in this sheet.
    getTextLabel().setVisibility(View.GONE);
  }

  public final AddressCallback getCallback() {
    return this.callback;
  }

  public final TextView getTextContent() {
    return this.text_content;
  }

  public final TextView getTextLabel() {
    return this.text_label;
  }

  /**
   * text and callback are stored before showing so that setupDialog can read them when the sheet is built.
   * The sheet is shown through the dialog activity's fragment manager; addTo is not read. Any
   * exception is logged and the sheet is not shown.
   */
  /** The name the route lists use for show. */
  public final void showDialog(String text2, String addTo, androidx.fragment.app.FragmentActivity dialog, AddressCallback callback2) {
    show(text2, addTo, dialog, callback2);
  }

  public final void show(String text2, String addTo, androidx.fragment.app.FragmentActivity dialog, AddressCallback callback2) {
    try {
      this.text = text2;
      this.callback = callback2;
      show(dialog.getSupportFragmentManager(), getTag());
    } catch (Exception e2) {
      e2.printStackTrace();
    }
  }
}
