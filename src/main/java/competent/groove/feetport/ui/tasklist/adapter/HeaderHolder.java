package competent.groove.feetport.ui.tasklist.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.feetport.bsnl.sfas.salesport.R;

import org.zakariya.stickyheaders.SectioningAdapter;

/**
 * Sticky header holder with one title label, filled by HeaderHolder_ViewBinding.
 */
public final class HeaderHolder extends SectioningAdapter.HeaderViewHolder {

    @BindView(R.id.text_sticky_header)
    public TextView text_single_header;

    public HeaderHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
