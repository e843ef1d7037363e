package competent.groove.feetport.ui.newbeatplan.filters;

import android.content.Intent;

import competent.groove.feetport.utils.callback.TripleStringCallback;

/**
 * Puts the dialog's three strings, in order, under title, description and icon_name. The anonymous
 * callback in FiltersFragment.onOptionsItemSelected sends the same keys.
 */
public final class CreateFilterListener implements TripleStringCallback {

    final FiltersFragment fragment;

    CreateFilterListener(FiltersFragment filtersFragment) {
        this.fragment = filtersFragment;
    }

    @Override
    public void onTripleResult(String title, String description, String iconName) {
        Intent intent = new Intent(this.fragment.getActivity(), NewCreateContactFilterActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("description", description);
        intent.putExtra("icon_name", iconName);
        this.fragment.startActivity(intent);
    }
}
