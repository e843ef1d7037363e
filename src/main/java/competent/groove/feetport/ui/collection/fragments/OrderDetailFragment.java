package competent.groove.feetport.ui.collection.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.feetport.bsnl.sfas.salesport.R;
import com.google.gson.Gson;

import competent.groove.feetport.ui.base.BaseFragment;
import competent.groove.feetport.ui.collection.adapter.OrderDataAdapter;
import competent.groove.feetport.ui.collection.model.order.OrderTaskData;
import competent.groove.feetport.utils.DateUtils;

/**
 * One order of a contact ("orderData", as JSON, in the arguments): its total, quantity and date,
 * and its items, each of which opens to its details.
 */
public final class OrderDetailFragment extends BaseFragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_order_detail, container, false);
        activityComponent().inject(this);
        OrderDataAdapter adapter = new OrderDataAdapter(requireContext());
        RecyclerView items = rootView.findViewById(R.id.orderItems);
        items.setLayoutManager(new LinearLayoutManager(requireContext()));
        items.setAdapter(adapter);

        OrderTaskData order = getArguments() == null ? null
                : new Gson().fromJson(getArguments().getString("orderData"), OrderTaskData.class);
        if (order != null) {
            String currency = order.getCurrency() == null ? "" : order.getCurrency() + " ";
            ((TextView) rootView.findViewById(R.id.orderSummary)).setText(currency + order.getTotalAmount() + " \u2022 " + order.getQuantity());
            ((TextView) rootView.findViewById(R.id.orderDate)).setText(DateUtils.formatIsoAsDateTime12h(order.getCreatedDate()));
            if (order.getOrderData() != null) {
                adapter.setOrderList(order.getOrderData());
            }
        }
        return rootView;
    }
}
