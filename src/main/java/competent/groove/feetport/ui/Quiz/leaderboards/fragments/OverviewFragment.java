/*
 * Shows a quiz overview: the user's rank as a sentence and three percentages as bars with matching
 * text. onCreateView inflates the layout, injects the presenter, attaches this fragment to it,
 * binds the views and then calls loadArguments. loadArguments reads topic and level ids from the
 * arguments, builds the rank text from the hosting activity and asks the presenter for overall
 * details with those ids. The presenter's answer comes back through showPercentages as three
 * strings, and each one is parsed and shown separately.
 */
package competent.groove.feetport.ui.Quiz.leaderboards.fragments;

import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.injection.component.ActivityComponent;
import competent.groove.feetport.ui.Quiz.leaderboards.OverViewDetailsActivity;
import competent.groove.feetport.ui.Quiz.leaderboards.presenter.OverviewPresenter;
import competent.groove.feetport.ui.Quiz.leaderboards.view.OverviewView;
import competent.groove.feetport.ui.base.BaseFragment;

import java.util.Arrays;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.text.StringsKt;

public final class OverviewFragment extends BaseFragment implements OverviewView {
    /**
     * Hold the level and topic ids sent to the presenter; they stay empty until loadArguments
     * reads them.
     */
    private String levelId = "";
    @Inject
    public OverviewPresenter mPresenter;
    private String topicId = "";
    /**
     * Three bar and text pairs, for the medium, low and high values passed to showPercentages.
     */
    @BindView(R.id.high_progressbar)
    public ProgressBar high_progressbar;
    @BindView(R.id.high_text_percentage)
    public TextView high_text_percentage;
    @BindView(R.id.low_progressbar)
    public ProgressBar low_progressbar;
    @BindView(R.id.low_text_percentage)
    public TextView low_text_percentage;
    @BindView(R.id.medium_progressbar)
    public ProgressBar medium_progressbar;
    @BindView(R.id.medium_text_percentage)
    public TextView medium_text_percentage;
    /**
     * Filled with the sentence built in loadArguments.
     */
    @BindView(R.id.text_title)
    public TextView text_title;
    /**
     * Filled with the raw rank from the host activity.
     */
    @BindView(R.id.text_user_rank)
    public TextView text_user_rank;

    /**
     * The rank step has its own try, so a failing cast or a missing rank still lets the fetch at
     * the end run.
     */
    private final void loadArguments() {
        try {
            String str;
            // With no arguments at all, both ids stay empty.
            Bundle arguments = getArguments();
            if (arguments != null) {
                // Bundle.getString returns null for a missing key, and that null replaces the
                // empty default.
                this.topicId = arguments.getString("topic_id");
                this.levelId = arguments.getString("level_id");
            }
            try {
                // Throws ClassCastException unless the host is OverViewDetailsActivity; the inner
                // catch then leaves both texts unset.
                OverViewDetailsActivity overViewDetailsActivity = (OverViewDetailsActivity) getActivity();
                TextView textUserRank = getTextUserRank();
                Intrinsics.checkNotNull(overViewDetailsActivity);
                // The raw rank goes into the rank view; the suffixed form is only used in the
                // sentence below.
                textUserRank.setText(Intrinsics.stringPlus("", overViewDetailsActivity.getUserRank()));
                String userRank = overViewDetailsActivity.getUserRank();
                // Ordinal suffix for the rank
                if (userRank != null && userRank.endsWith("1") && !userRank.endsWith("11")) {
                    // Ranks ending in 1, 2 or 3, other than 11, 12 and 13, get their own suffixes.
                    // For example, "22" gives "22nd" and "4" gives "4th".
                    str = Intrinsics.stringPlus(userRank, "st");
                } else if (userRank != null && userRank.endsWith("2") && !userRank.endsWith("12")) {
                    str = Intrinsics.stringPlus(userRank, "nd");
                } else {
                    // Endings are checked in the order 1, 2, 3, and the 11, 12 and 13 exclusions
                    // make "111" give "111th" and "212" give "212th".
                    str = (userRank != null && userRank.endsWith("3") && !userRank.endsWith("13")) ? Intrinsics.stringPlus(userRank, "rd") : Intrinsics.stringPlus(userRank, "th");
                }
                // With rank "3" and a module value of 25, this reads "You came 3rd in the total
                // group of 25 quiz participants. "
                getTextTitle().setText(Intrinsics.stringPlus("You came " + str + " in the total group of ", overViewDetailsActivity.getModule() + " quiz participants. "));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Empty-string prefixes turn the ids into text, so a null id is sent as the word null.
            getPresenter().fetchOverallDetails(Intrinsics.stringPlus("", this.topicId), Intrinsics.stringPlus("", this.levelId));
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Each view getter returns the bound view or throws UninitializedPropertyAccessException
     * naming the field; they work only between ButterKnife binding and unbind, which nulls the
     * fields.
     */
    public final ProgressBar getHighProgressbar() {
        ProgressBar progressBar = this.high_progressbar;
        if (progressBar != null) {
            return progressBar;
        }
        Intrinsics.throwUninitializedPropertyAccessException("high_progressbar");
        throw null;
    }

    public final TextView getHighTextPercentage() {
        TextView textView = this.high_text_percentage;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("high_text_percentage");
        throw null;
    }

    public final ProgressBar getLowProgressbar() {
        ProgressBar progressBar = this.low_progressbar;
        if (progressBar != null) {
            return progressBar;
        }
        Intrinsics.throwUninitializedPropertyAccessException("low_progressbar");
        throw null;
    }

    public final TextView getLowTextPercentage() {
        TextView textView = this.low_text_percentage;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("low_text_percentage");
        throw null;
    }

    /**
     * Throws until activityComponent().inject has set mPresenter.
     */
    public final OverviewPresenter getPresenter() {
        OverviewPresenter overviewPresenter = this.mPresenter;
        if (overviewPresenter != null) {
            return overviewPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
        throw null;
    }

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater layoutInflater, android.view.ViewGroup viewGroup, android.os.Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        android.view.View view = layoutInflater.inflate(R.layout.leaderboard_overview, viewGroup, false);
        ActivityComponent activityComponent = activityComponent();
        Intrinsics.checkNotNull(activityComponent);
        // Injection must precede getPresenter, which throws while mPresenter is unset.
        activityComponent.inject(this);
        // Attached before loadArguments, which starts the fetch whose result arrives through
        // showPercentages.
        getPresenter().onAttach(this);
        // Bound before loadArguments because it writes to the rank and title views.
        ButterKnife.bind(this, view);
        loadArguments();
        return view;
    }

    public final ProgressBar getMediumProgressbar() {
        ProgressBar progressBar = this.medium_progressbar;
        if (progressBar != null) {
            return progressBar;
        }
        Intrinsics.throwUninitializedPropertyAccessException("medium_progressbar");
        throw null;
    }

    public final TextView getMediumTextPercentage() {
        TextView textView = this.medium_text_percentage;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("medium_text_percentage");
        throw null;
    }

    public final TextView getTextTitle() {
        TextView textView = this.text_title;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("text_title");
        throw null;
    }

    public final TextView getTextUserRank() {
        TextView textView = this.text_user_rank;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("text_user_rank");
        throw null;
    }

    /**
     * Fills each of the three bars and then each text in its own try, so one null or non-numeric
     * value only leaves its own view unchanged.
     */
    @Override
    public void showPercentages(String medium_user_percent, String low_user_percent, String high_user_percent) {
        try {
            try {
                // A null value throws here and a non-numeric one throws NumberFormatException in
                // parseDouble; both are caught just below.
                Intrinsics.checkNotNull(medium_user_percent);
                // The cast drops the fraction: "45.67" sets progress 45.
                getMediumProgressbar().setProgress((int) Double.parseDouble(medium_user_percent));
            } catch (Exception e3) {
                e3.printStackTrace();
            }
            try {
                Intrinsics.checkNotNull(low_user_percent);
                getLowProgressbar().setProgress((int) Double.parseDouble(low_user_percent));
            } catch (Exception e4) {
                e4.printStackTrace();
            }
            try {
                Intrinsics.checkNotNull(high_user_percent);
                getHighProgressbar().setProgress((int) Double.parseDouble(high_user_percent));
            } catch (Exception e8) {
                e8.printStackTrace();
            }
            try {
                // Exactly "0" is shown as "0%" without decimals; StringsKt.equals is false for
                // null, so a null value goes to the other branch and fails at checkNotNull.
                if (StringsKt.equals(medium_user_percent, "0", true)) {
                    String percentText = Intrinsics.stringPlus(medium_user_percent, "%");
                    getMediumTextPercentage().setText(Intrinsics.stringPlus("", percentText));
                } else {
                    Intrinsics.checkNotNull(medium_user_percent);
                    double parseDouble2 = Double.parseDouble(medium_user_percent);
                    StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
                    // Two decimals in the device's default locale: "45.678" becomes "45.68" and
                    // "0.0" becomes "0.00", and the separator may be a comma in some locales.
                    String formatted = String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(parseDouble2)}, 1));
                    Intrinsics.checkNotNullExpressionValue(formatted, "java.lang.String.format(format, *args)");
                    // The percent sign is added after formatting, giving for example "45.68%".
                    String percentText2 = Intrinsics.stringPlus(formatted, "%");
                    getMediumTextPercentage().setText(Intrinsics.stringPlus("", percentText2));
                }
            } catch (Exception e5) {
                e5.printStackTrace();
            }
            try {
                // The same rule applies to the low value.
                if (StringsKt.equals(low_user_percent, "0", true)) {
                    String percentText3 = Intrinsics.stringPlus(low_user_percent, "%");
                    getLowTextPercentage().setText(Intrinsics.stringPlus("", percentText3));
                } else {
                    Intrinsics.checkNotNull(low_user_percent);
                    double parseDouble3 = Double.parseDouble(low_user_percent);
                    StringCompanionObject stringCompanion2 = StringCompanionObject.INSTANCE;
                    String formatted2 = String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(parseDouble3)}, 1));
                    Intrinsics.checkNotNullExpressionValue(formatted2, "java.lang.String.format(format, *args)");
                    String percentText4 = Intrinsics.stringPlus(formatted2, "%");
                    getLowTextPercentage().setText(Intrinsics.stringPlus("", percentText4));
                }
            } catch (Exception e6) {
                e6.printStackTrace();
            }
            try {
                // The same rule applies to the high value.
                if (StringsKt.equals(high_user_percent, "0", true)) {
                    String percentText5 = Intrinsics.stringPlus(high_user_percent, "%");
                    getHighTextPercentage().setText(Intrinsics.stringPlus("", percentText5));
                } else {
                    Intrinsics.checkNotNull(high_user_percent);
                    double parseDouble4 = Double.parseDouble(high_user_percent);
                    StringCompanionObject stringCompanion3 = StringCompanionObject.INSTANCE;
                    String formatted3 = String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(parseDouble4)}, 1));
                    Intrinsics.checkNotNullExpressionValue(formatted3, "java.lang.String.format(format, *args)");
                    String percentText6 = Intrinsics.stringPlus(formatted3, "%");
                    getHighTextPercentage().setText(Intrinsics.stringPlus("", percentText6));
                }
            } catch (Exception e7) {
                e7.printStackTrace();
            }
        } catch (Exception e9) {
            e9.printStackTrace();
        }
    }
}
