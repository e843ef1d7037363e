/*
 * Feeds an autocomplete list with tags fetched through the presenter's loadTags, following the
 * merchant adapter's flow: performFiltering hands a fresh FilterResults and a
 * ClaimTripFilterCallback to the presenter, and the callback replaces the suggestions list and
 * notifies. addSuggestions can also append entries directly. getItem and getCount read the
 * suggestions list, not ArrayAdapter storage, and publishResults is empty.
 */
package competent.groove.feetport.ui.claimManagment.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import competent.groove.feetport.ui.claimManagment.presenter.ClaimFormPresenter;

import java.util.ArrayList;

public final class ClaimTripSuggestionAdapter extends ArrayAdapter<String> implements Filterable {

	/**
	 * After setSuggestions this is the callback's list, so later addSuggestions calls append to
	 * that same list.
	 */
	private ArrayList<String> suggestions;

	private ClaimFormPresenter presenter;

	public final ClaimFormPresenter getPresenter() {
		return this.presenter;
	}

	public ClaimTripSuggestionAdapter(Context context, int resource, ClaimFormPresenter mPresenter) {
		super(context, resource);
		suggestions = new ArrayList<>();
		presenter = mPresenter;
	}

	public static final void setSuggestions(ClaimTripSuggestionAdapter adapter, ArrayList<String> suggestions) {
		adapter.suggestions = suggestions;
	}

	@Override
	public String getItem(int position) {
		return this.suggestions.get(position);
	}

	/**
	 * Appends each entry plus a trailing space; for {"A", "B"} e is 1, the loop adds "A " at i=1
	 * and "B " at i=2, then stops. An empty array skips the loop but still notifies; a null array
	 * throws and is printed.
	 */
	public final void addSuggestions( String[] dataList) {
		try {
			int e = dataList.length - 1;
			if (0 <= e) {
				int i = 0;

				do {
					++i;
					this.suggestions.add(dataList[i - 1] + " ");
				} while (i <= e);
			}

			this.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public int getCount() {
		return this.suggestions.size();
	}

	@Override
	public Filter getFilter() {
		return new Filter() {
			@Override
			protected Filter.FilterResults performFiltering(CharSequence constraint) {
				final Filter.FilterResults results = new Filter.FilterResults();
				try {
					// Same null-constraint handling as the merchant adapter: the exception is
					// printed and the empty results are returned.
					ClaimTripSuggestionAdapter.this.getPresenter().loadTags(constraint.toString(), new ClaimTripFilterCallback(results, ClaimTripSuggestionAdapter.this));
				} catch (Exception e) {
					e.printStackTrace();
				}
				timber.log.Timber.d("return results  " + results);
				return results;
			}

			@Override
			protected void publishResults(CharSequence constraint, Filter.FilterResults results) {
			}
		};
	}
}
