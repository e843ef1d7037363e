package competent.groove.feetport.ui.notificationCenter.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.data.db.model.NotificationData;
import competent.groove.feetport.ui.base.BaseFragment;
import competent.groove.feetport.ui.notificationCenter.fragments.adapter.MessagesAdapter;
import competent.groove.feetport.ui.notificationCenter.fragments.listener.KioskItemClickListener;
import competent.groove.feetport.ui.notificationCenter.fragments.presenter.MessagesPresenter;
import competent.groove.feetport.ui.notificationCenter.fragments.view.MessagesView;

import javax.inject.Inject;

import io.realm.RealmResults;

/**
 * The "Messages" tab of the alerts screen: the custom notifications pushed to the user, one row
 * per sender. A row opens every message of that sender in MessagesDetailedActivity.
 */
public class MessagesFragment extends BaseFragment implements MessagesView {

    @Inject
    public MessagesPresenter mPresenter;

    private RecyclerView recyclerView;
    private View emptyWrapper;
    private MessagesAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notifications, container, false);
        activityComponent().inject(this);
        mPresenter.attachView(this);
        recyclerView = view.findViewById(R.id.recyclerview);
        emptyWrapper = view.findViewById(R.id.lnr_wrapper_empty_screens);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MessagesAdapter(requireActivity(), new KioskItemClickListener() {
            @Override
            public void onItemClick(String title) {
                Intent intent = new Intent(getActivity(), MessagesDetailedActivity.class);
                intent.putExtra(MessagesDetailedActivity.KEY_SENDER, title);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
        ((ImageView) view.findViewById(R.id.ic_empty_image)).setImageResource(R.drawable.ic_empty_notification);
        ((TextView) view.findViewById(R.id.text_empty_title)).setText(R.string.empty_title_threads);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.loadMessages();
    }

    @Override
    public void showMessages(RealmResults<NotificationData> data) {
        boolean empty = data == null || data.isEmpty();
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        emptyWrapper.setVisibility(empty ? View.VISIBLE : View.GONE);
        adapter.setNotifications(data);
    }

    @Override
    public void onDestroyView() {
        mPresenter.onDetach();
        super.onDestroyView();
    }
}
