/*
 * Shows chat threads as cards and, on a tap, passes the tapped thread to a separate chat app found
 * by a fixed package name. onBindViewHolder fills each card from a Chats.Datum and attaches a
 * click listener that calls openChat. openChat first checks isChatAppInstalled, then builds a SEND
 * intent carrying the thread as JSON. If the chat app is absent, the tap is only logged.
 */
package competent.groove.feetport.ui.collection.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.feetport.bsnl.sfas.salesport.R;
import com.google.gson.Gson;

import competent.groove.feetport.data.db.model.Chats;
import competent.groove.feetport.utils.DateUtils;
import competent.groove.feetport.utils.fonts.RobotoBoldTextView;

import java.util.List;

public final class ChatThreadAdapter extends RecyclerView.Adapter<ChatThreadAdapter.ChatThreadViewHolder> {
    private final String chatPackageName;
    private Activity activity;
    private List<Chats.Datum> chats;

    public ChatThreadAdapter(Activity context, List<Chats.Datum> chats) {
        this.activity = context;
        this.chats = chats;
        this.chatPackageName = "competent.groove.converge.chat";
    }

    /**
     * Installation is detected by asking PackageManager for the package's info: a successful
     * lookup means installed, and NameNotFoundException means not. The flag argument only controls
     * what extra info comes back; just the lookup's success is used.
     */
    private final boolean isChatAppInstalled() {
        PackageManager packageManager = this.activity.getPackageManager();

        try {
            packageManager.getPackageInfo(this.chatPackageName, 1);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Static, so the click lambda passes the adapter in explicitly. The app's own launch intent is
     * reused as the target, then its type, extra and action are changed to make it a text/plain
     * SEND.
     */
    private static final void openChat(ChatThreadAdapter adapter, Chats.Datum data, View it) {
        if (adapter.isChatAppInstalled()) {
            Intent launchIntent = adapter.getActivity().getPackageManager().getLaunchIntentForPackage(adapter.chatPackageName);
            launchIntent.setType("text/plain");
            // The whole Datum is serialized by Gson into one JSON string under the "threadData"
            // key, so the receiving app gets every field Gson can see.
            launchIntent.putExtra("threadData", new Gson().toJson(data));
            launchIntent.setAction("android.intent.action.SEND");
            adapter.getActivity().startActivity(launchIntent);
            timber.log.Timber.d("Application is already installed.");
        } else {
            timber.log.Timber.d("Application is not currently installed.");
        }

    }

    public final Activity getActivity() {
        return activity;
    }

    @NonNull
    @Override
    public ChatThreadViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_threads, parent, false);
        return new ChatThreadViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ChatThreadViewHolder holder, int position) {
        // Held in a final local so the click lambda captures the item bound at this moment.
        final Chats.Datum data = chats.get(position);

        // The assignee is shown only when the list exists and has entries, and only its first
        // entry is displayed.
        if (data.getAssignedTo() != null) {
            assert data.getAssignedTo() != null;
            if (!data.getAssignedTo().isEmpty()) {
                RobotoBoldTextView tvAssignedTo = (RobotoBoldTextView) holder.itemView.findViewById(R.id.assigned_to);
                assert tvAssignedTo != null;

                assert data.getAssignedTo() != null;
                tvAssignedTo.setText(data.getAssignedTo().get(0));
            }
        }

        RobotoBoldTextView title = (RobotoBoldTextView) holder.itemView.findViewById(R.id.item_name);
        assert title != null;
        title.setText(data.getTitle());

        RobotoBoldTextView tvRaisedOn = (RobotoBoldTextView) holder.itemView.findViewById(R.id.category_name);
        assert tvRaisedOn != null;
        // Both this view and the resolved-on view are filled from getClosedAt, formatted by
        // DateUtils; the next view also prefixes the resolvedon string.
        tvRaisedOn.setText(DateUtils.INSTANCE.formatIsoAsShortDate(data.getClosedAt()));

        RobotoBoldTextView tvResolvedDate = (RobotoBoldTextView) holder.itemView.findViewById(R.id.resolved_on);
        assert tvResolvedDate != null;
        tvResolvedDate.setText(activity.getString(R.string.resolvedon) + DateUtils.INSTANCE.formatIsoAsShortDate(data.getClosedAt()));

        CardView item = (CardView) holder.itemView.findViewById(R.id.threadViewLayout);
        assert item != null;

        // Captured so the static openChat can reach the adapter's activity and package name.
        ChatThreadAdapter adapter = this;

        // A new listener is set on every bind and replaces the one from the holder's previous row,
        // so a tap opens the thread now shown.
        item.setOnClickListener( (it) -> openChat(adapter, data, it));

        RobotoBoldTextView actual_name2 = (RobotoBoldTextView) holder.itemView.findViewById(R.id.actual_name);
        assert actual_name2 != null;
        actual_name2.setText(data.getPlatform());
    }

    @Override
    public int getItemCount() {
        // A null list is treated as zero rows.
        return (chats == null) ? 0 : chats.size();
    }

    /**
     * Keeps no view references, so onBindViewHolder looks every view up with findViewById on each
     * bind.
     */
    public final class ChatThreadViewHolder extends RecyclerView.ViewHolder {
        public ChatThreadViewHolder(View view) {
            super(view);
        }
    }
}
