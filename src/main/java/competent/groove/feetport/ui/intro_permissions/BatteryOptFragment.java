/*
 * Shows the battery-permission intro slide. Its description is built from the hosting
 * IntroActivity's organisation name and the app name. Texts are recoloured when
 * BrandConfig.isBmOnMove() is true. The fragment's user-visible hint is recorded in three flags,
 * and onCreateView reads them to log the dialog field when the slide became visible before
 * resuming. canProceed always returns true, so this slide never holds the intro back.
 */
package competent.groove.feetport.ui.intro_permissions;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.ui.base.BaseSlideFragment;
import competent.groove.feetport.utils.fonts.RobotoRegularTextView;
import competent.groove.feetport.utils.BrandConfig;

import timber.log.Timber;

public final class BatteryOptFragment extends BaseSlideFragment {
    private Dialog battery_dialog;
    /**
     * visibleAndResumed means the last visible hint came while resumed, pendingVisible means it
     * came before resume, and visibilityInitialized means at least one visible hint has been seen.
     */
    private boolean visibleAndResumed, pendingVisible, visibilityInitialized;



    public final void logBatteryDialog() {
        try {
            Timber.d("battery_dialog  " + battery_dialog);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try
        {
            View view=inflater.inflate(R.layout.fragment_battery_opt_layout, container, false);
            // The cast needs an IntroActivity host; any other host throws ClassCastException, and
            // the outer catch then falls back to the superclass view.
            IntroActivity activity=(IntroActivity)getActivity();
            RobotoRegularTextView tvlogin=view.findViewById(R.id.description_text);
            tvlogin.setText(activity.getOrganizationName()+" has enabled a feature to push updates, sync your tasks and location using "+getString(com.feetport.bsnl.sfas.salesport.R.string.app_name)+" in the background. This permission enables a seamless synchronisation of information in the background when "+getString(com.feetport.bsnl.sfas.salesport.R.string.app_name)+" may not be open. ");

            // The description view is looked up again here, so both texts get the brand colours.
            if (BrandConfig.INSTANCE.isBmOnMove()) {
                RobotoRegularTextView tv = view.findViewById(R.id.title_text);
                tv.setTextColor(requireActivity().getResources().getColor(R.color.black));
                tvlogin = view.findViewById(R.id.description_text);
                tvlogin.setTextColor(requireActivity().getResources().getColor(R.color.grey_medium_primary));
            }
            try {
                // Only the pending case logs here; the resumed case has already logged in
                // setUserVisibleHint.
                if (visibleAndResumed) {
                } else if (pendingVisible) {
                    logBatteryDialog();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            return view;
        }catch (Exception e){
            e.printStackTrace();
        }

        // Reached only when inflating or filling the layout threw.
        return super.onCreateView(inflater, container, savedInstanceState);
    }
    /**
     * Same flag scheme as IntroSetUp: a visible hint with isResumed() true acts at once, otherwise it is
     * marked pending; hides count only after a first visible hint.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        try {
            if (isVisibleToUser && isResumed()) {
                visibleAndResumed=true;
                pendingVisible=false;
                visibilityInitialized=true;
                try {
                    logBatteryDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Timber.d("FormsFragment setUserVisibleHint 111 ");
            } else if (isVisibleToUser) {
                visibleAndResumed=false;
                pendingVisible=true;
                visibilityInitialized=true;
                Timber.d("FormsFragment setUserVisibleHint 222 ");
            } else if (!isVisibleToUser && visibilityInitialized) {
                visibleAndResumed=false;
                pendingVisible=false;
                Timber.d("FormsFragment setUserVisibleHint 333 ");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean canProceed() {
        // No condition applies, so the user can always move past this slide.
        return true;
    }
}
