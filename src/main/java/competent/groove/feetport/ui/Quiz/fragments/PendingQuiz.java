/*
 * Shows the pending and completed quizzes of one level as a list and opens the matching screen
 * when one is tapped. On each resume it reads the level argument and list position, resolves a
 * quiz id through the pending presenter, and saves that id to preferences. After a short delay it
 * starts a background loader, whose result fills either the list or an empty screen. Taps are
 * routed by quiz status and type to the question, waiting or answers screen, or to the sent-quiz
 * presenter. Injection, view binding and presenter attachment in onCreateView must come first,
 * because every later step uses those fields.
 */
package competent.groove.feetport.ui.Quiz.fragments;

import android.content.Context;
import android.app.Activity;
import competent.groove.feetport.utils.themecolors.ModifyThemeColour;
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

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.injection.component.ActivityComponent;
import competent.groove.feetport.ui.Quiz.OnGoingQuizNextQuestion;
import competent.groove.feetport.ui.Quiz.QuizAnswersActivity;
import competent.groove.feetport.ui.Quiz.QuizQuestionActivity;
import competent.groove.feetport.ui.Quiz.adapter.PendingQuizAdapter;
import competent.groove.feetport.ui.Quiz.controller.PendingQuizPresentser;
import competent.groove.feetport.ui.Quiz.controller.QuizListLoader;
import competent.groove.feetport.ui.Quiz.controller.SentQuizPresenter;
import competent.groove.feetport.ui.Quiz.listener.QuizSelectionListener;
import competent.groove.feetport.ui.Quiz.model.QuizCompletedListModel;
import competent.groove.feetport.ui.Quiz.model.QuizListModel;
import competent.groove.feetport.ui.Quiz.newlearningmodule.LevelsActivity;
import competent.groove.feetport.ui.Quiz.view.MessageView;
import competent.groove.feetport.ui.base.BaseFragment;
import competent.groove.feetport.ui.base.MvpView;
import competent.groove.feetport.utils.AppConstants;
import competent.groove.feetport.utils.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.zakariya.stickyheaders.StickyHeaderLayoutManager;

public final class PendingQuiz extends BaseFragment implements MvpView, MessageView,
        LoaderManager.LoaderCallbacks {

  @BindView(R.id.recyclerview)
  public RecyclerView recyclerview;
  @Inject
  public DataManager dataManager;
  @Inject
  public PendingQuizPresentser mPresenter;
  @Inject
  public SentQuizPresenter sentQuizPresenter;
  @BindView(R.id.loading_wrapper)
  public RelativeLayout loading_wrapper;
  @BindView(R.id.lock_layout)
  public LinearLayout lock_layout;
  @BindView(R.id.list_data_layout)
  public LinearLayout list_data_layout;
  /**
   * Guards onLoadFinished. onCreateLoader sets it to 2, so results from a loader this instance
   * created are shown. A fresh instance that receives an existing loader's result only reaches 1
   * and ignores it.
   */
  private int loaderInitCount;
  /**
   * Holds the id returned by getLevelAutoId, not the level argument. It is handed to the loader
   * and sent as the level_id extra.
   */
  private String quizId = "";
  @BindView(R.id.lnr_wrapper_empty_screens)
  public LinearLayout lnr_empty_wrapper;
  @BindView(R.id.ic_empty_image)
  public ImageView ic_empty_image;
  @BindView(R.id.text_empty_title)
  public TextView text_empty_title;
  @BindView(R.id.text_empty_sub_title)
  public TextView text_empty_subtitle;
  private PendingQuizAdapter adapter;
  @Inject
  public PrefsDataManager prefsDataManager;
  /**
   * Holds the level_id argument, which is sent as the topic_id extra when the question screen
   * opens.
   */
  private String levelId = "";

  /**
   * Builds a new adapter and layout manager on every call, so each load replaces the previous list
   * and its tap listener completely.
   */
  private final void setupRecycler() {
    try {
      this.adapter = new PendingQuizAdapter();

      RecyclerView.LayoutManager layoutManager = new StickyHeaderLayoutManager();
      this.getRecyclerView().setLayoutManager(layoutManager);
      this.getRecyclerView().setAdapter(this.adapter);

    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Uses the activity's loader manager with id 1, so the loader is not tied to this fragment.
   * forceLoad starts a load even when initLoader returns an existing loader. If the fragment is
   * detached, requireActivity throws and the spinner is hidden rather than left showing.
   */
  private final void startLoader() {
    try {
      LoaderManager manager = this.requireActivity().getSupportLoaderManager();
      manager.initLoader(1, null, this).forceLoad();
    } catch (Exception e1) {
      e1.printStackTrace();
      this.hideLoading();
    }
  }

  public final LinearLayout getLnrEmptyWrapper() {
    return this.lnr_empty_wrapper;
  }

  public final TextView getTextEmptySubtitle() {
    return this.text_empty_subtitle;
  }

  public final ImageView getIcEmptyImage() {
    return this.ic_empty_image;
  }

  /**
   * Shows the loading overlay, then starts the loader 300 ms later on the calling thread's looper,
   * which is the main thread when this is reached from onResume.
   */
  public void onSuccess() {
    try {
      this.getLoadingWrapper().setVisibility(View.VISIBLE);
    } catch (Exception e) {
      e.printStackTrace();
    }

    this.showLoading();
    PendingQuiz fragment = this;
    (new Handler()).postDelayed(new Runnable() {
      public void run() {
          try {
              fragment.startLoader();
          } catch (Exception e) {
              e.printStackTrace();
          }
      }
    }, 300L);
  }


  /**
   * Runs on every resume, so returning to this screen recomputes the quiz id and reloads the list.
   */
  private final void readArguments() {
    try {
      Bundle bundle;
      if ((bundle = this.getArguments()) != null) {
        Bundle arguments = bundle;

          this.levelId = arguments.getString("level_id");
          int position = arguments.getInt("position");
          // The level argument and the list position together pick the level's auto id. A missing
          // level_id argument gives null here, and that null is passed to the presenter.
          this.quizId = this.getPendingPresenter().getLevelAutoId(this.levelId, position);
          this.getPrefsDataManager().setQuizId(this.quizId);
          // The quiz list loader reads the chosen level from the topic-level key.
          this.getPrefsDataManager().setLevelId(this.quizId);
          timber.log.Timber.d("quiz_view_name PendingQuiz loadInBackground level id r " + this.quizId);
          timber.log.Timber.d("quiz_view_name PendingQuiz loadInBackground topic_id id r " + this.levelId);
          timber.log.Timber.d("quiz_view_name PendingQuiz loadInBackground pos id r " + position);

      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    // Called even when there are no arguments; the loader then runs with the previous or empty
    // quiz id.
    try {
      this.onSuccess();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }


  @Override
  public void onResume() {
    super.onResume();

    timber.log.Timber.d("PendingQuiz col_value  onResume 3333 ");

    try {
      // The cast expects a LevelsActivity host. Any other host, or no host, throws and is caught,
      // which leaves both layouts as the layout file sets them.
      LevelsActivity activity= (LevelsActivity )this.getActivity();
      if (activity.isLockTask()) {
        this.getLockLayout().setVisibility(View.VISIBLE);
        this.getListDataLayout().setVisibility(View.GONE);
      } else {
        this.getLockLayout().setVisibility(View.GONE);
        this.getListDataLayout().setVisibility(View.VISIBLE);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    try {
      this.readArguments();
    } catch (Exception e) {
      e.printStackTrace();
    }

  }


  /**
   * Opens the screen for a tapped quiz based on its status, compared ignoring case. Read quizzes
   * go to the question screen, except ongoing ones whose next date is today's start or later,
   * which go to the waiting screen. Result Awaited asks the sent-quiz presenter to show answers,
   * and any other status opens the answers screen.
   */
  private final void routeToQuiz(String quiz_id, String mode, String quiz_status, QuizListModel topicModel) {
    try {
      timber.log.Timber.d("quiz_status " + quiz_status);
      // Strip leading and trailing whitespace and control characters
      int start = 0;
      int end = quiz_status.length() - 1;
      boolean startFound = false;
      while (start <= end) {
        boolean isBlank = quiz_status.charAt(!startFound ? start : end) <= ' ';
        if (!startFound) {
          if (!isBlank) {
            startFound = true;
          } else {
            start++;
          }
        } else {
          if (!isBlank) {
            break;
          }
          end--;
        }
      }
      // For "  Read \n", the loop stops with start at 2 and end at 5, giving "Read". An all-blank
      // or empty status gives an empty string, which matches no branch name and goes to the
      // answers screen.
      String trimmedStatus = quiz_status.subSequence(start, end + 1).toString();
      if (kotlin.text.StringsKt.equals(trimmedStatus, "Read", true)) {

          if (kotlin.text.StringsKt.equals(topicModel.getQuizType(), "ongoing", true)) {
            Date next_date = topicModel.getNextDate();
            timber.log.Timber.d("date  " + String.valueOf(DateUtils.INSTANCE.startOfTodayGmtDate()) + " next_date  " + String.valueOf(next_date));

            Intent intent;
            // A null next date opens the question screen directly. As in the other question-screen
            // branches, the topic_id extra carries the levelId field and the level_id extra
            // carries the quizId field.
            if (next_date == null) {

              final Context context = this.getActivity();
              intent = new Intent(context, QuizQuestionActivity.class);

              intent.putExtra(AppConstants.INSTANCE.getQuizIdKey(), quiz_id);
              intent.putExtra(AppConstants.param1Key, mode);
              intent.putExtra("topic_id", this.levelId);
              intent.putExtra("level_id", this.quizId);
              this.startActivity(intent);

              return;
            }

            Date date = DateUtils.INSTANCE.startOfTodayGmtDate();

            // Only a start of today strictly later than next_date opens the questions. If
            // next_date equals today's start, after returns false and the waiting screen opens.
            if (date.after(next_date)) {

              final Context context = this.getActivity();
              intent = new Intent(context, QuizQuestionActivity.class);

              intent.putExtra(AppConstants.INSTANCE.getQuizIdKey(), quiz_id);
              intent.putExtra(AppConstants.param1Key, mode);
              intent.putExtra("topic_id", this.levelId);
              intent.putExtra("level_id", this.quizId);
              this.startActivity(intent);
          
              return;
            }

            // The waiting screen receives only the quiz id and mode, without the topic and level
            // extras.
            final Context context = this.getActivity();
            intent = new Intent(context, OnGoingQuizNextQuestion.class);

            intent.putExtra(AppConstants.INSTANCE.getQuizIdKey(), quiz_id);
            intent.putExtra(AppConstants.param1Key, mode);
            this.startActivity(intent);
           

            return;
          }

          final Context context = this.getActivity();
          Intent intent = new Intent(context, QuizQuestionActivity.class);

          intent.putExtra(AppConstants.INSTANCE.getQuizIdKey(), quiz_id);
          intent.putExtra(AppConstants.param1Key, mode);
          intent.putExtra("topic_id", this.levelId);
          intent.putExtra("level_id", this.quizId);
          this.startActivity(intent);
          return;
      } else if (kotlin.text.StringsKt.equals(quiz_status, "Result Awaited", true)) {
        try {
          this.getSentQuizPresenter().showAnswers(quiz_id, mode);
        } catch (Exception e) {
          e.printStackTrace();
        }
      } else {

        try {
          final Context context = this.getActivity();
          Intent intent = new Intent(context, QuizAnswersActivity.class);

          intent.putExtra(AppConstants.INSTANCE.getQuizIdKey(), quiz_id);
          intent.putExtra(AppConstants.param1Key, mode);
          this.startActivity(intent);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }

    } catch (Exception e) {
      e.printStackTrace();
    }

  }


  /**
   * Called by the loader manager only when no loader with id 1 exists yet. The loader keeps the
   * quiz id captured here, so a later id is not seen by a reused loader.
   */
  @Override
  public Loader<HashMap<String, List<QuizListModel>>>  onCreateLoader(int id, Bundle args) {

    timber.log.Timber.d("quiz_view_name PendingQuiz loadInBackground Pending quiz onLoader  onCreateLoader");
    this.loaderInitCount = 2;

    return new QuizListLoader(this.requireActivity().getApplicationContext(),
            this.getPendingPresenter(), "" + this.quizId);
  }


  /**
   * Joins the Pending list and then the Completed list into one list. If the map lacks either key,
   * addAll throws; the error is caught, the overlay stays hidden and the list is left unchanged.
   */
  public void onLoadFinished(Loader<HashMap<String, List<QuizListModel>>> loader, HashMap<String, List<QuizListModel>> data) {

      try {
        // Hidden before the guard so the spinner goes away even when the result is ignored.
        this.hideLoading();
        timber.log.Timber.d("quiz_view_name PendingQuiz loadInBackground Activityfragment onLoader  onLoadFinished data  " + data.size() + " loaderInitiate count " + this.loaderInitCount);

        this.loaderInitCount++;
        if (this.loaderInitCount <= 1) {
          return;
        }

        try {
          this.getLoadingWrapper().setVisibility(View.GONE);
        } catch (Exception e) {
          e.printStackTrace();
          return;
        }

        try {
          List<QuizListModel> modelsList = new ArrayList<QuizListModel>();

          modelsList.addAll(data.get("Pending"));
          modelsList.addAll(data.get("Completed"));

          if (modelsList.size() == 0) {
            this.showEmptyState();
          } else {
            this.setupRecycler();
            this.getLnrEmptyWrapper().setVisibility(View.GONE);
            timber.log.Timber.d("quiz_view_name modelsList pending " + modelsList);
            PendingQuizAdapter quizAdapter = this.adapter;
            Activity context = this.getActivity();
            ModifyThemeColour themeColour = this.getModifyThemeColour();
            quizAdapter.setData(modelsList, context, themeColour, new QuizSelectionListener() {

              @Override
              public void onQuizSelected(String quiz_id, String mode, String quiz_status, QuizListModel topicModel, QuizCompletedListModel completedModel) {
                try {
                  timber.log.Timber.d("onClick action " + quiz_id);
                  // An id of -1 shows the mode text as an error instead of opening anything.
                  if (kotlin.text.StringsKt.equals(quiz_id, "-1", true)) {
                    try {
                      PendingQuiz.this.showError("" + mode);
                    } catch (Exception e) {
                      e.printStackTrace();
                    }
                  } else {
                    timber.log.Timber.d("PendingQuiz id  " + quiz_id);
                    // Resetting to 0 makes the question loader read the stored progress record and
                    // resume from its index, rather than reuse an index left from another quiz.
                    PendingQuiz.this.getPrefsDataManager().setCurrentQuestionIndex(0);
                    PendingQuiz.this.routeToQuiz(quiz_id, mode, quiz_status, topicModel);
                  }

                } catch (Exception e) {
                  e.printStackTrace();
                }
              }
            });
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      } catch (Exception e) {
        e.printStackTrace();
      }

    }

  @Override
  public void onLoadFinished(Loader loader, Object data) {
    onLoadFinished(loader, (HashMap) data);
  }

  @Override
  public void onLoaderReset(Loader loader) {
  }

  public final LinearLayout getListDataLayout() {
    return this.list_data_layout;
  }

  public final LinearLayout getLockLayout() {
    return this.lock_layout;
  }

  public final RelativeLayout getLoadingWrapper() {
    return this.loading_wrapper;
  }

  public final RecyclerView getRecyclerView() {
    return this.recyclerview;
  }

  /**
   * The subtitle is made invisible rather than gone, so it still takes its space in the layout.
   */
  private final void showEmptyState() {
    try {
      this.getLnrEmptyWrapper().setVisibility(View.VISIBLE);
      this.getIcEmptyImage().setImageResource(R.drawable.quiz_icon);
      this.text_empty_title.setText(this.getResources().getString( R.string.empty_title_quiz_pending));
      this.getTextEmptySubtitle().setVisibility(View.INVISIBLE);
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  @Override
  public View onCreateView( LayoutInflater inflater,
                                    ViewGroup container,  Bundle savedInstanceState) {
    final View view = inflater.inflate(R.layout.fragment_quiz_list, container, false);
    ActivityComponent component = this.activityComponent();
    component.inject(this);
    ButterKnife.bind(this, view);
    // Both presenters are attached here, after injection, because readArguments and routeToQuiz
    // call them.
    this.getPendingPresenter().attachView(this);
    this.getSentQuizPresenter().attachView(this);
    timber.log.Timber.d("PendingQuiz create");
    return view;
  }

  public final PendingQuizPresentser getPendingPresenter() {
    return this.mPresenter;
  }

  public final SentQuizPresenter getSentQuizPresenter() {
    return this.sentQuizPresenter;
  }

  public final PrefsDataManager getPrefsDataManager() {
    return this.prefsDataManager;
  }

  @Override
  public void showDialog(String quizId, String quizTitle) {

    try {
      Context context = this.getActivity();
      Intent intent = new Intent(context, QuizAnswersActivity.class);
      intent.putExtra(AppConstants.INSTANCE.getQuizIdKey(), quizId);
      intent.putExtra(AppConstants.param1Key, quizTitle);
      this.startActivity(intent);
    } catch (Exception e) {
      e.printStackTrace();
    }

  }


}
