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
    public void onTripleResult(String str, String str2, String str3) {
        Intent intent = new Intent(this.fragment.getActivity(), NewCreateContactFilterActivity.class);
        intent.putExtra("title", str);
        intent.putExtra("description", str2);
        intent.putExtra("icon_name", str3);
        this.fragment.startActivity(intent);
    }
}
