package competent.groove.feetport.ui.Quiz.newlearningmodule;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.ui.Quiz.leaderboards.fragments.LeaderBoardFragment;
import competent.groove.feetport.ui.Quiz.newlearningmodule.fragments.MyTopicsFragment;
import competent.groove.feetport.ui.Quiz.newlearningmodule.fragments.TopicsFragment;
import competent.groove.feetport.ui.Quiz.newlearningmodule.presenter.NewLearningPresenter;
import competent.groove.feetport.ui.base.BaseActivity;
import competent.groove.feetport.ui.base.MvpView;

import javax.inject.Inject;

/**
 * The learning module, opened from the drawer item "quiz" and the home shortcut "learning" (both
 * behind the company's quiz flag). Tabs: the user's topics, all topics to take up, and the
 * leaderboard with results and ranking.
 */
public class NewLearningActivity extends BaseActivity implements MvpView {

    @Inject
    public NewLearningPresenter mPresenter;

    Toolbar toolbar;

    BottomNavigationBar bottomNavigationBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_learning);
        activityComponent().inject(this);
        ButterKnife.bind(this);
        mPresenter.onAttach(this);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Learning");
        }
        try {
            getModifyThemeColour().applyToolbarColors(this, toolbar);
            getModifyThemeColour().applyStatusBarColor(this);
            toolbar.getNavigationIcon().setColorFilter(getModifyThemeColour().getIconColour(), android.graphics.PorterDuff.Mode.SRC_ATOP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        bottomNavigationBar.addItem(new BottomNavigationItem(R.drawable.ic_text_box_multiple, "My topics"))
                .addItem(new BottomNavigationItem(R.drawable.ic_text_box_multiple, "Topics"))
                .addItem(new BottomNavigationItem(R.drawable.ic_text_box_multiple, "Leaderboard"))
                .initialise();
        bottomNavigationBar.setTabSelectedListener(new BottomNavigationBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                showTab(position);
            }

            @Override
            public void onTabUnselected(int position) {
            }

            @Override
            public void onTabReselected(int position) {
            }
        });
        showTab(0);
    }

    private void showTab(int position) {
        Fragment fragment = position == 1 ? new TopicsFragment()
                : position == 2 ? new LeaderBoardFragment() : new MyTopicsFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, fragment).commit();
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
