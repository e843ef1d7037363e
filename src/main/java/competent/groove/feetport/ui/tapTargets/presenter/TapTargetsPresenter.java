/*
 * Feeds the tap-target tutorial view from two stores: company and attendance settings come from
 * DataManager, and per-target shown flags come from PrefsDataManager. syncTargetStates pushes one
 * active or inactive state per target to the attached view, while the boolean checks answer
 * feature questions for callers. Every check counts a stored string as true only when it equals
 * "1", ignoring case. It returns false on null, a missing company or any exception, which is
 * printed rather than thrown. isLeaveTargetVisible chains isTutorialSeen with
 * isLeaveManagementEnabled.
 */
package competent.groove.feetport.ui.tapTargets.presenter;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.Company;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.base.BasePresenter;
import competent.groove.feetport.ui.tapTargets.view.TapTargetsView;

import javax.inject.Inject;

import kotlin.text.StringsKt;

public final class TapTargetsPresenter extends BasePresenter<TapTargetsView> {

    /**
     * Supplies the company record and the attendance-allowed value; it is set once by the injected
     * constructor.
     */
    private DataManager dataManager;

    /**
     * Holds the per-target shown flags and the alternate-setup flag that syncTargetStates reads.
     */
    private PrefsDataManager prefsDataManager;

    @Inject
    public TapTargetsPresenter(DataManager mDataManager, PrefsDataManager mPrefsManager) {
        dataManager = mDataManager;
        prefsDataManager = mPrefsManager;
    }

    public final boolean isTutorialSeen() {
        boolean flag = false;
        try {
            // The result comes from the attendance-allowed value: "1" gives true, while "0" or
            // null gives false.
            String str = this.dataManager.getAttendanceAllowed();
            if (str != null) {
                flag = StringsKt.equals(str, "1", true);
            }
        }catch (Exception e){e.printStackTrace();}
        return flag;
    }

    // A target stays active until its prefs flag records that it has been shown.
    public final void syncTargetStates() {
        // Each target is set inactive when its flag is true and active otherwise; an exception
        // part-way, such as from a null view, leaves the remaining targets unset.
        try {
            if (prefsDataManager.isHomeTargetShown()) {
                ((TapTargetsView) getMvpView()).setHomeTargetActive(false);
            } else {
                ((TapTargetsView) getMvpView()).setHomeTargetActive(true);
            }
            if (prefsDataManager.isBeatPlanTargetShown()) {
                ((TapTargetsView) getMvpView()).setBeatPlanTargetActive(false);
            } else {
                ((TapTargetsView) getMvpView()).setBeatPlanTargetActive(true);
            }
            // The area-mapping target follows isAlternateSetup rather than a shown flag, so it is
            // active whenever alternate setup is off.
            if (prefsDataManager.isAlternateSetup()) {
                ((TapTargetsView) getMvpView()).setAreaMappingTargetActive(false);
            } else {
                ((TapTargetsView) getMvpView()).setAreaMappingTargetActive(true);
            }
            if (prefsDataManager.isCommentsTargetShown()) {
                ((TapTargetsView) getMvpView()).setCommentsTargetActive(false);
            } else {
                ((TapTargetsView) getMvpView()).setCommentsTargetActive(true);
            }
            if (prefsDataManager.isLeaveTargetShown()) {
                ((TapTargetsView) getMvpView()).setLeaveTargetActive(false);
            } else {
                ((TapTargetsView) getMvpView()).setLeaveTargetActive(true);
            }
            if (prefsDataManager.isPriorityTargetShown()) {
                ((TapTargetsView) getMvpView()).setPriorityTargetActive(false);
            } else {
                ((TapTargetsView) getMvpView()).setPriorityTargetActive(true);
            }
            if (prefsDataManager.isQueueTargetShown()) {
                ((TapTargetsView) getMvpView()).setQueueTargetActive(false);
            } else {
                ((TapTargetsView) getMvpView()).setQueueTargetActive(true);
            }
        }catch (Exception e){e.printStackTrace();}
    }

    public final boolean isAreaMappingEnabled() {
        boolean flag = false;
        try {
            // A null company throws on the next line and is caught, giving false; the beat-plan
            // and leave checks below follow the same pattern.
            Company company = this.dataManager.getCompany();
            String isAreaMapping = company.is_area_mapping();
            if (isAreaMapping != null) {
                flag = StringsKt.equals(isAreaMapping, "1", true);
            }
        }catch (Exception e){e.printStackTrace();}
        return flag;
    }

    public final boolean isBeatPlanEnabled() {
        boolean flag = false;
        try {
            Company company = this.dataManager.getCompany();
            String isBeatPlan = company.is_beat_plan();
            if (isBeatPlan != null) {
                flag = StringsKt.equals(isBeatPlan, "1", true);
            }
        }catch (Exception e){e.printStackTrace();}
        return flag;
    }

    public final boolean isLeaveManagementEnabled() {
        boolean flag = false;
        try {
            Company company = this.dataManager.getCompany();
            String isLeaveManagement = company.is_leave_management();
            if (isLeaveManagement != null) {
                flag = StringsKt.equals(isLeaveManagement, "1", true);
            }
        }catch (Exception e){e.printStackTrace();}
        return flag;
    }

    public final boolean isLeaveTargetVisible() {
        boolean flag = false;
        try {
            // Leave management is consulted only when isTutorialSeen is true, so with
            // attendance-allowed "0" this returns false whatever the company flag says.
            if (isTutorialSeen()) {
                flag = isLeaveManagementEnabled();
            }
        }catch (Exception e){e.printStackTrace();}
        return flag;
    }
}
