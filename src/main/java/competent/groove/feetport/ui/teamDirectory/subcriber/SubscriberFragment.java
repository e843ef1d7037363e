/*
 * Shows a paged list of subscriber records and a contact sheet for a chosen record. onCreateView
 * inflates the layout, injects and attaches the presenter, wires the adapter and an endless-scroll
 * listener, then requests the first page of 50. Each page arrives through showSubscriberList,
 * which appends it to subscriberRecords and then either shows the empty state or hands the whole
 * list to the adapter. The list size serves as the offset for every later page, so offsets stay in
 * step with what is shown. showSubscriber opens a BottomSheetDialog with call, SMS, WhatsApp and
 * email actions for that record.
 */
package competent.groove.feetport.ui.teamDirectory.subcriber;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import com.feetport.bsnl.sfas.salesport.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import competent.groove.feetport.injection.component.ActivityComponent;
import competent.groove.feetport.ui.base.BaseFragment;
import competent.groove.feetport.ui.beatPlan.adapter.EndlessScrollListener;
import competent.groove.feetport.ui.teamDirectory.subcriber.adapter.SubscriberAdapter;
import competent.groove.feetport.ui.teamDirectory.subcriber.model.SubscriberListRecords;
import competent.groove.feetport.ui.teamDirectory.subcriber.presenter.SubscriberPresenter;
import competent.groove.feetport.ui.teamDirectory.subcriber.view.SubscriberListView;
import competent.groove.feetport.utils.intents.EmailActions;
import competent.groove.feetport.utils.intents.PhoneActions;
import competent.groove.feetport.utils.fonts.RobotoRegularTextView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Serves both as the presenter's view and as the adapter's listener. Both roles are registered in
 * onCreateView, and the presenter is detached again in onDestroyView.
 */
public final class SubscriberFragment extends BaseFragment implements SubscriberListView, SubscriberAdapter.SubscriberAdapterListener {
    public View rootView;
    private SubscriberAdapter adapter;
    /**
     * Behaviour of the in-layout bottomSheet frame, bound in onCreateView and null until then.
     */
    private BottomSheetBehavior<?> bottomSheetBehavior;
    /**
     * The currently open contact dialog. It is replaced on every showContactSheet call and reset
     * to null when that dialog is dismissed.
     */
    private BottomSheetDialog bottomSheetDialog;
    @Inject
    public SubscriberPresenter presenter;
    /**
     * Grows with every page the presenter returns and is cleared when the view is created. Its size is the
     * offset for the next page request.
     */
    private List<SubscriberListRecords> subscriberRecords = new ArrayList<>();

    @Override
    public void showSubscriberDetail(SubscriberListRecords subscriberListRecords) {
    }

    /**
     * Reveals the empty layout with the pending-data image and title, and hides the message line.
     * Any failure, such as a view id missing from the layout, is printed rather than thrown, so
     * the caller still goes on to hide the list.
     */
    private final void showEmptyState() {
        try {
            LinearLayout linearLayout = (LinearLayout) getRootView().findViewById(R.id.emptyLayout);
            Intrinsics.checkNotNull(linearLayout);
            linearLayout.setVisibility(View.VISIBLE);
            ImageView imageView = (ImageView) getRootView().findViewById(R.id.emptyImage);
            Intrinsics.checkNotNull(imageView);
            imageView.setImageResource(R.drawable.file_emptyscreen_docs);
            TextView textView = (RobotoRegularTextView) getRootView().findViewById(R.id.emptyTitle);
            Intrinsics.checkNotNull(textView);
            textView.setText(getResources().getString(R.string.empty_title_data_pending));
            TextView textView2 = (RobotoRegularTextView) getRootView().findViewById(R.id.emptyMessage);
            Intrinsics.checkNotNull(textView2);
            textView2.setVisibility(View.INVISIBLE);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    private final void showContactSheet(SubscriberListRecords subscriberListRecords) {
        BottomSheetBehavior<?> behavior = this.bottomSheetBehavior;
        Intrinsics.checkNotNull(behavior);
        // The in-layout sheet behaviour is collapsed if expanded before the dialog opens. A null
        // behaviour means onCreateView has not run yet, and checkNotNull throws.
        if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            BottomSheetBehavior<?> behaviorToCollapse = this.bottomSheetBehavior;
            Intrinsics.checkNotNull(behaviorToCollapse);
            behaviorToCollapse.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
        // The contact layout is inflated without a parent, and a new dialog is built for each
        // record, so no views or values from an earlier sheet carry over.
        View inflate = getLayoutInflater().inflate(R.layout.bottom_sheet_team_directory_user_contact, null);
        Intrinsics.checkNotNullExpressionValue(inflate, "layoutInflater.inflate(R…ctory_user_contact, null)");
        this.bottomSheetDialog = new BottomSheetDialog(requireContext());
        BottomSheetDialog dialog = this.bottomSheetDialog;
        Intrinsics.checkNotNull(dialog);
        dialog.setContentView(inflate);
        // The translucent status flag is added only on API 21 and above. checkNotNull throws if
        // the dialog has no window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            BottomSheetDialog windowDialog = this.bottomSheetDialog;
            Intrinsics.checkNotNull(windowDialog);
            Window window = windowDialog.getWindow();
            Intrinsics.checkNotNull(window);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        BottomSheetDialog shownDialog = this.bottomSheetDialog;
        Intrinsics.checkNotNull(shownDialog);
        shownDialog.show();
        BottomSheetDialog dismissibleDialog = this.bottomSheetDialog;
        Intrinsics.checkNotNull(dismissibleDialog);
        // The dismiss listener is attached after show(), which is still in time because it only
        // runs on dismissal. It drops the field's reference to this dialog.
        dismissibleDialog.setOnDismissListener(dialogInterface -> onSheetDismissed(this, dialogInterface));
        // stringPlus turns a null phone into the text "null", and the check below treats that like
        // an empty value, ignoring case. A null phone, "" or "NULL" all hide the call, SMS and
        // WhatsApp rows, and any other text shows them with the number filled in.
        String phone = Intrinsics.stringPlus("", subscriberListRecords.getPhone());
        if ((phone.length() > 0) && !StringsKt.equals(phone, "null", true)) {
            ((LinearLayout) inflate.findViewById(R.id.callLayout)).setVisibility(View.VISIBLE);
            ((TextView) inflate.findViewById(R.id.callNumberText)).setText(phone);
            ((TextView) inflate.findViewById(R.id.smsNumberText)).setText(phone);
            ((TextView) inflate.findViewById(R.id.whatsAppNumberText)).setText(phone);
            ((LinearLayout) inflate.findViewById(R.id.smsLayout)).setVisibility(View.VISIBLE);
            ((LinearLayout) inflate.findViewById(R.id.whatsAppLayout)).setVisibility(View.VISIBLE);
        } else {
            ((LinearLayout) inflate.findViewById(R.id.callLayout)).setVisibility(View.GONE);
            ((LinearLayout) inflate.findViewById(R.id.smsLayout)).setVisibility(View.GONE);
            ((LinearLayout) inflate.findViewById(R.id.whatsAppLayout)).setVisibility(View.GONE);
        }
        // Email follows the same rule: null, empty, or "null" in any case hides the email row.
        String email = Intrinsics.stringPlus("", subscriberListRecords.getEmail());
        if ((email.length() > 0) && !StringsKt.equals(email, "null", true)) {
            ((LinearLayout) inflate.findViewById(R.id.emailLayout)).setVisibility(View.VISIBLE);
            ((TextView) inflate.findViewById(R.id.emailText)).setText(email);
        } else {
            ((LinearLayout) inflate.findViewById(R.id.emailLayout)).setVisibility(View.GONE);
        }
        ((LinearLayout) inflate.findViewById(R.id.emailLayout)).setOnClickListener(view -> onEmailClicked(this, email, view));
        ((LinearLayout) inflate.findViewById(R.id.callLayout)).setOnClickListener(view -> onDialClicked(phone, this, view));
        ((LinearLayout) inflate.findViewById(R.id.smsLayout)).setOnClickListener(view -> onSmsClicked(phone, this, view));
        ((LinearLayout) inflate.findViewById(R.id.whatsAppLayout)).setOnClickListener(view -> onWhatsAppClicked(phone, this, view));
        ((LinearLayout) inflate.findViewById(R.id.extraActionLayout)).setVisibility(View.GONE);
    }

    /**
     * Runs when the dialog is dismissed and clears the fragment's reference to it.
     */
    private static final void onSheetDismissed(SubscriberFragment subscriberFragment, DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(subscriberFragment, "this$0");
        subscriberFragment.bottomSheetDialog = null;
    }

    /**
     * Opens the email action for the captured address. Any exception it throws is printed and does
     * not propagate out of the click.
     */
    private static final void onEmailClicked(SubscriberFragment subscriberFragment, String email, View view) {
        Intrinsics.checkNotNullParameter(subscriberFragment, "this$0");
        Intrinsics.checkNotNullParameter(email, "$email");
        try {
            EmailActions.INSTANCE.sendEmail(subscriberFragment.getActivity(), email);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Logs the number and asks PhoneActions to dial it. An exception is printed, and even the
     * printing is wrapped in a second catch.
     */
    private static final void onDialClicked(String phone, SubscriberFragment subscriberFragment, View view) {
        Intrinsics.checkNotNullParameter(phone, "$phone");
        Intrinsics.checkNotNullParameter(subscriberFragment, "this$0");
        try {
            timber.log.Timber.d(Intrinsics.stringPlus("phone nummber ", phone));
            PhoneActions.INSTANCE.dial(subscriberFragment.getActivity(), phone);
        } catch (Exception e2) {
            try {
                e2.printStackTrace();
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        }
    }

    /**
     * Same pattern as the dial handler, sending an SMS to the captured number.
     */
    private static final void onSmsClicked(String phone, SubscriberFragment subscriberFragment, View view) {
        Intrinsics.checkNotNullParameter(phone, "$phone");
        Intrinsics.checkNotNullParameter(subscriberFragment, "this$0");
        try {
            timber.log.Timber.d(Intrinsics.stringPlus("phone nummber ", phone));
            PhoneActions.INSTANCE.sendSms(subscriberFragment.getActivity(), phone);
        } catch (Exception e2) {
            try {
                e2.printStackTrace();
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        }
    }

    /**
     * Same pattern again, opening WhatsApp for the captured number.
     */
    private static final void onWhatsAppClicked(String phone, SubscriberFragment subscriberFragment, View view) {
        Intrinsics.checkNotNullParameter(phone, "$phone");
        Intrinsics.checkNotNullParameter(subscriberFragment, "this$0");
        try {
            timber.log.Timber.d(Intrinsics.stringPlus("phone nummber ", phone));
            PhoneActions.INSTANCE.openWhatsApp(subscriberFragment.getActivity(), phone);
        } catch (Exception e2) {
            try {
                e2.printStackTrace();
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        }
    }

    @Override
    public void showSubscriber(SubscriberListRecords subscriberListRecords) {
        Intrinsics.checkNotNullParameter(subscriberListRecords, "data");
        showContactSheet(subscriberListRecords);
    }

    /**
     * Returns the live list, not a copy, so the scroll listener reads the count of records
     * appended so far.
     */
    public final List<SubscriberListRecords> getSubscriberRecords() {
        return this.subscriberRecords;
    }

    /**
     * Throws if called before injection in onCreateView has set the field.
     */
    public final SubscriberPresenter getPresenter() {
        SubscriberPresenter subscriberPresenter = this.presenter;
        if (subscriberPresenter != null) {
            return subscriberPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        throw null;
    }

    /**
     * Throws if called before setRootView in onCreateView has stored the inflated layout.
     */
    public final View getRootView() {
        View view = this.rootView;
        if (view != null) {
            return view;
        }
        Intrinsics.throwUninitializedPropertyAccessException("view1");
        throw null;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // The view is inflated without attaching it to the container, and it is returned from this
        // method for the fragment to attach.
        View inflate = layoutInflater.inflate(R.layout.fragment_user_list, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflater.inflate(R.layou\u2026r_list, container, false)");
        setRootView(inflate);
        ActivityComponent activityComponent = activityComponent();
        Intrinsics.checkNotNull(activityComponent);
        // Injection must come before getPresenter(), which throws while the field is unset.
        activityComponent.inject(this);
        // The view is attached to the presenter before any load is requested.
        getPresenter().attachView(this);
        // Requires the layout to contain a FrameLayout with id bottomSheet. showContactSheet
        // depends on this behaviour being set.
        this.bottomSheetBehavior = BottomSheetBehavior.from((FrameLayout) getRootView().findViewById(R.id.bottomSheet));
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        this.adapter = new SubscriberAdapter(context, this);
        ((RecyclerView) getRootView().findViewById(R.id.userRecyclerView)).setAdapter(this.adapter);
        // Loads the next page, starting after the records already shown
        ((RecyclerView) getRootView().findViewById(R.id.userRecyclerView)).addOnScrollListener(new EndlessScrollListener() {
            @Override
            public void onLoadMore() {
                timber.log.Timber.d("onscroll");
                // The offset is the number of records already held. After two full pages the size
                // is 100, so the request becomes loadSubscriberList(100, 50).
                int size = SubscriberFragment.this.getSubscriberRecords().size();
                SubscriberFragment.this.getPresenter().loadSubscriberList(size, 50);
            }
        });
        // Clearing first keeps the list consistent with the initial offset of 0, even when this
        // fragment instance still holds records from an earlier view.
        this.subscriberRecords.clear();
        getPresenter().loadSubscriberList(0, 50);
        return getRootView();
    }

    @Override
    public void onDestroyView() {
        // The presenter is detached before the view is torn down.
        getPresenter().onDetach();
        super.onDestroyView();
    }

    public final void setRootView(View view) {
        Intrinsics.checkNotNullParameter(view, "<set-?>");
        this.rootView = view;
    }

    @Override
    public void showSubscriberList(List<SubscriberListRecords> list) {
        List<SubscriberListRecords> currentRecords = this.subscriberRecords;
        // A null page throws here, before anything is appended.
        Intrinsics.checkNotNull(list);
        currentRecords.addAll(list);
        if (this.subscriberRecords.isEmpty()) {
            showEmptyState();
            ((RecyclerView) getRootView().findViewById(R.id.userRecyclerView)).setVisibility(View.GONE);
            return;
        }
        // The empty layout is found through getView() rather than rootView. checkNotNull throws
        // when getView() is null, so this branch needs the fragment's view to exist.
        View fragmentView = getView();
        View view = null;
        if (fragmentView != null) {
            View findViewById = fragmentView.findViewById(R.id.emptyLayout);
            view = findViewById;
        }
        Intrinsics.checkNotNull(view);
        ((LinearLayout) view).setVisibility(View.GONE);
        ((RecyclerView) getRootView().findViewById(R.id.userRecyclerView)).setVisibility(View.VISIBLE);
        // The adapter receives the whole accumulated list each time, not just the new page. A null
        // adapter skips the update.
        SubscriberAdapter subscriberAdapter = this.adapter;
        if (subscriberAdapter != null) {
            Intrinsics.checkNotNull(subscriberAdapter);
            subscriberAdapter.setItems(this.subscriberRecords);
        }
    }
}
