/*
 * Shows the user's assigned quiz topics in a sticky-header list and opens the levels screen for a
 * tapped topic. onCreateView injects dependencies, attaches the fragment to MyTopicsPresenter and
 * binds the views. It then hides the second header and list, and sets a StickyHeaderLayoutManager
 * before asking the presenter for a limited topic list. showTopics and refreshTopics each build a
 * fresh MyTopicsStickyAdapter with its own click listener. Tapping the "see_all" id or the see_all
 * button asks the presenter for all topics. Any other id is matched against the raw topic list,
 * and that topic's level names are handed to LevelsActivity.
 */
package competent.groove.feetport.ui.Quiz.newlearningmodule.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.AssignedQuizTopics;
import competent.groove.feetport.ui.Quiz.newlearningmodule.LevelsActivity;
import competent.groove.feetport.ui.Quiz.newlearningmodule.listener.TopicClickListener;
import competent.groove.feetport.ui.Quiz.newlearningmodule.adapter.MyTopicsStickyAdapter;
import competent.groove.feetport.ui.Quiz.newlearningmodule.views.TopicsDisplayView;
import competent.groove.feetport.ui.Quiz.newlearningmodule.model.TopicModel;
import competent.groove.feetport.ui.Quiz.newlearningmodule.presenter.MyTopicsPresenter;
import competent.groove.feetport.ui.base.BaseFragment;
import competent.groove.feetport.utils.AppConstants;

import java.util.ArrayList;

import javax.inject.Inject;

import org.zakariya.stickyheaders.StickyHeaderLayoutManager;

import timber.log.Timber;

/**
 * Fragment class used to implement MVP framework.
 */
public final class MyTopicsFragment extends BaseFragment implements TopicsDisplayView {


  @BindView(R.id.recyclerview)
  public RecyclerView recyclerview;
  @BindView(R.id.latest_recyclerview)
  public RecyclerView latest_recyclerview;

  @BindView(R.id.folder_header_title)
  public TextView folder_header_title;
  @BindView(R.id.folder_header_title1)
  public TextView folder_header_title1;

  @BindView(R.id.see_all)
  public Button see_all;
  @Inject
  public DataManager dataManager;
  @Inject
  public MyTopicsPresenter mPresenter;
  private MyTopicsStickyAdapter adapter;


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_topics, container, false);

    // Injection must come before attachView, because mPresenter stays null until the component
    // fills it.
    activityComponent().inject(this);
    mPresenter.attachView(this);

    // Binding must come before initViews and the visibility calls below, which would otherwise hit
    // null view fields.
    ButterKnife.bind(this, view);
    // A failure anywhere in setup is only printed, and the inflated view is still returned, so the
    // screen may appear partly configured.
    try {
      initViews();
      folder_header_title.setVisibility(View.GONE);
      latest_recyclerview.setVisibility(View.GONE);
      see_all.setVisibility(View.VISIBLE);
      folder_header_title1.setVisibility(View.GONE);
      see_all.setText(getString(R.string.see_all));
      setupRecyclerView();
    } catch (Exception e) {
      e.printStackTrace();
    }

    return view;
  }


  // Called once the views are bound; the visibility and list setup that follow it in onCreateView
  // are all the bound views need, so there is nothing more to prepare here.
  private void initViews() {
  }

  /**
   * Setup the RecyclerView widget
   */
  private void setupRecyclerView() {
    try {
      // The layout manager is set before data is requested, so the adapter that a later callback
      // attaches finds this RecyclerView already laid out for sticky headers.
      getRecyclerView().setLayoutManager(new StickyHeaderLayoutManager());
      mPresenter.loadLimitedTopics();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }


  @Override
  public void showTopics(ArrayList<AssignedQuizTopics> topicList, ArrayList<TopicModel> updatedList) {
    try {
      if (updatedList.size() > 1) {
        getSeeAll().setVisibility(View.GONE);
      } else {
        getSeeAll().setVisibility(View.GONE);
      }

      // Each call replaces the previous adapter, so older listeners and the topic lists they
      // captured are dropped.
      adapter = new MyTopicsStickyAdapter(getDataManager());
      getRecyclerView().setAdapter(adapter);

      adapter.setTopicList(updatedList, getActivity(), getDataManager(),
          new TopicClickListener() {
            @Override
            public void onTopicClick(String topicId, int levelCount) {
              // A "see_all" id in any letter case requests the full topic list instead of opening
              // a topic.
              if ("see_all".equalsIgnoreCase(topicId)) {
                try {
                  mPresenter.loadAllTopics();
                } catch (Exception e) {
                  e.printStackTrace();
                }
              } else {
                try {
                  Timber.d("TopicsRecyclerAdapter card clicked " + topicId);
                  AssignedQuizTopics assignedTopics1=null;
                  // Linear scan in which the first case-insensitive match wins; for example, a
                  // clicked "t7" selects an entry whose id is "T7". If nothing matches,
                  // assignedTopics1 stays null.
                  for (int i = 0; i < topicList.size(); i++) {
                    Timber.d("TopicsRecyclerAdapter card clicked toic " + topicList.get(i).getTopic_id());
                    if (equalsIgnoreCase(topicId, topicList.get(i).getTopic_id())) {
                      Timber.d("TopicsRecyclerAdapter card clicked if ");
                      assignedTopics1 = topicList.get(i);
                      break;
                    }
                  }
                  Timber.d("TopicsRecyclerAdapter card clicked createLevels ");
                  startLevelsActivity(assignedTopics1);
                } catch (Exception e) {
                  e.printStackTrace();
                }
              }
            }
          });

    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  private void startLevelsActivity(AssignedQuizTopics assignedTopics) {
    try {
      ArrayList<String> levelsList = new ArrayList<>();
      Timber.d("TopicsRecyclerAdapter card clicked topic name "+assignedTopics.getTopic_name());
      // Level names are copied in the order getLevels returns them. A null topic makes the first
      // getTopic_name call throw, the catch prints it, and no activity starts.
      for (int i = 0; i < assignedTopics.getLevels().size(); i++) {
        Timber.d("TopicsRecyclerAdapter card clicked level name "+assignedTopics.getLevels().get(i).getLevels_name());
        levelsList.add(assignedTopics.getLevels().get(i).getLevels_name());
      }
      Intent intent = new Intent(getActivity(), LevelsActivity.class);
      // Appending "" produces a String, so a null name or id is sent as the text "null".
      intent.putExtra(AppConstants.INSTANCE.getTopicNameKey(), assignedTopics.getTopic_name() + "");
      // This ArrayList<String> resolves to the Serializable overload of putExtra.
      intent.putExtra(AppConstants.param1Key, levelsList);
      intent.putExtra(AppConstants.INSTANCE.getTopicIdKey(), assignedTopics.getTopic_id() + "");
      startActivity(intent);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  // Case-insensitive comparison where two nulls are equal and null never equals a value
  private static boolean equalsIgnoreCase(String first, String second) {
    return first == null ? second == null : first.equalsIgnoreCase(second);
  }


  /**
   * Same adapter and click handling as showTopics, but the see_all button's visibility is left as
   * it is.
   */
  @Override public void refreshTopics(ArrayList<AssignedQuizTopics> topicList,
      ArrayList<TopicModel> updatedList) {
    try {
      adapter = new MyTopicsStickyAdapter(getDataManager());
      getRecyclerView().setAdapter(adapter);
      adapter.setTopicList(updatedList, getActivity(), getDataManager(),
          new TopicClickListener() {
            @Override
            public void onTopicClick(String topicId, int levelCount) {
              if ("see_all".equalsIgnoreCase(topicId)) {
                try {
                  mPresenter.loadAllTopics();
                } catch (Exception e) {
                  e.printStackTrace();
                }
              } else {
                try {
                  Timber.d("TopicsRecyclerAdapter card clicked " + topicId);
                  AssignedQuizTopics assignedTopics1=null;
                  for (int i = 0; i < topicList.size(); i++) {
                    Timber.d("TopicsRecyclerAdapter card clicked toic " + topicList.get(i).getTopic_id());
                    if (equalsIgnoreCase(topicId, topicList.get(i).getTopic_id())) {
                      Timber.d("TopicsRecyclerAdapter card clicked if ");
                      assignedTopics1 = topicList.get(i);
                      break;
                    }
                  }
                  Timber.d("TopicsRecyclerAdapter card clicked createLevels ");
                  startLevelsActivity(assignedTopics1);
                } catch (Exception e) {
                  e.printStackTrace();
                }
              }
            }
          });

    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  /**
   * The accessors return the fields directly, so they return null before injection or binding, or
   * after unbind.
   */
  public final DataManager getDataManager() {
    return this.dataManager;
  }


  public final TextView getFolderHeaderTitle() {
    return this.folder_header_title;
  }

  public final TextView getFolderHeaderTitle1() {
    return this.folder_header_title1;
  }

  public final RecyclerView getLatestRecyclerview() {
    return this.latest_recyclerview;
  }

  public final MyTopicsPresenter getPresenter() {
    return this.mPresenter;
  }

  public final RecyclerView getRecyclerView() {
    return this.recyclerview;
  }

  public final Button getSeeAll() {
    return this.see_all;
  }

  /**
   * Reached through the debounced listener that the view binding attaches to see_all, and does the
   * same as a "see_all" row tap.
   */
  @OnClick(R.id.see_all)  public final void onClick(View view) {
    int i = view.getId();
    if (i== R.id.see_all) {
      try {
        getPresenter().loadAllTopics();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

  }
}
