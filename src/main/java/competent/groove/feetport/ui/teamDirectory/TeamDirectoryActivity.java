/*
 * Team-directory screen that builds a bottom navigation bar whose tabs depend on the logged-in
 * user, and swaps the matching list fragment into the frame layout when a tab is chosen. onCreate
 * injects the data manager and role permissions, themes the toolbar and then builds the bar. The
 * injected getters throw if called before injection, so that order matters. A My Team tab is added
 * only when the user's is_manager value equals "1", and Users and Subscribers tabs only when the
 * matching permission holds; Filters is always added last. Because tabs can be skipped, the
 * selection listener repeats the same checks to map a tab position back to its fragment, and
 * showFragment reuses a back-stack entry named after the fragment class when one exists.
 */
package competent.groove.feetport.ui.teamDirectory;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.feetport.bsnl.sfas.salesport.R;
import com.mikepenz.iconics.IconicsDrawable;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.LoginUser;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.injection.component.ActivityComponent;
import competent.groove.feetport.ui.base.BaseActivity;
import competent.groove.feetport.ui.base.BaseFragment;
import competent.groove.feetport.ui.dynamicform.presenter.RolesPermissions;
import competent.groove.feetport.ui.teamDirectory.filter.FilterTeamDirectoryFragment;
import competent.groove.feetport.ui.teamDirectory.subcriber.SubscriberFragment;
import competent.groove.feetport.ui.teamDirectory.team.TeamListFragment;
import competent.groove.feetport.ui.teamDirectory.users.UserListFragment;
import competent.groove.feetport.utils.IconSet;
import competent.groove.feetport.utils.themecolors.ModifyThemeColour;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

public final class TeamDirectoryActivity extends BaseActivity {
  @Inject
  public DataManager dataManager;

  /**
   * Resolves the icon by prefixing the name with ic_, so "groups" becomes the IconSet constant
   * ic_groups. valueOf throws IllegalArgumentException when no constant has that name. The
   * drawable is sized to 24dp.
   */
  public final Drawable createIcon(String name) {
    Intrinsics.checkNotNullParameter(name, "name");
    IconicsDrawable ic = new IconicsDrawable(this);
    ic.icon(IconSet.IconName.valueOf(Intrinsics.stringPlus("ic_", name)));
    ic.sizeDp(24);
    Intrinsics.checkNotNullExpressionValue(ic, "IconicsDrawable(this)\n  \u2026              .sizeDp(24)");
    return ic;
  }

  private final void setupBottomNavigation() {
    int navId = R.id.bottomNavigation;
    ((BottomNavigationBar) findViewById(navId)).setBackgroundStyle(1);
    // A failure to read or apply the theme's primary color is only logged, and the bar keeps its
    // default background.
    try {   ((BottomNavigationBar) findViewById(navId)).setBarBackgroundColor(getModifyThemeColour().getPrimaryColor());  } catch (Exception e1) { e1.printStackTrace();}
    LoginUser user;
    user = getDataManager().getLoginUser();
    Intrinsics.checkNotNull(user);
    // is_manager is compared as the string "1"; any other value, including null, skips the My Team
    // tab.
    if (Intrinsics.areEqual(user.is_manager(), "1")) {
      com.ashokvarma.bottomnavigation.BottomNavigationBar bar1;
      bar1 = (BottomNavigationBar) findViewById(R.id.bottomNavigation);
      BottomNavigationItem myTeamTab;
      myTeamTab = new BottomNavigationItem(createIcon("groups"), getString(R.string.my_team));
      myTeamTab.setActiveColor(getModifyThemeColour().getPrimaryDarkColorInt());
      myTeamTab.setInActiveColor(getModifyThemeColour().getPrimaryDarkColorWithAlpha());
      bar1.addItem(myTeamTab);
    }
    // Tabs take positions in the order they are added, so each skipped tab moves every later tab
    // down by one position.
    if (getRolesPermissions().canViewWebUser()) {
      BottomNavigationBar bar1;
      bar1 = (BottomNavigationBar) findViewById(R.id.bottomNavigation);
      BottomNavigationItem usersTab;
      usersTab = new BottomNavigationItem(createIcon("person"), getString(R.string.users));
      usersTab.setActiveColor(getModifyThemeColour().getPrimaryDarkColorInt());
      usersTab.setInActiveColor(getModifyThemeColour().getPrimaryDarkColorWithAlpha());
      bar1.addItem(usersTab);
    }
    if (getRolesPermissions().canViewSubscriber()) {
      BottomNavigationBar bar1;
      bar1 = (BottomNavigationBar) findViewById(R.id.bottomNavigation);
      BottomNavigationItem subscribersTab;
      subscribersTab = new BottomNavigationItem(createIcon("post_add"), getString(R.string.subscribers));
      subscribersTab.setActiveColor(getModifyThemeColour().getPrimaryDarkColorInt());
      subscribersTab.setInActiveColor(getModifyThemeColour().getPrimaryDarkColorWithAlpha());
      bar1.addItem(subscribersTab);
    }
      // The Filters tab is added for every user, so it is always the last position.
      BottomNavigationBar bar1;
      bar1 = (BottomNavigationBar) findViewById(navId);
      BottomNavigationItem filtersTab;
      filtersTab = new BottomNavigationItem(createIcon("filter_alt"), getString(R.string.filters));
      filtersTab.setActiveColor(getModifyThemeColour().getPrimaryDarkColorInt());
      filtersTab.setInActiveColor(getModifyThemeColour().getPrimaryDarkColorWithAlpha());
      bar1.addItem(filtersTab);
      BottomNavigationBar bar3;
      bar3 = (BottomNavigationBar) findViewById(navId);
      // All items must be added before initialise builds the bar, with the first tab marked as the
      // starting selection.
      bar3.setFirstSelectedPosition(0);
      bar3.initialise();
    ((BottomNavigationBar) findViewById(navId)).setTabSelectedListener(new BottomNavigationBar.OnTabSelectedListener() {
      @Override
      public void onTabSelected(int pos) {
        // Tab positions depend on which tabs were added for this user
        BaseFragment fragment;
        // UserListFragment is the fallback whenever no branch below assigns a fragment, including
        // positions with no matching case.
        fragment = new UserListFragment();
        switch (pos) {
          // Position 0 is the first tab added: My Team for managers, else Users when web users are
          // visible, else Subscribers.
          case 0: {
            LoginUser user;
            user = getDataManager().getLoginUser();
            Intrinsics.checkNotNull(user);
            if (Intrinsics.areEqual(user.is_manager(), "1")) {
              fragment = new TeamListFragment();
            } else if (getRolesPermissions().canViewWebUser()) {
              fragment = new UserListFragment();
            } else if (getRolesPermissions().canViewSubscriber()) {
              fragment = new SubscriberFragment();
            } else {
              LoginUser user2;
              user2 = getDataManager().getLoginUser();
              Intrinsics.checkNotNull(user2);
              if (((Intrinsics.areEqual(user2.is_manager(), "1")) || (getRolesPermissions().canViewWebUser()))) {
                fragment = new FilterTeamDirectoryFragment();
              }
            }
            break;
          }


          // Position 1 is Users only when both My Team and Users exist. Otherwise it is
          // Subscribers when that tab exists and a tab comes before it, and else Filters. Example:
          // a manager who may see subscribers but not web users has My Team, Subscribers, Filters,
          // so position 1 gives SubscriberFragment.
          case 1: {
            LoginUser user;
            user = getDataManager().getLoginUser();
            Intrinsics.checkNotNull(user);
            if ((Intrinsics.areEqual(user.is_manager(), "1")) && (getRolesPermissions().canViewWebUser())) {
              fragment = new UserListFragment();
            } else if (((Intrinsics.areEqual(user.is_manager(), "1")) || (getRolesPermissions().canViewWebUser())) && getRolesPermissions().canViewSubscriber()) {
              fragment = new SubscriberFragment();
            } else {
              LoginUser user2;
              user2 = getDataManager().getLoginUser();
              Intrinsics.checkNotNull(user2);
              if (((Intrinsics.areEqual(user2.is_manager(), "1")) || (getRolesPermissions().canViewWebUser()) || (getRolesPermissions().canViewSubscriber()))) {
                fragment = new FilterTeamDirectoryFragment();
              }
            }
            break;
          }


          // Position 2 is Subscribers only when all three optional tabs exist; with exactly two
          // optional tabs, Filters sits here. Example: a manager with web-user access but no
          // subscriber access has My Team, Users, Filters, so position 2 opens
          // FilterTeamDirectoryFragment.
          case 2: {
            LoginUser user;
            user = getDataManager().getLoginUser();
            Intrinsics.checkNotNull(user);
            if (Intrinsics.areEqual(user.is_manager(), "1") && getRolesPermissions().canViewWebUser() && getRolesPermissions().canViewSubscriber()) {
              fragment = new SubscriberFragment();
            } else {
              LoginUser user2;
              user2 = getDataManager().getLoginUser();
              Intrinsics.checkNotNull(user2);
              if (((Intrinsics.areEqual(user2.is_manager(), "1")) || (getRolesPermissions().canViewWebUser()))) {
                fragment = new FilterTeamDirectoryFragment();
              }
            }
            break;
          }


          // Position 3 exists only when all four tabs were added, and in that case it is Filters.
          case 3: {
            LoginUser user;
            user = getDataManager().getLoginUser();
            Intrinsics.checkNotNull(user);
            if (Intrinsics.areEqual(user.is_manager(), "1")) {
              fragment = new FilterTeamDirectoryFragment();
            } else if (getRolesPermissions().canViewWebUser()) {
              fragment = new FilterTeamDirectoryFragment();
            }
            break;
          }


          default: {
          }
        }
        // Passes false, so this call never adds a back-stack entry for a tab switch.
        showFragment(false, fragment);
      }

      @Override
      public void onTabReselected(int pos) {
      }

      @Override
      public void onTabUnselected(int pos) {
      }
    });
    ((BottomNavigationBar) findViewById(navId)).selectTab(0);
  }

  /**
   * Returns the injected manager, or throws UninitializedPropertyAccessException if inject has not
   * run yet. The trailing throw null is unreachable and only ends the method for the compiler.
   */
  public final DataManager getDataManager() {
    DataManager dataManager = this.dataManager;
    if (dataManager != null) {
      return dataManager;
    }
    Intrinsics.throwUninitializedPropertyAccessException("dataManager");
    throw null;
  }
  @Inject
  public RolesPermissions rolesPermissions;

  /**
   * Applies the same uninitialized check as getDataManager, for the injected role permissions.
   */
  public final RolesPermissions getRolesPermissions() {
    RolesPermissions rolesPermissions = this.rolesPermissions;
    if (rolesPermissions != null) {
      return rolesPermissions;
    }
    Intrinsics.throwUninitializedPropertyAccessException("rolesPermissions");
    throw null;
  }
  @Inject
  public PrefsDataManager prefsDataManager;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_team_directory);
    // Injection must happen before setupBottomNavigation, because its getters throw on
    // uninitialized fields.
    ActivityComponent component = activityComponent();
    Intrinsics.checkNotNull(component);
    component.inject(this);
    int toolbarId = R.id.toolbar;
    setSupportActionBar((Toolbar) findViewById(toolbarId));
    ActionBar supportActionBar = getSupportActionBar();
    Intrinsics.checkNotNull(supportActionBar);
    supportActionBar.setDisplayHomeAsUpEnabled(true);
    ActionBar supportActionBar1 = getSupportActionBar();
    Intrinsics.checkNotNull(supportActionBar1);
    supportActionBar1.setDisplayShowHomeEnabled(true);
    // Theming failures are logged and skipped so the screen still opens. The inner try means a
    // missing navigation icon, which fails the null check, skips only the tint.
    try {
      ModifyThemeColour modifyThemeColour = getModifyThemeColour();
      Toolbar toolbar = (Toolbar) findViewById(toolbarId);
      Intrinsics.checkNotNullExpressionValue(toolbar, "toolbar");
      modifyThemeColour.applyToolbarColors(this, toolbar);
      getModifyThemeColour().applyStatusBarColor(this);
      try {
        Drawable navigationIcon = ((Toolbar) findViewById(toolbarId)).getNavigationIcon();
        Intrinsics.checkNotNull(navigationIcon);
        navigationIcon.setColorFilter(getModifyThemeColour().getPrimaryColorInt(), PorterDuff.Mode.SRC_ATOP);
      } catch (Exception e1) { e1.printStackTrace();}
    } catch (Exception e1) { e1.printStackTrace();}
    ActionBar supportActionBar2 = getSupportActionBar();
    Intrinsics.checkNotNull(supportActionBar2);
    supportActionBar2.setTitle(getString(R.string.team_directory));
    // Called last so the toolbar and injected fields are ready before the tabs are built.
    setupBottomNavigation();

  }

  @Override
public boolean onOptionsItemSelected(MenuItem item) {
    Intrinsics.checkNotNullParameter(item, "item");
    // The toolbar's up arrow closes the screen; the event still goes on to the superclass.
    if (item.getItemId() == android.R.id.home) {
      finish();
    }
    return super.onOptionsItemSelected(item);
  }

  public final void showFragment(boolean isBackStack, Fragment fragment) {
    Intrinsics.checkNotNullParameter(fragment, "fragment");
    // Fresh empty arguments are set on the fragment. If that throws, the error is logged and the
    // transaction still runs.
    try {    Bundle args;
    args = new Bundle();
      fragment.setArguments(args);
} catch (Exception e1) { e1.printStackTrace();}
    FragmentManager manager;
    manager = getSupportFragmentManager();
    Intrinsics.checkNotNullExpressionValue(manager, "supportFragmentManager");
    FragmentTransaction transaction;
    transaction = manager.beginTransaction();
    Intrinsics.checkNotNullExpressionValue(transaction, "manager.beginTransaction()");
    String name;
    // The class name serves as the back-stack entry name, so an earlier entry for the same
    // fragment class can be found by it.
    name = fragment.getClass().getName();
    // Only place a new instance when it could not be restored from the back stack
    if (!manager.popBackStackImmediate(name, 0)) {
      transaction.replace(R.id.frame_layout, fragment);
    }
    transaction.setTransition(4099);
    if (isBackStack) {
      // The transaction is recorded under the class name only when requested, and that record is
      // what lets a later call pop back to it.
      transaction.addToBackStack(name);
    }
    // commit schedules the transaction to run later. If the pop succeeded, the transaction carries
    // no replace and leaves the frame as the pop restored it.
    transaction.commit();
  }

  @Override
  public void _$_clearFindViewByIdCache() {}

}
