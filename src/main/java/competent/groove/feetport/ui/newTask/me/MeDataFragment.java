package competent.groove.feetport.ui.newTask.me;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.base.BaseFragment;
import competent.groove.feetport.ui.calender.adapter.CalendarTab;
import competent.groove.feetport.ui.dynamicform.finish_fragment.presenter.FinishPresenter;
import competent.groove.feetport.ui.dynamicform.presenter.FormData;
import competent.groove.feetport.ui.dynamicform.presenter.RolesPermissions;
import competent.groove.feetport.ui.dynamicform.presenter.TaskData;
import competent.groove.feetport.ui.newTask.all.AllNewTaskDataFragment;
import competent.groove.feetport.ui.tasklist.presenter.TaskMvpPresenter;
import competent.groove.feetport.utils.PiwikTracker;

import java.util.Objects;

import javax.inject.Inject;

/**
 * One stage page of the "Me" tab: the tasks of one workflow state. The list, its actions and
 * multi-selection are the task-data page's, shown as a child; selection changes go to the host.
 */
public class MeDataFragment extends BaseFragment implements CalendarTab {

    /** What a stage page tells its host. Each host overrides only what it uses. */
    public interface MeDataListener {
        /** Multi-selection started (true) or ended (false). */
        default void onMultiSelectionChanged(boolean enabled) {
        }

        default void onUserVisibilityChanged(boolean isVisible) {
        }

        default void onMeDataUpdated() {
        }
    }

    @Inject
    public TaskMvpPresenter mPresenter;
    @Inject
    public FinishPresenter mFinishPresenter;
    @Inject
    public DataManager dataManager;
    @Inject
    public PrefsDataManager prefsDataManager;
    @Inject
    public FormData formSettings;
    @Inject
    public TaskData taskData;
    @Inject
    public RolesPermissions rolesPermissions;
    @Inject
    public PiwikTracker piwikTracker;

    private MeDataListener listener;
    private AllNewTaskDataFragment page;

    /** For the fragment manager, which recreates a page from its arguments; its host is the Me tab it sits in. */
    public MeDataFragment() {
    }

    public MeDataFragment(int stateId, MeDataListener listener) {
        Bundle args = new Bundle();
        args.putInt("stateId", stateId);
        setArguments(args);
        this.listener = listener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (listener == null) {
            listener = (MeDataListener) getParentFragment();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_me_data, container, false);
        Objects.requireNonNull(activityComponent()).inject(this);
        Fragment shown = getChildFragmentManager().findFragmentById(R.id.child_container);
        if (shown instanceof AllNewTaskDataFragment) {
            page = (AllNewTaskDataFragment) shown;
        } else {
            page = new AllNewTaskDataFragment(requireArguments().getInt("stateId"), listener);
            // The page's task query filter, as the Team and All tabs give theirs, scoped to the user.
            Bundle args = new Bundle();
            args.putString("data", "{\"name\":\"\",\"module\":\"tasks\",\"only_me\":true,\"cannonical_name\":\"\",\"filter_list\":[]}");
            page.setArguments(args);
            // The page loads its tasks once shown, as the pager tells its own pages.
            page.setUserVisibleHint(getUserVisibleHint());
            getChildFragmentManager().beginTransaction().replace(R.id.child_container, page).commit();
        }
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (page != null) {
            page.setUserVisibleHint(isVisibleToUser);
        }
        listener.onUserVisibilityChanged(isVisibleToUser);
    }

    @Override
    public void onTabSelected() {
        if (page != null) {
            page.onTabSelected();
        }
    }

    @Override
    public void onTabDeselected() {
        if (page != null) {
            page.onTabDeselected();
        }
    }
}
