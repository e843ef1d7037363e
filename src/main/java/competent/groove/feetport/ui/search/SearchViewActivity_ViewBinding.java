/*
 * Connects SearchViewActivity's annotated fields to the views under a given root by id and sends
 * clicks on the filter icon and both result labels to target.onClick. ButterKnife.bind in the
 * activity's onCreate constructs it. Each required lookup throws, naming the field, if the id is
 * absent or the view has another type, so layout ids and field types must match.
 */
package competent.groove.feetport.ui.search;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.feetport.bsnl.sfas.salesport.R;

import net.steamcrafted.materialiconlib.MaterialIconView;

public final class SearchViewActivity_ViewBinding implements Unbinder {
    public SearchViewActivity_ViewBinding(SearchViewActivity target, View source) {
        target.searchView = Utils.findRequiredViewAsType(source, R.id.et_search_text, "field 'searchView'", EditText.class);
        // Views that also take a click listener are looked up and cast in two steps, so the same
        // View reference can receive the listener.
        View view = Utils.findRequiredView(source, R.id.ic_filter, "field 'ic_filter' and method 'onClick'");
        target.ic_filter = Utils.castView(view, R.id.ic_filter, "field 'ic_filter'", MaterialIconView.class);
        // DebouncingOnClickListener passes a click on only if no other click was handled just
        // before it, which filters out rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.card_states = Utils.findRequiredViewAsType(source, R.id.card_states, "field 'card_states'", CardView.class);
        target.card_timeline = Utils.findRequiredViewAsType(source, R.id.card_timeline, "field 'card_timeline'", CardView.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.scheduled = Utils.findRequiredViewAsType(source, R.id.checkbox_scheduled, "field 'scheduled'", CheckBox.class);
        target.pending = Utils.findRequiredViewAsType(source, R.id.checkbox_pending, "field 'pending'", CheckBox.class);
        target.completed = Utils.findRequiredViewAsType(source, R.id.checkbox_completed, "field 'completed'", CheckBox.class);
        target.timeline_spinner = Utils.findRequiredViewAsType(source, R.id.timeline_spinner, "field 'timeline_spinner'", Spinner.class);
        // The local view is reused for each clickable view, and its listener is set before the
        // next lookup overwrites it.
        view = Utils.findRequiredView(source, R.id.text_filter_results, "field 'text_filter_results' and method 'onClick'");
        target.text_filter_results = Utils.castView(view, R.id.text_filter_results, "field 'text_filter_results'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_search_results, "field 'text_search_results' and method 'onClick'");
        target.text_search_results = Utils.castView(view, R.id.text_search_results, "field 'text_search_results'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
