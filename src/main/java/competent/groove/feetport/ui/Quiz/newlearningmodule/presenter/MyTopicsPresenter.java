package competent.groove.feetport.ui.Quiz.newlearningmodule.presenter;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.AssignedQuizTopics;
import competent.groove.feetport.data.db.model.AssignedTopicsLevelsStatus;
import competent.groove.feetport.ui.Quiz.newlearningmodule.model.TopicModel;
import competent.groove.feetport.ui.Quiz.newlearningmodule.views.TopicsDisplayView;
import competent.groove.feetport.ui.base.BasePresenter;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Lists the learning topics stored for the user (My topics) with the state of their first five
 * levels. The first screen shows the latest few; "see all" lists every topic.
 */
public class MyTopicsPresenter extends BasePresenter<TopicsDisplayView> {

    /** How many topics the first screen shows. */
    static final int LIMITED_COUNT = 5;

    private final DataManager dataManager;

    @Inject
    public MyTopicsPresenter(Context context, DataManager dataManager) {
        this.dataManager = dataManager;
    }

    public void loadLimitedTopics() {
        ArrayList<AssignedQuizTopics> topics = topics();
        if (topics.size() > LIMITED_COUNT) {
            topics = new ArrayList<>(topics.subList(topics.size() - LIMITED_COUNT, topics.size()));
        }
        if (getView() != null) {
            getView().showTopics(topics, models(topics));
        }
    }

    public void loadAllTopics() {
        ArrayList<AssignedQuizTopics> topics = topics();
        if (getView() != null) {
            getView().refreshTopics(topics, models(topics));
        }
    }

    private ArrayList<AssignedQuizTopics> topics() {
        ArrayList<AssignedQuizTopics> topics = dataManager.getAssignedTopics();
        return topics == null ? new ArrayList<>() : topics;
    }

    private ArrayList<TopicModel> models(ArrayList<AssignedQuizTopics> topics) {
        ArrayList<TopicModel> models = new ArrayList<>();
        for (AssignedQuizTopics topic : topics) {
            TopicModel model = new TopicModel();
            model.setTopic_name(topic.getTopic_name());
            model.setTopic_id(topic.getTopic_id());
            model.setImage(topic.getImage());
            model.setTime_required(timeRequired(topic.getTime_to_read()));
            int levelCount = topic.getLevels() == null ? 0 : topic.getLevels().size();
            model.setLevel_count(levelCount);
            for (int m = 0; m < Math.min(levelCount, 5); m++) {
                String status = levelStatus("" + topic.getLevels().get(m).getAuto_id());
                switch (m) {
                    case 0:
                        model.setSet_level_one(status);
                        break;
                    case 1:
                        model.setSet_level_two(status);
                        break;
                    case 2:
                        model.setSet_level_three(status);
                        break;
                    case 3:
                        model.setSet_level_four(status);
                        break;
                    default:
                        model.setSet_level_five(status);
                        break;
                }
            }
            models.add(model);
        }
        return models;
    }

    /** "start" once a quiz of the level is started, "completed" when all are, else "pending". */
    private String levelStatus(String levelAutoId) {
        ArrayList<AssignedTopicsLevelsStatus> statuses = dataManager.getAssignedTopicsLevels(levelAutoId);
        if (statuses == null || statuses.isEmpty()) {
            return "pending";
        }
        int completed = 0;
        for (AssignedTopicsLevelsStatus status : statuses) {
            if ("start".equalsIgnoreCase(status.getQuiz_status())) {
                return "start";
            }
            if ("Completed".equalsIgnoreCase(status.getQuiz_status())) {
                completed++;
            }
        }
        return completed == statuses.size() ? "completed" : completed == 0 ? "pending" : "start";
    }

    /** Minutes as "45 mins required", "2 hrs required" or "2 hrs, 15 mins required". */
    private String timeRequired(String minutesText) {
        try {
            int minutes = Integer.parseInt(minutesText);
            if (minutes < 60) {
                return minutes + " mins required";
            }
            return minutes % 60 == 0 ? minutes / 60 + " hrs required"
                    : minutes / 60 + " hrs, " + minutes % 60 + " mins required";
        } catch (Exception e) {
            return "";
        }
    }
}
