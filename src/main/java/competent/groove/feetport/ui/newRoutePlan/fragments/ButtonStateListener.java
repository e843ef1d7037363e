/*
 * Keeps the actionButton inside the given view in step with a selectable adapter's enabled state.
 * Enabling turns the button green with white text, and disabling turns it grey with dark grey
 * text. The colours come from the fragment's resources through requireContext, so the fragment
 * must be attached when the callback fires.
 */
package competent.groove.feetport.ui.newRoutePlan.fragments;

import android.view.View;
import android.widget.Button;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.ui.newTask.adapter.SelectableAdapter;

public final class ButtonStateListener implements SelectableAdapter.SelectionListener {

    final View view;
    final TodayNewFragment fragment;

    ButtonStateListener(View view, TodayNewFragment fragment) {
        this.view = view;
        this.fragment = fragment;
    }

    /**
     * Selection counts are ignored, and only the enabled state changes the button.
     */
    @Override
    public void onCountChanged(int count) {
    }

    @Override
    public void onEnabledChanged(boolean enabled) {
        ((Button) view.findViewById(R.id.actionButton)).setEnabled(enabled);
        if (enabled) {
            ((Button) view.findViewById(R.id.actionButton)).setBackgroundColor(fragment.requireContext().getResources()
                    .getColor(R.color.search_green_btn));
            ((Button) view.findViewById(R.id.actionButton)).setTextColor(fragment.requireContext().getResources().getColor(R.color.white));
            return;
        }
        ((Button) view.findViewById(R.id.actionButton)).setBackgroundColor(
                fragment.requireContext().getResources().getColor(R.color.colorMediumGrey));
        ((Button) view.findViewById(R.id.actionButton)).setTextColor(
                fragment.requireContext().getResources().getColor(R.color.grey_dark_secondary));
    }
}
