/*
 * Shows the terms slide: it makes links in the terms text tappable, tints the checkbox, and
 * applies brand colours when BrandConfig.isBmOnMove() is true. Checking the box asks
 * IntroSlidePresenter to send the user id. canProceed always returns false, so this slide never
 * lets the intro move on by itself.
 */
package competent.groove.feetport.ui.intro_permissions;

import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.ui.base.BaseSlideFragment;
import competent.groove.feetport.utils.fonts.RobotoRegularTextView;
import competent.groove.feetport.utils.BrandConfig;

import javax.inject.Inject;

public final class IntroTermsConditions extends BaseSlideFragment implements IntroView {

    @Inject
    public IntroSlidePresenter introSlidePresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_terms_layout, container, false);
        // Injection must come before attachView, since the presenter field is null until then.
        activityComponent().inject(this);
        getIntroSlidePresenter().attachView(this);
        ((RobotoRegularTextView) view.findViewById(R.id.terms_text)).setMovementMethod(LinkMovementMethod.getInstance());
        ((RobotoRegularTextView) view.findViewById(R.id.terms_text)).setLinkTextColor(getResources().getColor(R.color.colorPrimaryDark));

        // setButtonTintList exists only from API 21, so older devices keep the default checkbox
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CheckBox checkBox = view.findViewById(R.id.terms_checkbox);
            checkBox.setButtonTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimaryDark)));
        }
        if (BrandConfig.INSTANCE.isBmOnMove()) {
            RobotoRegularTextView tv = view.findViewById(R.id.title_text);
            tv.setTextColor(requireActivity().getResources().getColor(R.color.black));
            RobotoRegularTextView tvlogin = view.findViewById(R.id.terms_text);
            tvlogin.setTextColor(requireActivity().getResources().getColor(R.color.grey_medium_primary));
            CheckBox cb = view.findViewById(R.id.terms_checkbox);
            cb.setTextColor(requireActivity().getResources().getColor(R.color.grey_medium_primary));

        }
        CheckBox checkBox = view.findViewById(R.id.terms_checkbox);
        checkBox.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            // Unchecking sends nothing, and each new check sends the user id again.
            if (isChecked) {
                getIntroSlidePresenter().sendUserId();
            }
        });
        return view;
    }

    @Override
    public boolean canProceed() {
        // Always false, so this slide by itself never allows moving on.
        return false;
    }

    @Override
    public void onSuccess(String message) {

    }

    public final IntroSlidePresenter getIntroSlidePresenter() {
        return introSlidePresenter;
    }
}
