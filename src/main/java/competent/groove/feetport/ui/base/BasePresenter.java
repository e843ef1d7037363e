package competent.groove.feetport.ui.base;

/**
 * Holds the view of one screen between attachView (or onAttach) and onDetach. The getters return
 * null while no view is attached.
 */
public class BasePresenter<V> {
    private V mvpView;

    public void attachView(V mvpView) {
        this.mvpView = mvpView;
    }

    public void attach(V mvpView) {
        attachView(mvpView);
    }

    public void onAttach(V mvpView) {
        attachView(mvpView);
    }

    public void onDetach() {
        mvpView = null;
    }

    public boolean isViewAttached() {
        return mvpView != null;
    }

    /**
     * Throws IllegalStateException when no view is attached, before a request whose results go to
     * the view is started.
     */
    public void checkViewAttached() {
        if (!isViewAttached()) {
            throw new IllegalStateException("Call attachView(MvpView) before asking the presenter for data");
        }
    }

    public V getMvpView() {
        return mvpView;
    }

    public V getView() {
        return mvpView;
    }

    public V getV() {
        return mvpView;
    }
}
