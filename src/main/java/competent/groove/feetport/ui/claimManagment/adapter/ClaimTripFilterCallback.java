package competent.groove.feetport.ui.claimManagment.adapter;

import android.widget.Filter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Same flow as the merchant callback, but for tags feeding the trip suggestion adapter.
 */
// Extends Filter only so that it may name Filter.FilterResults, a protected member type; it is
// never used as a filter itself (its adapter's own Filter does the filtering).
public final class ClaimTripFilterCallback extends Filter implements JsonResultCallback
{
    private final Filter.FilterResults filterResults;

    private final ClaimTripSuggestionAdapter adapter;

    ClaimTripFilterCallback( Filter.FilterResults filterResults,  ClaimTripSuggestionAdapter adapter)
    {
        this.filterResults = filterResults;
        this.adapter = adapter;
    }

    @Override
    public void onResult(JSONArray res)
    {
        // An empty array leaves the filter results and existing suggestions untouched, including
        // any added by addSuggestions.
        if (res.length() != 0)
        {
            try
            {
                ArrayList results = new ArrayList();
                int size = res.length();

                if (size > 0)
                {
                    int i = 0;

                    do
                    {
                        ++i;
                        results.add(res.getString(i - 1));
                    }
                    while (i < size);
                }

                filterResults.values = results;
                filterResults.count = results.size();
                // Replaces rather than merges, so entries from addSuggestions are dropped once a
                // non-empty result arrives.
                ClaimTripSuggestionAdapter.setSuggestions(this.adapter, results);

                if (filterResults.count > 0)
                {
                    this.adapter.notifyDataSetChanged();
                }
                else
                {
                    this.adapter.notifyDataSetInvalidated();
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected Filter.FilterResults performFiltering(CharSequence constraint)
    {
        return null;
    }

    @Override
    protected void publishResults(CharSequence constraint, Filter.FilterResults results)
    {
    }
}
