/*
 * Shows reminders in a RecyclerView, split into sections with sticky headers, using the
 * stickyheaders SectioningAdapter as its base. setData walks the given list once. It starts a new
 * Section each time a reminder switches between future ("Upcoming") and not future ("Elapsed"),
 * then tells the base to rebind everything. The base uses getNumberOfSections and
 * getNumberOfItemsInSection to size the list, and the bind methods to fill each header and row.
 * Row buttons and the card pass clicks to the ReminderActionListener stored by setData, sending an
 * event name and the Reminders object.
 */
package competent.groove.feetport.ui.collection.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.data.db.model.Reminders;
import competent.groove.feetport.ui.reminders.listener.ReminderActionListener;
import competent.groove.feetport.ui.tasklist.adapter.StickyHeaderHolder;
import competent.groove.feetport.utils.DateUtils;
import competent.groove.feetport.utils.fonts.RobotoBoldTextView;
import competent.groove.feetport.utils.fonts.RobotoMediumTextView;
import competent.groove.feetport.utils.fonts.RobotoRegularTextView;
import competent.groove.feetport.utils.themecolors.ModifyThemeColour;

import java.util.ArrayList;
import java.util.Date;

import net.steamcrafted.materialiconlib.MaterialDrawableBuilder;
import net.steamcrafted.materialiconlib.MaterialIconView;

import org.zakariya.stickyheaders.SectioningAdapter;

import timber.log.Timber;

/**
 * Adapter for the sticky reminders list with Upcoming / Elapsed sections.
 */
public final class ReminderStickyAdapter extends SectioningAdapter {

    /**
     * Used only to look up colour resources while binding headers and rows.
     */
    private Context context;
    /**
     * Rebuilt on each setData call; every index the base class passes to the count and bind
     * methods points into this list.
     */
    private ArrayList<Section> sections;
    /**
     * Set by setData and read by every click handler in onBindItemViewHolder; it stays null until
     * setData runs.
     */
    private ReminderActionListener listener;

    /**
     * The adapter starts with no sections, so the list stays empty until setData is called.
     */
    public ReminderStickyAdapter(Context context, ArrayList<Reminders> dataList) {
        super();
        this.context = context;
        this.sections = new ArrayList<>();
    }

    @NonNull
    @Override
    public SectioningAdapter.FooterViewHolder onCreateFooterViewHolder(@NonNull ViewGroup parent, int footerUserType) {
        // No section has a footer (see doesSectionHaveFooter), so this keeps the base class
        // behaviour unchanged.
        SectioningAdapter.FooterViewHolder footerView = super.onCreateFooterViewHolder(parent, footerUserType);
        return footerView;
    }

    // Empty placeholder view used as the ghost header.
    @NonNull
    @Override
    public SectioningAdapter.GhostHeaderViewHolder onCreateGhostHeaderViewHolder(@NonNull ViewGroup parent) {
        View view = new View(parent.getContext());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new SectioningAdapter.GhostHeaderViewHolder(view);
    }

    @Override
    public boolean doesSectionHaveFooter(int sectionIndex) {
        // No section gets a footer, so each section's rows run straight into the next header.
        return false;
    }

    @Override
    public boolean doesSectionHaveHeader(int sectionIndex) {
        // Every section gets a header, which onBindHeaderViewHolder fills with the section title.
        return true;
    }

    @NonNull
    @Override
    public SectioningAdapter.HeaderViewHolder onCreateHeaderViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The header layout is shared with the task list, and StickyHeaderHolder is the type
        // onBindHeaderViewHolder casts back to.
        View view = inflater.inflate(R.layout.task_single_sticky_header, parent, false);
        return new StickyHeaderHolder(view);
    }

    @NonNull
    @Override
    public SectioningAdapter.ItemViewHolder onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.layout_customer_meetings_row, parent, false);
        // Each row is wrapped in ReminderRowHolder, the type onBindItemViewHolder casts to.
        return new ReminderRowHolder(view);
    }

    /**
     * Replaces the whole section list from dataList and stores the listener that row clicks use.
     * Any exception is printed and swallowed, so notifyAllSectionsDataSetChanged is skipped and
     * sections keeps whatever was built before the failure.
     */
    public final void setData(
            ModifyThemeColour modifyThemeColour,
            @NonNull ArrayList<Reminders> dataList,
            ReminderActionListener listener
    ) {
        try {
            this.listener = listener;
            this.sections.clear();

            Section s = null;
            // Taken once, so every reminder is compared against the same instant.
            Date currentDateObj = new Date();
            // Starts empty, so the first reminder never matches a title and always opens the first
            // section.
            String lastTitle = "";
            Timber.d("dataList add   " + dataList.size());

            // Consecutive reminders are grouped into Upcoming / Elapsed sections by their date.
            int newSize = dataList.size() - 1;
            // An empty list gives newSize -1, so no section is created and the adapter shows
            // nothing after the notify.
            if (newSize >= 0) {
                int i = 0;
                while (true) {
                    int inc = i + 1;
                    // A reminder counts as Upcoming only if its date is non-null and strictly
                    // after now; a null date, or a date at or before now, falls into Elapsed.
                    if (dataList.get(i).getDate() != null && currentDateObj.before(dataList.get(i).getDate())) {
                        // A new section starts only when the title differs from the previous
                        // reminder's, compared case-insensitively. If the input is not grouped by
                        // timing, titles repeat: future, past, future gives Upcoming(1),
                        // Elapsed(1), Upcoming(1).
                        if (!kotlin.text.StringsKt.equals(lastTitle, "Upcoming", true)) {
                            if (s != null) {
                                // The previous section is added only when a new one replaces it;
                                // the last open section is added after the loop.
                                this.sections.add(s);
                            }
                            s = new Section();
                            s.setTitle("Upcoming");
                            lastTitle = "Upcoming";
                        }
                    } else if (!kotlin.text.StringsKt.equals(lastTitle, "Elapsed", true)) {
                        if (s != null) {
                            this.sections.add(s);
                        }
                        s = new Section();
                        s.setTitle("Elapsed");
                        lastTitle = "Elapsed";
                    }

                    if (s != null) {
                        s.getItems().add(dataList.get(i));
                    }

                    // i runs from 0 to newSize inclusive. With three reminders newSize is 2, so
                    // the loop handles i = 0, 1, 2 and stops when inc reaches 3.
                    if (inc > newSize) {
                        break;
                    }
                    i = inc;
                }
            }

            // Adds the section still open when the loop ends, which holds the last reminders
            // processed.
            if (s != null) {
                this.sections.add(s);
            }
            // Tells the base class to recount and rebind all sections from the new list.
            notifyAllSectionsDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the listener passed to the latest setData call, or null before the first call.
     */
    public final ReminderActionListener getListener() {
        return this.listener;
    }

    /**
     * Adds no fields; views are looked up by id from itemView on each bind.
     */
    public final class ReminderRowHolder extends SectioningAdapter.ItemViewHolder {
        public ReminderRowHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    @Override
    public int getNumberOfItemsInSection(int sectionIndex) {
        // sectionIndex must be below sections.size(); the base class takes that bound from
        // getNumberOfSections.
        Timber.d("sectionIndex " + sectionIndex);
        ArrayList<Section> arrayList = this.sections;
        Section section = arrayList.get(sectionIndex);
        return section.getItems().size();
    }

    @Override
    public int getNumberOfSections() {
        return this.sections.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindHeaderViewHolder(
            @NonNull SectioningAdapter.HeaderViewHolder section,
            int sectionIndex,
            int sectionHeaderUserType
    ) {
        // Header colours are set again on every bind, and the title comes from the Section at this
        // index.
        ArrayList<Section> arrayList = this.sections;
        Section s = arrayList.get(sectionIndex);
        StickyHeaderHolder holder = (StickyHeaderHolder) section;
        ((LinearLayout) holder.itemView.findViewById(R.id.headerContainer))
                .setBackgroundColor(this.context.getResources().getColor(R.color.colorGreyBg));
        ((RobotoRegularTextView) holder.itemView.findViewById(R.id.headerTitle))
                .setTextColor(this.context.getResources().getColor(R.color.colorGreyTaskText));
        ((RobotoRegularTextView) holder.itemView.findViewById(R.id.headerTitle))
                .setText("" + s.getTitle());
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindItemViewHolder(
            @NonNull SectioningAdapter.ItemViewHolder item,
            int sectionIndex,
            int itemIndex,
            int itemUserType
    ) {
        ArrayList<Section> arrayList = this.sections;
        Section s = arrayList.get(sectionIndex);
        ReminderRowHolder holder = (ReminderRowHolder) item;

        // sdata is captured by the click lambdas below, so each click reports the reminder bound
        // at this moment.
        Reminders sdata = s.getItems().get(itemIndex);

        Timber.d("Reminder Action: " + sdata.getAction());

        Date reminderDate;
        Date reminderTime;

        try {
            ((MaterialIconView) holder.itemView.findViewById(R.id.actionIcon))
                    .setColor(this.context.getResources().getColor(R.color.app_primary_color));

            // Action names are matched case-insensitively. Each known action shows its icon and an
            // upper-case button label. Any other value, including null, hides both views, so a
            // recycled row does not keep a previous reminder's button.
            if (kotlin.text.StringsKt.equals(sdata.getAction(), "Call", true)) {
                ((MaterialIconView) holder.itemView.findViewById(R.id.actionIcon)).setIcon(MaterialDrawableBuilder.IconValue.PHONE);
                ((MaterialIconView) holder.itemView.findViewById(R.id.actionIcon)).setVisibility(View.VISIBLE);
                ((TextView) holder.itemView.findViewById(R.id.actionButton)).setText("CALL");
                ((TextView) holder.itemView.findViewById(R.id.actionButton)).setVisibility(View.VISIBLE);
            } else if (kotlin.text.StringsKt.equals(sdata.getAction(), "SMS", true)) {
                ((MaterialIconView) holder.itemView.findViewById(R.id.actionIcon)).setIcon(MaterialDrawableBuilder.IconValue.MESSAGE_TEXT);
                ((MaterialIconView) holder.itemView.findViewById(R.id.actionIcon)).setVisibility(View.VISIBLE);
                ((TextView) holder.itemView.findViewById(R.id.actionButton)).setText("SMS");
                ((TextView) holder.itemView.findViewById(R.id.actionButton)).setVisibility(View.VISIBLE);
            } else if (kotlin.text.StringsKt.equals(sdata.getAction(), "WhatsApp", true)) {
                ((MaterialIconView) holder.itemView.findViewById(R.id.actionIcon)).setIcon(MaterialDrawableBuilder.IconValue.WHATSAPP);
                ((MaterialIconView) holder.itemView.findViewById(R.id.actionIcon)).setVisibility(View.VISIBLE);
                ((TextView) holder.itemView.findViewById(R.id.actionButton)).setText("WHATSAPP");
                ((TextView) holder.itemView.findViewById(R.id.actionButton)).setVisibility(View.VISIBLE);
            } else if (kotlin.text.StringsKt.equals(sdata.getAction(), "Navigate", true)) {
                ((MaterialIconView) holder.itemView.findViewById(R.id.actionIcon)).setIcon(MaterialDrawableBuilder.IconValue.MAP_MARKER);
                ((MaterialIconView) holder.itemView.findViewById(R.id.actionIcon)).setVisibility(View.VISIBLE);
                ((TextView) holder.itemView.findViewById(R.id.actionButton)).setText("NAVIGATE");
                ((TextView) holder.itemView.findViewById(R.id.actionButton)).setVisibility(View.VISIBLE);
            } else if (kotlin.text.StringsKt.equals(sdata.getAction(), "Email", true)) {
                ((MaterialIconView) holder.itemView.findViewById(R.id.actionIcon)).setIcon(MaterialDrawableBuilder.IconValue.EMAIL);
                ((MaterialIconView) holder.itemView.findViewById(R.id.actionIcon)).setVisibility(View.VISIBLE);
                ((TextView) holder.itemView.findViewById(R.id.actionButton)).setText("EMAIL");
                ((TextView) holder.itemView.findViewById(R.id.actionButton)).setVisibility(View.VISIBLE);
            } else {
                ((MaterialIconView) holder.itemView.findViewById(R.id.actionIcon)).setVisibility(View.GONE);
                ((TextView) holder.itemView.findViewById(R.id.actionButton)).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        ((TextView) holder.itemView.findViewById(R.id.actionButton)).setOnClickListener(
                view -> {
                    try {
                        this.listener.onReminderEvent(sdata.getAction(), sdata);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
        );

        ((TextView) holder.itemView.findViewById(R.id.editButton)).setOnClickListener(view -> {
            this.listener.onReminderEvent("edit", sdata);
        });

        ((TextView) holder.itemView.findViewById(R.id.deleteButton)).setOnClickListener(view -> {
            // When isValid() is true, the captured reminder is sent. Otherwise the item at
            // itemIndex is read again from the captured Section at click time and sent instead.
            if (sdata.isValid()) {
                this.listener.onReminderEvent("delete", sdata);
                return;
            }

            Reminders localReminder = s.getItems().get(itemIndex);
            this.listener.onReminderEvent("delete", localReminder);
        });

        try {
            // Null and empty titles both clear the text, so a recycled row never shows an earlier
            // reminder's title.
            if (sdata.getTitle() != null) {
                if (sdata.getTitle().length() > 0) {
                    ((RobotoBoldTextView) holder.itemView.findViewById(R.id.titleText))
                            .setText("" + sdata.getTitle());
                } else {
                    ((RobotoBoldTextView) holder.itemView.findViewById(R.id.titleText)).setText("");
                }
            } else {
                ((RobotoBoldTextView) holder.itemView.findViewById(R.id.titleText)).setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (sdata.getTime() != null) {
                reminderTime = sdata.getTime();
                // The time is shown in 12-hour form through DateUtils; a null time clears the
                // field.
                String str4 = DateUtils.INSTANCE.formatTime12h(reminderTime);
                ((RobotoMediumTextView) holder.itemView.findViewById(R.id.timeText))
                        .setText("" + str4);
            } else {
                ((RobotoMediumTextView) holder.itemView.findViewById(R.id.timeText)).setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The date text is written only when a date is present.
            if (sdata.getDate() != null) {
                reminderDate = sdata.getDate();
                String str5 = DateUtils.INSTANCE.formatDateWithComma(reminderDate);
                ((RobotoMediumTextView) holder.itemView.findViewById(R.id.dateText))
                        .setText("" + str5);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            ((CardView) holder.itemView.findViewById(R.id.reminderCard))
                    .setOnClickListener(view -> {
                        this.listener.onReminderEvent("open", sdata);
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Like the title, a null or empty description clears the field.
            if (sdata.getDescription() != null) {
                if (sdata.getDescription().length() > 0) {
                    ((RobotoMediumTextView) holder.itemView.findViewById(R.id.descriptionText))
                            .setText("" + sdata.getDescription());
                } else {
                    ((RobotoMediumTextView) holder.itemView.findViewById(R.id.descriptionText)).setText("");
                }
            } else {
                ((RobotoMediumTextView) holder.itemView.findViewById(R.id.descriptionText)).setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Nested class for the section grouping.
     */
    public final class Section {
        /**
         * Set in setData to "Upcoming" or "Elapsed" and shown as the header text.
         */
        private String title;
        /**
         * Created with the section and never replaced, so setData adds items directly to the list
         * that getItems returns.
         */
        private ArrayList<Reminders> items;

        public Section() {
            this.items = new ArrayList<>();
        }

        public final ArrayList<Reminders> getItems() {
            return this.items;
        }

        public final String getTitle() {
            return this.title;
        }

        public final void setTitle(String str) {
            this.title = str;
        }
    }
}
