/*
 * Dagger injector for DetailsFragment that sets only the two dependencies declared on its base
 * fragment. create and the constructor just store the providers. injectMembers takes one value
 * from each provider and hands it, with the fragment, to the static setters of
 * BaseFragment_MembersInjector.
 */
package competent.groove.feetport.ui.Quiz.leaderboards.fragments;

import competent.groove.feetport.network.utils.NetworkError;
import competent.groove.feetport.ui.base.BaseFragment_MembersInjector;
import competent.groove.feetport.utils.themecolors.ModifyThemeColour;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailsFragment_MembersInjector implements MembersInjector<DetailsFragment> {
    private final Provider<NetworkError> networkErrorProvider;
    private final Provider<ModifyThemeColour> modifyThemeColourProvider;


    public DetailsFragment_MembersInjector(Provider<NetworkError> networkErrorProvider, Provider<ModifyThemeColour> modifyThemeColourProvider) {
        this.networkErrorProvider = networkErrorProvider;
        this.modifyThemeColourProvider = modifyThemeColourProvider;
    }

    public static MembersInjector<DetailsFragment> create(Provider<NetworkError> networkErrorProvider, Provider<ModifyThemeColour> modifyThemeColourProvider) {
        return new DetailsFragment_MembersInjector(networkErrorProvider, modifyThemeColourProvider);
    }

    @Override
    public void injectMembers(DetailsFragment detailsFragment) {

        // get() is called on every injection, so whether the fragment receives a shared or a fresh
        // instance depends on each provider's scope.
        BaseFragment_MembersInjector.injectNetworkError(detailsFragment, networkErrorProvider.get());
        BaseFragment_MembersInjector.injectModifyThemeColour(detailsFragment, modifyThemeColourProvider.get());
    }
}
