/*
 * Shows one tab per form stage and keeps the chosen tab across instances. onCreateView injects
 * dependencies, attaches as the task presenter's view, applies the default tab colours, links the
 * TabLayout to the ViewPager and asks the presenter for the stored form's stages. When the stages
 * arrive through showFormStates, populateStages builds a new pager adapter with one
 * AllNewTaskDataFragment per stage and reopens the page held in the static selectedPage. Selecting
 * a tab writes selectedPage through the companion. The host activity, as tab selection listener,
 * is told of colour changes and page changes.
 */
package competent.groove.feetport.ui.newTask.all;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import com.feetport.bsnl.sfas.salesport.R;
import competent.groove.feetport.data.db.model.FormStateSettings;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.injection.component.ActivityComponent;
import competent.groove.feetport.ui.base.BaseFragment;
import competent.groove.feetport.ui.calender.adapter.CalendarTab;
import competent.groove.feetport.ui.dashboard.adapter.TitledTabPagerAdapter;
import competent.groove.feetport.ui.dynamicform.presenter.FormData;
import competent.groove.feetport.ui.newTask.TaskStageListActivity;
import competent.groove.feetport.ui.newTask.view.FormStateView;
import competent.groove.feetport.ui.newTask.me.MeDataFragment;
import competent.groove.feetport.ui.newTask.me.MeFragment;
import competent.groove.feetport.ui.newTask.presenter.TaskStageMvpPresenter;
import competent.groove.feetport.utils.themecolors.ModifyThemeColour;

import java.util.List;

import javax.inject.Inject;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AllNewTaskFragment extends BaseFragment implements MeDataFragment.MeDataListener, FormStateView {
   /**
    * Static, so it is shared by every instance: tab selection writes it through
    * Companion.rememberPage and populateStages reads it to reopen that page.
    */
   private static int selectedPage;
   /** Load-more pages already fetched; the dashboard zeroes it before opening the task list. */
   public static int noLoadMoreTasksAll;
   /**
    * Single holder through which the tab listener records the selected page.
    */
   public static final AllNewTaskFragment.Companion companion = new AllNewTaskFragment.Companion((DefaultConstructorMarker)null);
   public View rootView;
   /**
    * Replaced by a fresh adapter on each populateStages call; getAdapter throws until the first
    * one.
    */
   public TitledTabPagerAdapter adapter;
   /**
    * Set in onAttach only when the host is a TaskStageListActivity; otherwise getListener throws.
    */
   public MeFragment.TabSelectionListener listener;
   /**
    * The injected fields stay null until component.inject runs in onCreateView, so their getters
    * throw if called before then.
    */
   @Inject
   public PrefsDataManager prefsDataManager;
   @Inject
   public TaskStageMvpPresenter taskPresenter;
   @Inject
   public FormData formData;

   public static final void setSelectedPage(int page) {
      selectedPage = page;
   }

   /**
    * Builds the same request for every stage, with blank name fields, module "tasks" and an empty
    * filter list. The "cannonical_name" key is sent exactly as spelled.
    */
   private final String createStageRequestJson() throws JSONException {
      JSONObject jsonData = new JSONObject();
      jsonData.put("name", "");
      jsonData.put("module", "tasks");
      jsonData.put("cannonical_name", "");
      jsonData.put("filter_list", (Object)(new JSONArray()));
      String json = jsonData.toString();
      Intrinsics.checkNotNullExpressionValue(json, "jsonData.toString()");
      return json;
   }

   @Override
   public void showFormStates(List<? extends FormStateSettings> stageList) {
      Intrinsics.checkNotNullParameter(stageList, "stageList");
      this.populateStages(stageList);
   }

   @Override
   public void onStagesRefreshed() {
   }

   @Override
   public void updateTabTheme(boolean isColourEnabled) {
      if (isColourEnabled) {
         ModifyThemeColour colour = this.getModifyThemeColour();
         TabLayout tabs = (TabLayout)this.getRootView().findViewById(R.id.tabs);
         String primaryDarkColor = this.getFormData().getPrimaryDarkColor();
         String primaryColor = this.getFormData().getPrimaryColor();
         Intrinsics.checkNotNull(primaryColor);
         colour.applyEnabledTabColours(tabs, primaryDarkColor, primaryColor);
      } else {
         ModifyThemeColour colour = this.getModifyThemeColour();
         TabLayout tabs = (TabLayout)this.getRootView().findViewById(R.id.tabs);
         String primaryDarkColor = this.getFormData().getPrimaryDarkColor();
         String primaryColor = this.getFormData().getPrimaryColor();
         Intrinsics.checkNotNull(primaryColor);
         colour.applyDefaultTabColours(tabs, primaryDarkColor, primaryColor);
      }

      this.getListener().setColourEnabled(isColourEnabled);
   }

   @Override
   public void onAttach(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      super.onAttach(context);

      // A host of any other type fails the cast, and the exception is swallowed, so the listener
      // stays unset.
      try {
         this.setListener((MeFragment.TabSelectionListener)((TaskStageListActivity)context));
      } catch (Exception e) {
      }

   }

   /**
    * Like the other getters below, this throws UninitializedPropertyAccessException while its
    * field is still null.
    */
   public final TitledTabPagerAdapter getAdapter() {
      TitledTabPagerAdapter pagerAdapter = this.adapter;
      if (pagerAdapter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("adapter");
      }

      return pagerAdapter;
   }

   public final FormData getFormData() {
      FormData data = this.formData;
      if (data == null) {
         Intrinsics.throwUninitializedPropertyAccessException("formData");
      }

      return data;
   }

   public final MeFragment.TabSelectionListener getListener() {
      MeFragment.TabSelectionListener tabListener = this.listener;
      if (tabListener == null) {
         Intrinsics.throwUninitializedPropertyAccessException("listener");
      }

      return tabListener;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      View view = inflater.inflate(com.feetport.bsnl.sfas.salesport.R.layout.fragment_all_new_task, container, false);
      Intrinsics.checkNotNullExpressionValue(view, "inflater.inflate(R.layou…w_task, container, false)");
      this.setRootView(view);
      view = this.getRootView();
      ActivityComponent component = this.activityComponent();
      Intrinsics.checkNotNull(component);
      component.inject(this);
      this.getTaskPresenter().attachView(this);

      try {
         ModifyThemeColour colour = this.getModifyThemeColour();
         TabLayout tabs = (TabLayout)this.getRootView().findViewById(R.id.tabs);
         String primaryDarkColor = this.getFormData().getPrimaryDarkColor();
         String primaryColor = this.getFormData().getPrimaryColor();
         Intrinsics.checkNotNull(primaryColor);
         colour.applyDefaultTabColours(tabs, primaryDarkColor, primaryColor);
      } catch (Exception e) {
         e.printStackTrace();
      }

      try {
         this.setupTabs();
      } catch (Exception e) {
         e.printStackTrace();
      }

      return view;
   }

   @Override
   public void onDestroyView() {
      // The fragment stops being the presenter's view before its view hierarchy is torn down.
      this.getTaskPresenter().onDetach();
      super.onDestroyView();
   }

   public final PrefsDataManager getPrefsDataManager() {
      PrefsDataManager manager = this.prefsDataManager;
      if (manager == null) {
         Intrinsics.throwUninitializedPropertyAccessException("prefsDataManager");
      }

      return manager;
   }

   public final TaskStageMvpPresenter getTaskPresenter() {
      TaskStageMvpPresenter presenter = this.taskPresenter;
      if (presenter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("taskPresenter");
      }

      return presenter;
   }

   public final View getRootView() {
      View view = this.rootView;
      if (view == null) {
         Intrinsics.throwUninitializedPropertyAccessException("view_");
      }

      return view;
   }

   /**
    * The pager has no adapter at this point; populateStages adds one once the stages are loaded.
    * The tab listener moves the pager to the tapped tab and stores that position statically.
    */
   public final void setupTabs() {
      ((TabLayout)this.getRootView().findViewById(R.id.tabs)).setupWithViewPager((ViewPager)this.getRootView().findViewById(R.id.viewPager));
      ((TabLayout)this.getRootView().findViewById(R.id.tabs)).addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
         @Override
         public void onTabReselected(TabLayout.Tab tab) {
            Intrinsics.checkNotNullParameter(tab, "tab");
         }

         @Override
         public void onTabSelected(TabLayout.Tab tab) {
            Intrinsics.checkNotNullParameter(tab, "tab");
            ((ViewPager)AllNewTaskFragment.this.getRootView().findViewById(R.id.viewPager)).setCurrentItem(tab.getPosition());
            // The stored position lets a later populateStages call, even on a new fragment
            // instance, reopen this tab.
            AllNewTaskFragment.companion.rememberPage(tab.getPosition());
         }

         @Override
         public void onTabUnselected(TabLayout.Tab tab) {
            Intrinsics.checkNotNullParameter(tab, "tab");
         }
      });
      TaskStageMvpPresenter presenter = this.getTaskPresenter();
      // The form's stages, as the Me and Team tabs load them.
      String formId = this.getPrefsDataManager().getFormId();
      // A missing form id throws here, and onCreateView catches and logs it, so no stages are
      // requested.
      Intrinsics.checkNotNull(formId);
      presenter.loadFormStates(formId);
   }

   public final void setAdapter(TitledTabPagerAdapter pagerAdapter) {
      Intrinsics.checkNotNullParameter(pagerAdapter, "<set-?>");
      this.adapter = pagerAdapter;
   }

   public final void setListener(MeFragment.TabSelectionListener tabListener) {
      Intrinsics.checkNotNullParameter(tabListener, "<set-?>");
      this.listener = tabListener;
   }

   public final void setRootView(View view) {
      Intrinsics.checkNotNullParameter(view, "<set-?>");
      this.rootView = view;
   }

   /**
    * Each stage is added inside its own try, so a bad entry drops only that tab. For example,
    * states "1", "x", "3" give two tabs, because parsing "x" fails. An empty list leaves an
    * adapter with no pages.
    */
   public final void populateStages(List<? extends FormStateSettings> list) {
      FragmentManager fragmentManager = this.getChildFragmentManager();
      Intrinsics.checkNotNullExpressionValue(fragmentManager, "childFragmentManager");
      this.setAdapter(new TitledTabPagerAdapter(fragmentManager));
      int i = 0;
      // With an empty list this is -1, so the guard skips the do-while, which otherwise visits
      // indexes 0 through lastIndex.
      int lastIndex = list.size() - 1;
      if (lastIndex >= 0) {
         do {
            int k = i++;

            try {
               String state = ((FormStateSettings)list.get(k)).getState();
               Intrinsics.checkNotNull(state);
               // The state string must be a whole number, for example "3" gives stage id 3; a null
               // state throws at checkNotNull first.
               int id = Integer.parseInt(state);
               // Each page gets the stage id and this fragment, and its own copy of the request
               // JSON under the "data" key.
               Fragment fragment = (Fragment)(new AllNewTaskDataFragment(id, this));
               Bundle args = new Bundle();
               args.putString("data", this.createStageRequestJson());
               fragment.setArguments(args);
               TitledTabPagerAdapter pagerAdapter = this.getAdapter();
               String stateLabel = ((FormStateSettings)list.get(k)).getState_label();
               Intrinsics.checkNotNull(stateLabel);
               // The tab title is the stage's state_label; a null label skips the stage, because
               // the exception is caught.
               pagerAdapter.addFragment(fragment, stateLabel, "");
            } catch (JSONException e) {
               e.printStackTrace();
            } catch (Exception e) {
               e.printStackTrace();
            }
         } while(i <= lastIndex);
      }

      ((ViewPager)this.getRootView().findViewById(R.id.viewPager)).setAdapter(this.getAdapter());
      ((ViewPager)this.getRootView().findViewById(R.id.viewPager)).addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
         // Starts at 0 and tracks the last selected page, so that page can be deselected when
         // another is chosen.
         private int currentPosition;

         @Override
         public void onPageScrollStateChanged(int state) {
         }

         @Override
         public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
         }

         @Override
         public void onPageSelected(int position) {
            ((CalendarTab)AllNewTaskFragment.this.getAdapter().getItem(this.currentPosition)).onTabDeselected();
            AllNewTaskFragment.this.getListener().onPageSelected();
            ((CalendarTab)AllNewTaskFragment.this.getAdapter().getItem(position)).onTabSelected();
            this.currentPosition = position;
            timber.log.Timber.d("onPageSelected");
         }
      });
      ((ViewPager)this.getRootView().findViewById(R.id.viewPager)).setOffscreenPageLimit(1);
      ((ViewPager)this.getRootView().findViewById(R.id.viewPager)).setCurrentItem(selectedPage, true);
   }

   /**
    * Fragments need a public no-argument constructor so the framework can recreate them.
    */
   public AllNewTaskFragment() {
   }

   /**
    * Exposes the static page memory to code that holds no fragment instance.
    */
   public static final class Companion {
      private Companion() {
      }

      public final void rememberPage(int pos) {
         AllNewTaskFragment.setSelectedPage(pos);
      }

      /**
       * This constructor only delegates to the private one.
       */
      public Companion(DefaultConstructorMarker constructorMarker) {
         this();
      }
   }
}
