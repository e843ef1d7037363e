/*
 * Shows NotificationUpdates in a sticky-header list where each section is a run of consecutive
 * items sharing a date. setUpdates rebuilds the sections list in one pass and tells the base
 * adapter to re-index; the count and bind callbacks then read that list by section and item index.
 * Every section has a header and none has a footer, and headers turn the literal dates Today and
 * Yesterday into localized strings. Tapping an item reports its index within its section to the
 * UpdateClickListener.
 */
package competent.groove.feetport.ui.notificationCenter.fragments.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.ui.notificationCenter.fragments.model.NotificationUpdates;
import competent.groove.feetport.utils.BrandConfig;

import java.util.ArrayList;

import org.zakariya.stickyheaders.SectioningAdapter;

public final class UpdatesAdapter extends SectioningAdapter {


    private Activity context;
    /**
     * Rebuilt only by setUpdates; its order defines the section indexes the base adapter passes to
     * every callback.
     */
    private ArrayList<UpdateSection> sections = new ArrayList<>();

    private UpdateClickListener listener;

    public UpdatesAdapter(Activity activity, DataManager dataManager, UpdateClickListener listener) {
        this.context = activity;
        this.listener = listener;

    }

    public final UpdateClickListener getListener() {
        return listener;
    }

    @Override
    public SectioningAdapter.GhostHeaderViewHolder onCreateGhostHeaderViewHolder(ViewGroup parent) {
        // The ghost header is a blank full-width view that holds the header's place in the
        // scrolling list while the visible header sticks at the top.
        View header = new View(parent.getContext());
        header.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new SectioningAdapter.GhostHeaderViewHolder(header);

    }

    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int position) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.task_single_sticky_header, parent, false);
        return new HeaderViewHolder(itemView);
    }

    @Override
    public ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int position) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_notification_item, parent, false);
        // Items reuse the same list_notification_item layout as MessagesAdapter; binding finds its
        // views by id instead of through the holder's fields.
        return new ItemViewHolder(itemView);
    }


    @Override
    public boolean doesSectionHaveFooter(int section) {
        return false;
    }

    @Override
    public boolean doesSectionHaveHeader(int sectionIndex) {
        return true;
    }


    public final void setUpdates(ArrayList<NotificationUpdates> updatesList) {
        sections.clear();
        String datePrev = "";
        UpdateSection updateSection = null;
        // Grouping example: dates Today, today, Yesterday, Today give three sections headed Today
        // (two items), Yesterday (one) and Today (one), because only adjacent dates are compared
        // and the header keeps the first item's spelling.
        for (int itemPosition = 0; itemPosition <= updatesList.size() - 1; itemPosition++) {
            NotificationUpdates categoryTasks = updatesList.get(itemPosition);
            String header = categoryTasks.getDate();
            // null-safe, case-insensitive comparison with the previous date
            if (header == null ? datePrev != null : !header.equalsIgnoreCase(datePrev)) {
                if (updateSection != null) {

                    sections.add(updateSection);
                }
                updateSection = new UpdateSection();
                updateSection.setHeader(updatesList.get(itemPosition).getDate());
            }

            if (updateSection != null) {
                updateSection.getUpdates().add(updatesList.get(itemPosition));
            }
            datePrev = updatesList.get(itemPosition).getDate();
        }
        // The last open section is only added after the loop, since sections are otherwise added
        // when the next date starts.
        if (updateSection != null) {
            sections.add(updateSection);
        }
        // Needed after any change to sections so the base adapter recomputes its section and item
        // positions.
        notifyAllSectionsDataSetChanged();
    }


    @Override
    public int getNumberOfSections() {
        try {
            return sections.size();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }

    }

    @Override
    public int getNumberOfItemsInSection(int section) {
        try {
            // A section index past the end is caught and counts as zero items rather than failing
            // the layout pass.
            return sections.get(section).getUpdates().size();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }

    }

    @Override
    public void onBindHeaderViewHolder(SectioningAdapter.HeaderViewHolder headerViewHolder, int sectionIndex, int headerPosition) {

        try {
            UpdateSection section = sections.get(sectionIndex);
            HeaderViewHolder header = (HeaderViewHolder) headerViewHolder;
            timber.log.Timber.d("updateadapter " + section.getHeader());
            // Only the exact words Today and Yesterday, in any case, get the localized strings.
            // Any other header is shown as stored, and a null header prints as the text null.
            if ("Today".equalsIgnoreCase(section.getHeader())) {
                header.getTextSingleHeader().setText(context.getResources().getString(R.string.today));

            } else if ("Yesterday".equalsIgnoreCase(section.getHeader())) {
                ((HeaderViewHolder) headerViewHolder).getTextSingleHeader().setText(context.getResources().getString(R.string.yesterday));

            } else {
                ((HeaderViewHolder) headerViewHolder).getTextSingleHeader().setText("" + section.getHeader());

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onBindItemViewHolder(SectioningAdapter.ItemViewHolder itemViewHolder, int sectionIndex, int itemIndex, int headerIndex) {

        try {
            UpdateSection section = sections.get(sectionIndex);

            ItemViewHolder holder = (ItemViewHolder) itemViewHolder;

            final NotificationUpdates currentItem = section.getUpdates().get(itemIndex);

            Glide.with(context).load(currentItem.getImage()).error(BrandConfig.INSTANCE.getLauncherIcon()).placeholder(BrandConfig.INSTANCE.getLauncherIcon()).into((ImageView) holder.itemView.findViewById(R.id.callCenterItemOutletIcon));
            ((TextView) holder.itemView.findViewById(R.id.sideNavDialogListItemTypeTv)).setText(currentItem.getTitle());
            ((TextView) holder.itemView.findViewById(R.id.sideNavDialogListItemNameTv)).setText(currentItem.getMessage());
            ((TextView) holder.itemView.findViewById(R.id.sideNavDialogListItemPhoneTv)).setText(currentItem.getTime());
            timber.log.Timber.d("updateadapter link " + currentItem.getLink());
            timber.log.Timber.d("updateadapter image " + currentItem.getImage());
            timber.log.Timber.d("updateadapter time " + currentItem.getTime());
            timber.log.Timber.d("updateadapter message " + currentItem.getMessage());


            // The reported value is itemIndex within its section, fixed at bind time, so the first
            // item of every section reports 0 and the listener cannot tell sections apart from it.
            holder.itemView.setOnClickListener(view -> listener.onUpdateClicked(itemIndex));
        } catch (Exception e) {
            e.printStackTrace();
            // Clearing the handler keeps a recycled row from firing the click set by an earlier
            // successful bind.
            itemViewHolder.itemView.setOnClickListener(null);
        }
    }

    public interface UpdateClickListener {
        void onUpdateClicked(int position);
    }

    public final class HeaderViewHolder extends SectioningAdapter.HeaderViewHolder {
        @BindView(R.id.text_sticky_header)
        public TextView text_single_header;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public final TextView getTextSingleHeader() {
            return text_single_header;
        }
    }

    public final class ItemViewHolder extends SectioningAdapter.ItemViewHolder {
        /**
         * The constructor assigns none of these fields, so binding reads views straight from
         * itemView.
         */
        public ImageView ic_image_view;
        public TextView text_time;
        public TextView text_description;
        public android.widget.Button btn_link;
        public android.widget.RelativeLayout rel_ic_wrapper;

        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds one run of same-date updates; header is the first item's date, and setUpdates appends
     * to the list returned by getUpdates.
     */
    public final class UpdateSection {
        private String header;
        private ArrayList<NotificationUpdates> updates = new ArrayList<>();

        public final String getHeader() {
            return header;
        }

        public final void setHeader(String header) {
            this.header = header;
        }

        public final ArrayList<NotificationUpdates> getUpdates() {
            return updates;
        }
    }


}
