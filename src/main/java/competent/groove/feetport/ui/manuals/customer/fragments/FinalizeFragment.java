/*
 * Shows one customer message template for review and sends it. The hosting activity must be a
 * ShareCustomer: populateFromCustomer copies its name into the title views and asks
 * FinalizePresenter to collect dynamic data, and onCustomerAction fills the body by replacing two
 * placeholders in the activity's template text. The load runs from setUserVisibleHint when the
 * fragment is already resumed, or from onCreateView when visibility came first. The save menu item
 * either shares the text on the device or hands it to the presenter's shareTemplate, and
 * onComplete closes the activity. The static fName is shared by all instances.
 */
package competent.groove.feetport.ui.manuals.customer.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.feetport.bsnl.sfas.salesport.R;
import com.google.android.material.textfield.TextInputLayout;

import competent.groove.feetport.injection.component.ActivityComponent;
import competent.groove.feetport.ui.base.BaseFragment;
import competent.groove.feetport.ui.calender.adapter.CalendarTab;
import competent.groove.feetport.ui.manuals.customer.ShareCustomer;
import competent.groove.feetport.ui.manuals.customer.callbacks.CustomerActionListener;
import competent.groove.feetport.ui.manuals.customer.presenter.FinalizePresenter;
import competent.groove.feetport.ui.manuals.model.ModelMetaData;
import competent.groove.feetport.utils.intents.DialerLauncher;
import competent.groove.feetport.utils.intents.PhoneActions;

import javax.inject.Inject;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * The three visibility flags below form the state machine described on setUserVisibleHint; the
 * CalendarTab hooks are empty.
 */
public final class FinalizeFragment extends BaseFragment implements
        CustomerActionListener, CalendarTab {

    /**
     * Static, so every instance shares one value. The last newInstance or setFName call wins. It is
     * used when the fragment's arguments carry no name.
     */
    private static String fName = "";
    /**
     * Single holder for newInstance and the null-checked setFName; it is created through the
     * marker constructor, which only forwards to the private one.
     */
    public static final FinalizeFragment.Companion Companion = new FinalizeFragment.Companion(null);
    /**
     * Assigned in onCreateView; getRootView throws until then.
     */
    public View rootView;
    @BindView(R.id.et_text)
    public EditText et_text;
    @BindView(R.id.et_text_body)
    public EditText et_text_body;
    @BindView(R.id.text_input_layout)
    public TextInputLayout text_input_layout;
    @BindView(R.id.text_body_input_layout)
    public TextInputLayout text_body_input_layout;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.layout_fixed)
    public LinearLayout layout_fixed;
    @BindView(R.id.layout_editable)
    public LinearLayout layout_editable;
    @BindView(R.id.body)
    public TextView body;
    /**
     * Set by any visible hint and never cleared, so a later hidden hint knows to reset the other
     * two flags.
     */
    private boolean visibilityHandled;
    /**
     * True only after setUserVisibleHint ran the load itself while resumed; it is false whenever
     * pendingLoad is true.
     */
    private boolean visibleLoaded;
    /**
     * True when the fragment became visible before it was resumed; onCreateView then runs
     * populateFromCustomer. onCreateView does not clear it, so it stays set until the next hint.
     */
    private boolean pendingLoad;
    /**
     * Injected by component.inject in onCreateView; getMPresenter throws before that.
     */
    @Inject
    public FinalizePresenter mPresenter;

    /**
     * Static counterpart of Companion.setFName without its null check; it changes the fallback
     * name for every instance, not the arguments of existing ones.
     */
    public static final void setFName(String name) {
        fName = name;
    }

    /**
     * Reads everything from the host activity cast to ShareCustomer. A host of any other type
     * throws ClassCastException, which the outer handler catches, so nothing is filled. The inner
     * try keeps a failure in argument or presenter handling from stopping the title update below.
     */
    private final void populateFromCustomer() {

        try {
            ShareCustomer customer = (ShareCustomer) this.getActivity();
            try {
                Intrinsics.checkNotNull(customer);
                customer.getCustomerEmail();
                Bundle args = this.getArguments();
                // Bundle.getString with a default returns fName when the arguments lack the key or
                // hold null, so the static field only matters for fragments built without
                // newInstance.
                String name = args != null ? args.getString("f_name", fName) : fName;
                this.getMPresenter().collectDynamicData(name, "Customer Name", customer.getSelectedItems());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A null activity is swallowed by the inner catch, so it is checked again here to make
            // the outer catch skip the view updates.
            Intrinsics.checkNotNull(customer);

            timber.log.Timber.d("activity tile " + customer.getCustomerName());
            timber.log.Timber.d("activity body " + customer.getCustomerEmail());
            // Writes the name to both the editable field and the fixed title, so whichever layout
            // onCreateView left visible shows it.
            this.getEtText().setText(customer.getCustomerName());
            this.getTitle().setText(customer.getCustomerName());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Picks the channel from ShareCustomer.Companion.getSharedCustomerPhone, compared ignoring
     * case. "sms" sends an SMS, "email" opens an email with the title text passed separately, and
     * any other value, null included, goes to a generic text share. Any failure is only printed.
     */
    private final void shareMessage() {
        try {
            // Title "Hi" and body "Text" give "Hi\n\nText\n\n" followed by the file link.
            ShareCustomer customer = (ShareCustomer) this.getActivity();
            Intrinsics.checkNotNull(customer);
            // Built from the editable fields, so the text the user typed is what gets sent; the
            // presenter path in onOptionsItemSelected reads title and body instead.
            String msgText = this.getEtText().getText()
                    + "\n\n" + this.getEtTextBody().getText()
                    + "\n\n" + customer.getFileUrl();
            if (StringsKt.equals(ShareCustomer.Companion.getSharedCustomerPhone(), "sms", true)) {
                PhoneActions phoneActions = PhoneActions.ContactActions;
                FragmentActivity activity = this.requireActivity();
                Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                phoneActions.sendSms(activity, "", "" + msgText);
            } else if (StringsKt.equals(ShareCustomer.Companion.getSharedCustomerPhone(), "email", true)) {
                DialerLauncher emailActions = DialerLauncher.EmailActions;
                FragmentActivity activity = this.requireActivity();
                Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                emailActions.sendEmail(activity, "", this.getEtText().getText().toString(), msgText);
            } else {
                PhoneActions phoneActions = PhoneActions.ContactActions;
                FragmentActivity activity = this.requireActivity();
                Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                phoneActions.shareText(activity, "", "" + msgText);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the body from the activity's getCustomerEmail text by literal, case-sensitive
     * replacement of every occurrence of two placeholders. With the body "Dear {{mobile_user |
     * Username}}" and user_name "admin", both views get "Dear admin". Null arguments become the
     * text "null" through string concatenation.
     */
    @Override
    public void onCustomerAction(String company_name, String user_name) {
        ShareCustomer customer = (ShareCustomer) this.getActivity();
        try {
            String body_data;
            Intrinsics.checkNotNull(customer);
            body_data = "" + customer.getCustomerEmail();

            try {
                // Each placeholder must match exactly, spacing included: this one has no space
                // before the bar, while the user one has spaces on both sides. Each replacement
                // has its own try, so one failure does not stop the other.
                body_data = StringsKt.replace(body_data, "{{task |Company name}}", "" + company_name, false);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                body_data = StringsKt.replace(body_data, "{{mobile_user | Username}}", "" + user_name, false);
            } catch (Exception e) {
                e.printStackTrace();
            }

            timber.log.Timber.d("getCollectionDynamicData body_data  " + body_data);

            // Fills both the editable body and the fixed body, so either layout shows the result.
            this.getEtTextBody().setText(body_data);
            this.getBody().setText(body_data);

        } catch (Exception e) {
            // Falls back to the template text without any substitution.
            e.printStackTrace();
            this.getEtTextBody().setText(customer.getCustomerEmail());
            this.getBody().setText(customer.getCustomerEmail());
        }


    }

    /**
     * Each view getter throws Kotlin's UninitializedPropertyAccessException while its field is
     * null, that is before ButterKnife binds it in onCreateView or after unbind.
     */
    public final TextView getBody() {
        TextView body = this.body;
        if (body == null) {
            Intrinsics.throwUninitializedPropertyAccessException("body");
        }

        return body;
    }

    public final EditText getEtText() {
        EditText et_text = this.et_text;
        if (et_text == null) {
            Intrinsics.throwUninitializedPropertyAccessException("et_text");
        }

        return et_text;
    }

    public final EditText getEtTextBody() {
        EditText et_text_body = this.et_text_body;
        if (et_text_body == null) {
            Intrinsics.throwUninitializedPropertyAccessException("et_text_body");
        }

        return et_text_body;
    }



    /**
     * Inflates menu_reminders through MaterialMenuInflater so the icons take the theme colour; its
     * save_reminder item is handled in onOptionsItemSelected.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        net.steamcrafted.materialiconlib.MaterialMenuInflater iconLib = net.steamcrafted.materialiconlib.MaterialMenuInflater.with(this.getActivity());
        iconLib.setDefaultColor(this.getModifyThemeColour().getThemeColor());
        iconLib.inflate(R.menu.menu_reminders, menu);
    }

    public final LinearLayout getLayoutEditable() {
        LinearLayout layout_editable = this.layout_editable;
        if (layout_editable == null) {
            Intrinsics.throwUninitializedPropertyAccessException("layout_editable");
        }

        return layout_editable;
    }




    /**
     * Order matters here. The view is inflated and stored, the presenter is injected and attached,
     * and the views are bound before any load, because populateFromCustomer writes to bound views.
     * The layout follows metaData.getIsEditable: only the exact string "true" shows the editable
     * layout, while null or any other value, "TRUE" included, shows the fixed one.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.templates_finalise_layout, container, false);
        Intrinsics.checkNotNullExpressionValue(view, "inflater.inflate(R.layou\u2026layout, container, false)");
        this.setRootView(view);
        ActivityComponent component = this.activityComponent();
        Intrinsics.checkNotNull(component);
        component.inject(this);
        this.getMPresenter().attachView(this);

        ButterKnife.bind(this, this.getRootView());

        try {
            // The tab became visible before its view existed, so load now
            if (!visibleLoaded && pendingLoad) {
                populateFromCustomer();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            ShareCustomer customer = (ShareCustomer) this.getActivity();
            Intrinsics.checkNotNull(customer);
            ModelMetaData metaData = customer.getMetaData();
            Intrinsics.checkNotNull(metaData);
            if (metaData.getIsEditable() != null) {
                metaData = customer.getMetaData();
                Intrinsics.checkNotNull(metaData);
                if (Intrinsics.areEqual(metaData.getIsEditable(), "true")) {
                    this.getLayoutEditable().setVisibility(View.VISIBLE);
                    this.getLayoutFixed().setVisibility(View.GONE);
                } else {
                    this.getLayoutEditable().setVisibility(View.GONE);
                    this.getLayoutFixed().setVisibility(View.VISIBLE);
                }
            } else {
                this.getLayoutEditable().setVisibility(View.GONE);
                this.getLayoutFixed().setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return this.getRootView();
    }

    public final LinearLayout getLayoutFixed() {
        LinearLayout layout_fixed = this.layout_fixed;
        if (layout_fixed == null) {
            Intrinsics.throwUninitializedPropertyAccessException("layout_fixed");
        }

        return layout_fixed;
    }

    public final FinalizePresenter getMPresenter() {
        FinalizePresenter mPresenter = this.mPresenter;
        if (mPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
        }

        return mPresenter;
    }

    public final TextView getTitle() {
        TextView title = this.title;
        if (title == null) {
            Intrinsics.throwUninitializedPropertyAccessException("title");
        }

        return title;
    }

    /**
     * The exception message names "view1", the setter's parameter, not the field.
     */
    public final View getRootView() {
        View rootView = this.rootView;
        if (rootView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view1");
        }

        return rootView;
    }

    public final void setRootView(View view1) {
        Intrinsics.checkNotNullParameter(view1, "<set-?>");
        this.rootView = view1;
    }

    /**
     * For save_reminder, an empty title or body shows an error instead of sharing; whitespace-only
     * text passes because the comparison is with "" only. After that, only a getShareDirectly
     * value of exactly "true" shares on the device through shareMessage; null, "" or anything else
     * calls the presenter. The item counts as handled even when an exception was printed.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        if (item.getItemId() == R.id.save_reminder) {

            try {
                if (StringsKt.equals(this.getEtText().getText().toString(), "", true) || StringsKt.equals(this.getEtTextBody().getText().toString(), "", true)) {
                    this.showError("Select template for sharing");
                    return true;
                }

                ShareCustomer customer = (ShareCustomer) this.getActivity();
                Intrinsics.checkNotNull(customer);
                ModelMetaData metaData = customer.getMetaData();
                Intrinsics.checkNotNull(metaData);
                if (metaData.getShareDirectly() != null) {
                    metaData = customer.getMetaData();
                    Intrinsics.checkNotNull(metaData);
                    if (!Intrinsics.areEqual(metaData.getShareDirectly(), "")) {
                        metaData = customer.getMetaData();
                        Intrinsics.checkNotNull(metaData);
                        if (Intrinsics.areEqual(metaData.getShareDirectly(), "true")) {

                            if (StringsKt.equals(customer.getCustomerPhone(), "link", true)) {
                                this.shareMessage();
                            } else {
                                this.shareMessage();
                            }

                        } else {
                            FinalizePresenter presenter = this.getMPresenter();
                            ShareCustomer.Companion companion = ShareCustomer.Companion;
                            // Uses the fixed title and body views, which hold what
                            // populateFromCustomer and onCustomerAction wrote; edits typed into
                            // et_text or et_text_body do not reach this call.
                            presenter.shareTemplate(companion.getSharedCustomerPhone(), "" + customer.getFileUrl(), this.getTitle().getText().toString(), this.getBody().getText().toString());
                        }
                    } else {

                        FinalizePresenter presenter = this.getMPresenter();
                        ShareCustomer.Companion companion = ShareCustomer.Companion;
                        presenter.shareTemplate(companion.getSharedCustomerPhone(), "" + customer.getFileUrl(), this.getTitle().getText().toString(), this.getBody().getText().toString());
                    }
                } else {

                    FinalizePresenter presenter = this.getMPresenter();
                    ShareCustomer.Companion companion = ShareCustomer.Companion;
                    presenter.shareTemplate(companion.getSharedCustomerPhone(), "" + customer.getFileUrl(), this.getTitle().getText().toString(), this.getBody().getText().toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * requireActivity throws IllegalStateException once the fragment is detached; the catch prints
     * it and nothing is closed.
     */
    @Override
    public void onComplete() {
        try {
            this.requireActivity().finish();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Visible with isResumed() true loads at once. Visible otherwise defers the load to onCreateView
     * through pendingLoad. Hidden after any visible hint clears both load flags. A hidden hint
     * before any visible one changes nothing.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        String message = "viewcreated AnalysisFragment setUserVisibleHint ";

        // If logging fails, the method returns before touching any flag.
        try {
            timber.log.Timber.d(message);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        try {
            // When the fragment is not resumed, its view may not exist yet, so the load is
            // deferred through pendingLoad.
            if (isVisibleToUser && this.isResumed()) {
                this.pendingLoad = false;
                this.visibilityHandled = true;
                this.visibleLoaded = true;

                try {
                    this.populateFromCustomer();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                message = "AnalysisFragment setUserVisibleHint 111 ";
                timber.log.Timber.d(message);
            } else if (isVisibleToUser) {
                this.visibleLoaded = false;
                this.pendingLoad = true;
                this.visibilityHandled = true;
                message = "AnalysisFragment setUserVisibleHint 222 ";

                timber.log.Timber.d(message);
            } else if (!isVisibleToUser && this.visibilityHandled) {
                this.pendingLoad = false;
                this.visibleLoaded = false;
                message = "AnalysisFragment setUserVisibleHint 333 ";

                timber.log.Timber.d(message);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both tab hooks are empty; loading is driven by setUserVisibleHint alone.
     */
    @Override
    public void onTabSelected() {
    }

    @Override
    public void onTabDeselected() {
    }


    /**
     * Static factory side of the fragment; both of its public methods write the shared fName.
     */
    public static final class Companion {
        /**
         * Unlike the outer setFName, this rejects null through the Kotlin parameter check.
         */
        public final void setFName(String f_name) {

            Intrinsics.checkNotNullParameter(f_name, "<set-?>");
            fName = f_name;

        }

        private Companion() {
        }

        /**
         * Stores f_name in the shared static field and in the new fragment's arguments.
         * f_name must be non-null.
         */
        public final FinalizeFragment newInstance(String f_name) {

            Intrinsics.checkNotNullParameter(f_name, "f_name");
            this.setFName(f_name);
            FinalizeFragment fragment = new FinalizeFragment();
            Bundle args = new Bundle();
            // The argument copy survives recreation of the fragment and is read first by
            // populateFromCustomer, so each instance keeps its own name even after another
            // newInstance call changes fName.
            args.putString("f_name", f_name);
            fragment.setArguments(args);
            return fragment;

        }

        /**
         * Only forwards to the private constructor; the marker argument is ignored.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
