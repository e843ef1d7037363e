/*
 * Shows the dispatch page of an order form: a list of dispatch items and a footer that reads
 * "Goods worth ₹X dispatched out of ₹Y". The injected presenter loads the items and calls
 * showItems, which fills the adapter and stores the order total. After that, each TotalsCallback
 * from the adapter re-sums the per-item dispatch totals and redraws the footer. The list is built
 * only when the page is both visible and resumed, through setUserVisibleHint or onResume. The
 * latest quantity map is handed to the presenter when the page is hidden after being shown, and
 * again in onDestroy.
 */
package competent.groove.feetport.ui.dynamicform.order;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.injection.component.ActivityComponent;
import competent.groove.feetport.ui.base.BaseFragment;
import competent.groove.feetport.ui.dynamicform.DynamicFormListener;
import competent.groove.feetport.ui.dynamicform.order.adapter.RecyclerAdapter;
import competent.groove.feetport.ui.dynamicform.order.callbacks.TotalsCallback;
import competent.groove.feetport.ui.dynamicform.order.model.OrderDisptachItem;
import competent.groove.feetport.ui.dynamicform.order.presenter.OrderDispatchPresenter;
import competent.groove.feetport.ui.dynamicform.order.view.OrderDispatchView;
import competent.groove.feetport.utils.AppConstants;
import competent.groove.feetport.utils.IconHelper;

import net.steamcrafted.materialiconlib.MaterialDrawableBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import javax.inject.Inject;

public final class DispatchFragment extends BaseFragment implements DynamicFormListener, OrderDispatchView {

    @Inject
    public OrderDispatchPresenter orderDispatchPresenter;
    /**
     * Created in initRecyclerView, so it is null until the list has been built once; onResume uses
     * that to build it only once.
     */
    private RecyclerAdapter adapter;
    /**
     * Holds the quantity map from the most recent adapter callback. It stays null until one
     * arrives and is passed as-is to saveOrderValues.
     */
    private HashMap<String, String> dispatchQuantities;
    /**
     * Set once the page has been visible, so that a later hide saves values only for a page the
     * user actually saw.
     */
    private boolean userVisible;
    /**
     * Stored by showItems so that later callbacks, which carry only dispatch figures, can redraw
     * the footer against the same order total.
     */
    private double orderTotal;
    /**
     * Whether adapter rows are shown expanded. It starts false, matching the MENU_DOWN icon set in
     * onCreateOptionsMenu.
     */
    private boolean expanded;


    @BindView(R.id.recyclerview)
    public RecyclerView recyclerview;

    @BindView(R.id.text_total)
    public TextView text_total;

    @BindView(R.id.rel_bottomLayout)
    public RelativeLayout rel_bottomLayout;

    /**
     * Static bridge used by the anonymous TotalsCallback to reach the private instance method; the
     * raw HashMap arguments are passed through unchecked.
     */
    public static void calculateTotal(DispatchFragment fragment, HashMap dispatchTotals, HashMap dispatchQuantities) {
        fragment.sumDispatchTotals(dispatchTotals, dispatchQuantities);
    }

    /**
     * Keeps the quantity map for later saving, then adds up every value in the totals map. For
     * example, {a=100.0, b=250.5} gives 350.5, which is shown against the stored orderTotal. An
     * empty map gives 0.
     */
    private void sumDispatchTotals(HashMap<String, Double> dispatchTotalList, HashMap<String, String> dispatchQuantity) {
        try {
            dispatchQuantities = dispatchQuantity;
            double dispatchTotal = 0;
            timber.log.Timber.d("calculateDispatchTotal " + "dispatchTotalList " + dispatchTotalList);
            for (Double value : dispatchTotalList.values()) {
                dispatchTotal = dispatchTotal + value;
            }
            timber.log.Timber.d("calculateDispatchTotal " + "dispatchTotal " + dispatchTotal);
            updateTotalText(orderTotal, dispatchTotal);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void initList() {
        try {
            initRecyclerView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sets up the list and then asks the presenter to load data. The adapter must exist before
     * startLoading, because showItems writes straight into it. Each call replaces the adapter, and
     * with it the expanded state it held.
     */
    private void initRecyclerView() {
        try {

            recyclerview.setHasFixedSize(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            recyclerview.setLayoutManager(layoutManager);

            // onCalculated is routed into sumDispatchTotals to refresh the footer. onComplete
            // shows the text_msg_dispatch_qty string as an error.
            TotalsCallback totalsCallback = new TotalsCallback() {
                @Override
                public void onCalculated(HashMap<String, Double> dispatchTotal, HashMap<String, String> dispatchQuantity) {
                    timber.log.Timber.d("calculateDispatchTotal " + " dispatchQuantity " + " " + dispatchQuantity);
                    DispatchFragment.calculateTotal(DispatchFragment.this, dispatchTotal, dispatchQuantity);
                }

                @Override
                public void onComplete() {
                    showError(getResources().getString(R.string.text_msg_dispatch_qty));
                }
            };
            adapter = new RecyclerAdapter(requireActivity(), totalsCallback);

            recyclerview.setAdapter(adapter);

            getOrderDispatchPresenter().startLoading();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void updateTotalText(double orderTotal, double dispatchTotal) {
        try {
            // The one-element array is passed as the varargs for "%,.2f", which adds grouping
            // separators and two decimals; in a comma-grouping locale, 1234567.5 becomes
            // "1,234,567.50".
            String orderTotalStr = String.format("%,.2f", Arrays.copyOf(new Object[]{Double.valueOf(orderTotal)}, 1));

            String dispatchTotalStr = String.format("%,.2f", Arrays.copyOf(new Object[]{Double.valueOf(dispatchTotal)}, 1));


            // The dispatch amount is bolded and the order amount goes on a second line;
            // Html.fromHtml turns the b and br tags into styling and a line break.
            String taskTotalStr = "<html>" +
                    "<body>" +
                    "Goods worth" +
                    " <b> " + AppConstants.INSTANCE.getRupeeSign() + " " + dispatchTotalStr + "</b> dispatched <br> out of " + AppConstants.INSTANCE.getRupeeSign() + " " + orderTotalStr +
                    "</body></html>";

            text_total.setText(Html.fromHtml(taskTotalStr));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Kept from onCreateOptionsMenu so setColors can recolor the expand icon after the menu
     * exists.
     */
    private MenuItem expandMenuItem;

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        try {
            inflater.inflate(R.menu.menu_order, menu);

            super.onCreateOptionsMenu(menu, inflater);

            // Uses the last color given to setColors, or white if none was given yet.
            Drawable icon = IconHelper.INSTANCE.buildColoredIcon(getActivity(), MaterialDrawableBuilder.IconValue.MENU_DOWN, iconColor + "");

            MenuItem item = menu.findItem(R.id.expand);
            expandMenuItem = item;

            item.setIcon(icon);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Icon tint shared by menu creation, setColors and the expand toggle, so every icon rebuild
     * keeps the current theme color.
     */
    private String iconColor = "#ffffff";

    /**
     * color2 drives the footer background and the icon tint, and color1 the footer text. The
     * footer colors are applied before the icon, so they still take effect if the menu item is not
     * there yet.
     */
    @Override
    public void setColors(String color1, String color2) {
        try {
            iconColor = color2;

            rel_bottomLayout.setBackgroundColor(Color.parseColor(color2));
            text_total.setTextColor(Color.parseColor(color1));

            Drawable icon = IconHelper.INSTANCE.buildColoredIcon(getActivity(), MaterialDrawableBuilder.IconValue.MENU_DOWN, iconColor);
            expandMenuItem.setIcon(icon);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each press flips expanded, swaps the arrow between MENU_DOWN and MENU_UP, and pushes the
        // new state to the adapter. Returning true marks the click as handled.
        if (item.getItemId() == R.id.expand) {
            try {

                if (expanded) {
                    expanded = false;

                    Drawable icon = IconHelper.INSTANCE.buildColoredIcon(getActivity(), MaterialDrawableBuilder.IconValue.MENU_DOWN, iconColor);
                    item.setIcon(icon);

                } else {
                    expanded = true;

                    Drawable icon = IconHelper.INSTANCE.buildColoredIcon(getActivity(), MaterialDrawableBuilder.IconValue.MENU_UP, iconColor);
                    item.setIcon(icon);
                }

                adapter.setExpanded(expanded);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dispatch, container, false);
        // Injection must come before attachView, because the presenter field is filled only by
        // inject.
        ActivityComponent activityComponent = this.activityComponent();
        activityComponent.inject(this);

        this.getOrderDispatchPresenter().attachView(this);

        ButterKnife.bind(this, view);

        try {
            // Sets the currency prefix used by updateTotalText from the presenter's form id.
            AppConstants.INSTANCE.setRupeeSign(getOrderDispatchPresenter().getFormId());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    @Override
    public void showItems(ArrayList<OrderDisptachItem> items, double orderTotal, double dispatchTotal) {
        try {
            adapter.setDispatchItems(items);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            timber.log.Timber.d("addData orderTotal " + orderTotal + " disptach total " + dispatchTotal);

            this.orderTotal = orderTotal;
            updateTotalText(orderTotal, dispatchTotal);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final OrderDispatchPresenter getOrderDispatchPresenter() {
        return this.orderDispatchPresenter;
    }

    public final RecyclerView getRecyclerview() {
        return this.recyclerview;
    }

    public final TextView getText_total() {
        return this.text_total;
    }

    public final RelativeLayout getRel_bottomLayout() {
        return this.rel_bottomLayout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Runs after super.onDestroy and saves the last known quantities, even if the page was
            // never shown.
            getOrderDispatchPresenter().saveOrderValues(dispatchQuantities);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        try {
            timber.log.Timber.d("Activityfragment setUserVisibleHint " + " " + isVisibleToUser);
            // The list is built here when the page becomes visible and isResumed() is true. When isResumed() is
            // false, only the flag is set and onResume builds the list. On hiding, values are saved only if the
            // page was shown before.
            if (isVisibleToUser && this.isResumed()) {
                this.userVisible = true;
                this.initList();
                timber.log.Timber.d("Activityfragment setUserVisibleHint " + "111 ");
            } else if (isVisibleToUser) {
                this.userVisible = true;
                timber.log.Timber.d("Activityfragment setUserVisibleHint " + "222 ");
            } else if (!isVisibleToUser && this.userVisible) {
                this.getOrderDispatchPresenter().saveOrderValues(dispatchQuantities);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // adapter == null makes this build the list only the first time a visible page resumes.
        // Later resumes keep the existing list.
        if (getUserVisibleHint() && adapter == null) {
            this.userVisible = true;
            this.initList();
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }
}
