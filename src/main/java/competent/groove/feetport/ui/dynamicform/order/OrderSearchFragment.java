/*
 * Shows a single text field inside the host form. Tapping it makes the host activity's view pager
 * and tab layout visible. The host must be a TaskDynamicForm; the click handler casts the activity
 * to that type.
 */
package competent.groove.feetport.ui.dynamicform.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.injection.component.ActivityComponent;
import competent.groove.feetport.ui.base.BaseFragment;
import competent.groove.feetport.ui.dynamicform.TaskDynamicForm;

public final class OrderSearchFragment extends BaseFragment {
    @BindView(R.id.text_label)
    public EditText editText;

    public final EditText getEditText() {
        return this.editText;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.order_search_fragment, container, false);
        ActivityComponent activityComponent = this.activityComponent();
        activityComponent.inject(this);

        // Binding must follow inflation and come before the listener below, because editText is
        // null until bind fills it.
        ButterKnife.bind(this, view);


        // This try covers only registering the listener; the click body runs later, outside it.
        try {
            timber.log.Timber.d("OrderSearchFragment fragment on create");
            editText.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View it) {

                    // Class.cast throws ClassCastException if the fragment sits in any other
                    // activity, and getActivity is null once the fragment is detached.
                    TaskDynamicForm form = TaskDynamicForm.class.cast(OrderSearchFragment.this.getActivity());

                    form.getViewPager().setVisibility(View.VISIBLE);
                    form.getTabLayout().setVisibility(View.VISIBLE);

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }
}
