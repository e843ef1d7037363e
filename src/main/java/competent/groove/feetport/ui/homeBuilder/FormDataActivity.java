/*
 * Hosts the add-contact form screen: it tints and titles the toolbar and places an
 * ActivityNewFragment into the frame layout. While the activity lives, the private preferences
 * file MySharedPref holds ResultFor set to FormData; onDestroy removes that key. The fragment
 * receives its own ResultFor argument, FromAddContact, through a bundle. The FormDataView
 * callbacks are implemented with empty bodies, because the fragment loads its own forms.
 */
package competent.groove.feetport.ui.homeBuilder;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.injection.component.ActivityComponent;
import competent.groove.feetport.ui.base.BaseActivity;
import competent.groove.feetport.ui.newTask.form.ActivityNewFragment;
import competent.groove.feetport.ui.newTask.view.FormDataView;

import kotlin.jvm.internal.Intrinsics;

public final class FormDataActivity extends BaseActivity implements FormDataView{
    /**
     * Filled by ButterKnife.bind in onCreate; before that call it is null.
     */
    @BindView(R.id.framelayout)
    public FrameLayout frameLayout;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks the views up in
        // the content view.
        setContentView(R.layout.form_data_activity);
        ButterKnife.bind(this);
        ActivityComponent activityComponent = activityComponent();
        Intrinsics.checkNotNull(activityComponent);
        // Injection has to run before getModifyThemeColour is used below, since the theme helper
        // is supplied by the activity component.
        activityComponent.inject(this);
        SharedPreferences sharedpreferences = getSharedPreferences("MySharedPref", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedpreferences, "getSharedPreferences(\"My…f\", Context.MODE_PRIVATE)");
        SharedPreferences.Editor myEdit = sharedpreferences.edit();
        // This flag stays in MySharedPref for as long as the activity exists, and onDestroy
        // removes it; apply writes the change to disk in the background.
        myEdit.putString("ResultFor", "FormData");
        myEdit.apply();
        try {
            setSupportActionBar(getToolbar());
            ActionBar supportActionBar = getSupportActionBar();
            Intrinsics.checkNotNull(supportActionBar);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            ActionBar supportActionBar2 = getSupportActionBar();
            Intrinsics.checkNotNull(supportActionBar2);
            supportActionBar2.setDisplayShowHomeEnabled(true);
            try {
                // getNavigationIcon returns null if the toolbar has no up indicator, so
                // checkNotNull throws and the inner catch skips only the tinting step.
                Drawable homeAsUpIndicator = getToolbar().getNavigationIcon();
                Intrinsics.checkNotNull(homeAsUpIndicator);
                // SRC_ATOP replaces the icon's colour while keeping its shape, so the arrow takes
                // the theme's toolbar icon colour.
                homeAsUpIndicator.setColorFilter(getModifyThemeColour().getToolbarIconColour(), PorterDuff.Mode.SRC_ATOP);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The toolbar theme and the screen theme are applied after the action bar is set up,
        // outside both try blocks, so they still run if that setup fails.
        getModifyThemeColour().applyToolbarTheme(this, getToolbar());
        getModifyThemeColour().applyTheme(this);
        ActionBar supportActionBar3 = getSupportActionBar();
        Intrinsics.checkNotNull(supportActionBar3);
        supportActionBar3.setTitle("Add Contact");
        Bundle bundle = new Bundle();
        // The fragment receives FromAddContact through its arguments, which is a different value
        // from the FormData flag stored in the preferences above.
        bundle.putString("ResultFor", "FromAddContact");
        Fragment newFragment = ActivityNewFragment.FACTORY.newInstance(false, 0, 0);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Intrinsics.checkNotNullExpressionValue(transaction, "supportFragmentManager.beginTransaction()");
        // Arguments must be set before the transaction is committed, because a fragment's
        // arguments cannot be changed once it has been added.
        newFragment.setArguments(bundle);
        // replace removes any fragment already in the frame, so a recreated activity ends up with
        // a single form fragment in it.
        transaction.replace(R.id.framelayout, newFragment);
        transaction.commit();

    }

    /**
     * Throws UninitializedPropertyAccessException when called before ButterKnife.bind, the same
     * way a Kotlin lateinit property behaves.
     */
    public final Toolbar getToolbar() {
        Toolbar toolbar = this.toolbar;
        if (toolbar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("toolbar");
            throw null;
        }
        return toolbar;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            SharedPreferences sharedpreferences = getSharedPreferences("MySharedPref", Context.MODE_PRIVATE);
            Intrinsics.checkNotNullExpressionValue(sharedpreferences, "getSharedPreferences(\"My…f\", Context.MODE_PRIVATE)");
            SharedPreferences.Editor myEdit = sharedpreferences.edit();
            // Removing only ResultFor leaves any other keys in MySharedPref untouched.
            myEdit.remove("ResultFor");
            myEdit.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        switch (item.getItemId()) {
            // The toolbar up arrow closes the screen, and super still runs afterwards, so its
            // result is the value returned.
            case android.R.id.home:
                try {
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void _$_clearFindViewByIdCache() {
    }

    /** Required by FormDataView; the hosted fragment loads its own forms, so nothing to do here. */
    @Override
    public void showFormData(java.util.ArrayList<com.google.gson.JsonObject> formList, java.util.HashMap<String, org.json.JSONArray> dataByForm, java.util.HashMap<String, java.util.ArrayList<competent.groove.feetport.data.db.model.WorkFlow>> workFlowsByForm) {
    }

    @Override
    public void showWorkFlows(java.util.ArrayList<competent.groove.feetport.ui.newTask.model.FormFilterData> formFilterData) {
    }

}
