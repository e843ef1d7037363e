/*
 * Slide listener for the dashboard's sliding panel that only logs each new panel state through
 * Timber and ignores slide offsets.
 */
package competent.groove.feetport.ui.notificationCenter.fragments;

import android.view.View;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import timber.log.Timber;

public final class PanelListener implements SlidingUpPanelLayout.PanelSlideListener {

    /**
     * Package-private, so only code in this package, such as UpdatesFragment, can create one.
     */
    PanelListener() {
    }

    @Override
    public void onPanelStateChanged(View panel,
                                    SlidingUpPanelLayout.PanelState previousState,
                                    SlidingUpPanelLayout.PanelState newState) {
        Timber.d("onPanelState notification" + newState);
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
    }

}
