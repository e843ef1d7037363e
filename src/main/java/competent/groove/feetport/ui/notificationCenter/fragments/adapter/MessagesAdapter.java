/*
 * Shows notification rows from Realm results in a RecyclerView and reports a tapped row's title to
 * a KioskItemClickListener. The owner supplies data through setNotifications, which swaps the
 * results and asks for a full rebind; until then the item count is zero. Each row inflates
 * list_notification_item. Binding fills the image, title, body and 12-hour time by finding views
 * by id, then sets a click handler that re-reads the row at tap time.
 */
package competent.groove.feetport.ui.notificationCenter.fragments.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.data.db.model.NotificationData;
import competent.groove.feetport.ui.notificationCenter.fragments.listener.KioskItemClickListener;
import competent.groove.feetport.utils.BrandConfig;
import competent.groove.feetport.utils.DateUtils;

import io.realm.RealmResults;

import net.steamcrafted.materialiconlib.MaterialIconView;

public final class MessagesAdapter extends RecyclerView.Adapter<MessagesAdapter.MyViewHolder> {


    /**
     * Null until setNotifications is first called. getItemCount and the click handler both read it
     * at call time, so replacing it changes what later clicks see.
     */
    private RealmResults<NotificationData> notifications;
    private KioskItemClickListener listener;
    private Activity activity;

    public MessagesAdapter(Activity activity, KioskItemClickListener listener) {
        this.activity = activity;
        this.listener = listener;

    }

    public final KioskItemClickListener getListener() {
        return listener;
    }

    public final RealmResults<NotificationData> getNotifications() {
        return notifications;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, @SuppressLint("RecyclerView") int position) {
        final NotificationData item = notifications.get(position);

        // displaying text view data

        Glide.with(activity).load(item.getImage()).error(BrandConfig.INSTANCE.getLauncherIcon()).placeholder(BrandConfig.INSTANCE.getLauncherIcon()).into((ImageView) holder.itemView.findViewById(R.id.callCenterItemOutletIcon));
        ((TextView) holder.itemView.findViewById(R.id.sideNavDialogListItemTypeTv)).setText(item.getTitle());
        ((TextView) holder.itemView.findViewById(R.id.sideNavDialogListItemNameTv)).setText(item.getBody());
        ((TextView) holder.itemView.findViewById(R.id.sideNavDialogListItemPhoneTv)).setText(DateUtils.INSTANCE.formatMillisTime12h(item.getDatetime()));

        try {
            // The title is read from notifications again when the row is clicked, using the
            // holder's adapter position at the time of the click.
            holder.itemView.setOnClickListener(view -> {
                // The position is read at tap time, not captured at bind time, so rows shifted by
                // inserts or removals report their current item. NO_POSITION or an index past the
                // end, as after the results shrink, makes the tap do nothing.
                int currentPosition = holder.getAdapterPosition();
                if (currentPosition != RecyclerView.NO_POSITION && currentPosition < notifications.size()) {
                    listener.onItemClicked(notifications.get(currentPosition).getTitle());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_notification_item, parent, false);

        return new MyViewHolder(itemView);
    }


    @Override
    public int getItemCount

            () {

        try {
            // A null list before setNotifications throws here, and the catch reports zero rows.
            return notifications.size();
        } catch (Exception e) {
            return 0;
        }
    }

    public final void setNotifications(RealmResults<NotificationData> notifications) {
        this.notifications = notifications;
        this.notifyDataSetChanged();
    }


    public final class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_name)
        public TextView text_name;
        @BindView(R.id.text_heading)
        public TextView text_heading;
        @BindView(R.id.text_sub_heading)
        public TextView text_sub_heading;
        @BindView(R.id.ic_image)
        public MaterialIconView ic_image;
        @BindView(R.id.ic_link)
        public MaterialIconView ic_link;
        @BindView(R.id.text_title)
        public TextView text_title;
        @BindView(R.id.lnr_layot)
        public LinearLayout lnr_layot;

        public MyViewHolder(View view) {
            super(view);
            // Assigns the annotated fields through the matching ViewBinding class; it throws if
            // the inflated layout lacks any of those ids.
            ButterKnife.bind(this, itemView);
        }
    }

}
