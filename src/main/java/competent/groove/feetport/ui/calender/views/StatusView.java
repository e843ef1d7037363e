package competent.groove.feetport.ui.calender.views;

import competent.groove.feetport.ui.base.MvpView;

public interface StatusView extends MvpView {
    /** The leave data has been answered: loading is over. */
    void onLeaveDataLoaded();

    void showMessage(String str);

    void showNoData();

    void showToast(String str);

    // The calendar screen's own reports; no presenter sends them yet.
    default void showLocationError(String message) {
    }

    default void showPresenceTab() {
    }
}
