package competent.groove.feetport.ui.dashboard.locationAnalysis;

/**
 * Sets ShowLocationTrackingPointsActivity's injected fields for the component code.
 */
public final class ShowLocationTrackingPointsActivity_MembersInjector {
    public static void injectMPresenter(ShowLocationTrackingPointsActivity instance, LocationAnalysisPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
