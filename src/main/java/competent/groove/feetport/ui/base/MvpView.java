package competent.groove.feetport.ui.base;

/**
 * What every screen offers its presenter. The bodies are empty for screens that do not override
 * them (BaseSlideActivity overrides none, BaseFragment has no audit log).
 */
public interface MvpView {
    default void showLoading() {
    }

    default void hideLoading() {
    }

    default void showError(int messageId) {
    }

    default void showError(String message) {
    }

    default void handleRetrofitError(Throwable throwable) {
    }

    default void writeAuditLogs(String log) {
    }
}
