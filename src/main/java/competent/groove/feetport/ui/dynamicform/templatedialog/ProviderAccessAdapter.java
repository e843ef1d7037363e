/*
 * Shows each JSONObject of a JSONArray as a clickable row in a RecyclerView. setData swaps in the
 * array and the listener and refreshes the list. onBindViewHolder builds each row's title and
 * subtitle from the object's first values and wires the row's click to onRowClicked, which passes
 * that object to the listener. setData must run before any row is tapped, because the listener is
 * set only there.
 */
package competent.groove.feetport.ui.dynamicform.templatedialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.utils.MediaCounter;
import competent.groove.feetport.utils.fonts.RobotoBoldTextView;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter for the provider access dialog.
 */
public final class ProviderAccessAdapter extends RecyclerView.Adapter<ProviderAccessAdapter.RowHolder> {

    /**
     * Starts empty, so the list shows no rows until setData runs.
     */
    private JSONArray items = new JSONArray();
    private ItemClickListener listener;

    public final ItemClickListener getListener() {
        return listener;
    }

    @Override
    public void onBindViewHolder(RowHolder rowHolder, int i) {
        Intrinsics.checkNotNullParameter(rowHolder, "holder");
        try {
            String prefix = "";
            JSONObject rowData = this.items.getJSONObject(i);

            // Goes between the second and third values in the subtitle.
            String moids_sep_zone = MediaCounter.instance.formatLarge(" • ");

            String subtitle = "";
            String title = "";
            // Counts the values read so far: value 1 becomes the title, and values 2 and 3 form
            // the subtitle. Example: values "A", "B", "C", "D" in iteration order give title "A"
            // and subtitle "B" + separator + "C", and "D" is never read. The order comes from the
            // JSONObject's key iteration.
            int keyIndex = 1;
            try {
                // First value is the title, the next two values form the subtitle
                Iterator<String> keys = rowData.keys();
                while (keys.hasNext()) {
                    String value = rowData.getString(keys.next());
                    if (keyIndex == 1) {
                        Intrinsics.checkNotNullExpressionValue(value, "value");
                        title = value;
                    } else if (keyIndex == 2) {
                        subtitle = subtitle + value + moids_sep_zone;
                    } else {
                        subtitle = Intrinsics.stringPlus(subtitle, value);
                    }
                    // Reading stops after the third value. An object with only two values leaves
                    // the separator at the end of the subtitle.
                    if (keyIndex > 2) {
                        break;
                    } else {
                        keyIndex++;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The two text views are set in separate try blocks, so a missing view only blanks its
            // own text and still lets the click listener be attached.
            try {
                RobotoBoldTextView titleView = rowHolder.itemView.findViewById(R.id.rowTitle);
                Intrinsics.checkNotNull(titleView);
                titleView.setText(Intrinsics.stringPlus("", title));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                RobotoBoldTextView subtitleView = rowHolder.itemView.findViewById(R.id.rowSubtitle);
                Intrinsics.checkNotNull(subtitleView);
                subtitleView.setText(Intrinsics.stringPlus(prefix, subtitle));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This lookup is outside the inner try blocks. If the layout is missing, the outer
            // catch logs the error and the row gets no click handler.
            LinearLayout rowLayout = rowHolder.itemView.findViewById(R.id.rowLayout);
            Intrinsics.checkNotNull(rowLayout);
            // The lambda captures this row's JSONObject, so a click reports the data that was
            // bound here.
            rowLayout.setOnClickListener(view -> onRowClicked(rowHolder, rowData, view));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onRowClicked(RowHolder rowHolder, JSONObject rowData, View view) {
        ItemClickListener itemClickListener = this.listener;
        // Throws when setData has not supplied a listener. This runs in a click handler, outside
        // any try block here.
        Intrinsics.checkNotNull(itemClickListener);
        // The string argument is always empty, so listeners can rely only on the JSON object.
        itemClickListener.onItemClick("", rowData);
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.provider_access_api_dialog_adapter_row, parent, false);
        return new RowHolder(view);
    }

    /**
     * Replaces the whole array instead of merging. notifyDataSetChanged then rebinds every row.
     * The Activity argument is not stored.
     */
    public final void setData(Activity activity, JSONArray dataArray, ItemClickListener itemClickListener) {
        Intrinsics.checkNotNullParameter(dataArray, "data_array");
        timber.log.Timber.d(Intrinsics.stringPlus("data_array", dataArray.length()));
        this.items = dataArray;
        this.listener = itemClickListener;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Both branches return the array's length, so an empty array gives 0 rows.
        return this.items.length() != 0 ? this.items.length() : 0;
    }

    public final class RowHolder extends RecyclerView.ViewHolder {
        public RowHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(ProviderAccessAdapter.this, "this$0");
            Intrinsics.checkNotNull(view);
        }
    }
}
