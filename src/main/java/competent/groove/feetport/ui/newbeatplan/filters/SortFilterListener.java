/*
 * Applies a collection chosen in the bottom sheet that FiltersFragment opens: it stores the form
 * id in preferences and shows the title in the host's action bar.
 */
package competent.groove.feetport.ui.newbeatplan.filters;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import competent.groove.feetport.ui.newbeatplan.BeatPlanContacts;

import kotlin.jvm.internal.Intrinsics;

public final class SortFilterListener implements FiltersFragment.FilterSelectListener {

    final FiltersFragment fragment;

    SortFilterListener(FiltersFragment filtersFragment) {
        this.fragment = filtersFragment;
    }

    @Override
    public void onFilterSelected(String formId, String title) {
        // The form id is saved before the title update, so the choice persists even when the host
        // is not BeatPlanContacts or has no action bar; that failure is only printed.
        this.fragment.getPrefsDataManager().setFormId(formId);
        try {
            AppCompatActivity activity = (BeatPlanContacts) this.fragment.getActivity();
            Intrinsics.checkNotNull(activity);
            ActionBar supportActionBar = activity.getSupportActionBar();
            Intrinsics.checkNotNull(supportActionBar);
            supportActionBar.setTitle(title);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
