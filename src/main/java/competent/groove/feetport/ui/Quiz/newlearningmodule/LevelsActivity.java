package competent.groove.feetport.ui.Quiz.newlearningmodule;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.feetport.bsnl.sfas.salesport.R;
import com.google.android.material.tabs.TabLayout;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.AssignedTopicsLevelsStatus;
import competent.groove.feetport.ui.Quiz.fragments.PendingQuiz;
import competent.groove.feetport.ui.Quiz.newlearningmodule.presenter.LevelsPresenter;
import competent.groove.feetport.ui.Quiz.newlearningmodule.views.TopicsView;
import competent.groove.feetport.ui.base.BaseActivity;
import competent.groove.feetport.ui.manuals.fragments.DocFragment;
import competent.groove.feetport.ui.manuals.fragments.GalleryFragment;
import competent.groove.feetport.ui.manuals.fragments.VideosFragment;
import competent.groove.feetport.utils.AppConstants;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * One learning topic, opened from My topics: a tab per level and, for the chosen level, its
 * documents, videos, pictures and quizzes. The topic's quiz list is fetched again on opening.
 * A level's quizzes stay locked until every quiz of the level before it is completed.
 * Extras: the topic name and id (getTopicNameKey/getTopicIdKey) and the level names in order
 * (param1Key).
 */
public class LevelsActivity extends BaseActivity implements TopicsView {

    private static final int SECTION_QUIZ = 3;

    @Inject
    public LevelsPresenter mPresenter;

    @Inject
    public DataManager dataManager;

    private BottomNavigationBar bottomNavigationBar;
    private String catalogueName;
    private String levelId;
    private int levelPosition;
    private int section;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_levels);
        activityComponent().inject(this);
        mPresenter.onAttach(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("" + getIntent().getStringExtra(AppConstants.INSTANCE.getTopicNameKey()));
        }
        try {
            getModifyThemeColour().applyToolbarColors(this, toolbar);
            getModifyThemeColour().applyStatusBarColor(this);
            toolbar.getNavigationIcon().setColorFilter(getModifyThemeColour().getIconColour(), android.graphics.PorterDuff.Mode.SRC_ATOP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        catalogueName = getIntent().getStringExtra(AppConstants.INSTANCE.getTopicIdKey());
        if (isNetworkConnected()) {
            mPresenter.loadAssignedQuiz(catalogueName);
        }

        ArrayList<String> levels = getIntent().getStringArrayListExtra(AppConstants.param1Key);
        TabLayout tabs = findViewById(R.id.tabs);
        if (levels != null) {
            for (String level : levels) {
                tabs.addTab(tabs.newTab().setText(level));
            }
        }
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectLevel(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        bottomNavigationBar = findViewById(R.id.bottom_navigation);
        bottomNavigationBar.addItem(new BottomNavigationItem(R.drawable.ic_text_box_multiple, getString(R.string.docs)))
                .addItem(new BottomNavigationItem(R.drawable.ic_video, getString(R.string.videos)))
                .addItem(new BottomNavigationItem(R.drawable.ic_image_white, getString(R.string.picture)))
                .addItem(new BottomNavigationItem(R.drawable.ic_text_box_multiple, "Quiz"))
                .initialise();
        bottomNavigationBar.setTabSelectedListener(new BottomNavigationBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                section = position;
                showSection();
            }

            @Override
            public void onTabUnselected(int position) {
            }

            @Override
            public void onTabReselected(int position) {
            }
        });
        selectLevel(0);
    }

    private void selectLevel(int position) {
        levelPosition = position;
        try {
            levelId = mPresenter.getLevelAutoId(catalogueName, position);
        } catch (Exception e) {
            e.printStackTrace();
            levelId = null;
        }
        showSection();
    }

    private void showSection() {
        Fragment fragment;
        Bundle args = new Bundle();
        if (section == SECTION_QUIZ) {
            fragment = new PendingQuiz();
            // PendingQuiz resolves the level's quiz from the topic id and the level position.
            args.putString("level_id", catalogueName);
            args.putInt("position", levelPosition);
        } else {
            fragment = section == 1 ? new VideosFragment() : section == 2 ? new GalleryFragment() : new DocFragment();
            args.putString("action_intent", "learning_quiz");
            args.putString(AppConstants.param1Key, catalogueName);
        }
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, fragment).commit();
    }

    /** The topic whose learning files are shown. */
    public String getCatalogueName() {
        return catalogueName;
    }

    /** The auto id of the chosen level. */
    public String getLevelId() {
        return levelId;
    }

    /**
     * True while the chosen level's quizzes are locked: some quiz of the level before it is not
     * completed yet. The first level is never locked.
     */
    public boolean isLockTask() {
        if (levelPosition == 0) {
            return false;
        }
        try {
            String previousLevel = mPresenter.getLevelAutoId(catalogueName, levelPosition - 1);
            List<AssignedTopicsLevelsStatus> statuses = dataManager.getAssignedTopicsLevels(previousLevel);
            for (AssignedTopicsLevelsStatus status : statuses) {
                if (!"Completed".equalsIgnoreCase(status.getQuiz_status())) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDetach();
        super.onDestroy();
    }
}
