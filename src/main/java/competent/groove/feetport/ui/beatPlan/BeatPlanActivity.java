/*
 * Shows forms and beat plans as pages of a tabbed ViewPager, or an empty-state panel when there
 * are neither. Loading is a chain: onCreate shows the loader and asks the presenter for beat plan
 * metadata. setBeatPlanMetaData stores that list and asks for form metadata, and setFormsMetaData
 * stores the forms and calls setupFragments, which builds every page and hides the loader. Both
 * lists live in fields shared by these steps, so the beat list must be stored before the forms
 * arrive. An optional "collection" intent extra picks the opening page, and prefs plus company
 * settings can block screenshots.
 */
package competent.groove.feetport.ui.beatPlan;

import competent.groove.feetport.ui.beatPlan.model.ViewPagerSelectedTabModel;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.feetport.bsnl.sfas.salesport.R;
import com.google.android.material.tabs.TabLayout;

import competent.groove.feetport.data.db.model.BeatPlanMeta;
import competent.groove.feetport.data.db.model.Company;
import competent.groove.feetport.data.db.model.FormsMetaData;
import competent.groove.feetport.data.db.model.RealmString;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.injection.component.ActivityComponent;
import competent.groove.feetport.ui.base.BaseActivity;
import competent.groove.feetport.ui.beatPlan.view.BeatPlanView2;
import competent.groove.feetport.ui.beatPlan.fragments.BeatFragment;
import competent.groove.feetport.ui.beatPlan.model.BeatPlanItem2;
import competent.groove.feetport.ui.beatPlan.presenter.BeatPresenter;
import competent.groove.feetport.ui.dashboard.adapter.TitledTabPagerAdapter;
import competent.groove.feetport.utils.AppConstants;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Implements BeatPlanView2, whose two setters receive the beat and form metadata lists that drive
 * the page build.
 */
public final class BeatPlanActivity extends BaseActivity implements BeatPlanView2 {

    @BindView(R.id.cordinator_layout)
    public CoordinatorLayout cordinator_layout;

    @BindView(R.id.frame_layout)
    public FrameLayout frame_layout;

    @BindView(R.id.ic_empty_image)
    public ImageView ic_empty_image;

    @BindView(R.id.lnr_wrapper_empty_screens)
    public LinearLayout lnr_empty_wrapper;

    @BindView(R.id.tabs)
    public TabLayout tabLayout;

    @BindView(R.id.text_empty_sub_title)
    public TextView text_empty_subtitle;

    @BindView(R.id.text_empty_title)
    public TextView text_empty_title;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.viewpager)
    public ViewPager viewPager;

    /**
     * Set by activityComponent().inject in onCreate, which must run before any getPresenter call.
     */
    @Inject
    public BeatPresenter mPresenter;

    @Inject
    public PrefsDataManager prefsDataManager;

    /**
     * Beat plans stored by setBeatPlanMetaData; null until then, so setupFragments fails at its
     * first null check if the forms arrive first.
     */
    private ArrayList<BeatPlanMeta> beatPlanMetas;

    /**
     * Forms stored by setFormsMetaData, which also starts building the pages.
     */
    private ArrayList<FormsMetaData> formsMetaDatas;

    /**
     * Recreated on each setupFragments run and filled with one fragment per form and beat before
     * it is attached to the pager.
     */
    private TitledTabPagerAdapter pagerAdapter;

    /**
     * Shows the empty panel with the beat-plan image and texts; any exception is printed and the
     * remaining steps are skipped.
     */
    private void showEmptyState() {
        try {
            getLnrEmptyWrapper().setVisibility(View.VISIBLE);
            getIcEmptyImage().setImageResource(R.drawable.ic_empty_beat_plan);
            getTextEmptyTitle().setText(getResources().getString(R.string.empty_title_beatplan));
            getTextEmptySubtitle().setText(getResources().getString(R.string.empty_sub_title_beatplan));
            return;
        } catch (Exception ex) {
            ex.printStackTrace();
            return;
        }
    }

    /**
     * Keeps one page on each side of the current one alive and attaches the adapter.
     * setupFragments calls it only after all fragments are added, so the pager sees the full page
     * count at once.
     */
    private void setupViewPager(ViewPager viewPager) {
        Intrinsics.checkNotNull(viewPager);
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(this.pagerAdapter);
    }

    /**
     * Builds one item per form, then one per beat, turns them into pages with tab titles, decides
     * whether tabs show and picks the opening page. Failures in the optional steps are caught
     * locally; any other failure skips the rest, and hideLoading runs in the finally block either
     * way.
     */
    private void setupFragments() {
        String collection;
        try {
            ArrayList<BeatPlanItem2> list = new ArrayList<>();
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
            this.pagerAdapter = new TitledTabPagerAdapter(supportFragmentManager);
            ArrayList<BeatPlanMeta> loggedBeats = this.beatPlanMetas;
            Intrinsics.checkNotNull(loggedBeats);
            timber.log.Timber.d(Intrinsics.stringPlus("beatPlanassigned size ******  ", loggedBeats.size()));
            ArrayList<FormsMetaData> loggedForms = this.formsMetaDatas;
            Intrinsics.checkNotNull(loggedForms);
            timber.log.Timber.d(Intrinsics.stringPlus("beatPlanassigned size ******  ", loggedForms.size()));
            try {
                ArrayList<BeatPlanMeta> beatsToCheck = this.beatPlanMetas;
                Intrinsics.checkNotNull(beatsToCheck);
                // The empty panel shows only when both lists are empty; a single form or a single
                // beat is enough to hide it.
                if (beatsToCheck.size() == 0) {
                    ArrayList<FormsMetaData> formsToCheck = this.formsMetaDatas;
                    Intrinsics.checkNotNull(formsToCheck);
                    if (formsToCheck.size() == 0) {
                        showEmptyState();
                    } else {
                        getLnrEmptyWrapper().setVisibility(View.GONE);
                    }
                } else {
                    getLnrEmptyWrapper().setVisibility(View.GONE);
                }
            } catch (Exception ex2) {
                ex2.printStackTrace();
            }
            try {
                // The extra names the form or beat collection to open on; when it is absent or
                // cannot be read, collection becomes an empty string.
                if (getIntent().getStringExtra("collection") != null) {
                    timber.log.Timber.d(Intrinsics.stringPlus("prepareSearchMetaData ids intent actiivty 222 iff ", AppConstants.SEARCH_META_DATA_IDS));
                    timber.log.Timber.d(Intrinsics.stringPlus("prepareSearchMetaData ids intent  activity 111 iff ", getIntent().getStringExtra("collection")));
                    collection = getIntent().getStringExtra("collection");
                } else {
                    collection = "";
                }
            } catch (Exception ex3) {
                ex3.printStackTrace();
                collection = "";
            }
            // selectedTab stays 0 when nothing matches, so the pager opens on its first page.
            int selectedTab = 0;
            // number of form tabs, placed before the beat plan tabs
            int formCount = 0;
            ArrayList<FormsMetaData> formsToCount = this.formsMetaDatas;
            Intrinsics.checkNotNull(formsToCount);
            // Walks forms 0 to size-1; for an empty list the loop is skipped and formCount stays
            // 0.
            int lastFormIndex = formsToCount.size() - 1;
            if (lastFormIndex >= 0) {
                int formIndex = 0;
                while (true) {
                    int nextFormIndex = formIndex + 1;
                    ArrayList<FormsMetaData> currentForms = this.formsMetaDatas;
                    Intrinsics.checkNotNull(currentForms);
                    // Re-read on every pass, so it is nonzero whenever at least one form page
                    // exists.
                    formCount = currentForms.size();
                    try {
                        ArrayList<FormsMetaData> formsToLog = this.formsMetaDatas;
                        Intrinsics.checkNotNull(formsToLog);
                        timber.log.Timber.d("collection  " + formsToLog.get(formIndex) + "   k  " + formIndex);
                        ArrayList<FormsMetaData> formsToMatch = this.formsMetaDatas;
                        Intrinsics.checkNotNull(formsToMatch);
                        FormsMetaData formToMatch = formsToMatch.get(formIndex);
                        Intrinsics.checkNotNull(formToMatch);
                        // Case-insensitive match of the form's canonical name against the extra; a
                        // later match overwrites an earlier one. A form page's index equals its
                        // form index because forms come first.
                        if (StringsKt.equals(formToMatch.getCanonical_name(), collection, true)) {
                            selectedTab = formIndex;
                        }
                    } catch (Exception ex4) {
                        ex4.printStackTrace();
                    }
                    BeatPlanItem2 beatPlanItem = new BeatPlanItem2();
                    ArrayList<FormsMetaData> formsForCollection = this.formsMetaDatas;
                    Intrinsics.checkNotNull(formsForCollection);
                    FormsMetaData formForCollection = formsForCollection.get(formIndex);
                    Intrinsics.checkNotNull(formForCollection);
                    // Form pages carry the canonical name as collection and the form name as
                    // title, with an empty auto id and an empty restrict type.
                    beatPlanItem.setCollection(formForCollection.getCanonical_name());
                    beatPlanItem.setType("collection");
                    ArrayList<FormsMetaData> formsForTitle = this.formsMetaDatas;
                    Intrinsics.checkNotNull(formsForTitle);
                    FormsMetaData formForTitle = formsForTitle.get(formIndex);
                    Intrinsics.checkNotNull(formForTitle);
                    beatPlanItem.setTitle(formForTitle.getForm_name());
                    beatPlanItem.setPosition(formIndex);
                    beatPlanItem.setAutoId("");
                    // The first assigned activity becomes the item's single activity; if reading
                    // it throws, the exception is printed and the activity stays unset.
                    try {
                        ArrayList<FormsMetaData> formsForActivity = this.formsMetaDatas;
                        Intrinsics.checkNotNull(formsForActivity);
                        FormsMetaData formForActivity = formsForActivity.get(formIndex);
                        Intrinsics.checkNotNull(formForActivity);
                        RealmList<RealmString> assigned_activities = formForActivity.getAssigned_activities();
                        Intrinsics.checkNotNull(assigned_activities);
                        RealmString firstActivity = assigned_activities.get(0);
                        Intrinsics.checkNotNull(firstActivity);
                        beatPlanItem.setActivity(Intrinsics.stringPlus("", firstActivity.getValue()));
                    } catch (Exception ex5) {
                        ex5.printStackTrace();
                    }

                    // Collects every assigned activity as text; stringPlus with an empty prefix
                    // turns a null value into the text "null". If any step throws partway,
                    // setActivities is never called for this item.
                    ArrayList<String> commonActivityList = new ArrayList<>();
                    try {
                        ArrayList<FormsMetaData> formsForActivities = this.formsMetaDatas;
                        Intrinsics.checkNotNull(formsForActivities);
                        FormsMetaData formForActivities = formsForActivities.get(formIndex);
                        Intrinsics.checkNotNull(formForActivities);
                        RealmList<RealmString> allActivities = formForActivities.getAssigned_activities();
                        Intrinsics.checkNotNull(allActivities);
                        int lastActivityIndex = allActivities.size() - 1;

                        if (lastActivityIndex >= 0) {
                            int activityIndex = 0;
                            while (true) {
                                int nextActivityIndex = activityIndex + 1;

                                ArrayList<FormsMetaData> activityForms = this.formsMetaDatas;
                                Intrinsics.checkNotNull(activityForms);
                                FormsMetaData activityForm = activityForms.get(formIndex);
                                Intrinsics.checkNotNull(activityForm);
                                RealmList<RealmString> activities = activityForm.getAssigned_activities();
                                Intrinsics.checkNotNull(activities);
                                RealmString activity = activities.get(activityIndex);
                                Intrinsics.checkNotNull(activity);
                                String activityValue = Intrinsics.stringPlus("", activity.getValue());

                                commonActivityList.add(activityValue);

                                if (nextActivityIndex > lastActivityIndex) break;
                                activityIndex = nextActivityIndex;
                            }
                        }

                        beatPlanItem.setActivities(commonActivityList);
                    } catch (Exception ex6) {
                        ex6.printStackTrace();
                    }

                    beatPlanItem.setRestrictType("");
                    list.add(beatPlanItem);

                    if (nextFormIndex > lastFormIndex) break;
                    formIndex = nextFormIndex;
                }
            }
            // Beat pages follow the form pages; each copies collection, beat name, auto id,
            // activity and restrict type from its BeatPlanMeta.
            ArrayList<BeatPlanMeta> beatsToCount = this.beatPlanMetas;
            Intrinsics.checkNotNull(beatsToCount);
            int lastBeatIndex = beatsToCount.size() - 1;
            if (lastBeatIndex >= 0) {
                int beatIndex = 0;
                while (true) {
                    int nextBeatIndex = beatIndex + 1;
                    BeatPlanItem2 beatItem = new BeatPlanItem2();
                    ArrayList<BeatPlanMeta> beatsForCollection = this.beatPlanMetas;
                    Intrinsics.checkNotNull(beatsForCollection);
                    BeatPlanMeta beatForCollection = beatsForCollection.get(beatIndex);
                    Intrinsics.checkNotNull(beatForCollection);
                    beatItem.setCollection(beatForCollection.getCollection());
                    beatItem.setType("beat_plan");
                    ArrayList<BeatPlanMeta> beatsForTitle = this.beatPlanMetas;
                    Intrinsics.checkNotNull(beatsForTitle);
                    BeatPlanMeta beatForTitle = beatsForTitle.get(beatIndex);
                    Intrinsics.checkNotNull(beatForTitle);
                    beatItem.setTitle(beatForTitle.getBeat_name());
                    ArrayList<BeatPlanMeta> beatsForAutoId = this.beatPlanMetas;
                    Intrinsics.checkNotNull(beatsForAutoId);
                    BeatPlanMeta beatForAutoId = beatsForAutoId.get(beatIndex);
                    Intrinsics.checkNotNull(beatForAutoId);
                    beatItem.setAutoId(beatForAutoId.getAuto_id());
                    ArrayList<BeatPlanMeta> beatsForActivity = this.beatPlanMetas;
                    Intrinsics.checkNotNull(beatsForActivity);
                    BeatPlanMeta beatForActivity = beatsForActivity.get(beatIndex);
                    Intrinsics.checkNotNull(beatForActivity);
                    beatItem.setActivity(beatForActivity.getActivity());
                    ArrayList<BeatPlanMeta> beatsForRestrictType = this.beatPlanMetas;
                    Intrinsics.checkNotNull(beatsForRestrictType);
                    BeatPlanMeta beatForRestrictType = beatsForRestrictType.get(beatIndex);
                    Intrinsics.checkNotNull(beatForRestrictType);
                    String restrict_type = beatForRestrictType.getRestrict_type();
                    // A null restrict type throws here, outside the inner try blocks, so the outer
                    // catch ends the whole setup before the adapter is attached.
                    Intrinsics.checkNotNull(restrict_type);
                    beatItem.setRestrictType(restrict_type);
                    beatItem.setPosition(beatIndex);
                    list.add(beatItem);
                    try {
                        ArrayList<BeatPlanMeta> beatsToLog = this.beatPlanMetas;
                        Intrinsics.checkNotNull(beatsToLog);
                        BeatPlanMeta beatToLog = beatsToLog.get(beatIndex);
                        Intrinsics.checkNotNull(beatToLog);
                        timber.log.Timber.d(Intrinsics.stringPlus("getCollection beatPlanMeta.get(i).getCollection()   ", beatToLog.getCollection()));
                        timber.log.Timber.d(Intrinsics.stringPlus("getCollection beatPlanMeta.get(i).collection_canonical_name()   ", collection));
                        ArrayList<BeatPlanMeta> beatsToMatch = this.beatPlanMetas;
                        Intrinsics.checkNotNull(beatsToMatch);
                        BeatPlanMeta beatToMatch = beatsToMatch.get(beatIndex);
                        Intrinsics.checkNotNull(beatToMatch);
                        // A beat match selects beat index plus form count: with 2 forms and 3
                        // beats, a match on beat 1 opens page 3. Beats are checked after forms, so
                        // a beat match overrides a form match.
                        if (StringsKt.equals(beatToMatch.getCollection(), collection, true)) {
                            selectedTab = beatIndex + formCount;
                        }
                    } catch (Exception ex7) {
                        ex7.printStackTrace();
                    }
                    if (nextBeatIndex > lastBeatIndex) break;
                    beatIndex = nextBeatIndex;
                }
            }
            // lastItemIndex is -1 when both lists are empty; then no fragment is added and the
            // pager gets an empty adapter.
            int lastItemIndex = list.size() - 1;
            // The pages read each tab as its type ("collection" or "beat_plan") and its index in
            // the form or beat list.
            ArrayList<ViewPagerSelectedTabModel> tabs = new ArrayList<>();
            for (BeatPlanItem2 tabItem : list) {
                ViewPagerSelectedTabModel tab = new ViewPagerSelectedTabModel();
                tab.setSelected_tab_type(tabItem.getType());
                tab.setIndex(tabItem.getPosition());
                tabs.add(tab);
            }
            // Adds one BeatFragment per item, in list order, titled with the item's title. Every
            // fragment is created from the same full beat, form and tab lists.
            if (lastItemIndex >= 0) {
                int itemPosition = 0;
                while (true) {
                    int nextItemPosition = itemPosition + 1;
                    TitledTabPagerAdapter adapter = this.pagerAdapter;
                    Intrinsics.checkNotNull(adapter);
                    BeatFragment.Companion factory = BeatFragment.Companion;
                    ArrayList<BeatPlanMeta> fragmentBeats = this.beatPlanMetas;
                    Intrinsics.checkNotNull(fragmentBeats);
                    ArrayList<FormsMetaData> fragmentForms = this.formsMetaDatas;
                    Intrinsics.checkNotNull(fragmentForms);
                    BeatFragment fragment = factory.create(fragmentBeats, fragmentForms, tabs);
                    String tabTitle = list.get(itemPosition).getTitle();
                    Intrinsics.checkNotNull(tabTitle);
                    adapter.addFragment(fragment, tabTitle, "");
                    if (nextItemPosition > lastItemIndex) break;
                    itemPosition = nextItemPosition;
                }
            }
            // The adapter is attached only now, after every fragment has been added.
            setupViewPager(getViewPager());
            ArrayList<BeatPlanMeta> tabBeats = this.beatPlanMetas;
            Intrinsics.checkNotNull(tabBeats);
            // Tabs show whenever there are two or more beats or two or more forms.
            if (tabBeats.size() > 1) {
                getTabLayout().setupWithViewPager(getViewPager());
                getTabLayout().setVisibility(View.VISIBLE);
            } else {
                ArrayList<FormsMetaData> tabForms = this.formsMetaDatas;
                Intrinsics.checkNotNull(tabForms);
                if (tabForms.size() > 1) {
                    getTabLayout().setupWithViewPager(getViewPager());
                    getTabLayout().setVisibility(View.VISIBLE);
                } else {
                    // a single beat plan or a single form needs no tabs
                    tabVisibility:
                    {
                        ArrayList<BeatPlanMeta> singleBeats = this.beatPlanMetas;
                        Intrinsics.checkNotNull(singleBeats);
                        if (singleBeats.size() == 1) {
                            ArrayList<FormsMetaData> emptyForms = this.formsMetaDatas;
                            Intrinsics.checkNotNull(emptyForms);
                            if (emptyForms.size() == 0) {
                                getTabLayout().setVisibility(View.GONE);
                                break tabVisibility;
                            }
                        }
                        ArrayList<FormsMetaData> singleForms = this.formsMetaDatas;
                        Intrinsics.checkNotNull(singleForms);
                        if (singleForms.size() == 1) {
                            ArrayList<BeatPlanMeta> emptyBeats = this.beatPlanMetas;
                            Intrinsics.checkNotNull(emptyBeats);
                            if (emptyBeats.size() == 0) {
                                getTabLayout().setVisibility(View.GONE);
                                break tabVisibility;
                            }
                        }
                        // Reached only with at most one beat and at most one form, excluding the
                        // one-beat-only and one-form-only cases. No beats and no forms hides the
                        // tabs; one beat plus one form shows two tabs.
                        ArrayList<BeatPlanMeta> remainingBeats = this.beatPlanMetas;
                        Intrinsics.checkNotNull(remainingBeats);
                        if (remainingBeats.size() == 0) {
                            ArrayList<FormsMetaData> remainingForms = this.formsMetaDatas;
                            Intrinsics.checkNotNull(remainingForms);
                            if (remainingForms.size() == 0) {
                                getTabLayout().setVisibility(View.GONE);
                            } else {
                                getTabLayout().setupWithViewPager(getViewPager());
                                getTabLayout().setVisibility(View.VISIBLE);
                            }
                        } else {
                            getTabLayout().setupWithViewPager(getViewPager());
                            getTabLayout().setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
            try {
                timber.log.Timber.d(Intrinsics.stringPlus("getCollection selected_tab   ", selectedTab));
                // Opens on the matched page; any exception is printed and the pager stays on page
                // 0.
                getViewPager().setCurrentItem(selectedTab);
            } catch (Exception ex9) {
                ex9.printStackTrace();
            }
        } catch (Exception ex10) {
            ex10.printStackTrace();
        } finally {
            // Ends the loader started in onCreate on both success and failure; its own failure is
            // only printed.
            try {
                hideLoading();
            } catch (Exception ex11) {
                ex11.printStackTrace();
            }
        }
    }

    /**
     * Stores the forms and builds all pages, expecting setBeatPlanMetaData to have stored the beat
     * list first. A null argument fails the check, so nothing is stored or built.
     */
    @Override
    public void setFormsMetaData(ArrayList<FormsMetaData> formsMetaDatas) {
        try {
            Intrinsics.checkNotNull(formsMetaDatas);
            this.formsMetaDatas = formsMetaDatas;
            setupFragments();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Each view getter returns its bound field, or throws UninitializedPropertyAccessException
     * naming the field, as happens before ButterKnife.bind has run.
     */
    public final CoordinatorLayout getCordinatorLayout() {
        CoordinatorLayout coordinatorLayout = this.cordinator_layout;
        if (coordinatorLayout != null) {
            return coordinatorLayout;
        }
        Intrinsics.throwUninitializedPropertyAccessException("cordinator_layout");
        throw null;
    }

    public final FrameLayout getFrameLayout() {
        FrameLayout frameLayout = this.frame_layout;
        if (frameLayout != null) {
            return frameLayout;
        }
        Intrinsics.throwUninitializedPropertyAccessException("frame_layout");
        throw null;
    }

    public final ImageView getIcEmptyImage() {
        ImageView imageView = this.ic_empty_image;
        if (imageView != null) {
            return imageView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("ic_empty_image");
        throw null;
    }

    public final LinearLayout getLnrEmptyWrapper() {
        LinearLayout linearLayout = this.lnr_empty_wrapper;
        if (linearLayout != null) {
            return linearLayout;
        }
        Intrinsics.throwUninitializedPropertyAccessException("lnr_empty_wrapper");
        throw null;
    }

    /**
     * Throws until inject in onCreate has set mPresenter.
     */
    public final BeatPresenter getPresenter() {
        BeatPresenter beatPresenter = this.mPresenter;
        if (beatPresenter != null) {
            return beatPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
        throw null;
    }

    public final TabLayout getTabLayout() {
        TabLayout tabLayout = this.tabLayout;
        if (tabLayout != null) {
            return tabLayout;
        }
        Intrinsics.throwUninitializedPropertyAccessException("tabLayout");
        throw null;
    }

    public final TextView getTextEmptySubtitle() {
        TextView textView = this.text_empty_subtitle;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("text_empty_subtitle");
        throw null;
    }

    public final TextView getTextEmptyTitle() {
        TextView textView = this.text_empty_title;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("text_empty_title");
        throw null;
    }

    public final ViewPager getViewPager() {
        ViewPager viewPager = this.viewPager;
        if (viewPager != null) {
            return viewPager;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewPager");
        throw null;
    }

    /**
     * Read by onCreate for the screenshot setting and by onResume to record the current screen.
     */
    public final PrefsDataManager getPrefsDataManager() {
        PrefsDataManager prefsDataManager = this.prefsDataManager;
        if (prefsDataManager != null) {
            return prefsDataManager;
        }
        Intrinsics.throwUninitializedPropertyAccessException("prefsDataManager");
        throw null;
    }

    // The beat action screen shows in the frame in place of the plan's tabs.
    public final FrameLayout getActionHeaderView() {
        return getFrameLayout();
    }

    /**
     * Returns the same TabLayout as getTabLayout.
     */
    public final TabLayout getPlanHeaderView() {
        return getTabLayout();
    }

    public final Toolbar getToolbar() {
        Toolbar toolbar = this.toolbar;
        if (toolbar != null) {
            return toolbar;
        }
        Intrinsics.throwUninitializedPropertyAccessException("toolbar");
        throw null;
    }

    /**
     * Stores the beat list without a null check and asks the presenter for forms; the page build
     * waits for that second answer. On failure no build will follow, so the loader is hidden here.
     */
    @Override
    public void setBeatPlanMetaData(ArrayList<BeatPlanMeta> arrayList) {
        try {
            timber.log.Timber.d(Intrinsics.stringPlus("beatPlanMeta getBeatPlanMetaData  ", arrayList));
            this.beatPlanMetas = arrayList;
            getPresenter().fetchFormsMetaData();
        } catch (Exception ex) {
            ex.printStackTrace();
            hideLoading();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        try {
            // Injection must come before getPresenter, and ButterKnife.bind before getToolbar and
            // getTabLayout, or those getters throw.
            setContentView(R.layout.activity_beat_plan);
            ActivityComponent activityComponent = activityComponent();
            Intrinsics.checkNotNull(activityComponent);
            activityComponent.inject(this);
            getPresenter().onAttach(this);
            ButterKnife.bind(this);
            setSupportActionBar(getToolbar());
            ActionBar supportActionBar = getSupportActionBar();
            Intrinsics.checkNotNull(supportActionBar);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            ActionBar homeActionBar = getSupportActionBar();
            Intrinsics.checkNotNull(homeActionBar);
            homeActionBar.setDisplayShowHomeEnabled(true);
            ActionBar titleActionBar = getSupportActionBar();
            Intrinsics.checkNotNull(titleActionBar);
            titleActionBar.setTitle(Intrinsics.stringPlus("", getResources().getString(R.string.text_collection_customer)));
            // Theme failures are printed and do not stop loading; a missing navigation icon only
            // skips its tint.
            try {
                getModifyThemeColour().setToolbarTheme(this, getToolbar());
                getModifyThemeColour().applyActivityTheme(this);
                getModifyThemeColour().setTabLayoutTheme(getTabLayout());
                try {
                    Drawable navigationIcon = getToolbar().getNavigationIcon();
                    Intrinsics.checkNotNull(navigationIcon);
                    navigationIcon.setColorFilter(getModifyThemeColour().getIconColour(), PorterDuff.Mode.SRC_ATOP);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } catch (Exception ex2) {
                ex2.printStackTrace();
            }
            // The loader is shown before the request; it is hidden later by setupFragments or by a
            // failed setBeatPlanMetaData.
            getPresenter().setMode("list");
            showLoading();
            getPresenter().fetchBeatPlanMetaData();
        } catch (Exception ex3) {
            ex3.printStackTrace();
        }
        // Runs in its own try block, so a failure in the setup above still lets the screenshot
        // setting apply.
        try {
            // FLAG_SECURE is set only when prefs disallow screenshots and the company's
            // isDeleteScreenShot passes f.l against "1". A null company value leaves the window
            // unchanged.
            if (!getPrefsDataManager().isScreenshotAllowed()) {
                Company company = getMDataManager().getCompany();
                Intrinsics.checkNotNull(company);
                if (company.isDeleteScreenShot() != null) {
                    Company companyToCheck = getMDataManager().getCompany();
                    Intrinsics.checkNotNull(companyToCheck);
                    if (StringsKt.equals(companyToCheck.isDeleteScreenShot(), "1", true)) {
                        try {
                            // Passing FLAG_SECURE as both the flags and the mask turns it on and
                            // leaves every other window flag unchanged.
                            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
                            return;
                        } catch (Exception ex4) {
                            ex4.printStackTrace();
                            return;
                        }
                    }
                    return;
                }
                return;
            }
            return;
        } catch (Exception ex5) {
            ex5.printStackTrace();
            return;
        }
    }

    /**
     * The Up arrow closes the screen; the event still goes to super, whose result is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Records this screen in prefs each time it returns to the foreground; a failure is only
     * printed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        timber.log.Timber.d("switchContent model onResumeBeatPlan  ");
        try {
          getPrefsDataManager().setCurrentScreen(AppConstants.BEAT_PLAN_SCREEN);
        } catch (Exception ex5) {
            ex5.printStackTrace();
        }
    }

    @Override
    public void _$_clearFindViewByIdCache() {}
}
