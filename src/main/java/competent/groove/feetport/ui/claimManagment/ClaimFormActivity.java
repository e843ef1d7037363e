package competent.groove.feetport.ui.claimManagment;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.data.db.model.CadreConveyances;
import competent.groove.feetport.data.db.model.ClaimTripItemData;
import competent.groove.feetport.ui.OCR.presenter.ProcessOCRPresenter;
import competent.groove.feetport.ui.base.BaseActivity;
import competent.groove.feetport.ui.claimManagment.adapter.ClaimFormSuggestionAdapter;
import competent.groove.feetport.ui.claimManagment.presenter.ClaimFormPresenter;
import competent.groove.feetport.ui.claimManagment.view.ClaimFormView;
import competent.groove.feetport.utils.AppConstants;
import competent.groove.feetport.utils.taptargets.CustomTapTarget;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

import io.realm.RealmList;

/**
 * Adds or edits one item of the current claim trip (the trip id kept in prefs). The item type
 * (food, travel, fuel, stay, other) comes under AppConstants.getScannerPackage(); an existing item
 * gives its id under param1Key, and a sent trip ("sent_claims" under the code3d key) opens
 * read-only. Travel asks for the places, the conveyance and the distance; fuel for the vehicle and
 * the meter readings; the rest for the merchant. Fields a type does not use are saved as "none".
 * ClaimFormPresenter validates and saves the item; the receipt is copied into app storage.
 */
public class ClaimFormActivity extends BaseActivity implements ClaimFormView {

    private static final int REQUEST_ATTACHMENT = 101;
    private static final String NONE = "none";

    @Inject
    public ClaimFormPresenter mPresenter;

    @Inject
    public ProcessOCRPresenter ocrPresenter;

    @Inject
    public CustomTapTarget tapTarget;

    private final SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());

    private String type = "other";
    private String itemId = "";
    private boolean readOnly;
    private Date fromDate;
    private Date toDate;
    private String attachmentType = "";

    private EditText editValue;
    private TextView textFromDate;
    private TextView textToDate;
    private EditText editFromPlace;
    private EditText editToPlace;
    private Spinner spinnerMode;
    private EditText editStartReading;
    private EditText editEndReading;
    private EditText editDistance;
    private AutoCompleteTextView editMerchant;
    private AutoCompleteTextView editTags;
    private EditText editRemarks;
    private SwitchCompat switchGst;
    private EditText editGstValue;
    private TextView textAttachment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_claim_form);
        activityComponent().inject(this);
        mPresenter.onAttach(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        String extraType = getIntent().getStringExtra(AppConstants.INSTANCE.getScannerPackage());
        if (extraType != null && !extraType.isEmpty()) {
            type = extraType.toLowerCase(Locale.ROOT);
        }
        String extraId = getIntent().getStringExtra(AppConstants.param1Key);
        itemId = extraId == null || "null".equals(extraId) ? "" : extraId;
        readOnly = "sent_claims".equalsIgnoreCase(getIntent().getStringExtra(String.valueOf(AppConstants.INSTANCE.getCode3d())));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(type.substring(0, 1).toUpperCase(Locale.ROOT) + type.substring(1) + " claim");
        }
        try {
            getModifyThemeColour().applyToolbarColors(this, toolbar);
            getModifyThemeColour().applyStatusBarColor(this);
            toolbar.getNavigationIcon().setColorFilter(getModifyThemeColour().getIconColour(), android.graphics.PorterDuff.Mode.SRC_ATOP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        bindViews();
        showFieldsForType();
        loadItem();
        if (readOnly) {
            findViewById(R.id.button_save).setVisibility(View.GONE);
            findViewById(R.id.button_attach).setVisibility(View.GONE);
        }
    }

    private void bindViews() {
        editValue = findViewById(R.id.edit_value);
        textFromDate = findViewById(R.id.text_from_date);
        textToDate = findViewById(R.id.text_to_date);
        editFromPlace = findViewById(R.id.edit_from_place);
        editToPlace = findViewById(R.id.edit_to_place);
        spinnerMode = findViewById(R.id.spinner_mode);
        editStartReading = findViewById(R.id.edit_start_reading);
        editEndReading = findViewById(R.id.edit_end_reading);
        editDistance = findViewById(R.id.edit_distance);
        editMerchant = findViewById(R.id.edit_merchant);
        editTags = findViewById(R.id.edit_tags);
        editRemarks = findViewById(R.id.edit_remarks);
        switchGst = findViewById(R.id.switch_gst);
        editGstValue = findViewById(R.id.edit_gst_value);
        textAttachment = findViewById(R.id.text_attachment);

        editValue.addTextChangedListener(new DecimalInputWatcher());
        textFromDate.setOnClickListener(v -> pickDate(true));
        textToDate.setOnClickListener(v -> pickDate(false));
        switchGst.setOnCheckedChangeListener((button, checked) -> editGstValue.setVisibility(checked ? View.VISIBLE : View.GONE));
        editGstValue.setVisibility(View.GONE);
        findViewById(R.id.button_attach).setOnClickListener(v -> pickAttachment());
        findViewById(R.id.button_save).setOnClickListener(v -> save());

        // Merchant names are looked up on the server as the user types.
        ClaimFormSuggestionAdapter merchants = new ClaimFormSuggestionAdapter(this, android.R.layout.simple_list_item_1, mPresenter);
        editMerchant.setAdapter(merchants);
        editMerchant.setThreshold(2);
        if (isNetworkConnected()) {
            mPresenter.loadTags(type, res -> {
                ArrayList<String> tags = new ArrayList<>();
                for (int i = 0; i < res.length(); i++) {
                    Object tag = res.opt(i);
                    if (tag instanceof org.json.JSONObject) {
                        tags.add(((org.json.JSONObject) tag).optString("name"));
                    } else if (tag != null) {
                        tags.add(tag.toString());
                    }
                }
                editTags.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, tags));
            });
        }
        // Fuel distance follows the meter readings.
        android.text.TextWatcher readings = new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
                try {
                    double distance = Double.parseDouble(editEndReading.getText().toString())
                            - Double.parseDouble(editStartReading.getText().toString());
                    editDistance.setText(distance > 0 ? String.valueOf(distance) : "");
                } catch (NumberFormatException e) {
                    editDistance.setText("");
                }
            }
        };
        editStartReading.addTextChangedListener(readings);
        editEndReading.addTextChangedListener(readings);
    }

    private void showFieldsForType() {
        boolean travel = "travel".equals(type);
        boolean fuel = "fuel".equals(type);
        int places = travel || fuel ? View.VISIBLE : View.GONE;
        editFromPlace.setVisibility(places);
        editToPlace.setVisibility(places);
        editDistance.setVisibility(places);
        editDistance.setEnabled(travel);
        spinnerMode.setVisibility(places);
        findViewById(R.id.text_mode).setVisibility(places);
        editStartReading.setVisibility(fuel ? View.VISIBLE : View.GONE);
        editEndReading.setVisibility(fuel ? View.VISIBLE : View.GONE);
        editMerchant.setVisibility(travel || fuel ? View.GONE : View.VISIBLE);
        textToDate.setVisibility("food".equals(type) ? View.GONE : View.VISIBLE);
        // A field's label (the TextInputLayout it sits in) shows and hides with it.
        for (TextView field : new TextView[] {editFromPlace, editToPlace, editDistance, editStartReading, editEndReading, editMerchant, textToDate}) {
            ((View) field.getParent().getParent()).setVisibility(field.getVisibility());
        }
        if (travel || fuel) {
            // The conveyances the user's cadre allows for this claim type, with their rate.
            ArrayList<String> modes = new ArrayList<>();
            RealmList<CadreConveyances> conveyances = mPresenter.findConveyances(type);
            if (conveyances != null) {
                for (CadreConveyances conveyance : conveyances) {
                    modes.add(conveyance.getConveyance());
                }
            }
            spinnerMode.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, modes));
        }
    }

    private void loadItem() {
        if (itemId.isEmpty()) {
            return;
        }
        ClaimTripItemData item = mPresenter.findTripItem(itemId);
        if (item == null) {
            return;
        }
        editValue.setText(item.getValue() > 0 ? String.valueOf(item.getValue()) : "");
        fromDate = item.getFrom_date();
        toDate = item.getTo_date();
        showDates();
        editFromPlace.setText(none(item.getFrom_place()));
        editToPlace.setText(none(item.getTo_place()));
        editMerchant.setText(none(item.getMerchant()));
        editTags.setText(none(item.getTags()));
        editRemarks.setText(item.getRemarks());
        editDistance.setText(none(item.getDistance()));
        editStartReading.setText(none(item.getStart_reading()));
        editEndReading.setText(none(item.getEnd_reading()));
        switchGst.setChecked("1".equals(item.is_gst()));
        editGstValue.setText(item.getGst_value());
        attachmentType = item.getAttachment_type() == null ? "" : item.getAttachment_type();
        mPresenter.setSavedFilePath(item.getAttachment() == null ? "" : item.getAttachment());
        textAttachment.setText(item.getAttachment());
        String mode = "fuel".equals(type) ? item.getMileage_type() : item.getMode();
        for (int i = 0; i < spinnerMode.getCount(); i++) {
            if (String.valueOf(spinnerMode.getItemAtPosition(i)).equalsIgnoreCase(mode)) {
                spinnerMode.setSelection(i);
            }
        }
    }

    private static String none(String value) {
        return value == null || NONE.equalsIgnoreCase(value) ? "" : value;
    }

    private void pickDate(boolean from) {
        if (readOnly) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        Date current = from ? fromDate : toDate;
        if (current != null) {
            calendar.setTime(current);
        }
        DatePickerDialog dialog = new DatePickerDialog(this, (picker, year, month, day) -> {
            Calendar chosen = Calendar.getInstance();
            chosen.set(year, month, day);
            if (from) {
                fromDate = chosen.getTime();
            } else {
                toDate = chosen.getTime();
            }
            showDates();
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // Expenses are claimed for days already spent.
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        dialog.show();
    }

    private void showDates() {
        textFromDate.setText(fromDate == null ? "" : dateFormat.format(fromDate));
        textToDate.setText(toDate == null ? "" : dateFormat.format(toDate));
    }

    private void pickAttachment() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "application/pdf"});
        startActivityForResult(Intent.createChooser(intent, "Attach receipt"), REQUEST_ATTACHMENT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ATTACHMENT && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            String mime = getContentResolver().getType(uri);
            attachmentType = mime != null && mime.contains("pdf") ? "pdf" : "image";
            mPresenter.saveAttachment(uri);
        }
    }

    private void save() {
        boolean travel = "travel".equals(type);
        boolean fuel = "fuel".equals(type);
        Date to = "food".equals(type) ? fromDate : toDate;
        String mode = spinnerMode.getSelectedItem() == null ? "" : spinnerMode.getSelectedItem().toString();
        mPresenter.submitClaim(mPresenter.getSavedFilePath(), editValue.getText().toString(), fromDate, to,
                travel || fuel ? editFromPlace.getText().toString() : NONE,
                travel || fuel ? editToPlace.getText().toString() : NONE,
                travel ? mode : NONE,
                editTags.getText().toString(),
                travel || fuel ? NONE : editMerchant.getText().toString(),
                editRemarks.getText().toString(),
                switchGst.isChecked() ? "1" : "0",
                editGstValue.getText().toString(),
                type, attachmentType, itemId, "", "", "", "", "", "",
                travel || fuel ? editDistance.getText().toString() : NONE,
                fuel ? mode : NONE,
                fuel ? editStartReading.getText().toString() : NONE,
                fuel ? editEndReading.getText().toString() : NONE);
    }

    /** The item is saved: back to the trip. */
    @Override
    public void onFormReset() {
        if (!itemId.isEmpty()) {
            // The trip screen closed itself when an existing item was opened.
            Intent intent = new Intent(this, NewClaimActivity.class);
            intent.putExtra(AppConstants.INSTANCE.getFromScreenKey(), "pending");
            startActivity(intent);
        }
        finish();
    }

    /** The GSTIN given is not valid. */
    @Override
    public void onFormLoaded() {
        editGstValue.setError("Invalid GSTIN");
        showError("Invalid GSTIN");
    }

    /** The receipt was copied: its name and the saved path. */
    @Override
    public void showTripInfo(String title, String date) {
        textAttachment.setText(title);
    }

    /** A required field is empty, or the amount or distance is below 1. */
    @Override
    public void onSaveSuccess() {
        showError("Fill in all the fields; amount and distance must be at least 1");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (!itemId.isEmpty()) {
            Intent intent = new Intent(this, NewClaimActivity.class);
            intent.putExtra(AppConstants.INSTANCE.getFromScreenKey(), readOnly ? "sent_claims" : "pending");
            if (readOnly) {
                intent.putExtra(AppConstants.INSTANCE.getScannerPackage(), "sent_claims");
            }
            startActivity(intent);
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDetach();
        super.onDestroy();
    }
}
