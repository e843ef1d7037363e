package competent.groove.feetport.ui.homeBuilder.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.data.db.model.card.Cards;
import competent.groove.feetport.data.db.model.card.CardsDatum;
import competent.groove.feetport.data.db.model.card.CardsInnerDatum;

/**
 * The detail of a "cards" home-screen card: one card per primary group, listing each secondary
 * group with its value.
 */
public final class HomeBuilderCardViewAdapter extends RecyclerView.Adapter<HomeBuilderCardViewAdapter.CardHolder> {

    private final Context context;
    private final Cards cards;

    public HomeBuilderCardViewAdapter(Context context, Cards cards) {
        this.context = context;
        this.cards = cards;
    }

    @Override
    public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CardHolder(LayoutInflater.from(context).inflate(R.layout.list_card_detail_item, parent, false));
    }

    @Override
    public void onBindViewHolder(CardHolder holder, int position) {
        CardsDatum datum = cards.getData().get(position);
        holder.title.setText(datum.getPrimary_group());
        holder.values.removeAllViews();
        if (datum.getInner_data() == null) {
            return;
        }
        for (CardsInnerDatum inner : datum.getInner_data()) {
            TextView row = new TextView(context);
            row.setText(inner.getSec_group() + ": " + inner.getValue());
            holder.values.addView(row);
        }
    }

    @Override
    public int getItemCount() {
        return cards == null || cards.getData() == null ? 0 : cards.getData().size();
    }

    static final class CardHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final LinearLayout values;

        CardHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.text_title);
            values = itemView.findViewById(R.id.layout_values);
        }
    }
}
