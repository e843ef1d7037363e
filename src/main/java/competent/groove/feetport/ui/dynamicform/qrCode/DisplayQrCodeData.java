/*
 * Shows a list of label/value entries read from a JSON array passed in the launching intent, and
 * returns them to the caller as a JSON result. onCreate parses the array, attaches the presenter
 * and asks it to load the data, and showQRCodeModels installs the adapter whose list later feeds
 * the result. The floating button, or OK in the save dialog that Back and a toolbar item open,
 * joins values by label and finishes with RESULT_OK. Cancel finishes with an empty array. Most
 * steps catch and print their own exceptions and carry on.
 */
package competent.groove.feetport.ui.dynamicform.qrCode;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.feetport.bsnl.sfas.salesport.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import competent.groove.feetport.data.db.model.Company;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.injection.component.ActivityComponent;
import competent.groove.feetport.ui.OCR.adapter.OcrClickListener;
import competent.groove.feetport.ui.base.BaseActivity;
import competent.groove.feetport.ui.dynamicform.qrCode.adapter.QrDataAdapter;
import competent.groove.feetport.ui.dynamicform.qrCode.view.QRCodeDataView;
import competent.groove.feetport.ui.dynamicform.qrCode.model.QRCodeModel;
import competent.groove.feetport.ui.dynamicform.qrCode.presenter.DisplayQRCodeDataPresenter;
import competent.groove.feetport.utils.AppConstants;
import competent.groove.feetport.utils.dialogs.CustomAlerts;
import competent.groove.feetport.utils.dialogs.callbacks.DualStringDialogCallback;

import java.util.ArrayList;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DisplayQrCodeData extends BaseActivity implements QRCodeDataView {
    @BindView(R.id.recyclerview)
    public RecyclerView recyclerview;
    @BindView(R.id.fab)
    public FloatingActionButton fab;
    @Inject
    public PrefsDataManager prefsDataManager;
    @Inject
    public DisplayQRCodeDataPresenter mPresenter;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    /**
     * Starts empty so the presenter still receives an array when the intent extra is missing or
     * fails to parse.
     */
    private JSONArray dataArray = new JSONArray();
    /**
     * Read from the extra named by getQrDataKey and passed only to the presenter's load call;
     * setupRecyclerView requires it to be non-null.
     */
    private String dataKey = "";
    private String title = "";
    /**
     * Stays null until showQRCodeModels runs; returnQrCodeResult reads the final list from it.
     */
    private QrDataAdapter adapter;

    /**
     * Only button names "Cancel" and "OK", in any letter case, act on the choice, and both end by
     * finishing the activity; any other name does nothing.
     */
    private final void showSaveDialog() {

    try {
        CustomAlerts.alertDialogs.showDualButtonDialog(this,"","Do you want to save data",new DualStringDialogCallback() {
            @Override
            public void onDialogSubmit(String btnName, String editTextData, Dialog dialog) {
                if ("Cancel".equalsIgnoreCase(btnName)) {

                    try {

                        Intent intent = new Intent();
                        // Cancel still reports RESULT_OK, but with the text of an empty array
                        // "[]", so the caller receives no entries.
                        intent.putExtra(AppConstants.INSTANCE.getQrDataKey(),"" + new JSONArray());
                        setResult(RESULT_OK, intent);
                        finish();
                    }  catch (Exception e){
                        e.printStackTrace();
                    }

                } else if ("OK".equalsIgnoreCase(btnName)) {

                    try {

                     // OK runs the same label-joining result path as the floating button.
                     confirmAndReturn(DisplayQrCodeData.this);
                    }  catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
    } catch (Exception e){
        e.printStackTrace();

    }
    }

    /**
     * Joins the values of all entries sharing a label and returns the label/value pairs as the activity result.
     */

    private final void returnQrCodeResult() {
  try {
      // If no models were ever delivered the adapter is null, this check throws, the catch prints
      // it and the activity stays open.
      QrDataAdapter it = this.adapter;
      Intrinsics.checkNotNull(it);
      ArrayList qrCodeModels = it.getDataList();
      JSONArray jsonArray = new JSONArray();

      // index is the last position; an empty list gives -1, skips the loop and returns "[]".
      int index = qrCodeModels.size() - 1;
      if (index >= 0) {
          int i = 0;
          while (true) {
              int i1 = i + 1;
              // One output object per model, in list order, so a label that repeats appears once
              // per occurrence, each copy carrying the same joined value.
              JSONObject jsonObject = new JSONObject();
              QRCodeModel qrCodeModel = (QRCodeModel) qrCodeModels.get(i);
              Intrinsics.checkNotNull(qrCodeModel);
              jsonObject.put("label_name", "" + qrCodeModel.getLabelName());
              qrCodeModel = (QRCodeModel) qrCodeModels.get(i);
              Intrinsics.checkNotNull(qrCodeModel);
              Timber.d("onActivityData i label name " + qrCodeModel.getLabelName());
              Timber.d("onActivityData i value name " + "");
              // The inner loop rescans the whole list for every model, so the work grows with the
              // square of the list size.
              int s = qrCodeModels.size() - 1;
              String value = "";
              if (s >= 0) {
                  int j = 0;

                  while (true) {
                      int i2 = j + 1;
                      qrCodeModel = (QRCodeModel) qrCodeModels.get(i);
                      Intrinsics.checkNotNull(qrCodeModel);
                      String findLabelName = qrCodeModel.getLabelName();
                      qrCodeModel = (QRCodeModel) qrCodeModels.get(j);
                      Intrinsics.checkNotNull(qrCodeModel);
                      String otherLabelName = qrCodeModel.getLabelName();
                      // case-insensitive match where two missing labels also count as equal
                      if (findLabelName == null ? otherLabelName == null : findLabelName.equalsIgnoreCase(otherLabelName)) {
                          qrCodeModel = (QRCodeModel) qrCodeModels.get(j);
                          Intrinsics.checkNotNull(qrCodeModel);
                          String valuePart = qrCodeModel.getValue();
                          qrCodeModel = (QRCodeModel) qrCodeModels.get(j);
                          Intrinsics.checkNotNull(qrCodeModel);
                          // Values and suffixes are appended in list order with no separator of
                          // their own. Example: models ("Code","12","-"), ("code","34",""),
                          // ("Zip","9","") give "12-34" for both code entries and "9" for Zip.
                          value = value + valuePart + qrCodeModel.getSuffix();
                      }

                      // The bound is inclusive: the break fires only after position s has been
                      // handled, so every index from 0 to s is visited.
                      if (i2 > s) {
                          break;
                      }

                      j = i2;
                  }
              }

              jsonObject.put("value", value + "");
              jsonArray.put(jsonObject);
              if (i1 > index) {
                  break;
              }

              i = i1;
          }
      }

      Timber.d("onActivityData displayyy " + jsonArray);
      Intent intent = new Intent();
      // The result goes under the getQrDataKey extra as the array's text, for example
      // [{"label_name":"Zip","value":"9"}].
      intent.putExtra(AppConstants.INSTANCE.getQrDataKey(), "" + jsonArray);
      this.setResult(RESULT_OK, intent);
      this.finish();
  } catch (Exception e){
      e.printStackTrace();
  }
    }

    /**
     * onCreate calls this only after injection and attachView, since mPresenter is null before
     * injection.
     */
    private final void setupRecyclerView() {
       try {
           getRecyclerview().setHasFixedSize(true);
           getRecyclerview().setLayoutManager(new LinearLayoutManager(this));
           DisplayQRCodeDataPresenter presenter = this.getMPresenter();
           JSONArray array = this.dataArray;
           String key = this.dataKey;
           // A missing dataKey extra makes this throw, so nothing is loaded and the list stays
           // empty.
           Intrinsics.checkNotNull(key);
           presenter.loadQrCodeData(array, key);
       } catch (Exception e){
           e.printStackTrace();
       }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_display_qr_code_data);
        // Views are bound before the later steps so that the toolbar and the list exist when setup
        // uses them.
        ButterKnife.bind(this);


        ActivityComponent component = this.activityComponent();
        Intrinsics.checkNotNull(component);
        // Injection fills mPresenter and prefsDataManager; nothing below may use them before this
        // call.
        component.inject(this);

            this.getMPresenter().attachView(this);


        try {
            String resultData = this.getIntent().getStringExtra(AppConstants.param1Key);

            // A missing or malformed extra is printed, and dataArray keeps its empty starting
            // value.
            this.dataArray = new JSONArray(resultData);
        } catch (Exception e){
            e.printStackTrace();
        }

            /* dataKey is the extra key under which the result is returned;
             * title is shown in the action bar.
             */
           try {
               this.dataKey = this.getIntent().getStringExtra(AppConstants.INSTANCE.getQrDataKey());

           } catch (Exception e){
               e.printStackTrace();
           }

            try {
                this.title = getIntent ().getStringExtra (AppConstants.INSTANCE.getTitleKey ());
                        try {
                            setSupportActionBar (this.getToolbar ());
                            ActionBar actionBar = this.getSupportActionBar ();
                            Intrinsics.checkNotNull (actionBar);
                            actionBar.setDisplayHomeAsUpEnabled (true);
                            actionBar = this.getSupportActionBar ();
                            Intrinsics.checkNotNull (actionBar);
                            actionBar.setDisplayShowHomeEnabled (true);
                            actionBar = this.getSupportActionBar ();
                            Intrinsics.checkNotNull (actionBar);
                            // Because of the concatenation with "", a missing title extra shows as
                            // the text "null".
                            actionBar.setTitle ("" + this.title);

                        } catch (Exception e){
                            e.printStackTrace();

                        }
            } catch (Exception e){
                e.printStackTrace();

            }

        try {
            this.setupRecyclerView();
        }catch (Exception e){
            e.printStackTrace();
        }

        try {

            // Screenshots are blocked only when preferences disallow them and the company's
            // isDeleteScreenShot value equals "1"; a missing company throws here and leaves the
            // window unflagged.
            if (!getPrefsDataManager().isScreenshotAllowed()) {
                Company company = getMDataManager().getCompany();
                Intrinsics.checkNotNull(company);
                if (company.getIsDeleteScreenShot() != null) {
                    Company company1 = getMDataManager().getCompany();
                    Intrinsics.checkNotNull(company1);
                    if (Intrinsics.areEqual(company1.getIsDeleteScreenShot(), "1")) {
                        try {
                            // FLAG_SECURE
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                                // The secure flag stops screenshots and screen recording of this
                                // window's content.
                                getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public final DisplayQRCodeDataPresenter getMPresenter() {
        return this.mPresenter;
    }

    public final RecyclerView getRecyclerview() {
        return this.recyclerview;
    }

    @Override
    public void showQRCodeModels(ArrayList<QRCodeModel> qrCodeModels) {
     try {
         Timber.d("qrCodeMap qrCodeModels " + qrCodeModels);
         QrDataAdapter adapter;
         Intrinsics.checkNotNull (qrCodeModels);
         // Row clicks go to a listener whose handler is empty, so tapping an entry triggers
         // nothing here.
         DisplayQrCodeData.QrCodeItemClickListener itemClickListener = new DisplayQrCodeData.QrCodeItemClickListener();

                adapter = new QrDataAdapter (this, qrCodeModels, itemClickListener);
                this.adapter = adapter;
                this.getRecyclerview ().setAdapter (adapter);

     } catch (Exception e){
         e.printStackTrace();
     }
    }

    public final PrefsDataManager getPrefsDataManager() {
        return this.prefsDataManager;
    }

    public final Toolbar getToolbar() {
        return this.toolbar;
    }

    @Override
    public void onBackPressed() {
        try {
            showSaveDialog();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only this fixed item id opens the save dialog; the superclass handler still runs
        // afterwards for every item.
        if (item.getItemId() == 16908332) {
            try {
                showSaveDialog();
            } catch (Exception e){
                e.printStackTrace();
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.fab)
    public final void onCLick(View view) {
        // The id is checked again, so only the fab view triggers the result.
        switch (view.getId()) {
            case R.id.fab:
                try {
                    this.returnQrCodeResult();

                } catch (Exception e){
                    e.printStackTrace();
                }
                break;
            default:
        }
    }

   /**
    * Lets the dialog callback run the private result builder on the given activity.
    */
   public static final void confirmAndReturn (
           competent.groove.feetport.ui.dynamicform.qrCode.DisplayQrCodeData displayQrCodeData) {
        displayQrCodeData.returnQrCodeResult ();
    }

    @Override
    public void _$_clearFindViewByIdCache() {
    }

    /**
     * The adapter's click listener; it keeps no state and reacts to no click.
     */
    public static final class QrCodeItemClickListener implements OcrClickListener {

        QrCodeItemClickListener() {
        }

        @Override
        public void onItemClick(String parentviewId, View view, int outerPosition) {

        }

    }
}
