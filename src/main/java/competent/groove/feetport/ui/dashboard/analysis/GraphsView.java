package competent.groove.feetport.ui.dashboard.analysis;

import competent.groove.feetport.ui.base.MvpView;

/**
 * View Interface for Analysis fragment
 */
public interface GraphsView extends MvpView {
    /**
     * The fragment's implementation ignores these values.
     */
    void onParamsChanged(String from_date, String to_date);
}
