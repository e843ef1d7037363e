package competent.groove.feetport.ui.collection.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.feetport.bsnl.sfas.salesport.R;
import com.google.gson.Gson;

import competent.groove.feetport.data.db.model.customerDetail360.CustomerDetailData;
import competent.groove.feetport.ui.collection.CustomerDetailActivity;
import competent.groove.feetport.ui.collection.OrderDetailActivity;
import competent.groove.feetport.ui.collection.adapter.OrderTaskAdapter;
import competent.groove.feetport.ui.collection.model.order.OrderTaskData;

import java.util.ArrayList;
import java.util.List;

/**
 * The orders of the contact whose detail is loaded (the customer screen's current data). An order
 * opens with its items.
 */
public final class CustomerOrderListFragment extends Fragment implements OrderTaskAdapter.OrderClickListener {

    private List<OrderTaskData> orders = new ArrayList<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_customer_order_list, container, false);
        CustomerDetailData data = CustomerDetailActivity.Companion.getCurrentData();
        if (data != null && data.getOrders() != null) {
            orders = data.getOrders();
        }
        OrderTaskAdapter adapter = new OrderTaskAdapter(requireContext(), this);
        RecyclerView list = rootView.findViewById(R.id.orderList);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(adapter);
        adapter.setItems(orders);
        rootView.findViewById(R.id.emptyText).setVisibility(orders.isEmpty() ? View.VISIBLE : View.GONE);
        return rootView;
    }

    @Override
    public void onOrderClick(int position) {
        if (position < 0 || position >= orders.size()) {
            return;
        }
        Intent intent = new Intent(requireContext(), OrderDetailActivity.class);
        intent.putExtra("contactData", requireActivity().getIntent().getStringExtra("data"));
        intent.putExtra("orderData", new Gson().toJson(orders.get(position)));
        startActivity(intent);
    }
}
