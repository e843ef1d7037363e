/*
 * Feeds an autocomplete list with merchant names fetched through the presenter. The filter's
 * performFiltering hands a fresh FilterResults and a ClaimFormFilterCallback to loadMerchants, and
 * that callback fills the results, replaces the suggestions list through setSuggestions, and
 * notifies the adapter. getItem and getCount read the suggestions list rather than ArrayAdapter's
 * own storage, and publishResults is empty, so the shown list changes only when the callback swaps
 * the list and notifies.
 */
package competent.groove.feetport.ui.claimManagment.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import competent.groove.feetport.ui.claimManagment.presenter.ClaimFormPresenter;

import java.util.ArrayList;

public final class ClaimFormSuggestionAdapter extends ArrayAdapter<String> implements Filterable {

	/**
	 * Backing list for getItem and getCount; it starts empty and is replaced whole by
	 * setSuggestions.
	 */
	private ArrayList<String> suggestions;

	private ClaimFormPresenter presenter;

	public final ClaimFormPresenter getPresenter() {
		return this.presenter;
	}

	public ClaimFormSuggestionAdapter(final Context context,
			final int resource, final ClaimFormPresenter mPresenter) {
		super(context, resource);
		suggestions = new ArrayList<>();
		presenter = mPresenter;
	}

	public static final void setSuggestions(ClaimFormSuggestionAdapter adapter, ArrayList<String> suggestions) {
		adapter.suggestions = suggestions;
	}

	@Override
	public String getItem(int index) {
		return this.suggestions.get(index);
	}

	@Override
	public int getCount() {
		return this.suggestions.size();
	}

	@Override
	public Filter getFilter() {
		return new Filter() {
			@Override
			protected Filter.FilterResults performFiltering(
					final CharSequence constraint) {
				final FilterResults results = new FilterResults();
				try {
					// A null constraint makes toString throw; the exception is printed and the
					// empty results are returned.
					ClaimFormSuggestionAdapter.this
							.getPresenter()
							.loadMerchants(constraint.toString(),
									new ClaimFormFilterCallback(results,
											ClaimFormSuggestionAdapter.this));
				} catch (Exception e) {
					e.printStackTrace();
				}
				timber.log.Timber.d("return results  " + results);
				// Returned as soon as loadMerchants returns, so it carries values only if the
				// callback has already run by then.
				return results;
			}

			@Override
			protected void publishResults(final CharSequence constraint,
					final FilterResults results) {
			}
		};
	}
}
