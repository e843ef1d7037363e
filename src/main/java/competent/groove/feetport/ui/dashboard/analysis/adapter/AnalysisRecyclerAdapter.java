package competent.groove.feetport.ui.dashboard.analysis.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.feetport.bsnl.sfas.salesport.R;

/**
 * Holds the analysis row holder. Nothing in the app hands this adapter items, so it carries only
 * the holder that AnalysisRecyclerAdapter$MyViewHolder_ViewBinding fills.
 */
public final class AnalysisRecyclerAdapter {

    public static final class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.card_view)
        public CardView card_view;

        @BindView(R.id.text_name)
        public TextView text_name;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
