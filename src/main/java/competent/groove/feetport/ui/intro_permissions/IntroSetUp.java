/*
 * Presents the set-up slide. It injects and attaches IntroSlidePresenter, binds its views with
 * ButterKnife, and loads metadata when the slide becomes visible. The visible hint can arrive
 * before or after the view exists, so three flags record whether it came while resumed, in which
 * case it is handled at once, or is handled later in onCreateView. When onSuccess is called, the
 * set-up layout is swapped for the thank-you layout. canProceed lets the intro advance only once
 * the presenter reports the intro as shown, and otherwise shows a snackbar.
 */
package competent.groove.feetport.ui.intro_permissions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.ui.base.BaseSlideFragment;

import javax.inject.Inject;

import net.steamcrafted.materialiconlib.MaterialIconView;

import pl.bclogic.pulsator4droid.library.PulsatorLayout;

import timber.log.Timber;

public final class IntroSetUp extends BaseSlideFragment implements IntroView {

    /**
     * Set when a visible hint came while resumed, so metadata was already loaded from
     * setUserVisibleHint.
     */
    private boolean wasVisibleAndResumed;
    /**
     * Set when a visible hint came before resume; onCreateView acts on it.
     */
    private boolean pendingVisibleHint;
    /**
     * Stays false until the first visible hint, so earlier hide hints leave the other flags
     * untouched.
     */
    private boolean visibilityInitialized;

    @BindView(R.id.pulsator)
    public PulsatorLayout pulsatorLayout;
    @BindView(R.id.lnr_sliding_header)
    public LinearLayout lnr_sliding_header;
    @BindView(R.id.sliding_fp_layout)
    public RelativeLayout rel_app_setup;
    @BindView(R.id.thank_you_layout)
    public RelativeLayout thank_you_layout;
    @BindView(R.id.text_content)
    public TextView text_downloading_title;
    @BindView(R.id.ic_icon1)
    public MaterialIconView ic_icon1;

    @BindView(R.id.content_layout)
    public LinearLayout content_layout;
    @Inject
    public IntroSlidePresenter introSlidePresenter;

    private Unbinder unbinder;


    @Override
    public boolean canProceed() {
        // The decision rests entirely on the presenter's record of whether the intro was shown.
        if (getIntroSlidePresenter().isIntroShown()) {
            return true;
        } else {
            showSnackbar("Please Complete FeetPort Set Up First");
            return false;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_intro_setup, container, false);
        // Must run before attachView, because getIntroSlidePresenter returns the injected field,
        // which is null until now.
        activityComponent().inject(this);
        getIntroSlidePresenter().attachView(this);
        // Fills the @BindView fields from this view, so the pulsator and layouts can only be used
        // after this line.
        unbinder = ButterKnife.bind(this, view);
        try {
            // Picks up a visible hint that arrived while isResumed() was false.
            if (!wasVisibleAndResumed && pendingVisibleHint) {
                // Only this deferred path starts the pulsator; the resumed path in
                // setUserVisibleHint loads metadata without starting it.
                getPulsatorLayout().start();
                try {
                    getIntroSlidePresenter().loadMetaData();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding throws IllegalStateException on a second unbind, so the reference is dropped
        // after the first.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onSuccess(String message) {
        try {
            // Switches from the set-up layout to the thank-you layout; the catch absorbs a failure
            // if the views are already unbound.
            getRelAppSetup().setVisibility(View.GONE);
            getThankYouLayout().setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final IntroSlidePresenter getIntroSlidePresenter() {
        return introSlidePresenter;
    }

    public final PulsatorLayout getPulsatorLayout() {
        return pulsatorLayout;
    }

    public final RelativeLayout getThankYouLayout() {
        return thank_you_layout;

    }

    public final RelativeLayout getRelAppSetup() {
        return rel_app_setup;

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        try {
            // Visible and resumed: load metadata at once and clear any pending hint.
            if (isVisibleToUser && isResumed()) {
                wasVisibleAndResumed=true;
                pendingVisibleHint=false;
                visibilityInitialized=true;
                try {
                    getIntroSlidePresenter().loadMetaData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Timber.d("FormsFragment setUserVisibleHint 111 ");
            } else if (isVisibleToUser) {
                wasVisibleAndResumed=false;
                pendingVisibleHint=true;
                visibilityInitialized=true;
                Timber.d("FormsFragment setUserVisibleHint 222 ");
            } else if (!isVisibleToUser && visibilityInitialized) {
                wasVisibleAndResumed=false;
                pendingVisibleHint=false;
                Timber.d("FormsFragment setUserVisibleHint 333 ");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
