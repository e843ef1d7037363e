/*
 * Shows the quiz leaderboard for one topic, with up to five level tabs across the top, a two-item
 * bottom bar (Overview, Details) and a frame that holds one fragment at a time. onCreate binds the
 * views and calls init, which reads the topic, module and user rank from the intent, themes the
 * screen and builds the level tabs, and the tab step then builds the bottom bar. Selecting a level
 * tab or a bottom item sets levelId from the selected tab position and replaces the frame content
 * through showFragment, and the bottom position decides between OverviewFragment and SentQuiz.
 * levelId, topicId, module and userRank are exposed through getters.
 */
package competent.groove.feetport.ui.Quiz.leaderboards;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.feetport.bsnl.sfas.salesport.R;
import com.google.android.material.tabs.TabLayout;

import competent.groove.feetport.data.db.model.AssignedQuizLevels;
import competent.groove.feetport.data.db.model.AssignedQuizTopics;
import competent.groove.feetport.injection.component.ActivityComponent;
import competent.groove.feetport.ui.Quiz.fragments.SentQuiz;
import competent.groove.feetport.ui.Quiz.leaderboards.fragments.OverviewFragment;
import competent.groove.feetport.ui.base.BaseActivity;
import competent.groove.feetport.ui.base.BaseFragment;
import competent.groove.feetport.ui.tasklist.adapter.CountdownViewHolder;
import competent.groove.feetport.utils.AppConstants;

import io.realm.RealmList;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class OverViewDetailsActivity extends BaseActivity {
    /**
     * Filled by OverViewDetailsActivity_ViewBinding during ButterKnife.bind in onCreate; these
     * fields are null before that.
     */
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.tabs)
    public TabLayout tabLayout;
    @BindView(R.id.bottom_navigation)
    public BottomNavigationBar bottomNavigationBar;
    private String topicId = "";
    private String levelId = "";
    /**
     * Auto ids of every level of the topic, in the same order as the tab titles, so tab position i
     * maps to levelIds.get(i); loadLevelTabs rebuilds it.
     */
    private ArrayList<String> levelIds = new ArrayList<>();
    private String module = "";
    private String userRank = "";
    /**
     * Last position reported by the bottom bar's listener; only setupBottomNavigation reads it, as
     * the first selected item capped at 2.
     */
    private int selectedPosition;

    /**
     * Needs the toolbar already set as the action bar, which onCreate does first. If
     * getSupportActionBar returns null, checkNotNull throws into the outer catch and nothing after
     * it runs, the level tabs included.
     */
    private void init() {
        try {
            ActionBar actionBar = getSupportActionBar();
            Intrinsics.checkNotNull(actionBar);
            actionBar.setDisplayHomeAsUpEnabled(true);
            ActionBar actionBar1 = getSupportActionBar();
            Intrinsics.checkNotNull(actionBar1);
            actionBar1.setDisplayShowHomeEnabled(true);
            try {
                ActionBar actionBar11 = getSupportActionBar();
                Intrinsics.checkNotNull(actionBar11);
                StringBuilder prefix = new StringBuilder();
                prefix.append("");
                prefix.append("Leaderboard");
                // The title is always "Leaderboard"; the empty prefix adds nothing to it.
                actionBar11.setTitle(prefix.toString());
            }catch (Exception e){
                e.printStackTrace();
            }

            try {
                // getStringExtra returns null for an absent key, so these fields can end up null
                // instead of keeping their empty defaults.
                topicId = getIntent().getStringExtra(AppConstants.INSTANCE.getTopicKey());
                module=getIntent().getStringExtra(AppConstants.param1Key);
                userRank=getIntent().getStringExtra(AppConstants.INSTANCE.getUserRankKey());
                timber.log.Timber.d("cataloguscounts "+module);
                timber.log.Timber.d("cataloguscounts user_rank "+userRank);

            }catch (Exception e){
                e.printStackTrace();
            }

            try {
                timber.log.Timber.d("catalogus  modifyThemeColour "+getModifyThemeColour() );
                timber.log.Timber.d("catalogus  toolbar "+getModifyThemeColour() );
                getModifyThemeColour().themeToolbar(this, toolbar);
                getModifyThemeColour().themeActivity(this);
                getModifyThemeColour().themeTabLayout(tabLayout);
                try {
                    Drawable upArrow = toolbar.getNavigationIcon();
                    Intrinsics.checkNotNull(upArrow);
                    upArrow.setColorFilter(getModifyThemeColour().getToolbarIconColour(), PorterDuff.Mode.SRC_ATOP);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }catch (Exception e){
                e.printStackTrace();
                // The level tabs are not built when theming fails
                return;
            }
            loadLevelTabs();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the topic's levels from the data manager, adds one tab per level up to five and
     * attaches the tab listener. It then calls setupBottomNavigation outside the try, so the
     * bottom bar is built even when the level lookup throws.
     */
    private void loadLevelTabs() {
        try {
            ArrayList<String> arrayList = new ArrayList();
            // Reset first so that a second call does not append ids after the old ones.
            levelIds = new ArrayList<>();
            // An unknown topic makes checkNotNull throw, which leaves no tabs and an empty
            // levelIds.
            AssignedQuizTopics realmObjects = getMDataManager().getAssignedQuizTopic(this.topicId);
            Intrinsics.checkNotNull(realmObjects);

            timber.log.Timber.d("TopicsRecyclerAdapter card clicked topic name " + realmObjects.getTopic_name());
            RealmList<AssignedQuizLevels> levels1 = realmObjects.getLevels();
            Intrinsics.checkNotNull(levels1);

            // length is the last index, so an empty level list gives -1 and the do-while is
            // skipped. Each pass adds the level's name to arrayList and its auto id to levelIds at
            // the same index; for example, three levels fill indices 0, 1 and 2 in both lists.
            int length = levels1.size() - 1;
            if (length >= 0) {
                int i = 0;
                do {
                    int i2 = i + 1;
                    RealmList<AssignedQuizLevels> levels2 = realmObjects.getLevels();
                    Intrinsics.checkNotNull(levels2);
                    AssignedQuizLevels assignedQuizLevels = levels2.get(i);
                    Intrinsics.checkNotNull(assignedQuizLevels);
                    timber.log.Timber.d("TopicsRecyclerAdapter card clicked level name " + assignedQuizLevels.getLevels_name());
                    RealmList<AssignedQuizLevels> levels3 = realmObjects.getLevels();
                    Intrinsics.checkNotNull(levels3);
                    assignedQuizLevels = levels3.get(i);
                    Intrinsics.checkNotNull(assignedQuizLevels);
                    arrayList.add(assignedQuizLevels.getLevels_name());
                    ArrayList<String> arrayList1 = levelIds;
                    RealmList<AssignedQuizLevels> levels4 = realmObjects.getLevels();
                    Intrinsics.checkNotNull(levels4);
                    assignedQuizLevels = levels4.get(i);
                    Intrinsics.checkNotNull(assignedQuizLevels);
                    arrayList1.add(assignedQuizLevels.getAuto_id());
                    i = i2;
                } while (i <= length);
            }

            // At most five level tabs are shown
            int n = arrayList.size();
            // For example, seven levels give n = 5, so tabs appear for levels 0 to 4 while
            // levelIds still holds all seven ids; tab positions therefore always index the
            // matching id.
            if (arrayList.size() > 5) {
                n = 5;
            }

            if (n > 0) {
                int i = 0;
                // Adds tabs 0 to n-1 in list order. The listener is attached only after this loop,
                // so the selection TabLayout makes when the first tab is added does not reach it.
                while (true) {
                    int i2 =i+ 1;
                    timber.log.Timber.d("levels Fragment 1 create "+(i % 2));
                    TabLayout tabLayout = getTabLayout();
                    TabLayout.Tab tab = getTabLayout().newTab();
                    tab.setText((CharSequence) arrayList.get(i));

                    tabLayout.addTab(tab);
                    if (i2 >= n) {
                        break;
                    }
                    i = i2;
                }
            }

            // The fragment follows the bottom bar's current position: 0 gives OverviewFragment and
            // anything else gives SentQuiz. levelId is looked up in levelIds by tab.getPosition().
            TabLayout.OnTabSelectedListener mOnTabSelectedListener = new TabLayout.OnTabSelectedListener(){

                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    Intrinsics.checkNotNullParameter(tab, "tab");
                    if (bottomNavigationBar.getCurrentSelectedPosition()==0){
                        OverviewFragment fragment1 = new OverviewFragment();
                        // levelId must be set before showFragment, which copies it into the new
                        // fragment's arguments.
                        levelId = levelIds.get(tab.getPosition());
                        timber.log.Timber.d("level_id "+levelId);
                        showFragment(topicId, false, fragment1, false, null,"", "", "");

                    }else{
                        SentQuiz fragment2 = new SentQuiz();
                        levelId = levelIds.get(tab.getPosition());
                        timber.log.Timber.d("level_id "+levelId);
                        showFragment(topicId, false, fragment2, false, null,"", "", "");


                    }

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    Intrinsics.checkNotNullParameter(tab, "tab");
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    Intrinsics.checkNotNullParameter(tab, "tab");
                }

            };

            // Attached once the tabs exist; from here on, every tab change rebuilds the fragment
            // in the frame.
            tabLayout.addOnTabSelectedListener((mOnTabSelectedListener));



        } catch (Exception e) {
            e.printStackTrace();
        }

        // Outside the try, so the bottom bar is set up even when the tabs could not be built.
        setupBottomNavigation();
    }

    /**
     * Adds two items, Overview at position 0 and Details at 1, both with the same icon and the
     * theme's active and inactive colours. It then attaches the listener and selects item 0.
     */
    private void setupBottomNavigation() {
        try {
            bottomNavigationBar.setBackgroundStyle(1);
            try {
                bottomNavigationBar.setBarBackgroundColor(getModifyThemeColour().getBottomBarColour());
                BottomNavigationItem item1 = new BottomNavigationItem(R.drawable.ic_file_document, "Overview");
                item1.setActiveColor(getModifyThemeColour().getItemActiveColour());
                item1.setInActiveColor(getModifyThemeColour().getItemInactiveColour());
                bottomNavigationBar.addItem(item1);
                BottomNavigationItem item12 = new BottomNavigationItem(R.drawable.ic_file_document, "Details");
                item12.setActiveColor(getModifyThemeColour().getItemActiveColour());
                item12.setInActiveColor(getModifyThemeColour().getItemInactiveColour());
                bottomNavigationBar.addItem(item12);

                // selectedPosition is still 0 on first setup, so the bar starts on Overview; any
                // value above 2 is capped at 2.
                bottomNavigationBar.setFirstSelectedPosition(selectedPosition>2?2:selectedPosition);
                // initialise builds the bar from the items added above, so it has to come after
                // them.
                bottomNavigationBar.initialise();
            }catch (Exception e){
                e.printStackTrace();
            }

            bottomNavigationBar.setTabSelectedListener(new BottomNavigationBar.OnTabSelectedListener() {
                @Override
                public void onTabSelected(int pos) {
                    try {
                        // The stored position is read only by setFirstSelectedPosition during
                        // setup.
                        setSelectedPosition(pos);
                        BaseFragment fragment = null;
                        timber.log.Timber.d("quiz_view_name pos " + getTabLayout().getSelectedTabPosition());
                        // Uses the level tab currently selected. With no level tabs,
                        // getSelectedTabPosition returns -1, the get throws, and the catch below
                        // skips showing any fragment.
                        levelId = levelIds.get(getTabLayout().getSelectedTabPosition());
                        timber.log.Timber.d("level_id " + levelId);

                        // Only positions 0 and 1 exist. Any other value leaves fragment null,
                        // which makes showFragment throw into the catch below.
                        switch (pos) {
                            case 0:
                                fragment = new OverviewFragment();
                                break;
                            case 1:
                                fragment = new SentQuiz();
                                break;
                            default:
                                break;
                        }
                        showFragment(topicId, false, fragment, false, null, "", "", "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onTabReselected(int position) {

                }

                @Override
                public void onTabUnselected(int position) {

                }
            });

            // Selects Overview after the listener is attached, so any callback the selection
            // raises reaches that listener.
            bottomNavigationBar.selectTab(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the bound view, or throws UninitializedPropertyAccessException while the field is
     * null, that is before ButterKnife.bind; the throw null after it is never reached.
     */
    public final BottomNavigationBar getBottomNavigationBar() {
        BottomNavigationBar bottomNavigationBar1 = this.bottomNavigationBar;
        if (bottomNavigationBar1 != null) {
            return bottomNavigationBar1;
        }
        Intrinsics.throwUninitializedPropertyAccessException("bottomNavigationBar");
        throw null;
    }

    public final String getModule() {
        return this.module;
    }

    /**
     * Holds the id of the level last used to show a fragment, or "" before any was shown.
     */
    public final String getLevelId() {
        return this.levelId;
    }

    /**
     * Returns the field's list itself; loadLevelTabs replaces it with a new list, so a reference
     * taken earlier does not see later ids.
     */
    public final ArrayList<String > getLevelIds() {
        ArrayList<String> arrayList = this.levelIds;
        return arrayList;
    }

    public final TabLayout getTabLayout() {
        TabLayout tabLayout1 = this.tabLayout;
        if (tabLayout1 != null) {
            return tabLayout1;
        }
        Intrinsics.throwUninitializedPropertyAccessException("tabLayout");
        throw null;
    }

    public final String getTopicId() {
        return this.topicId;
    }

    public final String getUserRank() {
        return userRank;
    }

    /**
     * Changes only the stored value; it does not switch the bottom bar.
     */
    public final void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public final void setLevelId(String levelId) {
        this.levelId = levelId;
    }

    public final Toolbar getToolbar() {
        Toolbar toolbar1 = this.toolbar;
        if (toolbar1 != null) {
            return toolbar1;
        }
        Intrinsics.throwUninitializedPropertyAccessException("toolbar");
        throw null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_over_view_details);

        ActivityComponent activityComponent = activityComponent();
        Intrinsics.checkNotNull(activityComponent);
        activityComponent.inject(this);
        ButterKnife.bind(this);

        // init calls getSupportActionBar, so the toolbar has to be set as the action bar before it
        // runs.
        setSupportActionBar(toolbar);

        try {
            init();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Home closes the screen; for every item the result still comes from super.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Gives the fragment a Bundle holding action_intent "learning_quiz", the current levelId and
     * topicId, and module, subModule and previous_prefix under the param1, topic and user-rank
     * keys. It then replaces whatever is in frame_layout with that fragment.
     */
    public final void showFragment(String instructionType, boolean forInstructionType, Fragment fragment, boolean replace, CountdownViewHolder viewHolder, String module, String subModule, String previous_prefix) {
        // A null value for any of these three throws before anything is shown.
        Intrinsics.checkNotNullParameter(module, "module");
        Intrinsics.checkNotNullParameter(subModule, "subModule");
        Intrinsics.checkNotNullParameter(previous_prefix, "previous_prefix");

        try {
            Bundle extras = new Bundle();
            extras.putString("action_intent", "learning_quiz");
            extras.putString("level_id", this.levelId);
            extras.putString("topic_id", this.topicId);
            // Every call in this class passes "" for module, subModule and previous_prefix, so
            // these three keys hold empty strings rather than the intent values read in init.
            extras.putString(AppConstants.param1Key, "" + module);
            extras.putString(AppConstants.INSTANCE.getTopicKey(), "" + subModule);
            extras.putString(AppConstants.INSTANCE.getUserRankKey(), "" + previous_prefix);

            Fragment item = fragment;
            Intrinsics.checkNotNull(item);
            item.setArguments(extras);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Outside the try, so a null fragment makes checkNotNull below throw to the caller instead
        // of being handled here.
        FragmentManager fragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        Intrinsics.checkNotNullExpressionValue(beginTransaction, "manager.beginTransaction()");
        Intrinsics.checkNotNull(fragment);
        // replace removes any fragment already in frame_layout, so after each tab or item change
        // the frame holds only the new fragment; commit schedules the change rather than running
        // it at once.
        beginTransaction.replace(R.id.frame_layout, fragment);
        beginTransaction.setTransition(4099);
        beginTransaction.commit();
    }

    @Override
    public void _$_clearFindViewByIdCache() {
    }
}
