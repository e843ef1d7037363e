/*
 * Shows completed quizzes in a tab and opens the answers screen for a chosen one. Each resume
 * shows the loading views and copies the topic and level ids from the arguments. After 300 ms it
 * starts a QuizListLoader for "completed" quizzes, and onLoadFinished then either shows the empty
 * state or binds the "Completed" list into one reused adapter. loadCount, set by onCreateLoader
 * and onTabSelected, decides whether a delivered result is drawn or dropped. onCreateView must
 * inject and bind before any getter runs, since each getter throws while its field is null.
 */
package competent.groove.feetport.ui.Quiz.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.injection.component.ActivityComponent;
import competent.groove.feetport.ui.Quiz.QuizAnswersActivity;
import competent.groove.feetport.ui.Quiz.adapter.SentQuizAdapter;
import competent.groove.feetport.ui.Quiz.controller.PendingQuizPresentser;
import competent.groove.feetport.ui.Quiz.controller.QuizListLoader;
import competent.groove.feetport.ui.Quiz.controller.SentQuizPresenter;
import competent.groove.feetport.ui.Quiz.listener.QuizSelectionListener;
import competent.groove.feetport.ui.Quiz.model.QuizCompletedListModel;
import competent.groove.feetport.ui.Quiz.model.QuizListModel;
import competent.groove.feetport.ui.Quiz.view.MessageView;
import competent.groove.feetport.ui.base.BaseFragment;
import competent.groove.feetport.ui.base.MvpView;
import competent.groove.feetport.ui.calender.adapter.CalendarTab;
import competent.groove.feetport.utils.AppConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.zakariya.stickyheaders.StickyHeaderLayoutManager;

public final class SentQuiz extends BaseFragment implements MvpView, MessageView,
    CalendarTab, LoaderManager.LoaderCallbacks {

  /**
   * Only create() makes instances, and it sets no arguments, so beginLoad's argument branch is
   * skipped unless a caller attaches a Bundle afterwards.
   */
  public static final class Factory {
    private Factory() {
    }

    public final SentQuiz create() {
      return new SentQuiz();
    }
  }

  public static final Factory factory = new Factory();
  /**
   * Both ids start empty and are replaced by the "level_id" and "topic_id" arguments on each
   * beginLoad that has arguments; getString returns null for a missing key, so they can become
   * null.
   */
  private String levelId = "";
  private String topicId = "";
  /**
   * Gate for onLoadFinished: it is incremented before each result is handled, and a result is
   * drawn only when the new value is greater than 1.
   */
  private int loadCount;
  /**
   * Created once by setupAdapter and kept across loads, so later results rebind into the same
   * instance.
   */
  private SentQuizAdapter adapter;

  @BindView(R.id.recyclerview)
  public RecyclerView recyclerview;

  @BindView(R.id.text_empty_title)
  public TextView text_empty_title;

  @BindView(R.id.text_empty_sub_title)
  public TextView text_empty_subtitle;

  @BindView(R.id.loading_wrapper)
  public RelativeLayout loading_wrapper;

  @BindView(R.id.ic_empty_image)
  public ImageView ic_empty_image;

  @BindView(R.id.lnr_wrapper_empty_screens)
  public LinearLayout lnr_empty_wrapper;

  @Inject
  public SentQuizPresenter sentQuizPresenter;

  @Inject
  public PrefsDataManager prefsDataManager;

  @Inject
  public PendingQuizPresentser mPresenter;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
    View view = inflater.inflate(R.layout.fragment_quiz_list, container, false);
    // Injection must come before getPresenter below, which throws while mPresenter is still null;
    // ButterKnife.bind then fills the view fields the getters read.
    ActivityComponent componentL = activityComponent();
    componentL.inject(this);
    ButterKnife.bind(this, view);
    getPresenter().attachView(this);

    getSentQuizPresenter().attachView(this);
    return view;
  }

  @Override
  public void showDialog(String id, String questionset_id) {
    try {
      // Passes the quiz id and question set id as extras; any failure to start the activity is
      // only printed.
      Intent intent = new Intent(getActivity(), QuizAnswersActivity.class);
      intent.putExtra(AppConstants.Companion.getQuizIdKey(), id);
      intent.putExtra(AppConstants.param1Key, questionset_id);
      startActivity(intent);
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  private final void setupAdapter() {
    if (adapter == null) {
      adapter = new SentQuizAdapter();
    }
    // The layout manager and adapter are set only when the list is not already showing this
    // adapter, so repeated loads keep the existing StickyHeaderLayoutManager instead of replacing
    // it.
    if (getRecyclerview().getAdapter() != adapter) {
      getRecyclerview().setLayoutManager(new StickyHeaderLayoutManager());

      getRecyclerview().setAdapter(adapter);
    }
  }

  /**
   * Like the getters below, returns the field or throws UninitializedPropertyAccessException while
   * it is null, for example before ButterKnife.bind has run.
   */
  public final RecyclerView getRecyclerview() {
    RecyclerView recyclerView = recyclerview;
    if (recyclerView != null) {
      return recyclerView;
    }
    throw new kotlin.UninitializedPropertyAccessException("lateinit property recyclerview has not been initialized");
  }

  public final TextView getTextEmptyTitle() {
    TextView appCompatTextView = text_empty_title;
    if (appCompatTextView != null) {
      return appCompatTextView;
    }
    throw new kotlin.UninitializedPropertyAccessException("lateinit property text_empty_title has not been initialized");
  }

  public final TextView getTextEmptySubtitle() {
    TextView appCompatTextView = text_empty_subtitle;
    if (appCompatTextView != null) {
      return appCompatTextView;
    }
    throw new kotlin.UninitializedPropertyAccessException("lateinit property text_empty_subtitle has not been initialized");
  }

  public final LinearLayout getLnrEmptyWrapper() {
    LinearLayout linearLayout = lnr_empty_wrapper;
    if (linearLayout != null) {
      return linearLayout;
    }
    throw new kotlin.UninitializedPropertyAccessException("lateinit property lnr_empty_wrapper has not been initialized");
  }

  public final ImageView getIcEmptyImage() {
    ImageView imageView = ic_empty_image;
    if (imageView != null) {
      return imageView;
    }
    throw new kotlin.UninitializedPropertyAccessException("lateinit property ic_empty_image has not been initialized");
  }

  public final RelativeLayout getLoadingWrapper() {
    RelativeLayout relativeLayout = loading_wrapper;
    if (relativeLayout != null) {
      return relativeLayout;
    }
    throw new kotlin.UninitializedPropertyAccessException("lateinit property loading_wrapper has not been initialized");
  }

  public final PrefsDataManager getPrefsDataManager() {
    PrefsDataManager prefsDataManager1 = prefsDataManager;
    if (prefsDataManager1 != null) {
      return prefsDataManager1;
    }
    throw new kotlin.UninitializedPropertyAccessException("lateinit property prefsDataManager has not been initialized");
  }

  public final PendingQuizPresentser getPresenter() {
    PendingQuizPresentser mvpPresenter = mPresenter;
    if (mvpPresenter != null) {
      return mvpPresenter;
    }
    throw new kotlin.UninitializedPropertyAccessException("lateinit property mPresenter has not been initialized");
  }

  public final SentQuizPresenter getSentQuizPresenter() {
    SentQuizPresenter sentQuizPresenter1 = sentQuizPresenter;
    if (sentQuizPresenter1 != null) {
      return sentQuizPresenter1;
    }
    throw new kotlin.UninitializedPropertyAccessException("lateinit property sentQuizPresenter has not been initialized");
  }

  private final void startLoader() {
    try {
      // initLoader returns the existing loader with id 1 if there is one, so onCreateLoader, and
      // its loadCount reset, runs only when the loader is first created; forceLoad makes it load
      // again even if it already holds data.
      requireActivity().getSupportLoaderManager().initLoader(1, null, this).forceLoad();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }



  @Override
  public void onResume() {
    super.onResume();

    try {
      // Reloads on every resume, including the return from QuizAnswersActivity.
      beginLoad();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public Loader onCreateLoader(int id, Bundle args) {
    timber.log.Timber.d("quiz_view_name SentQuiz loadInBackground Pending quiz onLoader  onCreateLoader");
    // Starting the gate at 2 means the first result after creation raises it to 3 and is drawn,
    // even if onTabSelected had set it to 0.
    loadCount = 2;
    Context context = requireActivity().getApplicationContext();
    PendingQuizPresentser pendingQuizPresentser = getPresenter();
    // The loader gets the pending-quiz presenter and the "completed" filter; its result is the map
    // read in onLoadFinished.
    return new QuizListLoader(context, pendingQuizPresentser, "completed");
  }

  public void onLoadFinished(Loader loader, HashMap quizesListStatusModel) {
    try {
      // hideLoading runs before the gate, so the base loading state ends even for a result that is
      // then dropped.
      hideLoading();
      timber.log.Timber.d("quiz_view_name SentQuiz loadInBackground Activityfragment onLoader  onLoadFinished data  " + quizesListStatusModel.size() + " loaderInitiate count " + loadCount);
      ++loadCount;
      // Example: after onTabSelected sets 0, the next result raises it to 1 and returns here with
      // loading_wrapper still visible; the result after that raises it to 2 and is drawn.
      if (loadCount <= 1) {
        return;
      }
      try {
        getLoadingWrapper().setVisibility(View.GONE);
        final List<QuizListModel> modelsList = new ArrayList();
        // If the map has no "Completed" entry this is null, and size() below throws
        // NullPointerException, which the enclosing catch prints after loading_wrapper has already
        // been hidden.
        List modelsList1 = (List) quizesListStatusModel.get("Completed");
        List completedList = (List) modelsList1;
        // An empty list shows the empty state and leaves the adapter untouched.
        if (completedList.size() == 0) {
          showEmptyCompleted();
          return;
        } else {
          getLnrEmptyWrapper().setVisibility(View.GONE);
          setupAdapter();
          timber.log.Timber.d("quiz_view_name modelsList sent " + completedList);

          SentQuizAdapter adapter = this.adapter;
          // bindData receives the list, the activity and the theme colour, together with the click
          // listener below, which decides where a tapped quiz goes.
          adapter.bindData(completedList, getActivity(), getModifyThemeColour(), new QuizSelectionListener() {

            @Override
            public void onQuizSelected(String id, String questionset_id, String status, QuizListModel quizListModel, QuizCompletedListModel rewardInfo) {
              try {
                // For id "-1" no screen is opened; questionset_id is shown as the error text
                // instead.
                if (kotlin.text.StringsKt.equals(id, "-1", true)) {
                  try {
                    showError("" + questionset_id);
                    return;
                  } catch (Exception ex) {
                    ex.printStackTrace();
                  }
                } else {
                  timber.log.Timber.d("SentQuiz id  " + id);
                  // The stored question index is reset to 0 before either of the routes below
                  // runs.
                  getPrefsDataManager().setCurrentQuestionIndex(0);
                  // A quiz whose status equals "Result Awaited", ignoring case, goes through the
                  // sent-quiz presenter; every other quiz opens QuizAnswersActivity directly.
                  if (kotlin.text.StringsKt.equals(quizListModel.getQuizStatus(), "Result Awaited", true)) {
                    try {
                      getSentQuizPresenter().showAnswers(id, questionset_id);
                      return;
                    } catch (Exception e) {
                      e.printStackTrace();
                    }
                  } else {
                    // Opens QuizAnswersActivity with the same two extras that showDialog uses.
                    navigateToAnswers(SentQuiz.this, id, questionset_id);
                  }
                }
              } catch (Exception ex) {
                ex.printStackTrace();
                return;
              }
            }
          });
          return;
        }
      } catch (Exception ex) {
        ex.printStackTrace();
      }
      return;
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onLoadFinished(Loader loader, Object data) {
    // The raw LoaderCallbacks type delivers Object, so this casts to HashMap and delegates; a
    // result of another type throws ClassCastException here, outside the overload's try.
    onLoadFinished(loader, (HashMap) data);
  }

  @Override
  public void onLoaderReset(Loader loader) {
  }

  @Override
  public void onTabSelected() {
    try {
      // Zeroing the gate means the first result delivered after a tab switch is dropped and the
      // next one is drawn, unless onCreateLoader resets it to 2 first.
      loadCount = 0;
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onTabDeselected() {
  }

  private final void beginLoad() {
    try {
      // This has its own catch, so a failure to show the wrapper does not stop argument reading or
      // the loader start.
      getLoadingWrapper().setVisibility(View.VISIBLE);
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      try {
        Bundle bundle = getArguments();
        if (bundle != null) {
          // This log runs before the assignment below, so it prints the previous topicId.
          timber.log.Timber.d("quiz_view_name PendingQuiz loadInBackground topic_id id r " + topicId);
          topicId = bundle.getString("topic_id");
          levelId = bundle.getString("level_id");
          // The level id is written to preferences on every load that has arguments, including
          // null when the key is absent.
          getPrefsDataManager().setLevelId(levelId);
          timber.log.Timber.d("quiz_view_name PendingQuiz loadInBackground level id r " + levelId);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
      showLoading();
      // A Handler made with no looper posts to the current thread's looper, which is the main
      // thread when called from onResume; startLoader then runs 300 ms later.
      Handler h = new Handler();
      h.postDelayed(() -> {
        try {
          startLoader();
        } catch (Exception e) {
          e.printStackTrace();
        }
      }, 300L);
    } catch (Exception e1) {
      e1.printStackTrace();
    }

  }

  /**
   * Static entry point that the click listener uses to open the answers screen for the given
   * fragment instance.
   */
  public static final void navigateToAnswers(SentQuiz quiz, String id, String questionset_id) {
    quiz.openAnswers(id, questionset_id);
  }

  private final void openAnswers(String id, String questionset_id) {
    try {
      Intent intent = new Intent(getActivity(), QuizAnswersActivity.class);
      intent.putExtra(AppConstants.Companion.getQuizIdKey(), id);
      intent.putExtra(AppConstants.param1Key, questionset_id);

      startActivity(intent);
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  private final void showEmptyCompleted() {
    try {
      getLnrEmptyWrapper().setVisibility(View.VISIBLE);
      // Shows the quiz icon with the completed-empty title; the subtitle is made INVISIBLE rather
      // than GONE, so it still takes up its space in the layout.
      getIcEmptyImage().setImageResource(R.drawable.quiz_icon);
      getTextEmptyTitle().setText(getResources().getString(R.string.empty_title_quiz_completed));
      getTextEmptySubtitle().setVisibility(View.INVISIBLE);
    } catch (Exception e) {
      e.printStackTrace();
    }

  }
}
