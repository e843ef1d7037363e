package competent.groove.feetport.ui.teamDirectory.filter;

import competent.groove.feetport.ui.teamDirectory.filter.presenter.TeamDirectoryFilterPresenter;

/**
 * Sets FilterTeamDirectoryFragment's injected fields for the component code.
 */
public final class FilterTeamDirectoryFragment_MembersInjector {
    public static void injectMPresenter(FilterTeamDirectoryFragment instance, TeamDirectoryFilterPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
