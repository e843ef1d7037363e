package competent.groove.feetport.ui.meetings.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.feetport.bsnl.sfas.salesport.R;

import org.zakariya.stickyheaders.SectioningAdapter;

/**
 * Holds the meeting-details row holder. Nothing in the app hands this adapter meetings, so it
 * carries only the holder that NewMeetingsDetailsAdapter$FiltersViewHolder_ViewBinding fills
 * from a new_meeting_schedule_row.
 */
public final class NewMeetingsDetailsAdapter {

    public static final class FiltersViewHolder extends SectioningAdapter.ItemViewHolder {

        @BindView(R.id.cal_date)
        public TextView cal_date;

        @BindView(R.id.text_title)
        public TextView text_title;

        @BindView(R.id.text_time)
        public TextView text_time;

        @BindView(R.id.text_address)
        public TextView text_address;

        @BindView(R.id.text_name)
        public TextView text_name;

        @BindView(R.id.cardview)
        public CardView cardview;

        public FiltersViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
