/*
 * Shows the list of contact filters with an empty-screen fallback, along with entry points for
 * picking a collection and for creating a filter. onCreateView inflates the layout, injects
 * dependencies, attaches the presenter, binds the views and then runs setupViews. That order
 * matters because the getters below throw until injection and binding have filled their fields.
 * onResume asks the presenter to load filters for the host activity. showFilters, the FiltersView
 * callback, then either shows the empty state or gives the list to the adapter together with a
 * FilterItemClickHandler. Collection choices go to SortFilterListener, and both the add button and
 * the create_filter menu item open AccountIconDialog.
 */
package competent.groove.feetport.ui.newbeatplan.filters;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.feetport.bsnl.sfas.salesport.R;
import com.github.clans.fab.FloatingActionButton;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.FormsMetaData;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.injection.component.ActivityComponent;
import competent.groove.feetport.ui.base.BaseFragment;
import competent.groove.feetport.ui.newbeatplan.BeatPlanContacts;
import competent.groove.feetport.ui.newbeatplan.adapter.RecyclerFiltersAdapter;
import competent.groove.feetport.ui.newbeatplan.model.FiltersDataModel;
import competent.groove.feetport.ui.newbeatplan.view.FiltersView;
import competent.groove.feetport.ui.newbeatplan.presenter.FiltersPresenter;
import competent.groove.feetport.utils.dialog.AccountIconDialog;
import competent.groove.feetport.utils.dialog.CollectionBottomSheet;
import competent.groove.feetport.utils.callback.TripleStringCallback;
import competent.groove.feetport.utils.themecolors.ModifyThemeColour;

import java.util.ArrayList;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

public final class FiltersFragment extends BaseFragment implements FiltersView {
    /**
     * Null until setupViews runs; getAdapter returns it as is, so callers such as
     * FilterItemClickHandler check it themselves.
     */
    private RecyclerFiltersAdapter adapter;
    @Inject
    public DataManager dataManager;
    @BindView(R.id.fab_Add)
    public FloatingActionButton fab_Add;
    @Inject
    public FiltersPresenter filtersPresenter;
    @BindView(R.id.ic_empty_image)
    public ImageView ic_empty_image;
    @BindView(R.id.lnr_wrapper_empty_screens)
    public LinearLayout lnr_empty_wrapper;
    @Inject
    public PrefsDataManager prefsDataManager;
    @BindView(R.id.recyclerview)
    public RecyclerView recyclerview;
    @BindView(R.id.switch_contact)
    public TextView switch_contact;
    @BindView(R.id.text_contact)
    public TextView text_contact;
    @BindView(R.id.text_empty_sub_title)
    public TextView text_empty_subtitle;
    @BindView(R.id.text_empty_title)
    public TextView text_empty_title;

    /**
     * Callback for the collection bottom sheet, carrying the chosen form id and its title;
     * SortFilterListener implements it.
     */
    public interface FilterSelectListener {
        void onFilterSelected(String formId, String title);
    }

    /**
     * Reuses the shared empty-screen block. The subtitle is made INVISIBLE rather than GONE, so it
     * keeps its space in the layout. Any failure, such as an unbound view, is only printed.
     */
    private final void showPendingDataState() {
        try {
            getLnrEmptyWrapper().setVisibility(View.VISIBLE);
            getIcEmptyImage().setImageResource(R.drawable.file_emptyscreen_docs);
            getTextEmptyTitle().setText(getResources().getString(R.string.empty_title_data_pending));
            getTextEmptySubtitle().setVisibility(View.INVISIBLE);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public final RecyclerFiltersAdapter getAdapter() {
        return this.adapter;
    }

    /**
     * Each getter below returns its field, or throws UninitializedPropertyAccessException naming
     * the field while it is still null. Injected fields are set in onCreateView by
     * activityComponent().inject, and view fields by ButterKnife.bind.
     */
    public final DataManager getDataManager() {
        DataManager dataManager = this.dataManager;
        if (dataManager != null) {
            return dataManager;
        }
        Intrinsics.throwUninitializedPropertyAccessException("dataManager");
        throw null;
    }

    public final FloatingActionButton getFabAdd() {
        FloatingActionButton floatingActionButton = this.fab_Add;
        if (floatingActionButton != null) {
            return floatingActionButton;
        }
        Intrinsics.throwUninitializedPropertyAccessException("fab_Add");
        throw null;
    }

    public final FiltersPresenter getFiltersPresenter() {
        FiltersPresenter filtersPresenter = this.filtersPresenter;
        if (filtersPresenter != null) {
            return filtersPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("filtersPresenter");
        throw null;
    }

    public final ImageView getIcEmptyImage() {
        ImageView imageView = this.ic_empty_image;
        if (imageView != null) {
            return imageView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("ic_empty_image");
        throw null;
    }

    public final LinearLayout getLnrEmptyWrapper() {
        LinearLayout linearLayout = this.lnr_empty_wrapper;
        if (linearLayout != null) {
            return linearLayout;
        }
        Intrinsics.throwUninitializedPropertyAccessException("lnr_empty_wrapper");
        throw null;
    }

    public final PrefsDataManager getPrefsDataManager() {
        PrefsDataManager prefsDataManager = this.prefsDataManager;
        if (prefsDataManager != null) {
            return prefsDataManager;
        }
        Intrinsics.throwUninitializedPropertyAccessException("prefsDataManager");
        throw null;
    }

    public final RecyclerView getRecyclerview() {
        RecyclerView recyclerView = this.recyclerview;
        if (recyclerView != null) {
            return recyclerView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("recyclerview");
        throw null;
    }

    public final TextView getSwitchContact() {
        TextView textView = this.switch_contact;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("switch_contact");
        throw null;
    }

    public final TextView getTextEmptySubtitle() {
        TextView textView = this.text_empty_subtitle;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("text_empty_subtitle");
        throw null;
    }

    public final TextView getTextEmptyTitle() {
        TextView textView = this.text_empty_title;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("text_empty_title");
        throw null;
    }

    /**
     * Must run after ButterKnife.bind, since every getter used here throws on an unbound view. The
     * first try covers the list and the collection picker, so a failure there skips the picker
     * listener but still styles the add button.
     */
    public final void setupViews() {
        try {
            RecyclerView recycler = getRecyclerview();
            FragmentActivity activity = getActivity();
            recycler.setLayoutManager(new LinearLayoutManager(activity));
            Context context = requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            ModifyThemeColour modifyThemeColour = getModifyThemeColour();
            this.adapter = new RecyclerFiltersAdapter(context, modifyThemeColour);
            getRecyclerview().setAdapter(this.adapter);
            try {
                // Each tap loads the person collections from the DataManager afresh and shows them
                // in a bottom sheet, together with the form id currently stored in preferences;
                // the choice comes back through SortFilterListener.
                getSwitchContact().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intrinsics.checkNotNullParameter(view, "v");
                        try {
                            ArrayList<FormsMetaData> formsMetaAllAlt = FiltersFragment.this.getDataManager().getPersonCollections();
                            CollectionBottomSheet collectionBottomSheet = new CollectionBottomSheet();
                            FragmentActivity activity = FiltersFragment.this.getActivity();
                            Intrinsics.checkNotNull(activity);
                            Intrinsics.checkNotNullExpressionValue(activity, "activity)!!");
                            collectionBottomSheet.show(activity, FiltersFragment.this.getPrefsDataManager().getFormId(), formsMetaAllAlt, new SortFilterListener(FiltersFragment.this));
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                });
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        try {
            // Tinting is applied only on Lollipop and later. The icon is copied through its
            // constant state and mutated before the colour filter is set, so the theme colour
            // stays off other users of the shared fab_add drawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getFabAdd().setBackgroundTintList(ColorStateList.valueOf(getModifyThemeColour().getBackgroundColor()));
                Drawable drawable = getResources().getDrawable(R.drawable.fab_add);
                Intrinsics.checkNotNullExpressionValue(drawable, "resources.getDrawable(R.drawable.fab_add)");
                Drawable.ConstantState constantState = drawable.getConstantState();
                Intrinsics.checkNotNull(constantState);
                Drawable newDrawable = constantState.newDrawable();
                Intrinsics.checkNotNullExpressionValue(newDrawable, "myFabSrc.constantState!!.newDrawable()");
                newDrawable.mutate().setColorFilter(getModifyThemeColour().getForegroundColor(), PorterDuff.Mode.MULTIPLY);
                getFabAdd().setImageDrawable(newDrawable);
            }
        } catch (Exception e4) {
            e4.printStackTrace();
        }
        // This listener is set outside the try blocks, so a missing add button makes setupViews,
        // and with it onCreateView, throw.
        getFabAdd().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intrinsics.checkNotNullParameter(view, "view");
                try {
                    AccountIconDialog accountIconDialog = new AccountIconDialog();
                    FragmentActivity activity = FiltersFragment.this.getActivity();
                    Intrinsics.checkNotNull(activity);
                    Intrinsics.checkNotNullExpressionValue(activity, "activity)!!");
                    // The dialog's three strings go to CreateFilterListener, which starts
                    // NewCreateContactFilterActivity with them.
                    accountIconDialog.showIn(activity, new CreateFilterListener(FiltersFragment.this));
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false; the container attaches the returned view itself.
        View inflate = layoutInflater.inflate(R.layout.fragment_contacts_filters, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflater.inflate(R.layou…ilters, container, false)");
        ActivityComponent activityComponent = activityComponent();
        Intrinsics.checkNotNull(activityComponent);
        // Injection must come first, because getFiltersPresenter throws until inject has set
        // filtersPresenter. A null activityComponent throws here and stops view creation.
        activityComponent.inject(this);
        getFiltersPresenter().attachView(this);
        // Binding happens before setupViews so that its getters find the views.
        ButterKnife.bind(this, inflate);
        setupViews();
        return inflate;
    }

    /**
     * Opens the same dialog as the add button and sends the same extras as CreateFilterListener,
     * so keep the keys in step. The result of super.onOptionsItemSelected is returned even when the item was handled
     * here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        // Only the create_filter item is handled here; other items go straight to the superclass.
        if (menuItem.getItemId() == R.id.create_filter) {
            try {
                AccountIconDialog accountIconDialog = new AccountIconDialog();
                FragmentActivity activity = getActivity();
                Intrinsics.checkNotNull(activity);
                Intrinsics.checkNotNullExpressionValue(activity, "activity)!!");
                accountIconDialog.showIn(activity, new TripleStringCallback() {
                    @Override
                    public void onTripleResult(String title, String description, String iconName) {
                        Intent intent = new Intent(FiltersFragment.this.getActivity(), NewCreateContactFilterActivity.class);
                        intent.putExtra("title", title);
                        intent.putExtra("description", description);
                        intent.putExtra("icon_name", iconName);
                        FiltersFragment.this.startActivity(intent);
                    }
                });
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onResume() {
        // Filters reload each time the fragment resumes, including on return from the activities
        // started here. A host that is not BeatPlanContacts throws ClassCastException, which is
        // caught, and nothing loads.
        super.onResume();
        try {
            timber.log.Timber.d("onResume filtersFragment", new Object[0]);
            BeatPlanContacts contacts = (BeatPlanContacts) getActivity();
            getFiltersPresenter().loadFilters(contacts);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public void showFilters(ArrayList<FiltersDataModel> arrayList) {
        try {
            // A null list throws here and is only printed, leaving the previous state on screen.
            // An empty list hides the recycler and shows the pending-data screen, while a
            // non-empty list hides the empty screen first.
            Intrinsics.checkNotNull(arrayList);
            if (arrayList.isEmpty()) {
                getRecyclerview().setVisibility(View.GONE);
                showPendingDataState();
                return;
            }
            getLnrEmptyWrapper().setVisibility(View.GONE);
            getRecyclerview().setVisibility(View.VISIBLE);
            RecyclerFiltersAdapter recyclerFiltersAdapter = this.adapter;
            Intrinsics.checkNotNull(recyclerFiltersAdapter);
            // The same list goes to the adapter and to FilterItemClickHandler, so the positions
            // the adapter reports index into it, and the handler's favourite changes land on the
            // rows shown.
            recyclerFiltersAdapter.setFiltersWithListener(arrayList, getActivity(), new FilterItemClickHandler(arrayList, this));
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
