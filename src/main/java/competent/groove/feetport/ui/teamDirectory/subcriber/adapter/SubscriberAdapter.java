package competent.groove.feetport.ui.teamDirectory.subcriber.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.ui.teamDirectory.subcriber.model.SubscriberListRecords;

import java.util.ArrayList;
import java.util.List;

/**
 * The subscribers of the team directory: initial, name and designation. A tap, on the row or on
 * "Contact", opens the subscriber's contact actions.
 */
public final class SubscriberAdapter extends RecyclerView.Adapter<SubscriberAdapter.SubscriberHolder> {

    public interface SubscriberAdapterListener {
        void showSubscriber(SubscriberListRecords subscriber);
    }

    private final Context context;
    private final SubscriberAdapterListener listener;
    private final List<SubscriberListRecords> items = new ArrayList<>();

    public SubscriberAdapter(Context context, SubscriberAdapterListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Shows these subscribers in place of the ones shown before. */
    public void setItems(List<SubscriberListRecords> subscribers) {
        items.clear();
        items.addAll(subscribers);
        notifyDataSetChanged();
    }

    @Override
    public SubscriberHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SubscriberHolder(LayoutInflater.from(context).inflate(R.layout.list_directory_user_item, parent, false));
    }

    @Override
    public void onBindViewHolder(SubscriberHolder holder, int position) {
        SubscriberListRecords subscriber = items.get(position);
        String name = subscriber.getName() == null ? "" : subscriber.getName().trim();
        holder.name.setText(name);
        holder.initial.setText(name.isEmpty() ? "" : name.substring(0, 1).toUpperCase());
        holder.designation.setText(subscriber.getDesignation());
        holder.designation.setVisibility(subscriber.getDesignation() == null || subscriber.getDesignation().isEmpty() ? View.GONE : View.VISIBLE);
        holder.itemView.setOnClickListener(v -> listener.showSubscriber(subscriber));
        holder.contact.setOnClickListener(v -> listener.showSubscriber(subscriber));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static final class SubscriberHolder extends RecyclerView.ViewHolder {
        final TextView initial;
        final TextView name;
        final TextView designation;
        final View contact;

        SubscriberHolder(View itemView) {
            super(itemView);
            initial = itemView.findViewById(R.id.initialText);
            name = itemView.findViewById(R.id.nameText);
            designation = itemView.findViewById(R.id.designationText);
            contact = itemView.findViewById(R.id.contactButton);
        }
    }
}
