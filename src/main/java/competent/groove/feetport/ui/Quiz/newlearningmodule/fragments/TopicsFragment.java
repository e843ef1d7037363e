package competent.groove.feetport.ui.Quiz.newlearningmodule.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.AssignedQuizTopics;
import competent.groove.feetport.data.db.model.RealmString;
import competent.groove.feetport.ui.Quiz.newlearningmodule.LevelsActivity;
import competent.groove.feetport.ui.Quiz.newlearningmodule.adapter.TopicsAdapter;
import competent.groove.feetport.ui.Quiz.newlearningmodule.model.TopicModel;
import competent.groove.feetport.ui.Quiz.newlearningmodule.presenter.TopicsPresenter;
import competent.groove.feetport.ui.Quiz.newlearningmodule.views.TopicsShowView;
import competent.groove.feetport.ui.base.BaseFragment;
import competent.groove.feetport.utils.AppConstants;
import competent.groove.feetport.utils.LocationStatusHelper;
import competent.groove.feetport.utils.dialogs.CustomAlerts;
import competent.groove.feetport.utils.dialogs.callbacks.DialogStringCallback;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Every learning topic the user may take. A topic already assigned (is_public "0") opens its
 * levels; any other shows its summary with "Add topic", which assigns it to the user on the server
 * and marks it locally.
 */
public class TopicsFragment extends BaseFragment implements TopicsShowView {

    @Inject
    public TopicsPresenter mPresenter;

    @Inject
    public DataManager dataManager;

    private RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_topics, container, false);
        activityComponent().inject(this);
        mPresenter.attachView(this);
        recyclerView = view.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        view.findViewById(R.id.latest_recyclerview).setVisibility(View.GONE);
        view.findViewById(R.id.folder_header_title).setVisibility(View.GONE);
        view.findViewById(R.id.folder_header_title1).setVisibility(View.GONE);
        view.findViewById(R.id.see_all).setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.loadTopics();
    }

    @Override
    public void showTopics(ArrayList<AssignedQuizTopics> topicList, ArrayList<TopicModel> updatedList) {
        recyclerView.setAdapter(new TopicsAdapter(requireActivity(), updatedList, dataManager,
                (topicId, position) -> onTopicClick(topicList, topicList.get(position).getTopic_id())));
    }

    private void onTopicClick(ArrayList<AssignedQuizTopics> topicList, String topicId) {
        AssignedQuizTopics topic = null;
        for (AssignedQuizTopics item : topicList) {
            if (topicId != null && topicId.equalsIgnoreCase(item.getTopic_id())) {
                topic = item;
                break;
            }
        }
        if (topic == null) {
            return;
        }
        if ("0".equals(topic.get_public())) {
            openLevels(topic);
            return;
        }
        ArrayList<String> points = new ArrayList<>();
        if (topic.getPoints() != null) {
            for (RealmString point : topic.getPoints()) {
                points.add(point.getValue());
            }
        }
        final String id = topic.getTopic_id();
        CustomAlerts.Companion.showAssignTopicDialog(requireActivity(), "" + topic.getTopic_name(), topic.getImage(),
                topic.getTopic_desc(), points, "" + topic.getDoc_count(),
                "" + (topic.getImages() == null ? 0 : topic.getImages().size()),
                "" + (topic.getVideos() == null ? 0 : topic.getVideos().size()), dataManager,
                new DialogStringCallback() {
                    @Override
                    public void onDialogAction(String result, Dialog dialog) {
                        if ("add_topic".equals(result)) {
                            if (isNetworkConnected()) {
                                mPresenter.assignTopic(id);
                            } else {
                                showError(R.string.error_network_connectivity);
                            }
                        }
                    }
                });
    }

    private boolean isNetworkConnected() {
        try {
            return LocationStatusHelper.INSTANCE.isNetworkConnected(requireActivity());
        } catch (Exception e) {
            return true;
        }
    }

    /** Opens the levels of an assigned topic with the extras that LevelsActivity reads. */
    private void openLevels(AssignedQuizTopics topic) {
        ArrayList<String> levels = new ArrayList<>();
        for (int i = 0; topic.getLevels() != null && i < topic.getLevels().size(); i++) {
            levels.add(topic.getLevels().get(i).getLevels_name());
        }
        Intent intent = new Intent(getActivity(), LevelsActivity.class);
        intent.putExtra(AppConstants.INSTANCE.getTopicNameKey(), topic.getTopic_name() + "");
        intent.putExtra(AppConstants.param1Key, levels);
        intent.putExtra(AppConstants.INSTANCE.getTopicIdKey(), topic.getTopic_id() + "");
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        mPresenter.onDetach();
        super.onDestroyView();
    }
}
