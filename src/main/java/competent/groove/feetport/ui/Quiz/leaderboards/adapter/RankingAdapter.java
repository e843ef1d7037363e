/*
 * Feeds a RecyclerView of leaderboard rows from a list of RankingData. onCreateViewHolder inflates
 * quiz_leaderboard_ranking and wraps it in MyHolder, whose ButterKnife binding fills four view
 * fields. onBindViewHolder then writes the name, designation and rank for a position and loads the
 * profile picture. The list, host activity and DataManager come in through the constructor, and
 * the company from DataManager is needed to resolve each picture URL.
 */
package competent.groove.feetport.ui.Quiz.leaderboards.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.Company;
import competent.groove.feetport.ui.Quiz.leaderboards.model.RankingData;
import competent.groove.feetport.utils.image.ImageLoader;
import competent.groove.feetport.utils.image.SasUrlResolver;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class RankingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The list passed to the constructor itself, not a copy; its size is the row count.
     */
    private ArrayList<RankingData> rankings;
    private Activity context;
    private DataManager dataManager;

    public RankingAdapter(Activity context, ArrayList<RankingData> resultsData, DataManager dataManager) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(resultsData, "resultsData");
        Intrinsics.checkNotNullParameter(dataManager, "dataManager");
        this.context = context;
        this.rankings = resultsData;
        this.dataManager = dataManager;
    }

    @Override
    public int getItemCount() {
        return this.rankings.size();
    }

    /**
     * Works in two tries: a failure in the text steps skips the rest of the row, while a failure
     * in the picture step, including a null company, leaves the texts already set.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // Prefixing with an empty string turns each value into text, so a null name, designation
        // or rank shows as the word null.
        try {
            ((MyHolder) viewHolder).getTitle().setText(Intrinsics.stringPlus("", this.rankings.get(position).getUserName()));
            ((MyHolder) viewHolder).getDesignation().setText(Intrinsics.stringPlus("", this.rankings.get(position).getDesignation()));
            ((MyHolder) viewHolder).getRank().setText(Intrinsics.stringPlus("", this.rankings.get(position).getRankPos()));
            // Clearing first matters because holders are recycled: a row without a usable URL
            // would otherwise keep the previous user's picture.
            try {
                ((MyHolder) viewHolder).getProfilePic().setImageDrawable(null);
                // Only load the picture when the URL is present and not the literal "null"
                if (!(this.rankings.get(position).getProfileUrl() == null || this.rankings.get(position).getProfileUrl().length() == 0 || StringsKt.equals(this.rankings.get(position).getProfileUrl(), "null", true))) {
                    ImageLoader imageLoader = ImageLoader.instance;
                    SasUrlResolver sasUrlResolver = SasUrlResolver.instance;
                    String profileUrl = this.rankings.get(position).getProfileUrl();
                    Company company = this.dataManager.getCompany();
                    // A null company throws here and is caught below, so the picture stays empty.
                    Intrinsics.checkNotNull(company);
                    // The stored URL is passed with the company through SasUrlResolver, and the
                    // result is loaded into the circular view with the activity as context.
                    imageLoader.loadProfileImage(Intrinsics.stringPlus("", sasUrlResolver.resolveUrl(profileUrl, company)), ((MyHolder) viewHolder).getProfilePic(), this.context);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is still
        // passed so the layout's size attributes apply.
        View mView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.quiz_leaderboard_ranking, viewGroup, false);
        return new MyHolder(mView);
    }

    /**
     * Holds one row's views; as an inner class it keeps a reference to the adapter.
     */
    public final class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_profile_pic)
        public CircleImageView iv_profile_pic;
        @BindView(R.id.text_designation)
        public TextView text_designation;
        @BindView(R.id.text_rank)
        public TextView text_rank;
        @BindView(R.id.text_title)
        public TextView text_title;

        public MyHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(RankingAdapter.this, "this$0");
            Intrinsics.checkNotNull(view);
            // Fills the four public fields through the generated binding; the getters below rely
            // on this having run.
            ButterKnife.bind(this, this.itemView);
        }

        /**
         * Each getter returns its bound view or throws UninitializedPropertyAccessException naming
         * the field if binding has not set it.
         */
        public final CircleImageView getProfilePic() {
            CircleImageView circleImageView = this.iv_profile_pic;
            if (circleImageView != null) {
                return circleImageView;
            }
            Intrinsics.throwUninitializedPropertyAccessException("iv_profile_pic");
            throw null;
        }

        public final TextView getDesignation() {
            TextView textView = this.text_designation;
            if (textView != null) {
                return textView;
            }
            Intrinsics.throwUninitializedPropertyAccessException("text_designation");
            throw null;
        }

        public final TextView getRank() {
            TextView textView = this.text_rank;
            if (textView != null) {
                return textView;
            }
            Intrinsics.throwUninitializedPropertyAccessException("text_rank");
            throw null;
        }

        public final TextView getTitle() {
            TextView textView = this.text_title;
            if (textView != null) {
                return textView;
            }
            Intrinsics.throwUninitializedPropertyAccessException("text_title");
            throw null;
        }
    }
}
