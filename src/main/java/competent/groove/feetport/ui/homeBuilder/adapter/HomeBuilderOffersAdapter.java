/*
 * Shows a list of offer cards, each a short list of key and value rows built at bind time, and
 * lets one card at a time expand to show all of its rows. selectedPosition holds the expanded
 * card, or -1 for none. The arrow area's click toggles it and redraws the whole list, and
 * onBindViewHolder reads it to choose the row count and the arrow icon. The share icon joins the
 * values of one card's rows into a single text and hands it to AppHelper's share helper. The
 * holder's views are filled by its ButterKnife binding before any bind reads them.
 */
package competent.groove.feetport.ui.homeBuilder.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.data.db.model.offers.OfferInnerDataList;
import competent.groove.feetport.data.db.model.offers.OfferinnerData;
import competent.groove.feetport.data.db.model.offers.OffersBean;
import competent.groove.feetport.utils.AppHelper;
import competent.groove.feetport.utils.themecolors.ModifyThemeColour;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class HomeBuilderOffersAdapter
        extends RecyclerView.Adapter<HomeBuilderOffersAdapter.HomeBuilderCardViewHolder> {
    private final Context context;
    /**
     * Source of the cards: getData() gives one entry per card, and each entry's inner data gives
     * its rows. getItemCount and every bind throw if these lists are null.
     */
    private OffersBean offers;
    /**
     * Index of the one expanded card, or -1 when every card is collapsed; it starts at -1 in the
     * constructor.
     */
    private int selectedPosition;
    private ModifyThemeColour themeColour;

    public HomeBuilderOffersAdapter(Context context, OffersBean offers, ModifyThemeColour themeColour) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(offers, "mOffers");
        Intrinsics.checkNotNullParameter(themeColour, "modifyThemeColour");
        this.context = context;
        this.offers = offers;
        this.themeColour = themeColour;
        selectedPosition = -1;
    }

    // Joins all values of the offer at the given position and shares them as text.
    private static final void shareOffer(HomeBuilderOffersAdapter homeBuilderOffersAdapter, int i, View view) {
        Intrinsics.checkNotNullParameter(homeBuilderOffersAdapter, "this$0");
        StringBuilder sb = new StringBuilder(100);
        List<OfferinnerData> innerData = homeBuilderOffersAdapter.getOffers().getData().get(i).getInnerData();
        Intrinsics.checkNotNull(innerData);
        // An empty row list gives lastIndex -1, so the loop is skipped and an empty text is
        // shared.
        int lastIndex = innerData.size() - 1;
        for (int index = 0; index <= lastIndex; index++) {
            List<OfferinnerData> innerData2 = homeBuilderOffersAdapter.getOffers().getData().get(i).getInnerData();
            Intrinsics.checkNotNull(innerData2);
            String value = innerData2.get(index).getValue();
            // trimIndent drops the leading and trailing blank lines and the common four-space
            // indent, so a one-line value v adds v plus one line break; values A and B give A, a
            // line break, B, a line break.
            sb.append(StringsKt.trimIndent("\n    " + ((Object) value) + "\n    \n    "));
        }
        AppHelper.INSTANCE.shareText(homeBuilderOffersAdapter.context, "" + sb);
    }

    /**
     * Runs when a card's bottom area is clicked, with i being the position captured at that card's
     * last bind. Clicking the expanded card collapses it by setting -1; clicking any other card
     * makes it the expanded one, which also collapses the card expanded before. Both branches call
     * notifyDataSetChanged, so every visible card is rebound and takes its arrow and row count
     * from the new selectedPosition.
     */
    private static final void toggleExpand(HomeBuilderOffersAdapter homeBuilderOffersAdapter, int i,
            HomeBuilderCardViewHolder homeBuilderCardViewHolder, View view) {
        Intrinsics.checkNotNullParameter(homeBuilderOffersAdapter, "this$0");
        Intrinsics.checkNotNullParameter(homeBuilderCardViewHolder, "$homeBuilderOfferViewHolder");
        if (homeBuilderOffersAdapter.getSelectedPosition() == i) {
            homeBuilderCardViewHolder.getImgArrow().setImageResource(R.drawable.ic_dropdown_arrow);
            homeBuilderOffersAdapter.notifyDataSetChanged();
            homeBuilderOffersAdapter.setSelectedPosition(-1);
            return;
        }
        homeBuilderCardViewHolder.getImgArrow().setImageResource(R.drawable.ic_dropdown_up_arrow);
        homeBuilderOffersAdapter.setSelectedPosition(i);
        homeBuilderOffersAdapter.notifyDataSetChanged();
    }

    public final OffersBean getOffers() {
        return this.offers;
    }

    public final int getSelectedPosition() {
        return this.selectedPosition;
    }

    @Override
    public void onBindViewHolder(HomeBuilderCardViewHolder homeBuilderCardViewHolder, int i) {
        int i2;
        Intrinsics.checkNotNullParameter(homeBuilderCardViewHolder, "homeBuilderOfferViewHolder");
        // Rows are rebuilt from scratch on each bind; clearing comes first because a recycled
        // holder still carries the rows of the card it showed before.
        homeBuilderCardViewHolder.getLnrOffer().removeAllViews();
        // Row count: every row for the expanded card, otherwise at most two. For example, 5 rows
        // collapsed shows 2, 1 row shows 1, and 5 rows expanded shows 5.
        if (this.selectedPosition == i) {
            List<OfferinnerData> innerData = this.offers.getData().get(i).getInnerData();
            Intrinsics.checkNotNull(innerData);
            i2 = innerData.size();
        } else {
            List<OfferinnerData> innerData2 = this.offers.getData().get(i).getInnerData();
            Intrinsics.checkNotNull(innerData2);
            if (innerData2.size() < 2) {
                List<OfferinnerData> innerData3 = this.offers.getData().get(i).getInnerData();
                Intrinsics.checkNotNull(innerData3);
                i2 = innerData3.size();
            } else {
                i2 = 2;
            }
        }
        // The guard keeps the do-while from running once, and reading row 0, for a card with no
        // rows.
        if (i2 > 0) {
            int i3 = 0;
            do {
                int i4 = i3;
                i3++;
                // Each row is a fresh inflation of the row layout. The key is drawn in the theme's
                // primary colour over a background tinted with the primary dark colour, and the
                // value is drawn in gray.
                View inflate = LayoutInflater.from(this.context).inflate(R.layout.list_offer_item, (ViewGroup) null, false);
                TextView textView = (TextView) inflate.findViewById(R.id.uTitle);
                TextView textView2 = (TextView) inflate.findViewById(R.id.titleLable);
                textView.setTextColor(this.themeColour.getPrimaryColorInt());
                Drawable background = textView.getBackground();
                PorterDuff.Mode mode = PorterDuff.Mode.SRC_IN;
                background.setColorFilter(this.themeColour.getPrimaryDarkColorInt(), mode);
                textView2.setTextColor(Color.GRAY);
                textView.setText(this.offers.getData().get(i).getInnerData().get(i4).getKey());
                String value = this.offers.getData().get(i).getInnerData().get(i4).getValue();
                textView2.setText(value);
                homeBuilderCardViewHolder.getLnrOffer().addView(inflate);
            } while (i3 < i2);
        }
        homeBuilderCardViewHolder.getShareList().setColorFilter(this.themeColour.getPrimaryDarkColorInt());
        // The listener captures the bind position i. Both listeners are set again on every bind,
        // so a click acts on the position from the most recent bind of that holder.
        homeBuilderCardViewHolder.getShareList()
                .setOnClickListener(v -> HomeBuilderOffersAdapter.shareOffer(HomeBuilderOffersAdapter.this, i, v));
        // The arrow follows selectedPosition on every bind, so a recycled holder never keeps the
        // arrow of the card it showed before.
        if (selectedPosition != i) {
            homeBuilderCardViewHolder.getImgArrow().setImageResource(R.drawable.ic_dropdown_arrow);
        } else {
            homeBuilderCardViewHolder.getImgArrow().setImageResource(R.drawable.ic_dropdown_up_arrow);
        }
        homeBuilderCardViewHolder.getImgArrow().setColorFilter(themeColour.getPrimaryDarkColorInt());
        homeBuilderCardViewHolder.getBottomLayout().setOnClickListener((v) -> HomeBuilderOffersAdapter.toggleExpand(HomeBuilderOffersAdapter.this, i, homeBuilderCardViewHolder, v));
    }

    @Override
    public int getItemCount() {
        List<OfferInnerDataList> data = offers.getData();
        Intrinsics.checkNotNull(data);
        return data.size();
    }

    @Override
    public HomeBuilderCardViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.list_home_builder_offers, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        return new HomeBuilderCardViewHolder(inflate);
    }

    public final void setSelectedPosition(int i) {
        this.selectedPosition = i;
    }

    /**
     * Its four fields are filled by ButterKnife.bind in the constructor. Each getter throws
     * UninitializedPropertyAccessException if its field is null, for example after the binding's
     * unbind.
     */
    public final class HomeBuilderCardViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgArrow)
        public ImageView imgArrow;
        @BindView(R.id.lnrOffer)
        public LinearLayout lnrOffer;
        @BindView(R.id.uBottomLayout)
        public RelativeLayout mBottomLayout;
        @BindView(R.id.uShareList)
        public ImageView mShareList;

        public HomeBuilderCardViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(HomeBuilderOffersAdapter.this, "this$0");
            Intrinsics.checkNotNullParameter(view, "itemView");
            ButterKnife.bind(this, view);
        }

        public final ImageView getImgArrow() {
            ImageView imageView = this.imgArrow;
            if (imageView != null) {
                return imageView;
            }
            Intrinsics.throwUninitializedPropertyAccessException("imgArrow");
            throw null;
        }

        public final LinearLayout getLnrOffer() {
            LinearLayout linearLayout = this.lnrOffer;
            if (linearLayout != null) {
                return linearLayout;
            }
            Intrinsics.throwUninitializedPropertyAccessException("lnrOffer");
            throw null;
        }

        public final RelativeLayout getBottomLayout() {
            RelativeLayout relativeLayout = this.mBottomLayout;
            if (relativeLayout != null) {
                return relativeLayout;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mBottomLayout");
            throw null;
        }

        public final ImageView getShareList() {
            ImageView imageView = this.mShareList;
            if (imageView != null) {
                return imageView;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mShareList");
            throw null;
        }
    }
}
