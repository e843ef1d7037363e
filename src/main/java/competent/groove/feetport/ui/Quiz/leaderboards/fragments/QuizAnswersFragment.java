/*
 * Shows the quiz answers screen by inflating activity_quiz_answers, keeping it as rootView,
 * binding ButterKnife view fields to it and running activity-component injection, in that order.
 */
package competent.groove.feetport.ui.Quiz.leaderboards.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.ui.base.BaseFragment;

import kotlin.jvm.internal.Intrinsics;

public class QuizAnswersFragment extends BaseFragment {
    public View rootView;

    /**
     * Throws an uninitialized-property exception instead of returning null when read before
     * onCreateView has stored the inflated view.
     */
    public final View getRootView() {
        View view = this.rootView;
        if (view != null) {
            return view;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("view1");
            throw null;
        }
    }

    public final void setRootView(View view) {
        this.rootView = view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        try {
            timber.log.Timber.d("viewcreated AnalysisFragment onCreateView ");
            View inflate = inflater.inflate(R.layout.activity_quiz_answers, container, false);
            Intrinsics.checkNotNullExpressionValue(inflate, "inflater.inflate(R.layou…nswers, container, false)");
            setRootView(inflate);
            ButterKnife.bind(this, getRootView());
            activityComponent().inject(this);
            timber.log.Timber.d("Fragmentcycle onCreateView ");
            return this.getRootView();
        } catch (Exception e) {
            e.printStackTrace();
            return super.onCreateView(inflater, container, savedInstanceState);
        }
    }
}
