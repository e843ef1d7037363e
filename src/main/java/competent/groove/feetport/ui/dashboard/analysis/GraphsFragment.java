/*
 * Hosts the graphs screen in a fragment whose data load is tied to user visibility. When its view
 * is created, it injects its dependencies and attaches itself to the AnalysisPresenter. Loading
 * means asking that presenter to apply company colors. setUserVisibleHint loads at once if the
 * fragment is already added, and otherwise marks a pending load for onCreateView to run.
 */
package competent.groove.feetport.ui.dashboard.analysis;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.injection.component.ActivityComponent;
import competent.groove.feetport.ui.base.BaseFragment;
import competent.groove.feetport.ui.dashboard.DashBoardActivity;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Analysis fragment
 */
public final class GraphsFragment extends BaseFragment implements GraphsView {

    /**
     * These flags carry state between setUserVisibleHint and onCreateView; pendingLoad becomes
     * true only when the fragment was made visible before it was added.
     */
    private boolean visibilityChanged;
    private boolean isVisibleToUser;
    private boolean pendingLoad;

    @Inject
    public AnalysisPresenter analysisPresenter;

    @Inject
    public PrefsDataManager prefsDataManager;

    public AnalysisPresenter getAnalysisPresenter() {
        return analysisPresenter;
    }

    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Timber.d("viewcreated AnalysisFragment onCreateView ");
        rootView = inflater.inflate(R.layout.graphs_fragment, container, false);

        ActivityComponent activityComponent = activityComponent();
        assert activityComponent != null;
        activityComponent.inject(this);
        // Attaching after injection and before any load gives the presenter its view before
        // loadData can call it.
        getAnalysisPresenter().attachView(this);

        try {
            // Runs the deferred load only when a visible hint arrived before the fragment was
            // added, which is when pendingLoad is true and isVisibleToUser is false.
            if (isVisibleToUser || !pendingLoad) {
            } else {
                loadData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return rootView;

    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.d("screenShotCaptured graphs onRsume  ");

    }

    @Override
    public void onParamsChanged(String from_date, String to_date) {


    }

    /**
     * Three cases are handled: visible and added loads now; visible but not yet added defers
     * through pendingLoad; hidden after an earlier change clears any pending load.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        try {
            Timber.d("viewcreated AnalysisFragment setUserVisibleHint ");
            if (isVisibleToUser && isAdded()) {
                this.isVisibleToUser = true;
                pendingLoad = false;
                visibilityChanged = true;
                try {
                    loadData();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Timber.d("AnalysisFragment setUserVisibleHint 111 ");

            } else if (isVisibleToUser) {
                this.isVisibleToUser = false;
                pendingLoad = true;
                visibilityChanged = true;
                Timber.d("AnalysisFragment setUserVisibleHint 222 ");

            } else if (!isVisibleToUser && visibilityChanged) {
                pendingLoad = false;
                this.isVisibleToUser = false;
                Timber.d("AnalysisFragment setUserVisibleHint 333 ");

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Any exception, including a host activity that is not a DashBoardActivity, is printed and
     * swallowed.
     */
    private void loadData() {

        try {
            DashBoardActivity dashBoardActivity = (DashBoardActivity) getActivity();

            getAnalysisPresenter().applyCompanyColors();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
