/*
 * A pager page that inflates the analysis layout, injects its dependencies and attaches itself to
 * AnalysisPresenter as its GraphsView. Three flags decide when captureScreenshot runs. If the page
 * becomes visible while resumed, setUserVisibleHint runs it at once. Otherwise it is marked
 * pending for onCreateView. captureScreenshot only logs the screenshot preference, onParamsChanged
 * ignores the colours it is given, and the other lifecycle overrides only log.
 */
package competent.groove.feetport.ui.dashboard.analysis;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.injection.component.ActivityComponent;
import competent.groove.feetport.ui.base.BaseFragment;

import java.util.ArrayList;

import javax.inject.Inject;

import timber.log.Timber;

public final class AnalysisFragment extends BaseFragment implements GraphsView {

    /**
     * True only after setUserVisibleHint captured immediately; while true, onCreateView skips the
     * deferred capture.
     */
    private boolean loaded;
    /**
     * Set when the page becomes visible before it is resumed; onCreateView acts on it.
     */
    private boolean pendingCapture;
    /**
     * Set by any visible hint; a hidden hint resets the other flags only if this is already true.
     */
    private boolean visibilityChanged;

    @Inject
    public PrefsDataManager prefsDataManager;
    @Inject
    public DataManager mDataManager;
    @Inject
    public AnalysisPresenter analysisPresenter;

    public final PrefsDataManager getPrefsDataManager() {
        return this.prefsDataManager;
    }

    public final AnalysisPresenter getAnalysisPresenter() {
        return this.analysisPresenter;
    }

    public AnalysisFragment() {
        new ArrayList<>();
    }

    /**
     * Receives the primary and dark colours from AnalysisPresenter.applyCompanyColors; the body
     * does nothing with them.
     */
    @Override
    public void onParamsChanged(String primaryColor, String darkColor) {
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        Timber.d("Fragmentcycle onViewStateRestored ");

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        try {
            try {
                try {
                    Timber.d("viewcreated AnalysisFragment setUserVisibleHint ");
                    // Visible and isResumed() holds: capture now and clear pendingCapture so onCreateView
                    // does not run it a second time.
                    if (isVisibleToUser && isResumed()) {
                        this.loaded = true;
                        this.pendingCapture = false;
                        this.visibilityChanged = true;
                        try {
                            captureScreenshot();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Timber.d("AnalysisFragment setUserVisibleHint 111 ");
                        return;
                    }
                    // Visible but isResumed() does not hold: defer the capture to onCreateView.
                    if (isVisibleToUser) {
                        // Example: the pager shows this page before it resumes, so loaded becomes
                        // false and pendingCapture true; the next onCreateView then finds !loaded
                        // && pendingCapture and captures.
                        this.loaded = false;
                        this.pendingCapture = true;
                        this.visibilityChanged = true;
                        Timber.d("AnalysisFragment setUserVisibleHint 222 ");
                    } else if (!isVisibleToUser && this.visibilityChanged) {
                        // Hidden after having been visible: both flags are cleared, so the next
                        // visible hint decides afresh, and the view reference is dropped.
                        this.pendingCapture = false;
                        this.loaded = false;
                        Timber.d("AnalysisFragment setUserVisibleHint 333 ");
                        try {
                            if (this.rootView != null) {
                                this.rootView = null;
                            }
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            } catch (Exception e4) {
                e4.printStackTrace();
            }
        } catch (Exception e5) {
            e5.printStackTrace();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Timber.d("Fragmentcycle onAttach ");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Timber.d("Fragmentcycle onCreate ");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Timber.d("Fragmentcycle onActivityCreated ");

    }

    /**
     * Set in onCreateView and cleared in onDestroyView or when the page is hidden after being
     * visible.
     */
    private View rootView = null;

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
        Timber.d("viewcreated AnalysisFragment onCreateView ");

        rootView = inflater.inflate(R.layout.fragment_analysis, container, false);

        // Injection runs here, so the injected fields are null until the first onCreateView. The
        // immediate capture in setUserVisibleHint requires isResumed, which only holds after this
        // point.
        ActivityComponent activityComponent = activityComponent();
        activityComponent.inject(this);

        // Attaching on each view creation lets the presenter's getMvpView reach this fragment for
        // onParamsChanged.
        getAnalysisPresenter().attachView(this);

        try {
            if (!loaded) {
                if (pendingCapture) {
                    // pendingCapture is not cleared here, so a later view recreation with loaded
                    // still false captures again.
                    captureScreenshot();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Timber.d("Fragmentcycle onCreateView ");
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            Timber.d("Fragmentcycle ondetach ");
            // Dropping the reference keeps the destroyed view hierarchy from being held by the
            // fragment.
            if (rootView != null) {
                rootView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void captureScreenshot() {
        try {
            // Any exception from the lookup or the log call is printed and swallowed, so the
            // callers' own try blocks never see it.
            Timber.d("screenShotCaptured graphs " + getPrefsDataManager().isScreenshotAllowed());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.d("screenShotCaptured graphs onRsume  ");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Timber.d("Fragmentcycle onViewCreated ");
    }
}
