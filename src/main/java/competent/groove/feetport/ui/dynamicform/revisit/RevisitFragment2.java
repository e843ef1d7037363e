/*
 * Fragment that reads a revisit id from its arguments and shows the fragment_today layout, with
 * its main container bound by ButterKnife. The id is read twice: first in onCreate, then again in
 * onCreateView after dependency injection and view binding. Each step sits in a catch that only
 * prints the stack trace. Missing arguments or a missing activity component therefore leave the
 * fragment partly set up instead of crashing.
 */
package competent.groove.feetport.ui.dynamicform.revisit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.injection.component.ActivityComponent;
import competent.groove.feetport.ui.base.BaseFragment;
import competent.groove.feetport.ui.dynamicform.DynamicFormListener;
import competent.groove.feetport.ui.dynamicform.revisit.presneter.RevisitPresenter;
import competent.groove.feetport.utils.AppConstants;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

public final class RevisitFragment2 extends BaseFragment implements DynamicFormListener  {

    /**
     * Starts empty so it stays non-null if reading the arguments fails. getString can still
     * replace it with null when the key is absent.
     */
    private String revisitId = "";


    @BindView(R.id.lnr_layout_main_container)
    public LinearLayout containerLayout;

    @Inject
    public RevisitPresenter mPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Timber.d("on create");
        try {
            Bundle b = getArguments();
            // Throws NullPointerException when no arguments were set. Control jumps to the catch
            // and revisitId keeps its earlier value.
            Intrinsics.checkNotNull(b);
            this.revisitId = b.getString(AppConstants.getRevisitIdKey());
            Timber.d(Intrinsics.stringPlus("revisit_id ",this.revisitId));
        }catch (Exception ex)
        {
            ex.printStackTrace();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Timber.d("on cretae view ");
        View view = inflater.inflate(R.layout.fragment_today, container, false);
        try {

            ActivityComponent component=activityComponent();
            Intrinsics.checkNotNull(component);
            // Injection runs before binding. If either step throws, the later steps are skipped,
            // so mPresenter or containerLayout may stay null.
            component.inject(this);
            ButterKnife.bind(this, view);
            Bundle b = getArguments();
            Intrinsics.checkNotNull(b);
            this.revisitId = b.getString(AppConstants.getRevisitIdKey());
            Timber.d(Intrinsics.stringPlus("revisit_id on create view fragment 2 ",this.revisitId));

        }catch (Exception ex)
        {
            ex.printStackTrace();
        }

        return view;
    }

    @Override
    public void clearForm() {

    }

    @Override
    public void refreshForm() {

    }

}
