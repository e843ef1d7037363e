package competent.groove.feetport.ui.calender.views;

import competent.groove.feetport.ui.base.MvpView;

public interface StatusView extends MvpView {
    /**
     * Declared separately from the hideLoading that MvpView supplies.
     */
    void hideLoading2();

    void showMessage(String str);

    void showNoData();

    void showToast(String str);

    /** The leave data has been answered: loading is over. */
    default void onLeaveDataLoaded() {
        hideLoading2();
    }

    // The calendar screen's own reports; no presenter sends them yet.
    default void showLocationError(String message) {
    }

    default void showPresenceTab() {
    }
}
