/*
 * Shows the items of a dynamic home screen section as cards with a thumbnail, title, channel,
 * details, view count and relative time, and opens a player screen for an item when its card is
 * clicked. Every read walks homeScreenBody to its data provider and item list and checks each step
 * for null, so the body, provider, list and each item must be present whenever the list is
 * counted, bound or clicked. Thumbnails are loaded with Picasso from a URL that SasUrlResolver
 * builds from the item's thumbnail and the DataManager's company. The click listener is set once
 * per holder and reads the holder's position at click time.
 */
package competent.groove.feetport.ui.homeBuilder.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.feetport.bsnl.sfas.salesport.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.Company;
import competent.groove.feetport.data.db.model.dynamicHomeScreen.DynamicHomeScreenBody;
import competent.groove.feetport.data.db.model.dynamicHomeScreen.HomeDataProvider;
import competent.groove.feetport.data.db.model.dynamicHomeScreen.HomeItems;
import competent.groove.feetport.ui.homeBuilder.YoutubePlayerActivity;
import competent.groove.feetport.utils.DateUtils;
import competent.groove.feetport.utils.image.SasUrlResolver;

import io.realm.RealmList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class IcLeadBuilderAdapter extends RecyclerView.Adapter<IcLeadBuilderAdapter.IcLeadBuilderViewHolder> {
    /**
     * Used only to supply the company that thumbnail URLs are resolved with.
     */
    private DataManager dataManager;
    private final Context context;
    /**
     * Not checked for null in the constructor; getItemCount, each bind and each click throw if it
     * is null.
     */
    private DynamicHomeScreenBody homeScreenBody;

    public IcLeadBuilderAdapter(Context context, DynamicHomeScreenBody dynamicHomeScreenBody, DataManager dataManager) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(dataManager, "dataManager");
        this.context = context;
        homeScreenBody = dynamicHomeScreenBody;
        this.dataManager = dataManager;
    }

    public final DynamicHomeScreenBody getHomeScreenBody() {
        return homeScreenBody;
    }

    /**
     * Writes a value or a default into each of the holder's six views on every bind, so nothing
     * from a recycled holder's earlier item stays on screen.
     */
    @Override
    public void onBindViewHolder(IcLeadBuilderViewHolder icLeadBuilderViewHolder, int i) {
        Intrinsics.checkNotNullParameter(icLeadBuilderViewHolder, "icLeadBuilderViewHolder");
        DynamicHomeScreenBody dynamicHomeScreenBody = homeScreenBody;
        Intrinsics.checkNotNull(dynamicHomeScreenBody);
        HomeDataProvider data_provider = dynamicHomeScreenBody.getData_provider();
        Intrinsics.checkNotNull(data_provider);
        RealmList<HomeItems> items = data_provider.getItems();
        Intrinsics.checkNotNull(items);
        Intrinsics.checkNotNull(items.get(i));
        // When no load runs, any pending load is cancelled and the layout's placeholder is shown.
        if (items.get(i).getThumbnail() != null && (!StringsKt.equals(items.get(i).getThumbnail(), "", true))) {
            // Picasso's into() replaces any earlier request for the same ImageView, and the
            // placeholder shows until the image arrives.
            Picasso picasso = Picasso.with(context);
            SasUrlResolver instance = SasUrlResolver.instance;
            DynamicHomeScreenBody dynamicHomeScreenBody2 = homeScreenBody;
            Intrinsics.checkNotNull(dynamicHomeScreenBody2);
            HomeDataProvider data_provider2 = dynamicHomeScreenBody2.getData_provider();
            Intrinsics.checkNotNull(data_provider2);
            RealmList<HomeItems> items2 = data_provider2.getItems();
            Intrinsics.checkNotNull(items2);
            Intrinsics.checkNotNull(items2.get(i));
            String thumbnail = items2.get(i).getThumbnail();
            // The company must be non-null, but it is only read for items that have a thumbnail.
            Company company = dataManager.getCompany();
            Intrinsics.checkNotNull(company);
            RequestCreator requestCreator = picasso.load(instance.resolveUrl(thumbnail, company));
            requestCreator.placeholder(R.drawable.ic_chat_head);
            requestCreator.into(icLeadBuilderViewHolder.getImageView());
        } else {
            Picasso.with(context).cancelRequest(icLeadBuilderViewHolder.getImageView());
            icLeadBuilderViewHolder.getImageView().setImageResource(R.drawable.view_placeholder);
        }
        TextView title = icLeadBuilderViewHolder.getTitle();
        DynamicHomeScreenBody dynamicHomeScreenBody3 = homeScreenBody;
        Intrinsics.checkNotNull(dynamicHomeScreenBody3);
        HomeDataProvider data_provider3 = dynamicHomeScreenBody3.getData_provider();
        Intrinsics.checkNotNull(data_provider3);
        RealmList<HomeItems> items3 = data_provider3.getItems();
        Intrinsics.checkNotNull(items3);
        Intrinsics.checkNotNull(items3.get(i));
        // String.valueOf writes a null label as the text null rather than throwing; the details
        // and channel below follow the same rule.
        title.setText(String.valueOf(items3.get(i).getLabel()));
        TextView description = icLeadBuilderViewHolder.getDescription();
        DynamicHomeScreenBody dynamicHomeScreenBody4 = homeScreenBody;
        Intrinsics.checkNotNull(dynamicHomeScreenBody4);
        HomeDataProvider data_provider4 = dynamicHomeScreenBody4.getData_provider();
        Intrinsics.checkNotNull(data_provider4);
        RealmList<HomeItems> items4 = data_provider4.getItems();
        Intrinsics.checkNotNull(items4);
        Intrinsics.checkNotNull(items4.get(i));
        description.setText(String.valueOf(items4.get(i).getDetails()));
        TextView companyName = icLeadBuilderViewHolder.getCompanyName();
        DynamicHomeScreenBody dynamicHomeScreenBody5 = homeScreenBody;
        Intrinsics.checkNotNull(dynamicHomeScreenBody5);
        HomeDataProvider data_provider5 = dynamicHomeScreenBody5.getData_provider();
        Intrinsics.checkNotNull(data_provider5);
        RealmList<HomeItems> items5 = data_provider5.getItems();
        Intrinsics.checkNotNull(items5);
        Intrinsics.checkNotNull(items5.get(i));
        companyName.setText(String.valueOf(items5.get(i).getChannel()));
        DynamicHomeScreenBody dynamicHomeScreenBody6 = homeScreenBody;
        Intrinsics.checkNotNull(dynamicHomeScreenBody6);
        HomeDataProvider data_provider6 = dynamicHomeScreenBody6.getData_provider();
        Intrinsics.checkNotNull(data_provider6);
        RealmList<HomeItems> items6 = data_provider6.getItems();
        Intrinsics.checkNotNull(items6);
        Intrinsics.checkNotNull(items6.get(i));
        // Views must be non-null, or checkNotNull throws. An empty value shows 0, and any other
        // value is shown as given; each is followed by a space and the Views string, so 12 gives
        // 12, a space, then that string.
        String viewCount = items6.get(i).getViews();
        Intrinsics.checkNotNull(viewCount);
        if (viewCount.length() == 0) {
            icLeadBuilderViewHolder.getViews().setText(Intrinsics.stringPlus("0 ", context.getString(R.string.Views)));
        } else {
            TextView viewsText = icLeadBuilderViewHolder.getViews();
            DynamicHomeScreenBody dynamicHomeScreenBody7 = homeScreenBody;
            Intrinsics.checkNotNull(dynamicHomeScreenBody7);
            HomeDataProvider data_provider7 = dynamicHomeScreenBody7.getData_provider();
            Intrinsics.checkNotNull(data_provider7);
            RealmList<HomeItems> items7 = data_provider7.getItems();
            Intrinsics.checkNotNull(items7);
            Intrinsics.checkNotNull(items7.get(i));
            viewsText.setText(Intrinsics.stringPlus(items7.get(i).getViews(), " " + context.getString(R.string.Views)));
        }
        DynamicHomeScreenBody dynamicHomeScreenBody8 = homeScreenBody;
        Intrinsics.checkNotNull(dynamicHomeScreenBody8);
        HomeDataProvider data_provider8 = dynamicHomeScreenBody8.getData_provider();
        Intrinsics.checkNotNull(data_provider8);
        RealmList<HomeItems> items8 = data_provider8.getItems();
        Intrinsics.checkNotNull(items8);
        Intrinsics.checkNotNull(items8.get(i));
        // As with the thumbnail, the time view is written only when created_at passes both checks.
        // Otherwise it is left empty.
        icLeadBuilderViewHolder.getTime().setText("");
        if (items8.get(i).getCreated_at() != null) {
            DynamicHomeScreenBody dynamicHomeScreenBody9 = homeScreenBody;
            Intrinsics.checkNotNull(dynamicHomeScreenBody9);
            HomeDataProvider data_provider9 = dynamicHomeScreenBody9.getData_provider();
            Intrinsics.checkNotNull(data_provider9);
            RealmList<HomeItems> items9 = data_provider9.getItems();
            Intrinsics.checkNotNull(items9);
            Intrinsics.checkNotNull(items9.get(i));
            if (!StringsKt.equals(items9.get(i).getCreated_at(), "", true)) {
                TextView time = icLeadBuilderViewHolder.getTime();
                DateUtils dateUtils = DateUtils.INSTANCE;
                DynamicHomeScreenBody dynamicHomeScreenBody10 = homeScreenBody;
                Intrinsics.checkNotNull(dynamicHomeScreenBody10);
                HomeDataProvider data_provider10 = dynamicHomeScreenBody10.getData_provider();
                Intrinsics.checkNotNull(data_provider10);
                RealmList<HomeItems> items10 = data_provider10.getItems();
                Intrinsics.checkNotNull(items10);
                Intrinsics.checkNotNull(items10.get(i));
                // stringPlus prefixes the empty string, so the view shows timeAgo's result for the
                // raw created_at text, converted to text.
                time.setText(Intrinsics.stringPlus("", dateUtils.timeAgo(items10.get(i).getCreated_at())));
            }
        }
    }

    /**
     * Inflates the item layout against the parent without attaching it, so the parent's layout
     * parameters apply and RecyclerView adds the view itself.
     */
    @Override
    public IcLeadBuilderViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        View inflate = LayoutInflater.from(context).inflate(R.layout.list_ic_lead_builder_item, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        return new IcLeadBuilderViewHolder(inflate);
    }

    /**
     * The count is the size of the item list; a null body, provider or list throws here, before
     * any bind runs.
     */
    @Override
    public int getItemCount() {
        DynamicHomeScreenBody dynamicHomeScreenBody = homeScreenBody;
        Intrinsics.checkNotNull(dynamicHomeScreenBody);
        HomeDataProvider data_provider = dynamicHomeScreenBody.getData_provider();
        Intrinsics.checkNotNull(data_provider);
        RealmList<HomeItems> items = data_provider.getItems();
        Intrinsics.checkNotNull(items);
        return items.size();
    }

    /**
     * Six fields are filled by ButterKnife.bind. Each getter throws
     * UninitializedPropertyAccessException when its field is null, as after the binding's unbind.
     */
    public final class IcLeadBuilderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.Title)
        public TextView Title;
        @BindView(R.id.companyName)
        public TextView companyName;
        @BindView(R.id.description)
        public TextView description;
        @BindView(R.id.imgHomeList)
        public ImageView imageView;
        /**
         * This id comes from com.feetport.bsnl.sfas.salesport.R, not the app's R. The ViewBinding class uses the
         * same reference, and the two must stay in step.
         */
        @BindView(com.feetport.bsnl.sfas.salesport.R.id.time)
        public TextView time;
        @BindView(R.id.views)
        public TextView views;

        public IcLeadBuilderViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(IcLeadBuilderAdapter.this, "this$0");
            Intrinsics.checkNotNullParameter(view, "itemView");
            ButterKnife.bind(this, view);
            IcLeadBuilderViewHolder holder = this;
            // Registered once per holder rather than on every bind, so the item is chosen by
            // getAdapterPosition when the click happens, not by a position captured earlier.
            itemView.setOnClickListener((v) -> openVideo(IcLeadBuilderAdapter.this, holder, v));
        }

        /**
         * Builds an intent for the player activity with the clicked item's vid under video_id and
         * its label under title, then starts it from the adapter's context.
         */
        private void openVideo(IcLeadBuilderAdapter adapter, IcLeadBuilderViewHolder icLeadBuilderViewHolder, View view) {
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            Intrinsics.checkNotNullParameter(icLeadBuilderViewHolder, "this$1");
            Intent intent = new Intent(adapter.context, YoutubePlayerActivity.class);
            // The item list is walked and null-checked before the position check, so a missing
            // body or provider throws even for a click that would then be ignored.
            DynamicHomeScreenBody dynamicHomeScreenBody = adapter.getHomeScreenBody();
            Intrinsics.checkNotNull(dynamicHomeScreenBody);
            HomeDataProvider data_provider = dynamicHomeScreenBody.getData_provider();
            Intrinsics.checkNotNull(data_provider);
            RealmList<HomeItems> items = data_provider.getItems();
            Intrinsics.checkNotNull(items);
            // While an update is pending or the holder is being removed, getAdapterPosition() can
            // return RecyclerView.NO_POSITION (-1), and the click is then ignored.
            if (icLeadBuilderViewHolder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            Intrinsics.checkNotNull(items.get(icLeadBuilderViewHolder.getAdapterPosition()));
            intent.putExtra("video_id", items.get(icLeadBuilderViewHolder.getAdapterPosition()).getVid());
            DynamicHomeScreenBody dynamicHomeScreenBody2 = adapter.getHomeScreenBody();
            Intrinsics.checkNotNull(dynamicHomeScreenBody2);
            HomeDataProvider data_provider2 = dynamicHomeScreenBody2.getData_provider();
            Intrinsics.checkNotNull(data_provider2);
            RealmList<HomeItems> items2 = data_provider2.getItems();
            Intrinsics.checkNotNull(items2);
            Intrinsics.checkNotNull(items2.get(icLeadBuilderViewHolder.getAdapterPosition()));
            intent.putExtra("title", items2.get(icLeadBuilderViewHolder.getAdapterPosition()).getLabel());
            adapter.context.startActivity(intent);
        }

        public final TextView getCompanyName() {
            TextView textView = companyName;
            if (textView != null) {
                return textView;
            }
            Intrinsics.throwUninitializedPropertyAccessException("companyName");
            throw null;
        }

        public final TextView getDescription() {
            TextView textView = description;
            if (textView != null) {
                return textView;
            }
            Intrinsics.throwUninitializedPropertyAccessException("description");
            throw null;
        }

        public final ImageView getImageView() {
            ImageView imageView2 = imageView;
            if (imageView2 != null) {
                return imageView2;
            }
            Intrinsics.throwUninitializedPropertyAccessException("imageView");
            throw null;
        }

        public final TextView getTime() {
            TextView textView = time;
            if (textView != null) {
                return textView;
            }
            Intrinsics.throwUninitializedPropertyAccessException("time");
            throw null;
        }

        public final TextView getTitle() {
            TextView textView = Title;
            if (textView != null) {
                return textView;
            }
            Intrinsics.throwUninitializedPropertyAccessException("Title");
            throw null;
        }

        public final TextView getViews() {
            TextView textView = views;
            if (textView != null) {
                return textView;
            }
            Intrinsics.throwUninitializedPropertyAccessException("views");
            throw null;
        }
    }
}
