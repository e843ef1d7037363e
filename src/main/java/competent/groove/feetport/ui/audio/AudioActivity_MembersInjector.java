package competent.groove.feetport.ui.audio;

import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.audio.presenter.AudioPresenter;

/**
 * Sets AudioActivity's injected fields for the component code.
 */
public final class AudioActivity_MembersInjector {
    public static void injectMPresenter(AudioActivity instance, AudioPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }

    public static void injectPrefsDataManager(AudioActivity instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }
}
