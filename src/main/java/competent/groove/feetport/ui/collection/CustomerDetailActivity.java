/*
 * Shows one customer's detail screen: a toolbar titled from the collection item in the intent, a
 * fragment area, and a five-slot bottom bar. Slot 0 always opens OtherFragment, and slots 1 to 4
 * open the tabs whose names are saved in preferences. onCreate themes the views and, for a details
 * launch, asks the beat action presenter to assign the item to the user. The bar is built only
 * when onCustomerDetailLoaded delivers the customer data, which is kept in a static field. Every
 * tab change goes through showTabFragment and then showFragment, which adds the intent's contact
 * data and the stored customer data to the fragment's arguments before swapping the frame.
 */
package competent.groove.feetport.ui.collection;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.feetport.bsnl.sfas.salesport.R;
import com.github.clans.fab.FloatingActionButton;
import com.google.gson.Gson;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.LinkingCollectionSettings;
import competent.groove.feetport.data.db.model.customerDetail360.CustomerDetailData;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.base.BaseActivity;
import competent.groove.feetport.ui.beatPlan.model.BeatPlanItem;
import competent.groove.feetport.ui.beatPlan.presenter.BeatActionPresenter;
import competent.groove.feetport.ui.beatPlan.view.BeatActionView;
import competent.groove.feetport.ui.collection.fragments.ChatsFragment;
import competent.groove.feetport.ui.collection.fragments.CustomerInfoFragment;
import competent.groove.feetport.ui.collection.fragments.CustomerOrderListFragment;
import competent.groove.feetport.ui.collection.fragments.CustomerReminderFragment;
import competent.groove.feetport.ui.collection.fragments.CustomerSalesFragment;
import competent.groove.feetport.ui.collection.fragments.CustomerTaskFragment;
import competent.groove.feetport.ui.collection.fragments.CustomerTimelineFragment;
import competent.groove.feetport.ui.collection.fragments.LinkedCollectionFragment;
import competent.groove.feetport.ui.collection.fragments.OtherFragment;
import competent.groove.feetport.ui.collection.presenter.CustomerDetailPresenter;
import competent.groove.feetport.ui.newMeeting.fragment.BeatPlanMeetingListFragment;
import competent.groove.feetport.ui.newbeatplan.model.DataModel;
import competent.groove.feetport.ui.tasklist.adapter.CountdownViewHolder;
import competent.groove.feetport.utils.AppConstants;
import competent.groove.feetport.utils.LocationStatusHelper;

import java.util.ArrayList;
import java.util.Objects;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Receives the beat action presenter's callbacks through BeatActionView and OtherFragment's tab
 * reports through TabListener. The injected fields below stay null until onCreate runs the
 * component injection.
 */
public final class CustomerDetailActivity extends BaseActivity implements BeatActionView, OtherFragment.TabListener {

    /**
     * Both constants are the same instance. Its accessors all read or write the static
     * currentData, so other classes can reach the loaded customer data without a reference to the
     * activity.
     */
    public static final Companion Companion = new Companion();
    public static final Companion companion = Companion;

    /**
     * Holds the tab names for slots 1 to 4 and the favourite tab. The bar listeners read these
     * names at tap time, so rewriting them changes what a slot opens.
     */
    @Inject
    public PrefsDataManager prefsDataManager;

    public PrefsDataManager getPrefsDataManager() {
        return prefsDataManager;
    }


    /**
     * Supplies the linked collection settings for tab names that match no fixed tab, and is
     * cleared when the user leaves by the home arrow.
     */
    @Inject
    public DataManager dataManager;

    public DataManager getDataManager() {
        return dataManager;
    }


    /**
     * Attached to this activity in onCreate; its assignToMe call is made only for details
     * launches.
     */
    @Inject
    public BeatActionPresenter beatActionPresenter;

    public BeatActionPresenter getBeatActionPresenter() {
        return beatActionPresenter;
    }

    /**
     * Used by onFabAction for the session check, the attendance status and the start of the task
     * flow.
     */
    @Inject
    public CustomerDetailPresenter mPresenter;
    /**
     * Rebuilt by both setupBottomTabs and setupFavouriteTabs; in both, index 0 is the Others item.
     */
    private BottomNavigationItem othersTab, firstTab, secondTab, thirdTab, fourthTab;

    /**
     * The collection item read from the intent in onCreate. Its title is shown in the toolbar and
     * its id is sent to assignToMe. The Chats branch, the linked collection branch and onFabAction
     * read the same extra again into a local of this name instead of using this field.
     */
    private BeatPlanItem collection;


    public CustomerDetailPresenter getPresenter() {
        return mPresenter;
    }

    /**
     * Maps a tab title to its icon by comparing it, ignoring case, with five title string
     * resources in turn. Any other title, null included, gets the timer icon, because
     * equalsIgnoreCase on the resource string returns false for null. Icons follow these
     * resources, while showTabFragment matches fixed literal names, so the two lookups are
     * separate.
     */
    private int getTabIcon(String strTitle) {
        Timber.d("fvrtTab icon  " + strTitle);
        if (getResources().getString(R.string.title_timeline).equalsIgnoreCase(strTitle)) {
            return R.drawable.ic_reorder_horizontal;
        } else if (getResources().getString(R.string.title_customer_info).equalsIgnoreCase(strTitle)) {
            return R.drawable.ic_information_outline_white;
        } else if (getResources().getString(R.string.title_sales).equalsIgnoreCase(strTitle)) {
            return R.drawable.ic_chart_areaspline_white;
        } else if (getResources().getString(R.string.title_task).equalsIgnoreCase(strTitle)) {
            return R.drawable.ic_run;
        } else if (getResources().getString(R.string.title_chats).equalsIgnoreCase(strTitle)) {
            return R.drawable.ic_chats;
        } else {
            return R.drawable.ic_timer;
        }

    }

    /**
     * Shows the meeting list with the activity's intent extras as its starting arguments, then
     * restores the toolbar title. popAll is passed straight to showFragment, where true records
     * the transaction on the back stack.
     */
    private void showMeetingsFragment(boolean popAll) {
        try{
            Fragment fragment = new BeatPlanMeetingListFragment();
            fragment.setArguments(getIntent().getExtras());

            showFragment(popAll, fragment, false, null);
            try {
                // The title comes from the field collection. If onCreate could not read it, this
                // throws and only the title update is skipped.
                Objects.requireNonNull(getSupportActionBar()).setTitle("" + collection.getTitle());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onSessionStatus(boolean isSessionExpired) {

    }

    @Override
    public void onSessionTimeOut() {

    }

    /**
     * Builds the bar for a fresh screen: slot 0 is Others and slots 1 to 4 take the first to
     * fourth tab names from preferences, each with an icon from getTabIcon and the theme's dark
     * colours. It is called only from onCustomerDetailLoaded. Example: stored names Feed, Info,
     * Tasks and Sales give Others, Feed, Info, Tasks, Sales from left to right.
     */
    private void setupBottomTabs() {

    try {
        BottomNavigationBar bottomNavigationBar = (BottomNavigationBar) findViewById(R.id.bottom_navigation_bar);

        bottomNavigationBar.setBackgroundStyle(1);

       try{
           bottomNavigationBar.setBarBackgroundColor(getModifyThemeColour().getPrimaryColor());
       }catch (Exception e){
           e.printStackTrace();
       }
        othersTab = new BottomNavigationItem(R.drawable.ic_dots_horizontal, "" + (getResources().getString(R.string.title_others)));
        othersTab.setActiveColor(getModifyThemeColour().getPrimaryDarkColorInt());
        othersTab.setInActiveColor(getModifyThemeColour().getPrimaryDarkColorWithAlpha());

        // The "" + concatenation turns a null stored name into the label text "null" instead of
        // passing null to the item.
        firstTab = new BottomNavigationItem(getTabIcon(getPrefsDataManager().getFirstTab()), "" + getPrefsDataManager().getFirstTab());
        firstTab.setActiveColor(getModifyThemeColour().getPrimaryDarkColorInt());
        firstTab.setInActiveColor(getModifyThemeColour().getPrimaryDarkColorWithAlpha());

        secondTab = new BottomNavigationItem(getTabIcon(getPrefsDataManager().getSecondTab()), "" + getPrefsDataManager().getSecondTab());
        secondTab.setActiveColor(getModifyThemeColour().getPrimaryDarkColorInt());
        secondTab.setInActiveColor(getModifyThemeColour().getPrimaryDarkColorWithAlpha());

        thirdTab = new BottomNavigationItem(getTabIcon(getPrefsDataManager().getThirdTab()), "" + getPrefsDataManager().getThirdTab());
        thirdTab.setActiveColor(getModifyThemeColour().getPrimaryDarkColorInt());
        thirdTab.setInActiveColor(getModifyThemeColour().getPrimaryDarkColorWithAlpha());

        fourthTab = new BottomNavigationItem(getTabIcon(getPrefsDataManager().getFourthTab()), "" + getPrefsDataManager().getFourthTab());
        fourthTab.setActiveColor(getModifyThemeColour().getPrimaryDarkColorInt());
        fourthTab.setInActiveColor(getModifyThemeColour().getPrimaryDarkColorWithAlpha());

        BottomNavigationBar bottomNavigationBar1 = (BottomNavigationBar) findViewById(R.id.bottom_navigation_bar);
        bottomNavigationBar1.addItem(othersTab);
        bottomNavigationBar1.addItem(firstTab);
        bottomNavigationBar1.addItem(secondTab);
        bottomNavigationBar1.addItem(thirdTab);
        bottomNavigationBar1.addItem(fourthTab);
        // Only five tabs exist, so the first selected position is capped at 4
        bottomNavigationBar1.setFirstSelectedPosition(selectedPosition > 4 ? 4 : selectedPosition);

        // initialise comes after every addItem call and after the first selected position, because
        // the bar draws the items that were added before it.
        bottomNavigationBar1.initialise();

        BottomNavigationBar bottomNavigationBar2 = (BottomNavigationBar) findViewById(R.id.bottom_navigation_bar);

        // The listener reads the tab names from preferences when a tab is tapped, not when the
        // listener is set. Later changes to the stored names therefore take effect without a new
        // listener.
        bottomNavigationBar2.setTabSelectedListener(new BottomNavigationBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {

                // Remembered so that a later rebuild in setupFavouriteTabs starts on the same
                // slot, capped at 4.
                selectedPosition = position;

                // Carries the static customer data as JSON under "data". Only the Others branch
                // uses this bundle, and showFragment writes the same key again.
                Bundle bn = new Bundle();
                Gson auth2 = new Gson();
                bn.putString("data", auth2.toJson(currentData));


                switch (position) {
                    case 1:
                        showTabFragment(getPrefsDataManager().getFirstTab());
                        break;
                    case 2:
                        showTabFragment(getPrefsDataManager().getSecondTab());
                        break;
                    case 3:
                        showTabFragment(getPrefsDataManager().getThirdTab());
                        break;
                    case 4:
                        showTabFragment(getPrefsDataManager().getFourthTab());
                        break;
                    case 0: {
                        Fragment fragment;
                        fragment = new OtherFragment();
                        fragment.setArguments(bn);

                        showFragment(false, fragment, false, null);
                        break;
                    }
                    default:
                        break;
                }



            }

            // Tapping the tab that is already selected runs the same dispatch as a first tap, but
            // selectedPosition is not updated here.
            @Override
            public void onTabReselected(int position) {


                Bundle bn = new Bundle();
                Gson auth2 = new Gson();
                bn.putString("data", auth2.toJson(currentData));

                switch (position) {
                    case 1:
                        showTabFragment(getPrefsDataManager().getFirstTab());
                        break;
                    case 2:
                        showTabFragment(getPrefsDataManager().getSecondTab());
                        break;
                    case 3:
                        showTabFragment(getPrefsDataManager().getThirdTab());
                        break;
                    case 4:
                        showTabFragment(getPrefsDataManager().getFourthTab());
                        break;
                    case 0: {
                        Fragment fragment;
                        fragment = new OtherFragment();
                        fragment.setArguments(bn);

                        showFragment(false, fragment, false, null);
                        break;
                    }
                    default:
                        break;
                }


            }

            @Override
            public void onTabUnselected(int position) {

            }

        });
        // Selects slot 0, the Others tab, after the listener is in place, whatever first position
        // was set above.
        try{
            BottomNavigationBar bottomNavigationBar3 = (BottomNavigationBar) findViewById(R.id.bottom_navigation_bar);
            bottomNavigationBar3.selectTab(0);
        }catch (Exception e){
            e.printStackTrace();
        }
    }catch (Exception e){
        e.printStackTrace();
    }

    }

    /**
     * Opens the fragment for a tab name. Eight fixed names are matched ignoring case, and any
     * other name is treated as the label of a linked collection. Every branch sets the toolbar
     * title from the collection item, and each branch catches and logs its own failures. Only the
     * linked collection branch asks showFragment to record the transaction on the back stack.
     */
    private void showTabFragment(String name) {
        Timber.d("fvrtTab reSetup onReselected showFragment " + name);

        if ("Feed".equalsIgnoreCase(name)) {

            try{
                Fragment fragment = new CustomerTimelineFragment();
                showFragment(false, fragment, false, null);
                try{
                    Objects.requireNonNull(getSupportActionBar()).setTitle(""+collection.getTitle());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        } else if ("Info".equalsIgnoreCase(name)) {
            try{

                Timber.d("dataobj data_obj initt customer detaill ");

                // The factory gets null. The customer data is added to this fragment's arguments
                // later, by showFragment.
                Fragment fragment = CustomerInfoFragment.factory.newInstance(null);

                showFragment(false, fragment, false, null);
                try{
                    Objects.requireNonNull(getSupportActionBar()).setTitle(""+collection.getTitle());
                }catch (Exception e){
                    e.printStackTrace();
                }

            }catch (Exception e){
                e.printStackTrace();
            }
        } else if ("Tasks".equalsIgnoreCase(name)) {
            try{


                Fragment fragment = new CustomerTaskFragment();
                // Starts from the intent extras, to which showFragment adds its own keys.
                fragment.setArguments(getIntent().getExtras());

                showFragment(false, fragment, false, null);

                try{
                    Objects.requireNonNull(getSupportActionBar()).setTitle(""+collection.getTitle());
                }catch (Exception e){
                    e.printStackTrace();
                }

            }catch (Exception e){
                e.printStackTrace();
            }
        } else if ("Sales".equalsIgnoreCase(name)) {
            try{
                Fragment fragment = new CustomerSalesFragment();
                showFragment(false, fragment, false, null);
                try{
                    Objects.requireNonNull(getSupportActionBar()).setTitle(""+collection.getTitle());
                }catch (Exception e){
                    e.printStackTrace();
                }


            }catch (Exception e){
                e.printStackTrace();
            }
        } else if ("Reminders".equalsIgnoreCase(name)) {
            try {
                Fragment fragment = new CustomerReminderFragment();
                showFragment(false, fragment, false, null);

                try{
                    Objects.requireNonNull(getSupportActionBar()).setTitle(""+collection.getTitle());
                }catch (Exception e){
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("Chats".equalsIgnoreCase(name)) {
            try{
                // Reads the collection item from the intent again rather than using the field. Its
                // name and id go to the chat fragment under "collection" and "col_id".
                BeatPlanItem collection = getIntent().getParcelableExtra(AppConstants.INSTANCE.getCollectionExtraKey());

                Bundle bn = new Bundle();
                bn.putString("collection", collection.getCollectionName());
                bn.putString("col_id", collection.getId());

                showFragment(false, ChatsFragment.Companion.newInstance(bn),false, null);

                try{
                    Objects.requireNonNull(getSupportActionBar()).setTitle(""+collection.getTitle());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        } else if ("Meetings".equalsIgnoreCase(name)) {
            showMeetingsFragment(false);
        } else if ("Orders".equalsIgnoreCase(name)) {
            try{
                Fragment fragment = new CustomerOrderListFragment();

                showFragment(false, fragment,  false, null);
                try{

                    Objects.requireNonNull(getSupportActionBar()).setTitle(""+collection.getTitle());
                }catch (Exception e){
                    e.printStackTrace();
                }

            }catch (Exception e){
                e.printStackTrace();
            }
        } else {
            try{
                // Any other tab name refers to a linked collection with that label
                JSONObject json = new JSONObject();
                ArrayList<LinkingCollectionSettings> locationsList = new ArrayList<>();

                BeatPlanItem collection = getIntent().getParcelableExtra(AppConstants.INSTANCE.getCollectionExtraKey());

                // Settings are fetched by the current collection's name. Each entry whose label
                // matches the tab name fills the JSON, so with several matches the last one wins
                // because each put overwrites the same keys. With no match an empty object is
                // passed and the fragment still opens.
                ArrayList<LinkingCollectionSettings> linkedCollectionsList = getDataManager().getLinkingSettings(collection.getCollectionName());
                for (int i = 0; i < linkedCollectionsList.size(); i++) {
                    String label = linkedCollectionsList.get(i).getLabel();
                    // A null name matches only a null label, which keeps equalsIgnoreCase from
                    // being called on null.
                    if (name == null ? label == null : name.equalsIgnoreCase(label)) {
                        LinkingCollectionSettings obj = linkedCollectionsList.get(i);
                        // Each value is prefixed with "", so a null getter result is stored as the
                        // text "null". my_activity is the current collection's name, not a value
                        // from the setting.
                        json.put("type", "" + obj.getType());
                        json.put("target_type", "" + obj.getTarget_type());
                        json.put("target_canonical_name", "" + obj.getTarget_canonical_name());
                        json.put("my_linked_field", "" + obj.getMy_linked_field());
                        json.put("my_activity", "" + collection.getCollectionName());
                        json.put("target_linked_field", "" + obj.getTarget_linked_field());
                        json.put("label", "" + obj.getLabel());
                    }
                }

                Fragment fragment = LinkedCollectionFragment.Companion.newInstance(json);
                // true records this transaction on the back stack under the fragment's class name,
                // unlike the fixed tabs.
                showFragment(true, fragment, false, null);

                try{
                    Objects.requireNonNull(getSupportActionBar()).setTitle(""+collection.getTitle());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }catch (JSONException e){
                e.printStackTrace();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void _$_clearFindViewByIdCache() {
    }

    /**
     * The last tab position reported by a bar listener or by setSelectedPosition, starting at 0,
     * the Others slot. Each rebuild uses it as the first selected position, capped at 4 because
     * the bar has five items.
     */
    private int selectedPosition = 0;

    /**
     * Lets the favourite bar's listener, and any other caller, store the current slot.
     */
    public void setSelectedPosition(int position){
        selectedPosition = position;
    }

    /** OtherFragment selects this screen's tab itself through selectBottomTab, so nothing more is done here. */
    @Override
    public void onTabSelected(int position, String tabName) {
    }

    /**
     * Selects a bar slot by index from outside the activity; any failure is logged and ignored.
     */
    public void selectBottomTab(int i) {
        try{
            BottomNavigationBar bottomNavigationBar = (BottomNavigationBar) findViewById(R.id.bottom_navigation_bar);
            bottomNavigationBar.selectTab(i);
        }catch (Exception e){
            e.printStackTrace();
        }

    }


    /**
     * Rebuilds the bar with the stored favourite in slot 1 and the stored first three tabs shifted
     * into slots 2 to 4. It then rewrites the stored names to match and resets the favourite with
     * setFavouriteTab(""). Example: favourite Chats with stored Feed, Info, Tasks, Sales gives
     * Others, Chats, Feed, Info, Tasks, and the stored first to fourth become Chats, Feed, Info,
     * Tasks, so Sales is dropped. The position argument is only logged.
     */
    public void setupFavouriteTabs(int position) {
        try {
            Timber.d("fvrtTab fvrt " + getPrefsDataManager().getFvrtCustomerTab());
            Timber.d("fvrtTab first " + getPrefsDataManager().getFirstTab());
            Timber.d("fvrtTab second " + getPrefsDataManager().getSecondTab());
            Timber.d("fvrtTab third " + getPrefsDataManager().getThirdTab());

            String fvrtVal = getPrefsDataManager().getFvrtCustomerTab();
            String firstVal = getPrefsDataManager().getFirstTab();
            String secondVal = getPrefsDataManager().getSecondTab();
            String thirdVal = getPrefsDataManager().getThirdTab();
            String fourthVal = getPrefsDataManager().getFourthTab();

            Timber.d("fvrtTab position  " + position);

            BottomNavigationBar bottomNavigationBar = (BottomNavigationBar) findViewById(R.id.bottom_navigation_bar);

            // Removes the items built earlier, so the bar holds only the five added below.
            bottomNavigationBar.clearAll();

            // The favourite tab goes first and the other tabs move one place to the right
            othersTab = new BottomNavigationItem(R.drawable.ic_dots_horizontal, "" + (getResources().getString(R.string.title_others)));
            othersTab.setActiveColor(getModifyThemeColour().getPrimaryDarkColorInt());
            othersTab.setInActiveColor(getModifyThemeColour().getPrimaryDarkColorWithAlpha());


            firstTab = new BottomNavigationItem(getTabIcon(getPrefsDataManager().getFvrtCustomerTab()), "" + getPrefsDataManager().getFvrtCustomerTab());
            firstTab.setActiveColor(getModifyThemeColour().getPrimaryDarkColorInt());
            firstTab.setInActiveColor(getModifyThemeColour().getPrimaryDarkColorWithAlpha());

            secondTab = new BottomNavigationItem(getTabIcon(getPrefsDataManager().getFirstTab()), "" + getPrefsDataManager().getFirstTab());
            secondTab.setActiveColor(getModifyThemeColour().getPrimaryDarkColorInt());
            secondTab.setInActiveColor(getModifyThemeColour().getPrimaryDarkColorWithAlpha());

            thirdTab = new BottomNavigationItem(getTabIcon(getPrefsDataManager().getSecondTab()), "" + getPrefsDataManager().getSecondTab());
            thirdTab.setActiveColor(getModifyThemeColour().getPrimaryDarkColorInt());
            thirdTab.setInActiveColor(getModifyThemeColour().getPrimaryDarkColorWithAlpha());

            fourthTab = new BottomNavigationItem(getTabIcon(getPrefsDataManager().getThirdTab()), "" + getPrefsDataManager().getThirdTab());
            fourthTab.setActiveColor(getModifyThemeColour().getPrimaryDarkColorInt());
            fourthTab.setInActiveColor(getModifyThemeColour().getPrimaryDarkColorWithAlpha());


            BottomNavigationBar bottomNavigationBar1 = (BottomNavigationBar) findViewById(R.id.bottom_navigation_bar);
            bottomNavigationBar1.addItem(othersTab);
            bottomNavigationBar1.addItem(firstTab);
            bottomNavigationBar1.addItem(secondTab);
            bottomNavigationBar1.addItem(thirdTab);
            bottomNavigationBar1.addItem(fourthTab);
            bottomNavigationBar1.setFirstSelectedPosition(selectedPosition > 4 ? 4 : selectedPosition);

            bottomNavigationBar1.initialise();

            // The listeners map slots to names by reading preferences at tap time. Until these
            // writes run, preferences still hold the old order, so they keep slot numbers and
            // labels in step. "" + stores a null value as "null".
            getPrefsDataManager().setFirstTab("" + fvrtVal);
            getPrefsDataManager().setSecondTab("" + firstVal);
            getPrefsDataManager().setThirdTab("" + secondVal);
            getPrefsDataManager().setFourthTab("" + thirdVal);
            getPrefsDataManager().setFavouriteTab("");

            BottomNavigationBar bottomNavigationBar2 = (BottomNavigationBar) findViewById(R.id.bottom_navigation_bar);

            bottomNavigationBar2.setTabSelectedListener(new BottomNavigationBar.OnTabSelectedListener() {
                @Override
                public void onTabSelected(int position) {

                    setSelectedPosition(position);

                    Timber.d("fvrtTab reSetup seleteced posi " + position);



                    switch (position) {

                        case 1:
                            showTabFragment(getPrefsDataManager().getFirstTab());
                            break;
                        case 2:
                            showTabFragment(getPrefsDataManager().getSecondTab());
                            break;
                        case 3:
                            showTabFragment(getPrefsDataManager().getThirdTab());
                            break;
                        case 4:
                            showTabFragment(getPrefsDataManager().getFourthTab());
                            break;
                        case 0: {
                            Fragment fragment;
                            fragment = new OtherFragment();

                            // Unlike setupBottomTabs, the Others fragment here starts from the
                            // intent extras; showFragment still adds the customer data under
                            // "data".
                            fragment.setArguments(getIntent().getExtras());

                            showFragment(false, fragment, false, null);
                            break;
                        }
                        default:
                            break;
                    }


                }

                // Reselection repeats the tap dispatch without storing the position.
                @Override
                public void onTabReselected(int position) {


                    switch (position) {

                        case 1:
                            showTabFragment(getPrefsDataManager().getFirstTab());
                            break;
                        case 2:
                            showTabFragment(getPrefsDataManager().getSecondTab());
                            break;
                        case 3:
                            showTabFragment(getPrefsDataManager().getThirdTab());
                            break;
                        case 4:
                            showTabFragment(getPrefsDataManager().getFourthTab());
                            break;
                        case 0: {
                            Fragment fragment;
                            fragment = new OtherFragment();

                            fragment.setArguments(getIntent().getExtras());

                            showFragment(false, fragment, false, null);
                            break;
                        }
                        default:
                            break;
                    }


                }

                @Override
                public void onTabUnselected(int position) {

                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Starts the task flow for the intent's collection item. With a stored session, the GPS status
     * must be 1 and attendance must be marked or not required. Items with at least one territory
     * then go to getCollectionTerritories and the rest to getCustomerCollectionActivitiesList,
     * both with "start" and the given action. Without a session GPS is not checked. A failed check
     * shows the GPS or attendance message instead, and exceptions are logged.
     */
    public void onFabAction(String action) {


        Timber.d("fabAction clicked  " + action);

            try {
                BeatPlanItem collection = getIntent().getParcelableExtra(AppConstants.INSTANCE.getCollectionExtraKey());
                if (getPresenter().hasStoredSession()) {
                    if (LocationStatusHelper.INSTANCE.getGpsStatus(this) == 1) {
                            if ("attendance_marked".equalsIgnoreCase(getPresenter().getAttendanceStatus()) || "attendance_not_required".equalsIgnoreCase(getPresenter().getAttendanceStatus())) {
                                Timber.d("starttask else" + collection.getJsonData());
                                // Example: null territories or an empty list go to the activities
                                // list, while a list of two goes to the territory lookup.
                                if (collection.getTerritories() != null && collection.getTerritories().size() > 0) {
                                    getPresenter().getCollectionTerritories(collection.getCollectionName(), collection, "start", action);
                                } else {
                                    getPresenter().getCustomerCollectionActivitiesList(collection.getCollectionName(), collection, "start", action);
                                }
                            } else {

                                showMarkAttendanceAction(getResources().getString(R.string.text_task_attendance_mandatory_error));

                            }

                    } else {
                        showSnackBarGpsAction(getResources().getString(R.string.enable_gps));
                    }

                } else {

                    if ("attendance_marked".equalsIgnoreCase(getPresenter().getAttendanceStatus()) || "attendance_not_required".equalsIgnoreCase(getPresenter().getAttendanceStatus())) {
                        Timber.d("starttask else" + collection.getJsonData());
                        // Without a stored session a missing territory also goes through the territory lookup
                        if (collection.getTerritories() == null || collection.getTerritories().size() > 0) {
                            // On this path only an empty, non-null list reaches the activities
                            // list.
                            getPresenter().getCollectionTerritories(collection.getCollectionName(), collection, "start", action);
                        } else {
                            getPresenter().getCustomerCollectionActivitiesList(collection.getCollectionName(), collection, "start", action);
                        }
                    } else {

                        showMarkAttendanceAction(getResources().getString(R.string.text_task_attendance_mandatory_error));

                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
    }


    /**
     * Static, so it is shared by every instance of this activity and stays after one is finished.
     * It is replaced on each onCustomerDetailLoaded and read by showFragment and the Companion
     * accessors. Before the first load it is null, and Gson then writes the JSON text null under
     * "data".
     */
    private static CustomerDetailData currentData = null;


    /**
     * Stores the data before building the bar, because the tab listeners and showFragment
     * serialise this static field whenever a tab is opened.
     */
    @Override
    public void onCustomerDetailLoaded(CustomerDetailData data) {
        currentData = data;

        setupBottomTabs();
    }

    /**
     * Adds shared arguments to the fragment and swaps it into frame_layout. The arguments are the
     * intent's "data" string parsed as DataModel and rewritten under "contactData", the static
     * customer data under "data", and the converge chat flag and data when that flag is true. Any
     * failure while building them is logged and the fragment is still shown. set true requires a
     * non-null holder whose card view becomes the shared element.
     */
    public  void showFragment(boolean popAll, Fragment fragment, boolean set, CountdownViewHolder holder) {
        try {
            Bundle bn = fragment.getArguments();
            if (bn == null) {
                bn = new Bundle();
            }

            Gson gson = new Gson();
            // The keys below are added only when the intent carries a "data" extra. Without it
            // Gson returns null, the log line throws and the catch skips the rest.
            DataModel contactData = gson.fromJson(getIntent().getStringExtra("data"), DataModel.class);
            Timber.d("Data Model : " + contactData.getCol1());
            bn.putString("contactData", gson.toJson(contactData));

            bn.putString("data", gson.toJson(currentData));

            if (getIntent().getBooleanExtra("isConvergeChat", false)) {
                bn.putBoolean("isConvergeChat", getIntent().getBooleanExtra("isConvergeChat", false));
                bn.putString("convergeChatData", getIntent().getStringExtra("convergeChatData"));
            }
            fragment.setArguments(bn);
        } catch (Exception e) {
            e.printStackTrace();
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment fragmentByTag = fragment;
        String tag = fragmentByTag.getClass().getName();
        // Only replace the content if no back stack entry for this fragment class could be popped
        boolean fragmentPopped = fm.popBackStackImmediate(tag, 0);
        // popBackStackImmediate with flag 0 pops the entries above a back stack entry with this
        // tag and keeps that entry; when it pops, the new instance and its arguments are not used.
        // Example: with a LinkedCollectionFragment entry already on top, nothing is popped, the
        // call returns false and the replace goes ahead.
        if (!fragmentPopped) {
            ft.replace(R.id.frame_layout, fragmentByTag);
            if (set) {

                ft.addSharedElement((CardView) holder.itemView.findViewById(R.id.card_view), "cardTransition");

            }
        }
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        // When popAll is true the transaction is recorded on the back stack under the class-name
        // tag, so back returns from it; otherwise it is not recorded.
        if (popAll) {
            ft.addToBackStack(tag);
        }
        ft.commit();
    }

    @Override
    public void showMessage(int msg) {

    }

    /**
     * The home arrow clears the data manager's stored data, then finishes the activity even if
     * clearing failed. The event still goes to super, whose result is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            try {
                getDataManager().clearData();
            } catch (Exception e) {
                e.printStackTrace();
            }
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Order matters. The layout is set before any view lookup, injection runs before the managers
     * and presenters are used, and the collection item is read before assignToMe needs its id.
     * Each styling step is wrapped separately, so one failure does not stop the rest.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_customer_detail);
        // The layout's other bar is the 360 view's.
        findViewById(R.id.bottomNavigation).setVisibility(View.GONE);

        Objects.requireNonNull(activityComponent()).inject(this);
        // Attaches this activity as the presenter's view, so the presenter can call back into it
        // through BeatActionView.
        getBeatActionPresenter().onAttach(this);

        try {
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            try {
                Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
                Objects.requireNonNull(getSupportActionBar()).setDisplayShowHomeEnabled(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try{
            // The fab tinting runs only from API level 21 (LOLLIPOP) up.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                FloatingActionButton myFab= (FloatingActionButton) findViewById(R.id.fab);

                Objects.requireNonNull(myFab).setBackgroundTintList(ColorStateList.valueOf(getModifyThemeColour().getPrimaryColorInt()));

                @SuppressLint("UseCompatLoadingForDrawables") Drawable myFabSrc = getResources().getDrawable(R.drawable.ic_plus_white);
                // A new drawable is made from the constant state and mutated, so the colour filter
                // changes only this copy and not other users of the same resource.
                Drawable willBeWhite = Objects.requireNonNull(myFabSrc.getConstantState()).newDrawable();
                willBeWhite.mutate().setColorFilter(getModifyThemeColour().getPrimaryDarkColorInt(), PorterDuff.Mode.MULTIPLY);

                myFab.setImageDrawable(willBeWhite);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        try{
            Timber.d("catalogus  modifyThemeColour " + getModifyThemeColour());
            Timber.d("catalogus  toolbar " + getModifyThemeColour());
            getModifyThemeColour().applyToolbarColors(this, Objects.requireNonNull((Toolbar) findViewById(R.id.toolbar)));
            getModifyThemeColour().applyStatusBarColor(this);

            try{
                // The navigation arrow is tinted separately, after the toolbar colours are
                // applied.
                Objects.requireNonNull(((Toolbar) findViewById(R.id.toolbar)).getNavigationIcon()).setColorFilter(getModifyThemeColour().getPrimaryColorInt(), PorterDuff.Mode.SRC_ATOP);


            }catch (Exception e){
                e.printStackTrace();
            }

        }catch (Exception e){
            e.printStackTrace();
        }

        try {

            // If the extra is absent the field stays null, and each later collection.getTitle()
            // call in this class is caught so only the title is skipped.
            collection = getIntent().getParcelableExtra(AppConstants.INSTANCE.getCollectionExtraKey());

            Objects.requireNonNull(getSupportActionBar()).setTitle(""+collection.getTitle());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // isDetails defaults to true when the extra is absent. When true, the user id loses
            // its "df_" prefix and is sent to assignToMe with the collection id, and the bar waits
            // for onCustomerDetailLoaded. When false, the bar is hidden and the meeting list is
            // shown at once.
            if (getIntent().getBooleanExtra("isDetails", true)) {
                getBeatActionPresenter().assignToMe(Objects.requireNonNull(getPrefsDataManager().getUserId()).replace("df_", ""), collection.getId());
            } else {
                Objects.requireNonNull((View) findViewById(R.id.bottom_navigation_bar)).setVisibility(View.GONE);
                showMeetingsFragment(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Block screenshots when the company settings ask for it
            if (!getPrefsDataManager().isScreenshotAllowed()) {
                try {
                    // FLAG_SECURE is set only when the screenshot preference is off and the
                    // company's delete-screenshot value is the string "1"; a failure in either
                    // check leaves the flag unset.
                    if (getMDataManager().getCompany() != null && getMDataManager().getCompany().isDeleteScreenShot() != null &&
                            getMDataManager().getCompany().isDeleteScreenShot().equals("1")) {
                        try {
                            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Both key handlers only log and pass the event on, returning super's result.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Timber.d("onBackPressed onKeyDown ");
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        Timber.d("onBackPressed onKeyUp ");
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Reads the fragment list entry at the back stack count minus 1. An OtherFragment there
     * finishes the activity; otherwise one back stack entry is popped. With an empty back stack
     * the index is -1, get throws, and the catch runs the default back handling. Example: one back
     * stack entry gives index 0, the first fragment in the manager's list.
     */
    @Override
    public void onBackPressed() {

        try {
            Fragment fragment = getSupportFragmentManager().getFragments().get(getSupportFragmentManager().getBackStackEntryCount() - 1);
            if (fragment instanceof OtherFragment) {
                finish();
            } else {
                Timber.d("onBackPressed getBackStackEntryCount " + getSupportFragmentManager().getBackStackEntryCount());
                if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    getSupportFragmentManager().popBackStack();
                } else {
                    super.onBackPressed();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            super.onBackPressed();
        }

    }

    /**
     * The private constructor means the only instance is the one held by both constants above.
     * Every getter returns the same static field and every setter replaces it, whatever its name.
     */
    public static final class Companion {
        private Companion() {
        }

        public CustomerDetailData getCurrentData() {
            return currentData;
        }

        public void setCurrentData(CustomerDetailData currentData) {
            CustomerDetailActivity.currentData = currentData;
        }

        public CustomerDetailData getCustomerData() {
            return getCurrentData();
        }

        public void setCustomerData(CustomerDetailData customerData) {
            setCurrentData(customerData);
        }

        public void setCustomerDetailData(CustomerDetailData customerDetailData) {
            setCurrentData(customerDetailData);
        }

        public CustomerDetailData getData() {
            return getCurrentData();
        }
    }

}
