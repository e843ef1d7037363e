package competent.groove.feetport.ui.claimManagment.adapter;

import android.widget.Filter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Copies merchant names into the filter results and swaps them in as the adapter's suggestions.
 */
// Extends Filter only so that it may name Filter.FilterResults, a protected member type; it is
// never used as a filter itself (its adapter's own Filter does the filtering).
public final class ClaimFormFilterCallback extends Filter implements JsonResultCallback
{
    private final Filter.FilterResults filterResults;

    private final ClaimFormSuggestionAdapter adapter;

    ClaimFormFilterCallback( Filter.FilterResults filterResults,  ClaimFormSuggestionAdapter adapter)
    {
        this.filterResults = filterResults;
        this.adapter = adapter;
    }

    @Override
    public void onResult(JSONArray res)
    {
        // An empty array leaves both the filter results and the current suggestions untouched.
        if (res.length() != 0)
        {
            try
            {
                ArrayList results = new ArrayList();
                int size = res.length();

                if (size > 0) {
                    int i = 0;

                    // Visits indices 0 to size-1, so a size of 3 reads 0, 1 and 2.
                    do {
                        ++i;
                        results.add(res.getString(i - 1));
                    } while (i < size);
                }

                filterResults.values = results;
                filterResults.count = results.size();
                // The adapter now shares this same list object with filterResults.values.
                ClaimFormSuggestionAdapter.setSuggestions(this.adapter, results);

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
