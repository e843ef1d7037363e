/*
 * Binds a list of FollowUpModel entries to cards. Each card shows the follow-up id, category, post
 * date, and required start and end dates. Each field is bound in its own try block, so a missing
 * view, a view of another class or a null entry only costs that field and prints a stack trace. A
 * null date clears its view. A card click reports the entry's item id and follow-up id to the
 * FollowUpCallback. A null list gives zero rows. Each view holder keeps no view references, so
 * every bind looks its views up with findViewById.
 */
package competent.groove.feetport.ui.dynamicform.followup.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.ui.dynamicform.followup.callback.FollowUpCallback;
import competent.groove.feetport.ui.dynamicform.followup.model.FollowUpModel;
import competent.groove.feetport.utils.fonts.RobotoBoldTextView;
import competent.groove.feetport.utils.fonts.RobotoMediumTextView;
import competent.groove.feetport.utils.fonts.RobotoRegularTextView;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FollowUpAdapter extends RecyclerView.Adapter<FollowUpAdapter.FollowUpViewHolder> {
    /**
     * May be null. The list passed in is kept by reference, and nothing in this class replaces it
     * after construction.
     */
    @Nullable
    private ArrayList<FollowUpModel> items;
    /**
     * Called from each card's click handler with the item id and the follow-up id.
     */
    @NotNull
    private final FollowUpCallback listener;

    @Nullable
    public final ArrayList<FollowUpModel> getItems() {
        return this.items;
    }

    @NotNull
    public final FollowUpCallback getListener() {
        return this.listener;
    }

    @Override
    public void onBindViewHolder(@NotNull FollowUpViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        try {
            try {
                // The view is cast to RobotoRegularTextView. If the layout holds another class,
                // the ClassCastException is caught and this field keeps whatever text it had
                // before.
                TextView textView = (RobotoRegularTextView) holder.itemView.findViewById(R.id.FollowUpId);
                ArrayList<FollowUpModel> list = this.items;
                Intrinsics.checkNotNull(list);
                Object item = list.get(position);

                Intrinsics.checkNotNull(item);
                textView.setText(((FollowUpModel) item).getFollowUpId());
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Binds the category the same way, in a separate try, so a failure on the id above
                // does not skip it.
                TextView textView = (RobotoRegularTextView) holder.itemView.findViewById(R.id.Category);
                ArrayList<FollowUpModel> list = this.items;
                Intrinsics.checkNotNull(list);
                Object item = list.get(position);

                Intrinsics.checkNotNull(item);
                textView.setText(((FollowUpModel) item).getCategory());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            ArrayList<FollowUpModel> list = this.items;
            Intrinsics.checkNotNull(list);
            Object item = list.get(position);
            Intrinsics.checkNotNull(item);
            // The date views are cleared when the model value is null.
            if (((FollowUpModel) item).getPostDate() != null) {
                // Post date and required start date are cast to RobotoBoldTextView and required
                // end date to RobotoMediumTextView. The else branches cast only to TextView.
                TextView textView = ((RobotoBoldTextView) holder.itemView.findViewById(R.id.postDate));
                Intrinsics.checkNotNull(textView);
                ArrayList<FollowUpModel> current = this.items;
                Intrinsics.checkNotNull(current);
                Object currentItem = current.get(position);
                Intrinsics.checkNotNull(currentItem);
                textView.setText(((FollowUpModel) currentItem).getPostDate());
            } else {
                ((TextView) holder.itemView.findViewById(R.id.postDate)).setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            ArrayList<FollowUpModel> list = this.items;
            Intrinsics.checkNotNull(list);
            Object item = list.get(position);
            Intrinsics.checkNotNull(item);
            if (((FollowUpModel) item).getRequiredStartDate() != null) {
                TextView textView = ((RobotoBoldTextView) holder.itemView.findViewById(R.id.requiredStartDate));
                Intrinsics.checkNotNull(textView);
                ArrayList<FollowUpModel> current = this.items;
                Intrinsics.checkNotNull(current);
                Object currentItem = current.get(position);
                Intrinsics.checkNotNull(currentItem);
                textView.setText(((FollowUpModel) currentItem).getRequiredStartDate());
            } else {
                ((TextView) holder.itemView.findViewById(R.id.requiredStartDate)).setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            ArrayList<FollowUpModel> list = this.items;
            Intrinsics.checkNotNull(list);
            Object item = list.get(position);
            Intrinsics.checkNotNull(item);
            if (((FollowUpModel) item).getRequiredEndDate() != null) {
                TextView textView = ((RobotoMediumTextView) holder.itemView.findViewById(R.id.requiredEndDate));
                Intrinsics.checkNotNull(textView);
                ArrayList<FollowUpModel> current = this.items;
                Intrinsics.checkNotNull(current);
                Object currentItem = current.get(position);
                Intrinsics.checkNotNull(currentItem);
                textView.setText(((FollowUpModel) currentItem).getRequiredEndDate());
            } else {
                ((TextView) holder.itemView.findViewById(R.id.requiredEndDate)).setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // A card view that is missing or not a CardView is caught here, and that row gets no
            // click handler.
            CardView card = ((CardView) holder.itemView.findViewById(R.id.biskettClick));
            Intrinsics.checkNotNull(card);
            // Each bind sets a new listener, which replaces the one left on a recycled card. The
            // listener captures the bind-time position and reads the list again on each click. If
            // the list changes without a rebind, a click reports whatever entry is then at that
            // index.
            card.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
                public final void onClick(View it) {
                    FollowUpCallback callback = FollowUpAdapter.this.getListener();
                    ArrayList<FollowUpModel> list = FollowUpAdapter.this.getItems();
                    Intrinsics.checkNotNull(list);
                    Object item = list.get(position);
                    Intrinsics.checkNotNull(item);
                    // isNewTab holds the entry's item id.
                    String isNewTab = ((FollowUpModel) item).getItemId();
                    list = FollowUpAdapter.this.getItems();
                    Intrinsics.checkNotNull(list);
                    item = list.get(position);
                    Intrinsics.checkNotNull(item);
                    // The arguments are item id then follow-up id, in the order
                    // FragmentPreviousFollowUp reads them as IdItem and name.
                    callback.onResult(isNewTab, ((FollowUpModel) item).getFollowUpId());
                }
            }));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @NotNull
    @Override
    public FollowUpViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflates with attachToRoot false because RecyclerView adds the row view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_followuplist_card_content, parent, false);
        return new FollowUpViewHolder(v);
    }

    @Override
    public int getItemCount() {
        int count;
        // Returning zero for a null list means onBindViewHolder is not called, so its checkNotNull
        // on the list does not fire in that case.
        if (this.items == null) {
            count = 0;
        } else {
            count = this.items.size();
        }

        return count;
    }

    public FollowUpAdapter(@NotNull Context context, @Nullable ArrayList<FollowUpModel> data, @NotNull FollowUpCallback listener) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        // Both non-null arguments are checked before any field is set. data may be null and is
        // stored as given.
        Intrinsics.checkNotNullParameter(listener, "listener");

        this.items = data;
        this.listener = listener;
    }

    /**
     * Holds only the row view, so onBindViewHolder finds each child by id on every bind.
     */
    public final class FollowUpViewHolder extends RecyclerView.ViewHolder {

        public FollowUpViewHolder(@NotNull View v) {
            super(v);
            Intrinsics.checkNotNullParameter(FollowUpAdapter.this, "this$0");
            // Throws a NullPointerException for a null row view before the holder is used.
            Intrinsics.checkNotNull(v);
        }
    }
}
