package competent.groove.feetport.ui.newTask.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.data.db.model.assignuser.AssignUser;
import competent.groove.feetport.utils.themecolors.ModifyThemeColour;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The users a task can be assigned to, one row each with the name's initial. A tap selects the
 * user (several in multi-selection); the filter narrows the rows by name.
 */
public class UserListAdapter extends RecyclerView.Adapter<UserListAdapter.UserHolder> implements Filterable {

    /** Hears the chosen user and whether any user is chosen. */
    public interface UserSelectionListener {
        void onUserSelected(int position);

        void onSelectionStateChanged(boolean enabled);
    }

    private final Context context;
    private final List<AssignUser> users;
    private final List<AssignUser> allUsers;
    private final boolean multiSelection;
    private final ModifyThemeColour themeColour;
    private final UserSelectionListener listener;
    private final List<AssignUser> selected = new ArrayList<>();

    public UserListAdapter(Context context, List<AssignUser> users, boolean multiSelection,
                           ModifyThemeColour themeColour, UserSelectionListener listener) {
        this.context = context;
        this.users = users;
        this.allUsers = new ArrayList<>(users);
        this.multiSelection = multiSelection;
        this.themeColour = themeColour;
        this.listener = listener;
    }

    @NonNull
    @Override
    public UserHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_assign_user_item, parent, false);
        return new UserHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull UserHolder holder, int position) {
        AssignUser user = users.get(position);
        String name = user.getName() == null ? "" : user.getName();
        holder.label.setText(name);
        holder.initial.setText(name.isEmpty() ? "" : name.substring(0, 1).toUpperCase(Locale.getDefault()));
        boolean isSelected = selected.contains(user);
        holder.selectedIcon.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
        holder.label.setTextColor(isSelected ? themeColour.getPrimaryColorInt()
                : context.getResources().getColor(R.color.grey_dark_secondary));
        holder.itemView.setOnClickListener(v -> select(holder.getAdapterPosition()));
    }

    private void select(int position) {
        if (position < 0 || position >= users.size()) {
            return;
        }
        AssignUser user = users.get(position);
        if (!multiSelection) {
            selected.clear();
            selected.add(user);
        } else if (!selected.remove(user)) {
            selected.add(user);
        }
        notifyDataSetChanged();
        listener.onUserSelected(position);
        listener.onSelectionStateChanged(!selected.isEmpty());
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    /** Narrows the rows to the users whose name contains the text; "" shows everyone again. */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                String query = constraint == null ? "" : constraint.toString().toLowerCase(Locale.getDefault());
                List<AssignUser> matches = new ArrayList<>();
                for (AssignUser user : allUsers) {
                    if (query.isEmpty() || (user.getName() != null
                            && user.getName().toLowerCase(Locale.getDefault()).contains(query))) {
                        matches.add(user);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = matches;
                results.count = matches.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                users.clear();
                users.addAll((List<AssignUser>) results.values);
                notifyDataSetChanged();
            }
        };
    }

    static class UserHolder extends RecyclerView.ViewHolder {
        final TextView initial;
        final TextView label;
        final ImageView selectedIcon;

        UserHolder(View view) {
            super(view);
            initial = view.findViewById(R.id.initialText);
            label = view.findViewById(R.id.labelText);
            selectedIcon = view.findViewById(R.id.selectedIcon);
        }
    }
}
