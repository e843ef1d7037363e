package competent.groove.feetport.ui.Quiz.leaderboards.fragments;

/**
 * The leaderboard details page under the name DetailsFragment_MembersInjector gives it: the quiz
 * answers fragment, which like it gets only the two base-fragment members injected.
 */
public final class DetailsFragment extends QuizAnswersFragment {
}
