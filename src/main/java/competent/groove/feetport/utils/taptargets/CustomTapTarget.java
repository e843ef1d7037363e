/*
 * Runs a step-by-step self-help tour of highlight overlays on the app's screens. Each hint's text
 * comes from stored rows, and each dismissal leads to the next hint. Screens call the public show
 * methods; loadTargets copies the rows into text fields keyed by action and module; showTarget
 * builds one MaterialIntroView overlay tagged with an id. onUserClicked receives that id when the
 * overlay is dismissed and picks the next view and id, so a tour is a chain of id-to-id links.
 * Views needed later in a chain are parked in fields by the method that starts it.
 */
package competent.groove.feetport.utils.taptargets;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.TapTargets;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.dynamicform.presenter.FormData;
import competent.groove.feetport.ui.dynamicform.presenter.RolesPermissions;

import co.mobiwise.materialintro.animation.MaterialIntroListener;
import co.mobiwise.materialintro.shape.Focus;
import co.mobiwise.materialintro.shape.FocusGravity;
import co.mobiwise.materialintro.shape.ShapeType;
import co.mobiwise.materialintro.view.MaterialIntroView;

import io.realm.RealmResults;

import javax.inject.Inject;
import javax.inject.Singleton;

import kotlin.text.StringsKt;

import static co.mobiwise.materialintro.shape.FocusGravity.CENTER;

/**
 * Shared singleton behind the self-help hints. Most show methods check canUseSelfHelp, reload the
 * texts from dataManager.getTapTargets() into tapTargetModel, and show one target through
 * showTarget. Because there is only one instance, the activity and view fields hold whatever the
 * most recent show method stored. A chain of targets in onUserClicked runs against that screen, so a
 * call from another screen in between redirects it.
 */
@Singleton
public final class CustomTapTarget implements MaterialIntroListener {
    /**
     * Holds the texts that loadTargets fills. It is replaced by a fresh object on every load and
     * stays null until the first load. Methods that skip loading (showCheckInTarget,
     * showSaveTarget, showFabTarget) therefore show whatever an earlier call left. With no earlier
     * load, their description call throws inside a caught block and no hint appears.
     */
    private TapTargetTexts tapTargetModel;
    /**
     * Result of the latest self-help check. Every checking method writes it before reading it, so
     * an old value never decides anything. A check that throws always leaves it true.
     */
    private boolean permitted;
    /**
     * The activity onUserClicked searches for the next target's view. It is set by most show methods,
     * but not by showAreaTarget, showTaskListTargets or showFollowUpTarget.
     */
    private Activity activity;
    /**
     * Target of the newBeatPlanContact step. showNewBeatPlanContactTarget sets it before its
     * permission check, so it is in place even when that call shows nothing.
     */
    private View newBeatPlanActionView;
    /**
     * Read by the remindersDeleteIdFlag step, which shows the reminders edit hint on this view
     * under remindersEditIdFlag.
     */
    private View remindersEditView;
    @Inject
    public FormData formData;
    /**
     * Read by the expensesSubmitIdFlag step, which moves the tour here under the
     * expensesEditIdFlag id.
     */
    private View expensesEditView;
    /**
     * Set together with deleteEnabled by showFabTarget. In the fabIdFlag step deleteEnabled is
     * tested first, so with both flags true the delete hint wins. With both false the chain stops
     * after the FAB hint.
     */
    private boolean returnEnabled;
    private boolean deleteEnabled;
    /**
     * Where both the delete and the return hints lead: each of those steps shows the start hint
     * here under startIdFlag, which ends the chain.
     */
    private View startView;
    /**
     * View that carries the delete or return hint chosen in the fabIdFlag step; stored by
     * showFabTarget.
     */
    private View actionButtonView;
    /**
     * Stored by showDeferTarget; the deferIdFlag step moves the tour here as the finish hint, and
     * finishIdFlag then ends it.
     */
    private View finishView;
    /**
     * Read by the route steps: the routeresettag dismissal shows the today hint on routeTodayView,
     * whose dismissal shows the plan hint on routePlanView, and routplantag ends the chain.
     */
    private View routeTodayView;
    private View routePlanView;
    /**
     * Stored by showSequence; it is the last step of the beat tour, reached after the map and
     * search hints are dismissed.
     */
    private View beatActionView;
    /**
     * With newView, routeView and allView, set by showNewBeatPlanConnectedTarget and walked in the
     * order connected, new, route, all by onUserClicked. showNewBeatPlanMapTarget does not set
     * them, so a tour started from the map reuses views from an earlier connected call, or null if
     * there was none.
     */
    private View connectedView;
    @Inject
    public PrefsDataManager prefsDataManager;
    private View newView;
    private View routeView;
    /**
     * Read only through getRolesPermissions. When it is null, canUseSelfHelp cannot be called and
     * the NullPointerException is caught by each checking method, which sets permitted to true.
     */
    @Inject
    public RolesPermissions rolesPermissions;
    private View allView;
    /**
     * Source of the stored label rows. getTapTargets is called again at every load instead of
     * being cached here.
     */
    private final DataManager dataManager;

    @Inject
    public CustomTapTarget(DataManager mDataManager) {
        dataManager = mDataManager;
    }

    /**
     * Starts the beat tour. The map hint goes first under beatMapIdFlag, and onUserClicked follows
     * it with the search hint and then the action hint on the view stored here. A library sequence
     * of the same two search and action targets is then prepared. The map hint has its own try, so
     * its failure still lets the sequence be built.
     */
    private void showSequence(Activity activity, Toolbar toolbar, View view) {
        try {
            this.activity = activity;
            // Stored before any hint is shown so the beatSearchIdFlag step can reach it two
            // dismissals later, after the map and search hints.
            this.beatActionView = view;
            try {
                // Any failure while showing the map hint is logged here and does not stop the
                // sequence setup below.
                View targetView = activity.findViewById(R.id.map_view);
                showTarget(targetView, "beatMapIdFlag", tapTargetModel.getBeatMapDescription(), CENTER, activity);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The sequence is built for the same activity as the map hint, and its targets and
            // listener are attached below.
            com.getkeepsafe.taptargetview.TapTargetSequence tapTargetSequence = new com.getkeepsafe.taptargetview.TapTargetSequence(activity);
            // The array length must equal the number of targets put into it, because the whole
            // array goes to targets(targets).
            com.getkeepsafe.taptargetview.TapTarget[] targets = new com.getkeepsafe.taptargetview.TapTarget[2];
            // forToolbarMenuItem looks the search item up in the toolbar's menu. Prefixing with an
            // empty string turns a null title or description into the text null rather than
            // passing null on, while the action target below receives its texts unchanged.
            com.getkeepsafe.taptargetview.TapTarget searchTarget = com.getkeepsafe.taptargetview.TapTarget.forToolbarMenuItem(toolbar, R.id.search, "" + tapTargetModel.getBeatSearchTitle(),
                    "" + tapTargetModel.getBeatSearchDescription());
            // Both targets get the same settings: not cancelable, text and circle colours from the
            // colour resources, and ids 1 and 2 so listener callbacks can tell them apart.
            searchTarget.cancelable(false);
            searchTarget.textColor(R.color.colorWhite);
            searchTarget.outerCircleColor(R.color.tap_target_ouside_boundary);
            searchTarget.targetCircleColor(R.color.tap_target_circle_boundary);
            searchTarget.id(1);
            targets[0] = searchTarget;

            // The second target highlights the action view passed in, the same view stored in
            // beatActionView for the onUserClicked chain.
            com.getkeepsafe.taptargetview.TapTarget actionTarget = com.getkeepsafe.taptargetview.TapTarget.forView(view, tapTargetModel.getBeatActionTitle(),
                    tapTargetModel.getBeatActionDescription());
            actionTarget.cancelable(false);
            actionTarget.textColor(R.color.colorWhite);
            actionTarget.outerCircleColor(R.color.tap_target_ouside_boundary);
            actionTarget.targetCircleColor(R.color.tap_target_circle_boundary);
            actionTarget.id(2);
            targets[1] = actionTarget;

            // targets takes the array in order, so the toolbar search item comes before the action
            // view.
            tapTargetSequence.targets(targets);
            // The sequence listener does not react to any sequence event; the sequence is never started.
            tapTargetSequence.listener(new CustomTapTargetListener());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the task search hint. After it is dismissed, onUserClicked moves to R.id.create_task
     * under manualIdFlag, where the chain ends. It loads no texts itself and relies on
     * showTaskListTargets having just loaded them.
     */
    private void showSearchTarget(Activity activity, boolean manualTask, Toolbar toolbar, boolean type, boolean nonDelivery,
                                  boolean filterFlag, View finishView, View remindersEditView, View expensesEditView) {
        try {
            // Stored so the searchIdFlag step looks up create_task in this same activity rather
            // than in one from an older call.
            this.activity = activity;
            timber.log.Timber.d("manual_task  " + manualTask);

            try {
                View targetView = activity.findViewById(R.id.search);
                showTarget(targetView, "searchIdFlag", tapTargetModel.getTaskSearchDescription(), CENTER, activity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike most entry points, a denied check returns before loading. A failed menu inflate also
     * returns before any hint, because the refresh view is looked up only after the settings menu
     * has been added to the toolbar.
     */
    public final void showSettingsTarget(Activity activity, Toolbar toolbar) {
        try {
            this.activity = activity;

            try {
                // canUseSelfHelp is asked on every call. A null rolesPermissions or any other
                // throw is logged and counted as permitted, so the hint is still shown.
                permitted = getRolesPermissions().canUseSelfHelp();
            } catch (NullPointerException ex) {
                ex.printStackTrace();
                permitted = true;
            } catch (Exception e) {
                e.printStackTrace();
                permitted = true;
            }

            if (!permitted) {
                return;
            }
            loadTargets(dataManager.getTapTargets());

            try {
                // Toolbar.inflateMenu adds the settings items to the toolbar's existing menu; a
                // throw here ends the method with no hint.
                toolbar.inflateMenu(R.menu.menu_settings);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }

            try {
                View targetView = activity.findViewById(R.id.structure_refresh);
                // When this hint is dismissed, the settingsIdFlag step shows the same refresh view
                // again under the same id.
                showTarget(targetView, "settingsIdFlag", tapTargetModel.getSettingsDescription(), CENTER, activity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the subject and text of every known action/module pair into the tap target model.
     */
    public final void loadTargets(RealmResults<TapTargets> tapTargetSubjects) {
        try {
            // A fresh model replaces the old one before the loop, so texts from an earlier load
            // never survive. If a row throws part way, the model keeps only the rows copied before
            // it. A null result makes size() throw at once, leaving an empty model.
            tapTargetModel = new TapTargetTexts();
            // Each row is tested against the pairs from the top and fills only the first branch it
            // matches. A later row with the same action and module overwrites an earlier one, and
            // a row that matches no pair is skipped.
            for (int i = 0; i < tapTargetSubjects.size(); i++) {
                // StringsKt.equals with true compares while ignoring letter case and accepts null
                // on either side without throwing. A row whose action differs from getReset() only
                // in case, with a module that matches getToday(), still fills the reset pair.
                TapTargetLabels instance = TapTargetLabels.INSTANCE;
                if (StringsKt.equals(tapTargetSubjects.get(i).getAction(), instance.getMenu(), true)
                        && StringsKt.equals(tapTargetSubjects.get(i).getModule(), instance.getDashboard(), true)) {
                    // The first six pairs all require the dashboard module. A row with the menu
                    // action under any other module falls through every branch that follows and is
                    // skipped.
                    tapTargetModel.setMenuSubject(tapTargetSubjects.get(i).getSubject());
                    tapTargetModel.setMenuText(tapTargetSubjects.get(i).getText());
                } else if (StringsKt.equals(tapTargetSubjects.get(i).getAction(), instance.getAttendanceTab(), true)
                        && StringsKt.equals(tapTargetSubjects.get(i).getModule(), instance.getDashboard(), true)) {
                    tapTargetModel.setAttendanceTabSubject(tapTargetSubjects.get(i).getSubject());
                    tapTargetModel.setAttendanceTabText(tapTargetSubjects.get(i).getText());
                } else if (StringsKt.equals(tapTargetSubjects.get(i).getAction(), instance.getActivities(), true)
                        && StringsKt.equals(tapTargetSubjects.get(i).getModule(), instance.getDashboard(), true)) {
                    tapTargetModel.setActivitiesSubject(tapTargetSubjects.get(i).getSubject());
                    tapTargetModel.setActivitiesText(tapTargetSubjects.get(i).getText());
                } else if (StringsKt.equals(tapTargetSubjects.get(i).getAction(), instance.getRefreshAction(), true)
                        && StringsKt.equals(tapTargetSubjects.get(i).getModule(), instance.getDashboard(), true)) {
                    tapTargetModel.setRefreshSubject(tapTargetSubjects.get(i).getSubject());
                    tapTargetModel.setRefreshText(tapTargetSubjects.get(i).getText());
                } else if (StringsKt.equals(tapTargetSubjects.get(i).getAction(), instance.getOrganisationHierarchy(), true)
                        && StringsKt.equals(tapTargetSubjects.get(i).getModule(), instance.getDashboard(), true)) {
                    tapTargetModel.setOrganisationHierarchySubject(tapTargetSubjects.get(i).getSubject());
                    tapTargetModel.setOrganisationHierarchyText(tapTargetSubjects.get(i).getText());
                } else if (StringsKt.equals(tapTargetSubjects.get(i).getAction(), instance.getCounts(), true)
                        && StringsKt.equals(tapTargetSubjects.get(i).getModule(), instance.getDashboard(), true)) {
                    tapTargetModel.setCountsSubject(tapTargetSubjects.get(i).getSubject());
                    tapTargetModel.setCountsText(tapTargetSubjects.get(i).getText());
                } else if (StringsKt.equals(tapTargetSubjects.get(i).getAction(), instance.getComposeTaskKey(), true)
                        && StringsKt.equals(tapTargetSubjects.get(i).getModule(), instance.getActivity(), true)) {
                    // Both the action and the module must match. The same module, here
                    // getActivity(), appears in several pairs that differ only in their action
                    // label.
                    tapTargetModel.setComposeTaskSubject(tapTargetSubjects.get(i).getSubject());
                    tapTargetModel.setComposeTaskText(tapTargetSubjects.get(i).getText());
                } else if (StringsKt.equals(tapTargetSubjects.get(i).getAction(), instance.getSortKey(), true)
                        && StringsKt.equals(tapTargetSubjects.get(i).getModule(), instance.getActivity(), true)) {
                    tapTargetModel.setSortSubject(tapTargetSubjects.get(i).getSubject());
                    tapTargetModel.setSortText(tapTargetSubjects.get(i).getText());
                } else if (StringsKt.equals(tapTargetSubjects.get(i).getAction(), instance.getCheckInKey(), true)
                        && StringsKt.equals(tapTargetSubjects.get(i).getModule(), instance.getCheckIn(), true)) {
                    tapTargetModel.setCheckInSubject(tapTargetSubjects.get(i).getSubject());
                    tapTargetModel.setCheckInText(tapTargetSubjects.get(i).getText());
                } else if (StringsKt.equals(tapTargetSubjects.get(i).getAction(), instance.getReset(), true)
                        && StringsKt.equals(tapTargetSubjects.get(i).getModule(), instance.getToday(), true)) {
                    tapTargetModel.setResetSubject(tapTargetSubjects.get(i).getSubject());
                    tapTargetModel.setResetText(tapTargetSubjects.get(i).getText());
                } else if (StringsKt.equals(tapTargetSubjects.get(i).getAction(), instance.getSaveClose(), true)
                        && StringsKt.equals(tapTargetSubjects.get(i).getModule(), instance.getFinish(), true)) {
                    tapTargetModel.setSaveCloseSubject(tapTargetSubjects.get(i).getSubject());
                    tapTargetModel.setSaveCloseText(tapTargetSubjects.get(i).getText());
                } else if (StringsKt.equals(tapTargetSubjects.get(i).getAction(), instance.getFinishSync(), true)
                        && StringsKt.equals(tapTargetSubjects.get(i).getModule(), instance.getFinish(), true)) {
                    tapTargetModel.setFinishSyncSubject(tapTargetSubjects.get(i).getSubject());
                    tapTargetModel.setFinishSyncText(tapTargetSubjects.get(i).getText());
                } else if (StringsKt.equals(tapTargetSubjects.get(i).getAction(), instance.getRetryAll(), true)
                        && StringsKt.equals(tapTargetSubjects.get(i).getModule(), instance.getCompleted(), true)) {
                    tapTargetModel.setRetryAllSubject(tapTargetSubjects.get(i).getSubject());
                    tapTargetModel.setRetryAllText(tapTargetSubjects.get(i).getText());
                } else if (StringsKt.equals(tapTargetSubjects.get(i).getAction(), instance.getRetrySync(), true)
                        && StringsKt.equals(tapTargetSubjects.get(i).getModule(), instance.getCompleted(), true)) {
                    tapTargetModel.setRetrySyncSubject(tapTargetSubjects.get(i).getSubject());
                    tapTargetModel.setRetrySyncText(tapTargetSubjects.get(i).getText());
                } else if (StringsKt.equals(tapTargetSubjects.get(i).getAction(), instance.getFinishLabel(), true)
                        && StringsKt.equals(tapTargetSubjects.get(i).getModule(), instance.getPending(), true)) {
                    tapTargetModel.setFinishSubject(tapTargetSubjects.get(i).getSubject());
                    tapTargetModel.setFinishText(tapTargetSubjects.get(i).getText());
                } else if (StringsKt.equals(tapTargetSubjects.get(i).getAction(), instance.getStart(), true)
                        && StringsKt.equals(tapTargetSubjects.get(i).getModule(), instance.getPending(), true)) {
                    tapTargetModel.setStartSubject(tapTargetSubjects.get(i).getSubject());
                    tapTargetModel.setStartText(tapTargetSubjects.get(i).getText());
                } else if (StringsKt.equals(tapTargetSubjects.get(i).getAction(), instance.getDefer(), true)
                        && StringsKt.equals(tapTargetSubjects.get(i).getModule(), instance.getPending(), true)) {
                    tapTargetModel.setDeferSubject(tapTargetSubjects.get(i).getSubject());
                    tapTargetModel.setDeferText(tapTargetSubjects.get(i).getText());
                } else if (StringsKt.equals(tapTargetSubjects.get(i).getAction(), instance.getAction(), true)
                        && StringsKt.equals(tapTargetSubjects.get(i).getModule(), instance.getPending(), true)) {
                    tapTargetModel.setActionSubject(tapTargetSubjects.get(i).getSubject());
                    tapTargetModel.setActionText(tapTargetSubjects.get(i).getText());
                } else if (StringsKt.equals(tapTargetSubjects.get(i).getAction(), instance.getUserProfileKey(), true)
                        && StringsKt.equals(tapTargetSubjects.get(i).getModule(), instance.getUserProfile(), true)) {
                    tapTargetModel.setUserProfileSubject(tapTargetSubjects.get(i).getSubject());
                    tapTargetModel.setUserProfileText(tapTargetSubjects.get(i).getText());
                } else if (StringsKt.equals(tapTargetSubjects.get(i).getAction(), instance.getSearchKey(), true)
                        && StringsKt.equals(tapTargetSubjects.get(i).getModule(), instance.getDashboard(), true)) {
                    // The dashboard search key needs the dashboard module. Searches in other
                    // modules (task, order, catalog, completed, product, beat) each match their
                    // own action label and fill their own pair.
                    tapTargetModel.setSearchSubject(tapTargetSubjects.get(i).getSubject());
                    tapTargetModel.setSearchText(tapTargetSubjects.get(i).getText());
                } else if (StringsKt.equals(tapTargetSubjects.get(i).getAction(), instance.getSearchTask(), true)
                        && StringsKt.equals(tapTargetSubjects.get(i).getModule(), instance.getActivity(), true)) {
                    tapTargetModel.setSearchTaskSubject(tapTargetSubjects.get(i).getSubject());
                    tapTargetModel.setSearchTaskText(tapTargetSubjects.get(i).getText());
                } else if (StringsKt.equals(tapTargetSubjects.get(i).getAction(), instance.getOrderSearch(), true)
                        && StringsKt.equals(tapTargetSubjects.get(i).getModule(), instance.getOrder(), true)) {
                    tapTargetModel.setOrderSearchSubject(tapTargetSubjects.get(i).getSubject());
                    tapTargetModel.setOrderSearchText(tapTargetSubjects.get(i).getText());
                } else if (StringsKt.equals(tapTargetSubjects.get(i).getAction(), instance.getOrderQuantity(), true)
                        && StringsKt.equals(tapTargetSubjects.get(i).getModule(), instance.getOrder(), true)) {
                    tapTargetModel.setOrderQuantitySubject(tapTargetSubjects.get(i).getSubject());
                    tapTargetModel.setOrderQuantityText(tapTargetSubjects.get(i).getText());
                } else if (StringsKt.equals(tapTargetSubjects.get(i).getAction(), instance.getOrderNewProduct(), true)
                        && StringsKt.equals(tapTargetSubjects.get(i).getModule(), instance.getOrder(), true)) {
                    tapTargetModel.setOrderNewProductSubject(tapTargetSubjects.get(i).getSubject());
                    tapTargetModel.setOrderNewProductText(tapTargetSubjects.get(i).getText());
                } else if (StringsKt.equals(tapTargetSubjects.get(i).getAction(), instance.getOrderProductDetails(), true)
                        && StringsKt.equals(tapTargetSubjects.get(i).getModule(), instance.getOrder(), true)) {
                    tapTargetModel.setOrderProductDetailsSubject(tapTargetSubjects.get(i).getSubject());
                    tapTargetModel.setOrderProductDetailsText(tapTargetSubjects.get(i).getText());
                } else if (StringsKt.equals(tapTargetSubjects.get(i).getAction(), instance.getBeatPlan(), true)
                        && StringsKt.equals(tapTargetSubjects.get(i).getModule(), instance.getDashboard(), true)) {
                    tapTargetModel.setBeatPlanSubject(tapTargetSubjects.get(i).getSubject());
                    tapTargetModel.setBeatPlanText(tapTargetSubjects.get(i).getText());
                } else if (StringsKt.equals(tapTargetSubjects.get(i).getAction(), instance.getRefresh(), true)
                        && StringsKt.equals(tapTargetSubjects.get(i).getModule(), instance.getCalendar(), true)) {
                    // The refresh action under the calendar module fills the calendar refresh
                    // pair, apart from the dashboard refresh that matches getRefreshAction(). Only
                    // this branch logs what it copies.
                    tapTargetModel.setCalendarRefreshSubject(tapTargetSubjects.get(i).getSubject());
                    tapTargetModel.setCalendarRefreshText(tapTargetSubjects.get(i).getText());
                    timber.log.Timber.d("calendarTargets subject  " + tapTargetSubjects.get(i).getSubject());
                    timber.log.Timber.d("calendarTargets description  " + tapTargetSubjects.get(i).getText());
                } else if (StringsKt.equals(tapTargetSubjects.get(i).getAction(), instance.getAdd(), true)
                        && StringsKt.equals(tapTargetSubjects.get(i).getModule(), instance.getCalendar(), true)) {
                    tapTargetModel.setCalendarAddSubject(tapTargetSubjects.get(i).getSubject());
                    tapTargetModel.setCalendarAddText(tapTargetSubjects.get(i).getText());
                } else if (StringsKt.equals(tapTargetSubjects.get(i).getAction(), instance.getApply(), true)
                        && StringsKt.equals(tapTargetSubjects.get(i).getModule(), instance.getLeave(), true)) {
                    tapTargetModel.setApplyLeaveSubject(tapTargetSubjects.get(i).getSubject());
                    tapTargetModel.setApplyLeaveText(tapTargetSubjects.get(i).getText());
                } else if (StringsKt.equals(tapTargetSubjects.get(i).getAction(), instance.getCatalogSearch(), true)
                        && StringsKt.equals(tapTargetSubjects.get(i).getModule(), instance.getCatalog(), true)) {
                    tapTargetModel.setCatalogSearchSubject(tapTargetSubjects.get(i).getSubject());
                    tapTargetModel.setCatalogSearchText(tapTargetSubjects.get(i).getText());
                } else if (StringsKt.equals(tapTargetSubjects.get(i).getAction(), instance.getRoutePlan(), true)
                        && StringsKt.equals(tapTargetSubjects.get(i).getModule(), instance.getRoute(), true)) {
                    tapTargetModel.setRoutePlanSubject(tapTargetSubjects.get(i).getSubject());
                    tapTargetModel.setRoutePlanText(tapTargetSubjects.get(i).getText());
                } else if (StringsKt.equals(tapTargetSubjects.get(i).getAction(), instance.getRouteToday(), true)
                        && StringsKt.equals(tapTargetSubjects.get(i).getModule(), instance.getRoute(), true)) {
                    tapTargetModel.setRouteTodaySubject(tapTargetSubjects.get(i).getSubject());
                    tapTargetModel.setRouteTodayText(tapTargetSubjects.get(i).getText());
                } else if (StringsKt.equals(tapTargetSubjects.get(i).getAction(), instance.getRouteReset(), true)
                        && StringsKt.equals(tapTargetSubjects.get(i).getModule(), instance.getRoute(), true)) {
                    tapTargetModel.setRouteResetSubject(tapTargetSubjects.get(i).getSubject());
                    tapTargetModel.setRouteResetText(tapTargetSubjects.get(i).getText());
                } else if (StringsKt.equals(tapTargetSubjects.get(i).getAction(), instance.getBeatListKey(), true)
                        && StringsKt.equals(tapTargetSubjects.get(i).getModule(), instance.getBeat(), true)) {
                    tapTargetModel.setBeatListSubject(tapTargetSubjects.get(i).getSubject());
                    tapTargetModel.setBeatListText(tapTargetSubjects.get(i).getText());
                } else if (StringsKt.equals(tapTargetSubjects.get(i).getAction(), instance.getBeatMapKey(), true)
                        && StringsKt.equals(tapTargetSubjects.get(i).getModule(), instance.getBeat(), true)) {
                    tapTargetModel.setBeatMapSubject(tapTargetSubjects.get(i).getSubject());
                    tapTargetModel.setBeatMapText(tapTargetSubjects.get(i).getText());
                } else if (StringsKt.equals(tapTargetSubjects.get(i).getAction(), instance.getBeatSearchKey(), true)
                        && StringsKt.equals(tapTargetSubjects.get(i).getModule(), instance.getBeat(), true)) {
                    tapTargetModel.setBeatSearchSubject(tapTargetSubjects.get(i).getSubject());
                    tapTargetModel.setBeatSearchText(tapTargetSubjects.get(i).getText());
                } else if (StringsKt.equals(tapTargetSubjects.get(i).getAction(), instance.getBeatActionKey(), true)
                        && StringsKt.equals(tapTargetSubjects.get(i).getModule(), instance.getBeat(), true)) {
                    tapTargetModel.setBeatActionSubject(tapTargetSubjects.get(i).getSubject());
                    tapTargetModel.setBeatActionText(tapTargetSubjects.get(i).getText());
                } else if (StringsKt.equals(tapTargetSubjects.get(i).getAction(), instance.getBeatAddKey(), true)
                        && StringsKt.equals(tapTargetSubjects.get(i).getModule(), instance.getBeat(), true)) {
                    tapTargetModel.setBeatAddSubject(tapTargetSubjects.get(i).getSubject());
                    tapTargetModel.setBeatAddText(tapTargetSubjects.get(i).getText());
                } else if (StringsKt.equals(tapTargetSubjects.get(i).getAction(), instance.getReturn(), true)
                        && StringsKt.equals(tapTargetSubjects.get(i).getModule(), instance.getPending(), true)) {
                    tapTargetModel.setReturnSubject(tapTargetSubjects.get(i).getSubject());
                    tapTargetModel.setReturnText(tapTargetSubjects.get(i).getText());
                } else if (StringsKt.equals(tapTargetSubjects.get(i).getAction(), instance.getDelete(), true)
                        && StringsKt.equals(tapTargetSubjects.get(i).getModule(), instance.getPending(), true)) {
                    tapTargetModel.setDeleteSubject(tapTargetSubjects.get(i).getSubject());
                    tapTargetModel.setDeleteText(tapTargetSubjects.get(i).getText());
                } else if (StringsKt.equals(tapTargetSubjects.get(i).getAction(), instance.getCompletedSearch(), true)
                        && StringsKt.equals(tapTargetSubjects.get(i).getModule(), instance.getCompleted(), true)) {
                    tapTargetModel.setCompletedSearchSubject(tapTargetSubjects.get(i).getSubject());
                    tapTargetModel.setCompletedSearchText(tapTargetSubjects.get(i).getText());
                } else if (StringsKt.equals(tapTargetSubjects.get(i).getAction(), instance.getCompletedFilter(), true)
                        && StringsKt.equals(tapTargetSubjects.get(i).getModule(), instance.getCompleted(), true)) {
                    tapTargetModel.setCompletedFilterSubject(tapTargetSubjects.get(i).getSubject());
                    tapTargetModel.setCompletedFilterText(tapTargetSubjects.get(i).getText());
                } else if (StringsKt.equals(tapTargetSubjects.get(i).getAction(), instance.getScheduleNow(), true)
                        && StringsKt.equals(tapTargetSubjects.get(i).getModule(), instance.getScheduler(), true)) {
                    tapTargetModel.setScheduleNowSubject(tapTargetSubjects.get(i).getSubject());
                    tapTargetModel.setScheduleNowText(tapTargetSubjects.get(i).getText());
                } else if (StringsKt.equals(tapTargetSubjects.get(i).getAction(), instance.getProductSearch(), true)
                        && StringsKt.equals(tapTargetSubjects.get(i).getModule(), instance.getProducts(), true)) {
                    tapTargetModel.setProductSearchSubject(tapTargetSubjects.get(i).getSubject());
                    tapTargetModel.setProductSearchText(tapTargetSubjects.get(i).getText());
                } else if (StringsKt.equals(tapTargetSubjects.get(i).getAction(), instance.getNewMeeting(), true)
                        && StringsKt.equals(tapTargetSubjects.get(i).getModule(), instance.getMeetings(), true)) {
                    tapTargetModel.setNewMeetingSubject(tapTargetSubjects.get(i).getSubject());
                    tapTargetModel.setNewMeetingText(tapTargetSubjects.get(i).getText());
                } else if (StringsKt.equals(tapTargetSubjects.get(i).getAction(), instance.getFollowUpKey(), true)
                        && StringsKt.equals(tapTargetSubjects.get(i).getModule(), instance.getFollowUp(), true)) {
                    tapTargetModel.setFollowUpSubject(tapTargetSubjects.get(i).getSubject());
                    tapTargetModel.setFollowUpText(tapTargetSubjects.get(i).getText());
                } else if (StringsKt.equals(tapTargetSubjects.get(i).getAction(), instance.getTodayCheckIn(), true)
                        && StringsKt.equals(tapTargetSubjects.get(i).getModule(), instance.getToday(), true)) {
                    tapTargetModel.setTodayCheckInSubject(tapTargetSubjects.get(i).getSubject());
                    tapTargetModel.setTodayCheckInText(tapTargetSubjects.get(i).getText());
                } else if (StringsKt.equals(tapTargetSubjects.get(i).getAction(), instance.getReschedule(), true)
                        && StringsKt.equals(tapTargetSubjects.get(i).getModule(), instance.getScheduler(), true)) {
                    tapTargetModel.setRescheduleSubject(tapTargetSubjects.get(i).getSubject());
                    tapTargetModel.setRescheduleText(tapTargetSubjects.get(i).getText());
                } else if (StringsKt.equals(tapTargetSubjects.get(i).getAction(), instance.getScheduleTask(), true)
                        && StringsKt.equals(tapTargetSubjects.get(i).getModule(), instance.getScheduler(), true)) {
                    // One schedule task row fills two pairs, the scheduleTask texts and the
                    // schedule texts, from the same subject and text.
                    tapTargetModel.setScheduleTaskSubject(tapTargetSubjects.get(i).getSubject());
                    tapTargetModel.setScheduleTaskText(tapTargetSubjects.get(i).getText());
                    tapTargetModel.setScheduleSubject(tapTargetSubjects.get(i).getSubject());
                    tapTargetModel.setScheduleText(tapTargetSubjects.get(i).getText());
                } else if (StringsKt.equals(tapTargetSubjects.get(i).getAction(), instance.getScheduleNow(), true)
                        && StringsKt.equals(tapTargetSubjects.get(i).getModule(), instance.getScheduler(), true)) {
                    tapTargetModel.setScheduleSubject(tapTargetSubjects.get(i).getSubject());
                    tapTargetModel.setScheduleText(tapTargetSubjects.get(i).getText());
                } else if (StringsKt.equals(tapTargetSubjects.get(i).getAction(), instance.getTodayStart(), true)
                        && StringsKt.equals(tapTargetSubjects.get(i).getModule(), instance.getToday(), true)) {
                    tapTargetModel.setTodayStartSubject(tapTargetSubjects.get(i).getSubject());
                    tapTargetModel.setTodayStartText(tapTargetSubjects.get(i).getText());
                } else if (StringsKt.equals(tapTargetSubjects.get(i).getAction(), instance.getTodayFinish(), true)
                        && StringsKt.equals(tapTargetSubjects.get(i).getModule(), instance.getToday(), true)) {
                    tapTargetModel.setTodayFinishSubject(tapTargetSubjects.get(i).getSubject());
                    tapTargetModel.setTodayFinishText(tapTargetSubjects.get(i).getText());
                } else if (StringsKt.equals(tapTargetSubjects.get(i).getAction(), instance.getTodayRefresh(), true)
                        && StringsKt.equals(tapTargetSubjects.get(i).getModule(), instance.getToday(), true)) {
                    tapTargetModel.setTodayRefreshSubject(tapTargetSubjects.get(i).getSubject());
                    tapTargetModel.setTodayRefreshText(tapTargetSubjects.get(i).getText());
                } else if (StringsKt.equals(tapTargetSubjects.get(i).getAction(), instance.getTodayFilter(), true)
                        && StringsKt.equals(tapTargetSubjects.get(i).getModule(), instance.getToday(), true)) {
                    tapTargetModel.setTodayFilterSubject(tapTargetSubjects.get(i).getSubject());
                    tapTargetModel.setTodayFilterText(tapTargetSubjects.get(i).getText());
                } else if (StringsKt.equals(tapTargetSubjects.get(i).getAction(), instance.getTodayCalendar(), true)
                        && StringsKt.equals(tapTargetSubjects.get(i).getModule(), instance.getToday(), true)) {
                    tapTargetModel.setTodayCalendarSubject(tapTargetSubjects.get(i).getSubject());
                    tapTargetModel.setTodayCalendarText(tapTargetSubjects.get(i).getText());
                } else if (StringsKt.equals(tapTargetSubjects.get(i).getAction(), instance.getAttendanceSelfie(), true)
                        && StringsKt.equals(tapTargetSubjects.get(i).getModule(), instance.getAttendance(), true)) {
                    // From here on, each branch copies only the row's text; the subject of these
                    // rows is not kept.
                    tapTargetModel.setAttendanceSelfieText(tapTargetSubjects.get(i).getText());
                } else if (StringsKt.equals(tapTargetSubjects.get(i).getAction(), instance.getAttendanceInfo(), true)
                        && StringsKt.equals(tapTargetSubjects.get(i).getModule(), instance.getAttendance(), true)) {
                    tapTargetModel.setAttendanceInfoText(tapTargetSubjects.get(i).getText());
                } else if (StringsKt.equals(tapTargetSubjects.get(i).getAction(), instance.getAttendanceLocation(), true)
                        && StringsKt.equals(tapTargetSubjects.get(i).getModule(), instance.getAttendance(), true)) {
                    tapTargetModel.setAttendanceLocationText(tapTargetSubjects.get(i).getText());
                } else if (StringsKt.equals(tapTargetSubjects.get(i).getAction(), instance.getExpensesFab(), true)
                        && StringsKt.equals(tapTargetSubjects.get(i).getModule(), instance.getExpenses(), true)) {
                    tapTargetModel.setExpensesFabText(tapTargetSubjects.get(i).getText());
                } else if (StringsKt.equals(tapTargetSubjects.get(i).getAction(), instance.getExpensesSave(), true)
                        && StringsKt.equals(tapTargetSubjects.get(i).getModule(), instance.getExpenses(), true)) {
                    tapTargetModel.setExpensesSaveText(tapTargetSubjects.get(i).getText());
                } else if (StringsKt.equals(tapTargetSubjects.get(i).getAction(), instance.getExpensesEdit(), true)
                        && StringsKt.equals(tapTargetSubjects.get(i).getModule(), instance.getExpenses(), true)) {
                    tapTargetModel.setExpensesEditText(tapTargetSubjects.get(i).getText());
                } else if (StringsKt.equals(tapTargetSubjects.get(i).getAction(), instance.getExpensesDelete(), true)
                        && StringsKt.equals(tapTargetSubjects.get(i).getModule(), instance.getExpenses(), true)) {
                    tapTargetModel.setExpensesDeleteText(tapTargetSubjects.get(i).getText());
                } else if (StringsKt.equals(tapTargetSubjects.get(i).getAction(), instance.getExpensesSubmit(), true)
                        && StringsKt.equals(tapTargetSubjects.get(i).getModule(), instance.getExpenses(), true)) {
                    tapTargetModel.setExpensesSubmitText(tapTargetSubjects.get(i).getText());
                } else if (StringsKt.equals(tapTargetSubjects.get(i).getAction(), instance.getRemindersFab(), true)
                        && StringsKt.equals(tapTargetSubjects.get(i).getModule(), instance.getReminders(), true)) {
                    tapTargetModel.setRemindersFabText(tapTargetSubjects.get(i).getText());
                } else if (StringsKt.equals(tapTargetSubjects.get(i).getAction(), instance.getRemindersSave(), true)
                        && StringsKt.equals(tapTargetSubjects.get(i).getModule(), instance.getReminders(), true)) {
                    tapTargetModel.setRemindersSaveText(tapTargetSubjects.get(i).getText());
                } else if (StringsKt.equals(tapTargetSubjects.get(i).getAction(), instance.getRemindersEdit(), true)
                        && StringsKt.equals(tapTargetSubjects.get(i).getModule(), instance.getReminders(), true)) {
                    tapTargetModel.setRemindersEditText(tapTargetSubjects.get(i).getText());
                } else if (StringsKt.equals(tapTargetSubjects.get(i).getAction(), instance.getRemindersDelete(), true)
                        && StringsKt.equals(tapTargetSubjects.get(i).getModule(), instance.getReminders(), true)) {
                    tapTargetModel.setRemindersDeleteText(tapTargetSubjects.get(i).getText());
                } else if (StringsKt.equals(tapTargetSubjects.get(i).getAction(), instance.getSettingsRefresh(), true)
                        && StringsKt.equals(tapTargetSubjects.get(i).getModule(), instance.getSettings(), true)) {
                    // The settings refresh text comes from the settings module with its own
                    // refresh label, apart from the calendar and dashboard refresh pairs above.
                    tapTargetModel.setSettingsRefreshText(tapTargetSubjects.get(i).getText());
                } else if (StringsKt.equals(tapTargetSubjects.get(i).getAction(), instance.getNewBeatPlanMap(), true)
                        && StringsKt.equals(tapTargetSubjects.get(i).getModule(), instance.getNewBeatPlan(), true)) {
                    // The new beat plan rows share one module and differ only by action, one pair
                    // each for map, connected, new, route, all, contact, action, ellipsis and
                    // filters.
                    tapTargetModel.setNewBeatPlanMapText(tapTargetSubjects.get(i).getText());
                } else if (StringsKt.equals(tapTargetSubjects.get(i).getAction(), instance.getNewBeatPlanConnected(), true)
                        && StringsKt.equals(tapTargetSubjects.get(i).getModule(), instance.getNewBeatPlan(), true)) {
                    tapTargetModel.setNewBeatPlanConnectedText(tapTargetSubjects.get(i).getText());
                } else if (StringsKt.equals(tapTargetSubjects.get(i).getAction(), instance.getNewBeatPlanNew(), true)
                        && StringsKt.equals(tapTargetSubjects.get(i).getModule(), instance.getNewBeatPlan(), true)) {
                    tapTargetModel.setNewBeatPlanNewText(tapTargetSubjects.get(i).getText());
                } else if (StringsKt.equals(tapTargetSubjects.get(i).getAction(), instance.getNewBeatPlanRoute(), true)
                        && StringsKt.equals(tapTargetSubjects.get(i).getModule(), instance.getNewBeatPlan(), true)) {
                    tapTargetModel.setNewBeatPlanRouteText(tapTargetSubjects.get(i).getText());
                } else if (StringsKt.equals(tapTargetSubjects.get(i).getAction(), instance.getNewBeatPlanAll(), true)
                        && StringsKt.equals(tapTargetSubjects.get(i).getModule(), instance.getNewBeatPlan(), true)) {
                    tapTargetModel.setNewBeatPlanAllText(tapTargetSubjects.get(i).getText());
                } else if (StringsKt.equals(tapTargetSubjects.get(i).getAction(), instance.getNewBeatPlanContact(), true)
                        && StringsKt.equals(tapTargetSubjects.get(i).getModule(), instance.getNewBeatPlan(), true)) {
                    tapTargetModel.setNewBeatPlanContactText(tapTargetSubjects.get(i).getText());
                } else if (StringsKt.equals(tapTargetSubjects.get(i).getAction(), instance.getNewBeatPlanAction(), true)
                        && StringsKt.equals(tapTargetSubjects.get(i).getModule(), instance.getNewBeatPlan(), true)) {
                    tapTargetModel.setNewBeatPlanActionText(tapTargetSubjects.get(i).getText());
                } else if (StringsKt.equals(tapTargetSubjects.get(i).getAction(), instance.getNewBeatPlanElipsis(), true)
                        && StringsKt.equals(tapTargetSubjects.get(i).getModule(), instance.getNewBeatPlan(), true)) {
                    tapTargetModel.setNewBeatPlanElipsisText(tapTargetSubjects.get(i).getText());
                } else if (StringsKt.equals(tapTargetSubjects.get(i).getAction(), instance.getNewBeatPlanFilters(), true)
                        && StringsKt.equals(tapTargetSubjects.get(i).getModule(), instance.getNewBeatPlan(), true)) {
                    tapTargetModel.setNewBeatPlanFiltersText(tapTargetSubjects.get(i).getText());
                }
            }
        } catch (Exception ex) {
            // Any throw, including one from a row's getters, stops the loop. Callers go on with
            // whatever was copied before it and are not told.
            ex.printStackTrace();
        }
    }

    // The pending list's name for showTaskListTargets.
    public final void showTapTarget(Activity activity, Toolbar toolbar, boolean type, boolean nonDelivery,
                                    boolean filterFlag, View finishView, View remindersEditView,
                                    View expensesEditView, boolean manualTask) {
        showTaskListTargets(activity, toolbar, type, nonDelivery, filterFlag, finishView, remindersEditView,
                expensesEditView, manualTask);
    }

    /**
     * Starts the task list tour. The activity is not stored here; showSearchTarget stores it just
     * before its hint. Texts are loaded only when the check passes.
     */
    public final void showTaskListTargets(Activity activity, Toolbar toolbar, boolean type, boolean nonDelivery,
                                          boolean filterFlag, View finishView, View remindersEditView,
                                          View expensesEditView, boolean manualTask) {
        try {
            // A throw while reading the permission counts as permitted, so the menu is still
            // inflated and the search hint still shown.
            permitted = getRolesPermissions().canUseSelfHelp();
        } catch (NullPointerException ex) {
            ex.printStackTrace();
            permitted = true;
        } catch (Exception e) {
            e.printStackTrace();
            permitted = true;
        }
        try {
            if (permitted) {
                loadTargets(dataManager.getTapTargets());
                try {
                    // The menu inflate and the search hint share one try, so a failed inflate
                    // skips the hint.
                    toolbar.inflateMenu(R.menu.menu_forms_tasklist);
                    showSearchTarget(activity, manualTask, toolbar, type, nonDelivery, filterFlag, finishView,
                            remindersEditView, expensesEditView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every target in this class is shown through here, so these builder settings apply to all of
     * them. Gravity is CENTER at every call site in this class. store is the id that onUserClicked
     * later switches on, so any new id needs a matching case there to continue a chain, or it ends
     * at default. There is no try here, so callers wrap each call and swallow whatever the builder
     * throws.
     */
    public final void showTarget(View targetView, String store, String description, FocusGravity gravity, Activity activity) {
        // A new builder is made on every call, so no setting carries over from one hint to the
        // next. The overlay is built for the activity parameter, which at most call sites is the
        // value just stored in the field.
        MaterialIntroView.Builder builder = new MaterialIntroView.Builder(activity);
        builder.enableDotAnimation(true);
        builder.enableIcon(true);
        builder.setFocusGravity(gravity);
        builder.setShape(ShapeType.CIRCLE);
        builder.setFocusType(Focus.MINIMUM);
        // Each hint appears 100 ms after show is called.
        builder.setDelayMillis(100);
        builder.enableFadeAnimation(true);
        builder.performClick(false);
        builder.setInfoText(description);
        builder.setTarget(targetView);
        // dismissOnTouch lets a touch close the hint. The listener set below then receives the
        // usage id, which drives the next step of the chain.
        builder.dismissOnTouch(true);
        // The builder is given this instance, which is the listener holding onUserClicked.
        builder.setListener(this);
        builder.setUsageId(store);
        // show adds the overlay to the screen of the activity given to the builder.
        builder.show();
    }

    /**
     * Stores the activity but loads no texts. It reads the model from the last load; a null model
     * makes the description call throw inside the inner try, so no hint appears. When the hint is
     * dismissed, the checkInIdFlag step shows btn_m_here under the same id.
     */
    public final void showCheckInTarget(Activity activity, View view, String label) {
        try {
            this.activity = activity;
            try {
                permitted = getRolesPermissions().canUseSelfHelp();
            } catch (NullPointerException ex) {
                ex.printStackTrace();
                permitted = true;
            } catch (Exception e) {
                e.printStackTrace();
                permitted = true;
            }
            if (permitted) {
                try {
                    showTarget(view, "checkInIdFlag", tapTargetModel.getCheckInDescription(), CENTER, activity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the next tap target once the user has dismissed the one with the given id.
     */
    @Override
    public void onUserClicked(String materialIntroViewId) {
        // A null id makes the string switch throw a NullPointerException, which the outer catch
        // logs. Each case has its own try, so a failed step is logged and simply ends that chain.
        try {
            // Every findViewById below runs on the stored activity, the one from the latest show
            // call. If another screen called a show method in between, that is not necessarily the
            // screen of the dismissed hint.
            switch (materialIntroViewId) {
                // Third step of the dashboard tour begun by showDashboardTarget (search,
                // attendance, planner). The planner hint's menuBeatPlanTag only logs, so the tour
                // ends there.
                case "menuAttendanceIdTag":
                    try {
                        timber.log.Timber.d("setDashboardTapTarget sequence forms fragment search  "
                                + tapTargetModel.getMenuSearchDescription());
                        View targetView = activity.findViewById(R.id.planner);
                        showTarget(targetView, "menuBeatPlanTag", tapTargetModel.getBeatPlanDescription(), CENTER, activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Shows the search view again under the same catalogIdFlag id, with the catalog
                // description.
                case "catalogIdFlag":
                    try {
                        View targetView = activity.findViewById(R.id.search);
                        showTarget(targetView, "catalogIdFlag", tapTargetModel.getCatalogDescription(), CENTER, activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // First dismissal of the dashboard tour: the search hint leads to the attendance
                // view under menuAttendanceIdTag.
                case "menuSearchIdTag":
                    try {
                        timber.log.Timber.d("setDashboardTapTarget sequence forms fragment text_forms_title  "
                                + tapTargetModel.getActivitiesDescription());
                        View targetView = activity.findViewById(R.id.attendance);
                        showTarget(targetView, "menuAttendanceIdTag", tapTargetModel.getAttendanceDescription(), CENTER,
                                activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Last dashboard step. It only logs, so no further hint follows the planner.
                case "menuBeatPlanTag":
                    try {
                        timber.log.Timber.d("setDashboardTapTarget sequence forms fragment attendance  "
                                + tapTargetModel.getAttendanceDescription());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Reached from the scheduleNowIdFlag step. It shows the reschedule hint on
                // start_btn again under the same id.
                case "RescheduleIdFlag":
                    try {
                        View targetView = activity.findViewById(R.id.start_btn);
                        showTarget(targetView, "RescheduleIdFlag", tapTargetModel.getRescheduleDescription(), CENTER,
                                activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Follows showDeferTarget's hint and uses the finishView it stored. Its
                // finishIdFlag id is among the ids that end the chain.
                case "deferIdFlag":
                    try {
                        timber.log.Timber.d("task target for finish ");
                        showTarget(finishView, "finishIdFlag", tapTargetModel.getFinishDescription(), CENTER, activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Shows start_btn with the retry-all description under the same
                // expensesRefreshIdFlag id.
                case "expensesRefreshIdFlag":
                    try {
                        View targetView = activity.findViewById(R.id.start_btn);
                        showTarget(targetView, "expensesRefreshIdFlag", tapTargetModel.getRetryAllDescription(), CENTER,
                                activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Route tour, reset step. It moves to routeTodayView, and routetodaytag then leads
                // to routePlanView.
                case "routeresettag":
                    try {
                        showTarget(routeTodayView, "routetodaytag", tapTargetModel.getRouteTodayDescription(), CENTER,
                                activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Profile tour: the attendance view is shown under the menuDrawerTag id again, so
                // its dismissal lands back in this case.
                case "menuDrawerTag":
                    try {
                        View targetView = activity.findViewById(R.id.attendance);
                        showTarget(targetView, "menuDrawerTag", tapTargetModel.getMenuDrawerDescription(), CENTER, activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // New beat plan tour, second step: newView under newBeatPlanNew, whose dismissal
                // leads to routeView.
                case "newBeatPlanConnected":
                    try {
                        timber.log.Timber.d("BeatPlanContacts tapTargetModel.getNew_beat_plan_new() "
                                + tapTargetModel.getNewBeatPlanNewDescription());
                        showTarget(newView, "newBeatPlanNew", tapTargetModel.getNewBeatPlanNewDescription(), CENTER,
                                activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // showResetTarget starts this id. Its dismissal shows the reset view again under
                // resetIdFlag.
                case "resetIdFlag":
                    try {
                        View targetView = activity.findViewById(R.id.reset);
                        showTarget(targetView, "resetIdFlag", tapTargetModel.getResetDescription(), CENTER, activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // The delete and return hints both lead to the start hint on startView, which
                // showFabTarget stored.
                case "deleteIdFlag":
                    try {
                        showTarget(startView, "startIdFlag", tapTargetModel.getStartDescription(), CENTER, activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // The profile picture hint continues under menuDrawerTag, so its dismissal goes on
                // to the attendance view.
                case "menuProfileTag":
                    try {
                        View targetView = activity.findViewById(R.id.iv_profile_pic);
                        showTarget(targetView, "menuDrawerTag", tapTargetModel.getProfileDescription(), CENTER, activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Moves to remindersEditView under remindersEditIdFlag, whose step then points at
                // start_btn.
                case "remindersDeleteIdFlag":
                    try {
                        showTarget(remindersEditView, "remindersEditIdFlag", tapTargetModel.getRemindersEditDescription(),
                                CENTER, activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Shows start_btn with the retry-all description under the same
                // expensesDeleteIdFlag id.
                case "expensesDeleteIdFlag":
                    try {
                        View targetView = activity.findViewById(R.id.start_btn);
                        showTarget(targetView, "expensesDeleteIdFlag", tapTargetModel.getRetryAllDescription(), CENTER,
                                activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Task list step after the search hint. manualIdFlag ends the chain at
                // create_task.
                case "searchIdFlag":
                    try {
                        View targetView = activity.findViewById(R.id.create_task);
                        showTarget(targetView, "manualIdFlag", tapTargetModel.getManualTaskDescription(), CENTER, activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Fourth new beat plan step: allView under newBeatPlanAll, which ends the tour.
                case "newBeatPlanRoute":
                    try {
                        timber.log.Timber.d("BeatPlanContacts tapTargetModel.getNew_beat_plan_all() "
                                + tapTargetModel.getNewBeatPlanAllDescription());
                        showTarget(allView, "newBeatPlanAll", tapTargetModel.getNewBeatPlanAllDescription(), CENTER,
                                activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Schedule task tour, begun by showScheduleTaskTarget. The schedule_task hint
                // leads to search, and the searchIdFlag step then leads to create_task.
                case "scheduleIdFlag":
                    try {
                        View targetView = activity.findViewById(R.id.search);
                        showTarget(targetView, "searchIdFlag", tapTargetModel.getTaskSearchDescription(), CENTER, activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Both retry ids lead to start_btn under RetryAllIdFlag, so showRetryTarget's
                // single hint continues as the retry-all hint.
                case "RetryAllIdFlag":
                case "RetryIdFlag":
                    try {
                        View targetView = activity.findViewById(R.id.start_btn);
                        showTarget(targetView, "RetryAllIdFlag", tapTargetModel.getRetryAllDescription(), CENTER, activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Reached after showNewBeatPlanMapTarget's map hint. connectedView comes from an
                // earlier showNewBeatPlanConnectedTarget call.
                case "newBeatPlanMap":
                    try {
                        showTarget(connectedView, "newBeatPlanConnected", tapTargetModel.getNewBeatPlanConnectedDescription(),
                                CENTER, activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Third new beat plan step: routeView under newBeatPlanRoute, whose dismissal
                // leads to allView.
                case "newBeatPlanNew":
                    try {
                        timber.log.Timber.d("BeatPlanContacts tapTargetModel.getNew_beat_plan_route_plan() "
                                + tapTargetModel.getNewBeatPlanRoutePlanDescription());
                        showTarget(routeView, "newBeatPlanRoute", tapTargetModel.getNewBeatPlanRoutePlanDescription(),
                                CENTER, activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Shows the attendance status view again under the same calendarIdFlag id.
                case "calendarIdFlag":
                    try {
                        View targetView = activity.findViewById(R.id.attendance_status);
                        showTarget(targetView, "calendarIdFlag", tapTargetModel.getCalendarDescription(), CENTER, activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Second beat step, after showSequence's map hint: the search view under
                // beatSearchIdFlag.
                case "beatMapIdFlag":
                    try {
                        View targetView = activity.findViewById(R.id.search);
                        showTarget(targetView, "beatSearchIdFlag", tapTargetModel.getBeatSearchDescription(), CENTER, activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Reached from the remindersDeleteIdFlag step. It shows start_btn with the
                // retry-all description and keeps the same id.
                case "remindersEditIdFlag":
                    try {
                        View targetView = activity.findViewById(R.id.start_btn);
                        showTarget(targetView, "remindersEditIdFlag", tapTargetModel.getRetryAllDescription(), CENTER,
                                activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Only logs the refresh description; no hint follows.
                case "menuActivityIdTag":
                    try {
                        timber.log.Timber.d("setDashboardTapTarget sequence forms fragment getRefresh_desc  "
                                + tapTargetModel.getRefreshDescription());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // As with delete, the return hint leads to the start hint on startView.
                case "returnIdFlag":
                    try {
                        showTarget(startView, "startIdFlag", tapTargetModel.getStartDescription(), CENTER, activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Shows the search view again with the product description under the same id.
                case "productIdFlag":
                    try {
                        View targetView = activity.findViewById(R.id.search);
                        showTarget(targetView, "productIdFlag", tapTargetModel.getProductDescription(), CENTER, activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // The save hint from showSaveTarget leads to btn_finish under syncIdFlag.
                // Dismissing that lands here again through the shared case.
                case "saveIdFlag":
                case "syncIdFlag":
                    try {
                        View targetView = activity.findViewById(R.id.btn_finish);
                        showTarget(targetView, "syncIdFlag", tapTargetModel.getSyncDescription(), CENTER, activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Shows the delete hint if deleteEnabled, otherwise the return hint if
                // returnEnabled, on actionButtonView. Example: returnEnabled true and
                // deleteEnabled false gives the return hint, then the start hint. With neither
                // flag set nothing follows.
                case "fabIdFlag":
                    try {
                        if (deleteEnabled) {
                            try {
                                showTarget(actionButtonView, "deleteIdFlag", tapTargetModel.getDeleteDescription(), CENTER,
                                        activity);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (returnEnabled) {
                            try {
                                showTarget(actionButtonView, "returnIdFlag", tapTargetModel.getReturnDescription(), CENTER,
                                        activity);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Follows showExpensesSaveTarget's save hint: start_btn with the retry-all
                // description under the same id.
                case "expensesSaveIdFlag":
                    try {
                        View targetView = activity.findViewById(R.id.start_btn);
                        showTarget(targetView, "expensesSaveIdFlag", tapTargetModel.getRetryAllDescription(), CENTER,
                                activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Only logs the activities description; no hint follows.
                case "menuHierarchyIdTag":
                    try {
                        timber.log.Timber.d("setDashboardTapTarget sequence forms fragment getActivities_desc  "
                                + tapTargetModel.getActivitiesDescription());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Schedule now step: the reschedule hint on start_btn under RescheduleIdFlag,
                // whose step then repeats it.
                case "scheduleNowIdFlag":
                    try {
                        View targetView = activity.findViewById(R.id.start_btn);
                        showTarget(targetView, "RescheduleIdFlag", tapTargetModel.getRescheduleDescription(), CENTER,
                                activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Uses the view stored by showNewBeatPlanContactTarget. newBeatPlanAction then
                // ends the chain.
                case "newBeatPlanContact":
                    try {
                        timber.log.Timber.d("getNew_beat_plan_actions " + tapTargetModel.getNewBeatPlanActionsDescription());
                        showTarget(newBeatPlanActionView, "newBeatPlanAction",
                                tapTargetModel.getNewBeatPlanActionsDescription(), CENTER, activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Shows btn_m_here again under the same checkInIdFlag id.
                case "checkInIdFlag":
                    try {
                        View targetView = activity.findViewById(R.id.btn_m_here);
                        showTarget(targetView, "checkInIdFlag", tapTargetModel.getCheckInDescription(), CENTER, activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Expenses submit leads to expensesEditView under expensesEditIdFlag, and that
                // step points at start_btn.
                case "expensesSubmitIdFlag":
                    try {
                        showTarget(expensesEditView, "expensesEditIdFlag", tapTargetModel.getExpensesEditDescription(),
                                CENTER, activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Last beat step, on beatActionView. beatActionIdFlag has no case, so its
                // dismissal falls to default.
                case "beatSearchIdFlag":
                    try {
                        showTarget(beatActionView, "beatActionIdFlag", tapTargetModel.getBeatActionDescription(), CENTER,
                                activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Shows start_btn with the retry-all description under the same expensesEditIdFlag
                // id.
                case "expensesEditIdFlag":
                    try {
                        View targetView = activity.findViewById(R.id.start_btn);
                        showTarget(targetView, "expensesEditIdFlag", tapTargetModel.getRetryAllDescription(), CENTER,
                                activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // routeTodayView's dismissal leads to routePlanView; routplantag ends the chain.
                case "routetodaytag":
                    try {
                        showTarget(routePlanView, "routplantag", tapTargetModel.getRoutePlanDescription(), CENTER, activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Shows the structure refresh view again under the same settingsIdFlag id.
                case "settingsIdFlag":
                    try {
                        View targetView = activity.findViewById(R.id.structure_refresh);
                        showTarget(targetView, "settingsIdFlag", tapTargetModel.getSettingsDescription(), CENTER, activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // These targets end their sequence.
                case "newBeatPlanAction":
                case "finishIdFlag":
                case "manualIdFlag":
                case "attendanceSelfieIdFlag":
                case "newBeatPlanElipsis":
                case "attendanceInfoIdFlag":
                case "newBeatPlanFilters":
                case "remindersSaveIdFlag":
                case "routplantag":
                case "newBeatPlanAll":
                case "expensesFabIdFlag":
                case "remindersFabIdFlag":
                case "attendanceLocationFlag":
                case "followUpIdFlag":
                case "startIdFlag":
                    break;
                // Ids with no case also end here, among them beatActionIdFlag, beatlistIdFlag,
                // areaIdFlag, followUpFlag, meetingsnewFabIdFlag and the completion hint's default
                // id.
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads the texts, then points at R.id.start_btn. RetryIdFlag shares its case in onUserClicked
     * with RetryAllIdFlag.
     */
    public final void showRetryTarget(Activity activity, View view, View view1, String label) {
        try {
            this.activity = activity;
            try {
                permitted = getRolesPermissions().canUseSelfHelp();
            } catch (NullPointerException ex) {
                ex.printStackTrace();
                permitted = true;
            } catch (Exception e) {
                e.printStackTrace();
                permitted = true;
            }
            if (permitted) {
                loadTargets(dataManager.getTapTargets());
                try {
                    // The activity is stored above before this lookup, so the RetryAllIdFlag step
                    // searches start_btn on the same screen.
                    View targetView = activity.findViewById(R.id.start_btn);
                    showTarget(targetView, "RetryIdFlag", tapTargetModel.getRetryDescription(), CENTER, activity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the tour with a fixed English message rather than a loaded text. It skips the
     * permission check and does not store the activity. Its id, default, has no case in
     * onUserClicked, so nothing follows.
     */
    public final void showCompletionTarget(Activity activity, View view) {
        try {
            showTarget(view, "default", "You have successfully learnt, how to use Self Help.", CENTER, activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Expenses list entry: it loads texts, then shows the FAB hint under expensesFabIdFlag, which
     * ends the chain.
     */
    public final void showExpensesFabTarget(Activity activity, View view) {
        try {
            this.activity = activity;
            try {
                permitted = getRolesPermissions().canUseSelfHelp();
            } catch (NullPointerException ex) {
                ex.printStackTrace();
                permitted = true;
            } catch (Exception e) {
                e.printStackTrace();
                permitted = true;
            }
            if (permitted) {
                try {
                    // Loading shares the hint's try, so a throw from getTapTargets also skips the
                    // hint.
                    loadTargets(dataManager.getTapTargets());
                    showTarget(view, "expensesFabIdFlag", tapTargetModel.getExpensesDescription(), CENTER, activity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the claim menu before looking up R.id.save. Load, inflate and hint share one try, so
     * any failure skips the hint. The text is the same expenses description the FAB hint uses.
     */
    public final void showExpensesSaveTarget(Activity activity, Toolbar toolbar) {
        try {
            this.activity = activity;
            try {
                permitted = getRolesPermissions().canUseSelfHelp();
            } catch (NullPointerException ex) {
                ex.printStackTrace();
                permitted = true;
            } catch (Exception e) {
                e.printStackTrace();
                permitted = true;
            }
            if (permitted) {
                try {
                    loadTargets(dataManager.getTapTargets());
                    toolbar.inflateMenu(R.menu.menu_claim);
                    timber.log.Timber.d("expensesss  " + tapTargetModel.getExpensesDescription());
                    View targetView = activity.findViewById(R.id.save);
                    showTarget(targetView, "expensesSaveIdFlag", tapTargetModel.getExpensesDescription(), CENTER, activity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finish screen entry on btn_save_close. It loads no texts and shows what the last load left;
     * with no load yet, the null model throws in the inner try and no hint appears.
     */
    public final void showSaveTarget(Activity activity, View view, View view1, String label) {
        try {
            this.activity = activity;
            try {
                permitted = getRolesPermissions().canUseSelfHelp();
            } catch (NullPointerException ex) {
                ex.printStackTrace();
                permitted = true;
            } catch (Exception e) {
                e.printStackTrace();
                permitted = true;
            }
            if (permitted) {
                try {
                    // The saveIdFlag step then moves to btn_finish under syncIdFlag.
                    View targetView = activity.findViewById(R.id.btn_save_close);
                    showTarget(targetView, "saveIdFlag", tapTargetModel.getSaveDescription(), CENTER, activity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * activity is not stored here. followUpFlag has no case in onUserClicked, so nothing follows.
     */
    public final void showFollowUpTarget(Activity activity, View view, String label) {
        try {
            // The check runs before the main try. A throw counts as permitted, and the hint uses
            // the activity parameter directly.
            permitted = getRolesPermissions().canUseSelfHelp();
        } catch (NullPointerException ex) {
            ex.printStackTrace();
            permitted = true;
        } catch (Exception e) {
            e.printStackTrace();
            permitted = true;
        }
        try {
            if (permitted) {
                loadTargets(dataManager.getTapTargets());
                try {
                    showTarget(view, "followUpFlag", tapTargetModel.getTaskFollowUpDescription(), CENTER, activity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the injected field as it is. Every permission check goes through here, so a null
     * field surfaces as the NullPointerException the callers catch.
     */
    public final RolesPermissions getRolesPermissions() {
        return rolesPermissions;
    }

    /**
     * meetingsnewFabIdFlag has no case in onUserClicked, so this target stands alone.
     */
    public final void showMeetingsFabTarget(Activity activity, View view) {
        try {
            this.activity = activity;
            try {
                permitted = getRolesPermissions().canUseSelfHelp();
            } catch (NullPointerException ex) {
                ex.printStackTrace();
                permitted = true;
            } catch (Exception e) {
                e.printStackTrace();
                permitted = true;
            }
            if (permitted) {
                try {
                    // Texts are reloaded first so the meetings description comes from the current
                    // rows.
                    loadTargets(dataManager.getTapTargets());
                    showTarget(view, "meetingsnewFabIdFlag", tapTargetModel.getMeetingsDescription(), CENTER, activity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the four tour views and the activity before the check, so they are in place even when
     * self-help is denied. A later newBeatPlanMap dismissal can therefore still use them. Unlike
     * most entry points, a throw during the check sets permitted to true but still returns with no
     * hint.
     */
    public final void showNewBeatPlanConnectedTarget(Activity activity, View connectedView, View newView, View routeView,
                                                     View allView, View view) {
        this.activity = activity;
        this.newView = newView;
        this.routeView = routeView;
        this.allView = allView;
        this.connectedView = connectedView;
        try {
            // The assignment inside the condition stores the check result in permitted before it
            // is tested.
            if (!(permitted = getRolesPermissions().canUseSelfHelp())) {
                return;
            }
        } catch (NullPointerException ex) {
            ex.printStackTrace();
            permitted = true;
            return;
        } catch (Exception e) {
            e.printStackTrace();
            permitted = true;
            return;
        }
        try {
            loadTargets(dataManager.getTapTargets());
            timber.log.Timber.d("BeatPlanContacts setDashboardTapTarget sequence newBeatPlanTapTargets fragment 1111  "
                    + tapTargetModel.getNewBeatPlanMapDescription());
            // Starts at the connected step, skipping the map hint that showNewBeatPlanMapTarget
            // shows first.
            showTarget(connectedView, "newBeatPlanConnected", tapTargetModel.getNewBeatPlanConnectedDescription(), CENTER,
                    activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the action view before the check so the newBeatPlanContact step can reach it. A throw
     * during the check returns with no hint, as in the connected entry.
     */
    public final void showNewBeatPlanContactTarget(Activity activity, View view, View actionView) {
        this.activity = activity;
        this.newBeatPlanActionView = actionView;
        try {
            if (!(permitted = getRolesPermissions().canUseSelfHelp())) {
                return;
            }
        } catch (NullPointerException ex) {
            ex.printStackTrace();
            permitted = true;
            return;
        } catch (Exception e) {
            e.printStackTrace();
            permitted = true;
            return;
        }
        try {
            loadTargets(dataManager.getTapTargets());
            timber.log.Timber.d("BeatPlanContacts setDashboardTapTarget sequence newBeatPlanTapTargets fragment 1111  "
                    + tapTargetModel.getNewBeatPlanContactDescription());
            // Dismissing this hint leads to newBeatPlanActionView under newBeatPlanAction, the
            // chain's end.
            showTarget(view, "newBeatPlanContact", tapTargetModel.getNewBeatPlanContactDescription(), CENTER, activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the new beat plan menu before loading texts and looking up R.id.map_view; all three
     * share one try. It stores no tour views, so its next step relies on views that
     * showNewBeatPlanConnectedTarget stored earlier.
     */
    public final void showNewBeatPlanMapTarget(Activity activity, Toolbar toolbar) {
        this.activity = activity;
        try {
            if (!(permitted = getRolesPermissions().canUseSelfHelp())) {
                return;
            }
        } catch (NullPointerException ex) {
            ex.printStackTrace();
            permitted = true;
            return;
        } catch (Exception e) {
            e.printStackTrace();
            permitted = true;
            return;
        }
        try {
            // The menu is added first so R.id.map_view can be looked up in the activity after it.
            toolbar.inflateMenu(R.menu.menu_new_beatplan);
            loadTargets(dataManager.getTapTargets());
            timber.log.Timber.d("BeatPlanContacts setDashboardTapTarget sequence newBeatPlanTapTargets fragment 1111  "
                    + tapTargetModel.getNewBeatPlanMapDescription());
            View targetView = activity.findViewById(R.id.map_view);
            showTarget(targetView, "newBeatPlanMap", tapTargetModel.getNewBeatPlanMapDescription(), CENTER, activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pending task entry. finishView is stored before the check so the deferIdFlag step can show
     * the finish hint on it.
     */
    public final void showDeferTarget(Activity activity, View finishView, View view, String label) {
        try {
            timber.log.Timber.d("task target for pendingFinishTaskTapTarget ");
            this.activity = activity;
            // Stored even when the check later denies self-help, so the field may hold a view from
            // a screen with no hint shown.
            this.finishView = finishView;
            try {
                permitted = getRolesPermissions().canUseSelfHelp();
            } catch (NullPointerException ex) {
                ex.printStackTrace();
                permitted = true;
            } catch (Exception e) {
                e.printStackTrace();
                permitted = true;
            }
            if (permitted) {
                loadTargets(dataManager.getTapTargets());
                timber.log.Timber.d("task target for defer ");
                try {
                    showTarget(view, "deferIdFlag", tapTargetModel.getDeferDescription(), CENTER, activity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the flags and views that the fabIdFlag step reads, then shows the FAB hint. There is
     * no permission check and no load, so the text comes from an earlier load.
     */
    public final void showFabTarget(Activity activity, boolean returnEnabled, boolean deleteEnabled, View startView,
                                    View actionButtonView, View view, String label) {
        try {
            this.activity = activity;
            this.returnEnabled = returnEnabled;
            this.deleteEnabled = deleteEnabled;
            this.startView = startView;
            this.actionButtonView = actionButtonView;
            try {
                // With no earlier load, the model is null; this call then throws, the throw is
                // logged, and no hint appears.
                showTarget(view, "fabIdFlag", tapTargetModel.getFabDescription(), CENTER, activity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads texts and shows the reminders FAB hint. remindersFabIdFlag ends the chain at once.
     */
    public final void showRemindersFabTarget(Activity activity, View view) {
        try {
            this.activity = activity;
            try {
                permitted = getRolesPermissions().canUseSelfHelp();
            } catch (NullPointerException ex) {
                ex.printStackTrace();
                permitted = true;
            } catch (Exception e) {
                e.printStackTrace();
                permitted = true;
            }
            if (permitted) {
                try {
                    loadTargets(dataManager.getTapTargets());
                    showTarget(view, "remindersFabIdFlag", tapTargetModel.getRemindersFabDescription(), CENTER, activity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the reminders menu before looking up R.id.save_reminder. remindersSaveIdFlag ends the
     * chain.
     */
    public final void showRemindersSaveTarget(Activity activity, Toolbar toolbar) {
        try {
            this.activity = activity;
            try {
                permitted = getRolesPermissions().canUseSelfHelp();
            } catch (NullPointerException ex) {
                ex.printStackTrace();
                permitted = true;
            } catch (Exception e) {
                e.printStackTrace();
                permitted = true;
            }
            if (permitted) {
                try {
                    loadTargets(dataManager.getTapTargets());
                    // Load, inflate and lookup share one try, so a failed inflate skips the hint.
                    toolbar.inflateMenu(R.menu.menu_reminders);
                    timber.log.Timber.d("save_reminder  " + tapTargetModel.getRemindersSaveDescription());
                    View targetView = activity.findViewById(R.id.save_reminder);
                    showTarget(targetView, "remindersSaveIdFlag", tapTargetModel.getRemindersSaveDescription(), CENTER,
                            activity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the reset hint on R.id.reset under resetIdFlag. Its step in onUserClicked repeats the
     * same hint.
     */
    public final void showResetTarget(Activity activity, Toolbar toolbar) {
        try {
            this.activity = activity;
            try {
                permitted = getRolesPermissions().canUseSelfHelp();
            } catch (NullPointerException ex) {
                ex.printStackTrace();
                permitted = true;
            } catch (Exception e) {
                e.printStackTrace();
                permitted = true;
            }
            if (permitted) {
                loadTargets(dataManager.getTapTargets());
                timber.log.Timber.d("resetTap target   ");
                try {
                    // The lookup uses the activity parameter, which was stored above so the repeat
                    // step searches the same screen.
                    View targetView = activity.findViewById(R.id.reset);
                    showTarget(targetView, "resetIdFlag", tapTargetModel.getResetDescription(), CENTER, activity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * activity is not stored here. areaIdFlag has no case in onUserClicked, so no later step needs it.
     */
    public final void showAreaTarget(Activity activity, Toolbar toolbar) {
        // The check sits before the main try. A denied check returns before loading, and a failed
        // inflate returns before R.id.assign_area is looked up.
        try {
            permitted = getRolesPermissions().canUseSelfHelp();
        } catch (NullPointerException ex) {
            ex.printStackTrace();
            permitted = true;
        } catch (Exception e) {
            e.printStackTrace();
            permitted = true;
        }
        try {
            if (!permitted) {
                return;
            }
            loadTargets(dataManager.getTapTargets());
            try {
                toolbar.inflateMenu(R.menu.attendance_detail_menu);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            // The lookup runs only once the attendance detail menu has been added without a throw.
            View targetView = activity.findViewById(R.id.assign_area);
            showTarget(targetView, "areaIdFlag", tapTargetModel.getAreaDescription(), CENTER, activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Leaves storing the activity to showSequence, which runs only when the check passes.
     */
    public final void showBeatTargets(Activity activity, Toolbar toolbar, View action_view) {
        try {
            permitted = getRolesPermissions().canUseSelfHelp();
        } catch (NullPointerException ex) {
            ex.printStackTrace();
            permitted = true;
        } catch (Exception e) {
            e.printStackTrace();
            permitted = true;
        }
        try {
            if (permitted) {
                loadTargets(dataManager.getTapTargets());
                try {
                    // showSequence shows the map hint and prepares the two-target sequence for the
                    // toolbar search and the action view.
                    showSequence(activity, toolbar, action_view);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns early when denied or when the beat plan menu fails to inflate. beatlistIdFlag has no
     * case, so the list hint stands alone.
     */
    public final void showBeatListTarget(Activity activity, Toolbar toolbar) {
        try {
            this.activity = activity;
            try {
                permitted = getRolesPermissions().canUseSelfHelp();
            } catch (NullPointerException ex) {
                ex.printStackTrace();
                permitted = true;
            } catch (Exception e) {
                e.printStackTrace();
                permitted = true;
            }
            if (!permitted) {
                return;
            }
            loadTargets(dataManager.getTapTargets());
            try {
                toolbar.inflateMenu(R.menu.menu_beat_plan);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            // Looked up only after the beat plan menu has been added to the toolbar.
            View targetView = activity.findViewById(R.id.list_view);
            showTarget(targetView, "beatlistIdFlag", tapTargetModel.getBeatListDescription(), CENTER, activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The forms list starts the same dashboard chain; the region picks nothing here. */
    public final void showFormsDashboardTarget(Activity activity, View view, View view1, View view2, boolean z, String region) {
        showDashboardTarget(activity, view, view1, view2, z, false);
    }

    /** The activities list's form of the same start, with a flag in place of the region. */
    public final void showFormsDashboardTarget(Activity activity, View view, View view1, View view2, boolean z, boolean z1) {
        showDashboardTarget(activity, view, view1, view2, z, z1);
    }

    /**
     * Starts the dashboard tour: search, then attendance, then planner, each step found in the
     * stored activity.
     */
    public final void showDashboardTarget(Activity activity, View view, View view1, View view2, boolean z, boolean z1) {
        try {
            timber.log.Timber.d("setDashboardTapTarget sequence forms fragment 11");
            this.activity = activity;
            try {
                permitted = getRolesPermissions().canUseSelfHelp();
            } catch (NullPointerException ex) {
                ex.printStackTrace();
                permitted = true;
            } catch (Exception e) {
                e.printStackTrace();
                permitted = true;
            }
            if (permitted) {
                try {
                    loadTargets(dataManager.getTapTargets());
                    timber.log.Timber.d("setDashboardTapTarget sequence forms fragment 1111  "
                            + tapTargetModel.getBeatPlanDescription());
                    View targetView = activity.findViewById(R.id.search);
                    // menuSearchIdTag's step moves to the attendance view, and that step moves on
                    // to the planner.
                    showTarget(targetView, "menuSearchIdTag", tapTargetModel.getMenuSearchDescription(), CENTER, activity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The scheduler menu inflate sits outside the inner try. A throw there is caught by the outer
     * one, and no hint appears.
     */
    public final void showScheduleTarget(Activity activity, Toolbar toolbar) {
        try {
            this.activity = activity;
            try {
                permitted = getRolesPermissions().canUseSelfHelp();
            } catch (NullPointerException ex) {
                ex.printStackTrace();
                permitted = true;
            } catch (Exception e) {
                e.printStackTrace();
                permitted = true;
            }
            if (permitted) {
                loadTargets(dataManager.getTapTargets());
                // Toolbar.inflateMenu adds the scheduler items before R.id.schedule is looked up.
                toolbar.inflateMenu(R.menu.menu_scheduler_activity);
                try {
                    View targetView = activity.findViewById(R.id.schedule);
                    // followUpIdFlag is among the ids that end a chain, so this hint stands alone.
                    showTarget(targetView, "followUpIdFlag", tapTargetModel.getFollowUpDescription(), CENTER, activity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * menuDrawerTag continues to the attendance view in onUserClicked.
     */
    public final void showProfileTarget(Activity activity, View view, String label) {
        try {
            this.activity = activity;
            try {
                permitted = getRolesPermissions().canUseSelfHelp();
            } catch (NullPointerException ex) {
                ex.printStackTrace();
                permitted = true;
            } catch (Exception e) {
                e.printStackTrace();
                permitted = true;
            }
            if (permitted) {
                loadTargets(dataManager.getTapTargets());
                try {
                    showTarget(view, "menuDrawerTag", tapTargetModel.getProfileDescription(), CENTER, activity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the schedule_task hint under scheduleIdFlag; its dismissal leads to search and then
     * create_task.
     */
    public final void showScheduleTaskTarget(Activity activity, boolean z, View view, View view1) {
        try {
            this.activity = activity;
            try {
                permitted = getRolesPermissions().canUseSelfHelp();
            } catch (NullPointerException ex) {
                ex.printStackTrace();
                permitted = true;
            } catch (Exception e) {
                e.printStackTrace();
                permitted = true;
            }
            if (permitted) {
                loadTargets(dataManager.getTapTargets());
                try {
                    View targetView = activity.findViewById(R.id.schedule_task);
                    // The text comes from the schedule pair, which loadTargets fills from the
                    // schedule task row.
                    showTarget(targetView, "scheduleIdFlag", tapTargetModel.getScheduleDescription(), CENTER, activity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the scheduler start hint on view1 under scheduleNowIdFlag; its dismissal leads to the
     * reschedule step on start_btn.
     */
    public final void showScheduleNowTarget(Activity activity, View view, View view1) {
        try {
            this.activity = activity;
            try {
                permitted = getRolesPermissions().canUseSelfHelp();
            } catch (NullPointerException ex) {
                ex.printStackTrace();
                permitted = true;
            } catch (Exception e) {
                e.printStackTrace();
                permitted = true;
            }
            if (permitted) {
                loadTargets(dataManager.getTapTargets());
                // String.valueOf turns a null title into the text null; the title is only logged.
                String schedulerStart = String.valueOf(tapTargetModel.getSchedulerStartTitle());
                timber.log.Timber.d("getSchedulerStart " + schedulerStart + "desc  "
                        + tapTargetModel.getSchedulerStartDescription());
                try {
                    // The hint goes on view1, not view, with the scheduler start description.
                    showTarget(view1, "scheduleNowIdFlag", tapTargetModel.getSchedulerStartDescription(), CENTER,
                            activity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // The names the callers use for the targets above.
    public final void showNewBeatPlanTargets(Activity activity, View connectedView, View newView, View routeView, View allView, View view) {
        // Starts at the connected step through showNewBeatPlanConnectedTarget and stores the tour
        // views for the later steps.
        showNewBeatPlanConnectedTarget(activity, connectedView, newView, routeView, allView, view);
    }

    public final void showSchedulerTarget(Activity activity, Toolbar toolbar) { showScheduleTarget(activity, toolbar); }

    // showAreaTarget puts its target on the attendance detail menu.
    public final void showAttendanceDetailTarget(Activity activity, Toolbar toolbar) { showAreaTarget(activity, toolbar); }

    /**
     * Starts at the map hint, unlike showNewBeatPlanTargets, which starts at the connected step.
     */
    public final void showBeatPlanMapTarget(Activity activity, Toolbar toolbar) { showNewBeatPlanMapTarget(activity, toolbar); }

    /**
     * Same schedule task tour as showScheduleTaskTarget: schedule_task, search, create_task.
     */
    public final void showManualTaskTarget(Activity activity, boolean z, View view, View view1) { showScheduleTaskTarget(activity, z, view, view1); }
    /**
     * Overloads showScheduleTarget(Activity, Toolbar) by parameter list. This form runs the
     * schedule task tour, not the scheduler menu hint.
     */
    public final void showScheduleTarget(Activity activity, boolean z, View view, View view1) { showScheduleTaskTarget(activity, z, view, view1); }
    // The pending task list's targets: an active task's finish and defer buttons, a new task's
    // start, defer or delete and options buttons.
    public final void showActiveTaskTargets(Activity activity, View finishView, View view, String label) { showDeferTarget(activity, finishView, view, label); }
    public final void showStartTaskTargets(Activity activity, boolean returnEnabled, boolean deleteEnabled, View startView,
                                           View actionButtonView, View view, String label) {
        // Only sets up the FAB step; no permission check happens on this path.
        showFabTarget(activity, returnEnabled, deleteEnabled, startView, actionButtonView, view, label);
    }

    // The finish screen's targets start at its save and close button.
    public final void showTapTargets(Activity activity, View view, View view1, String label) { showSaveTarget(activity, view, view1, label); }
    // The self-help screen's tap me button ends the tour.
    public final void showTapTargets(Activity activity, View view) { showCompletionTarget(activity, view); }

    /**
     * Runs the beat tour through showBeatTargets and showSequence, which stores the action view
     * for the last step.
     */
    public final void showToolbarSequence(Activity activity, Toolbar toolbar, View actionView) { showBeatTargets(activity, toolbar, actionView); }
}
