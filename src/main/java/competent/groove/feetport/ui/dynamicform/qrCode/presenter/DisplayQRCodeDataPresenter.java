/*
 * Turns scanned code entries into editable rows for a dynamic form screen. In one pass over the
 * stored form fields, loadQRCodeData collects the labels a row may be assigned to. In the same
 * pass it maps each code key bound to the given template to its field's label. It then reads two
 * per-template permission flags from the form settings, builds one QRCodeModel per non-empty JSON
 * entry, and hands the list to the view. Field metadata comes from the injected formData, and
 * settings come from dataManager keyed by the form id held in prefsDataManager.
 */
package competent.groove.feetport.ui.dynamicform.qrCode.presenter;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.FormGeneralSettings;
import competent.groove.feetport.data.db.model.FormSettings;
import competent.groove.feetport.data.db.model.FormsMetaData;
import competent.groove.feetport.data.db.model.FormsStructureData;
import competent.groove.feetport.data.db.model.QRCodeSettings;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.base.BasePresenter;
import competent.groove.feetport.ui.dynamicform.presenter.FormData;
import competent.groove.feetport.ui.dynamicform.qrCode.model.QRCodeModel;
import competent.groove.feetport.ui.dynamicform.qrCode.view.QRCodeDataView;
import competent.groove.feetport.utils.ValueKeys;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.inject.Inject;

import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DisplayQRCodeDataPresenter extends BasePresenter<QRCodeDataView> {
    /**
     * Source of the form settings for the two permission checks; each lookup picks the form by the
     * id read from prefsDataManager at that moment.
     */
    private DataManager dataManager;
    private PrefsDataManager prefsDataManager;

    /**
     * Supplies the form metadata whose fields give the labels and the key map. It is injected as a
     * field rather than through the constructor, so it must be set before loadQRCodeData runs.
     */
    @Inject
    public FormData formData;

    @Inject
    public DisplayQRCodeDataPresenter(Context context, DataManager mDataManager, PrefsDataManager mPrefsManager) {
        super();
        dataManager = mDataManager;
        prefsDataManager = mPrefsManager;
    }

    public final FormData getFormData() {
        return formData;
    }


    /**
     * Each element of array is a JSON object whose key is the QR data key. The view always
     * receives a list, even if it is empty or parsing stopped partway.
     */
    // The screen's name for loadQRCodeData.
    public final void loadQrCodeData(JSONArray array, String template_id) {
        loadQRCodeData(array, template_id);
    }

    /**
     * The label list and key map must be complete before any row is built, because every row
     * either shares or copies the label list and looks up its key in the map.
     */
    public final void loadQRCodeData(
            JSONArray array,
            String template_id
    ) {
        try {

            // Placeholder comes first: unmatched rows offer it as their first choice, while
            // matched rows have it stripped.
            ArrayList<String> qrCodeLabels = new ArrayList<>();
            qrCodeLabels.add("Select");

            ArrayList<QRCodeModel> qrCodeModels = new ArrayList<>();

            // Anything thrown from here on stops parsing but not the view update below, so the
            // view still gets the rows built before the failure.
            try {
                FormsMetaData formsMetaData = getFormData().loadFormsMetaData();
                RealmList<FormsStructureData> formsStructureDataList = formsMetaData.getFields();

                HashMap<String, String> qrCodeData = new HashMap<>();

                // Fields are walked in stored order, and that order becomes the order of labels in
                // every list.
                int allHeadepartment = formsStructureDataList.size();
                int headerdepartmentCounter = 0;

                while (allHeadepartment > headerdepartmentCounter) {


                    // A field becomes a choosable label when its interface id equals one of seven
                    // code constants, ignoring case; for the CODE_43 and CODE_42 ids its sub_type
                    // must also be single.
                    if (StringsKt.equals(formsStructureDataList.get(headerdepartmentCounter).getInterface_id(),
                            ValueKeys.INSTANCE.getCODE_1C(), true)
                            || (StringsKt.equals(formsStructureDataList.get(headerdepartmentCounter).getInterface_id(),
                            ValueKeys.INSTANCE.getCODE_43(), true)
                            && StringsKt.equals(formsStructureDataList.get(headerdepartmentCounter).getSub_type(),
                            "single", true))
                            || StringsKt.equals(formsStructureDataList.get(headerdepartmentCounter).getInterface_id(),
                            ValueKeys.INSTANCE.getCODE_78(), true)
                            || (StringsKt.equals(formsStructureDataList.get(headerdepartmentCounter).getInterface_id(),
                            ValueKeys.INSTANCE.getCODE_42(), true)
                            && StringsKt.equals(formsStructureDataList.get(headerdepartmentCounter).getSub_type(),
                            "single", true))
                            || StringsKt.equals(formsStructureDataList.get(headerdepartmentCounter).getInterface_id(),
                            ValueKeys.INSTANCE.getCODE_4b(), true)
                            || StringsKt.equals(formsStructureDataList.get(headerdepartmentCounter).getInterface_id(),
                            ValueKeys.INSTANCE.getCODE_17(), true)
                            || StringsKt.equals(formsStructureDataList.get(headerdepartmentCounter).getInterface_id(),
                            ValueKeys.INSTANCE.getCODE_86(), true)
                    ) {
                        qrCodeLabels.add(
                                formsStructureDataList.get(
                                        headerdepartmentCounter
                                ).getLabel_name()
                        );
                    }


                    // Independently of the label test, any field may bind code keys; a null or
                    // empty qr_code list binds none.
                    if (formsStructureDataList.get(headerdepartmentCounter).getQr_code() != null) {

                        if (formsStructureDataList.get(headerdepartmentCounter).getQr_code().size() != 0) {

                            int allQRcode = formsStructureDataList.get(headerdepartmentCounter).getQr_code().size();
                            int qrcodeCounter = 0;

                            while (allQRcode - 1 >= qrcodeCounter) {

                                String templateId =
                                        formsStructureDataList.get(headerdepartmentCounter).getQr_code()
                                                .get(
                                                        qrcodeCounter
                                                ).getTemplate_id();
                                timber.log.Timber.d("qrCodeMap  templateId  " + templateId);
                                timber.log.Timber.d("qrCodeMap  template_id  " + template_id);

                                // Only code entries for the requested template count, compared
                                // ignoring case, so T1 and t1 match.
                                if (StringsKt.equals(templateId, template_id, true)) {

                                    // If two fields bind the same key for this template,
                                    // HashMap.put keeps the label of the later field.
                                    qrCodeData.put(formsStructureDataList.get(headerdepartmentCounter).getQr_code()
                                                    .get(qrcodeCounter).getKey(),
                                            formsStructureDataList.get(
                                                    headerdepartmentCounter
                                            ).getLabel_name());


                                }

                                qrcodeCounter++;
                            }
                        }
                    }
                    headerdepartmentCounter++;
                }


                timber.log.Timber.d(
                        "qrCodeMap  qrCodeData  " + qrCodeData
                );


                // Holds the allow_edit_match_fields flag, which only decides whether matched rows
                // can change their label; allowEditResultData decides whether any row's value can
                // be edited.
                boolean loadQRCodeData = isAllowEditMatchFields(template_id);
                boolean allowEditResultData = isAllowEditResultData(template_id);
                timber.log.Timber.d(
                        "qrCodeMap  allow_edit_match_fields  " + loadQRCodeData
                );
                timber.log.Timber.d(
                        "qrCodeMap  allow_edit_result_data  " + allowEditResultData
                );


                // An empty array skips the loop, and the view receives an empty list.
                int length = array.length();
                if (length > 0) {
                    int i = 0;

                    while (true) {
                        QRCodeModel qrCodeModel;

                        // An element that is not a JSON object throws here, which ends parsing for
                        // all remaining elements.
                        JSONObject obj = array.getJSONObject(i);
                        Iterator<String> keys = obj.keys();

                        String data_key = "";
                        String data_value = "";

                        // Each pass overwrites the pair, so with several keys only the one the
                        // iterator yields last is used. With no keys both stay empty and the entry
                        // is skipped.
                        while (keys.hasNext()) {
                            data_key = keys.next();
                            // loop to get the dynamic key
                            data_value = obj.getString(data_key);

                            timber.log.Timber.d("qrCodeMap data_key  " + data_key);
                            timber.log.Timber.d("qrCodeMap data_value  " + data_value);


                        }
                        // Entries with an empty value produce no row at all.
                        if (data_value.length() != 0) {

                            // Keys not bound to a field for this template get a generic row.
                            if (!qrCodeData.containsKey(data_key)) {

                                qrCodeModel = new QRCodeModel();
                                // Every unmatched row gets the same qrCodeLabels object, Select
                                // included, so a change to one row's list shows in all of them.
                                qrCodeModel.setLabelsList((qrCodeLabels));
                                qrCodeModel.setValue(data_value);
                                // Fixed label text for rows that have no bound field.
                                qrCodeModel.setLabel_name("Selection-");
                                qrCodeModels.add(qrCodeModel);


                                // Value text is editable only when the template's
                                // allow_edit_result_data is true; the same rule applies to matched
                                // rows below.
                                if (allowEditResultData) {
                                    qrCodeModel.setIsIs_text_disable(false);
                                } else {
                                    qrCodeModel.setIsIs_text_disable(true);
                                }

                                // Unmatched rows keep the spinner enabled whatever the
                                // match-fields flag says.
                                if (loadQRCodeData) {
                                    qrCodeModel.setIsIs_spinner_disable(false);
                                } else {
                                    qrCodeModel.setIsIs_spinner_disable(false);
                                }

                            } else {

                                // The bound field's label leads this row's own copy of the labels.
                                String labelName = qrCodeData.get(data_key);
                                qrCodeModel = new QRCodeModel();
                                // Example: labels [Select, Name, City, Phone] with labelName City
                                // become [Name, City, Phone], then [Name, Phone], then [City,
                                // Name, Phone]. remove drops only the first equal entry, so a
                                // label listed twice keeps one copy further down.
                                ArrayList<String> spinnerLabels = new ArrayList<>();
                                try {
                                    for (int qrcodeLabelCounter = 0; qrcodeLabelCounter <= qrCodeLabels.size() - 1; qrcodeLabelCounter++) {
                                        spinnerLabels.add(qrCodeLabels.get(qrcodeLabelCounter));
                                    }
                                    spinnerLabels.remove("Select");
                                    spinnerLabels.remove(labelName);
                                    spinnerLabels.add(0, "" + labelName);
                                } catch (Exception e) {
                                    // The row is still built with whatever the list held when the
                                    // copy stopped.
                                    e.printStackTrace();
                                }

                                qrCodeModel.setLabel_name(labelName);
                                qrCodeModel.setLabelsList((spinnerLabels));
                                qrCodeModel.setValue(data_value);
                                qrCodeModels.add(qrCodeModel);


                                if (allowEditResultData) {
                                    qrCodeModel.setIsIs_text_disable(false);
                                } else {
                                    qrCodeModel.setIsIs_text_disable(true);
                                }

                                // Matched rows lock their label unless the template's
                                // allow_edit_match_fields is true.
                                if (loadQRCodeData) {
                                    qrCodeModel.setIsIs_spinner_disable(false);
                                } else {
                                    qrCodeModel.setIsIs_spinner_disable(true);
                                }
                            }

                        }

                        // Ends after index length minus one; with length 3, indexes 0, 1 and 2 are
                        // read.
                        if (i + 1 >= length) {
                            break;
                        }

                        i += 1;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            //Update View
            getView().showQRCodeModels(qrCodeModels);

        } catch (Exception e) {
            // Reached when the view call itself throws, in which case the view receives nothing.
            e.printStackTrace();
        }
    }

    /**
     * Returns true when any qr_code setting in the form's first settings entry has an auto_id
     * equal to templateId and an allow_edit_match_fields of true, both compared ignoring case.
     * Example: settings [T1 with false, t1 with TRUE] and templateId T1 give true through the
     * second entry. No settings, no matching entry, or any thrown error gives false.
     */
    private boolean isAllowEditMatchFields(String templateId) {
        boolean allowEditMatchFields = false;
        try {
            // Only the first element of form_settings is consulted; an empty form_settings list
            // throws on get(0), and the method returns false.
            int allowEmpComment =
                    dataManager.getFormsMetaByForm(prefsDataManager.getFormId())
                            .getForm_settings().get(0).getGeneral().getQr_code().size();
            int i = 0;


            // With zero qr_code settings the loop is skipped and the result stays false.
            if (allowEmpComment - 1 >= 0) {
                while (true) {
                    FormsMetaData formsMetaByForm =
                            dataManager.getFormsMetaByForm(prefsDataManager.getFormId());
                    RealmList<FormSettings> formSettings =
                            formsMetaByForm.getForm_settings();
                    FormSettings formSettingsDetails = formSettings.get(0);
                    FormGeneralSettings formGeneralDetails = formSettingsDetails.getGeneral();
                    RealmList<QRCodeSettings> qrCodeSettings = formGeneralDetails.getQr_code();
                    QRCodeSettings qrCodeSettingsDetails = qrCodeSettings.get(i);

                    if (StringsKt.equals(templateId, qrCodeSettingsDetails.getAuto_id(), true)) {
                        FormsMetaData formsMetaByForm_1 =
                                dataManager.getFormsMetaByForm(prefsDataManager.getFormId());
                        RealmList<FormSettings> formSettings_1 =
                                formsMetaByForm_1.getForm_settings();
                        FormSettings formSettingsDetails_1 = formSettings_1.get(0);
                        FormGeneralSettings formGeneralDetails_1 =
                                formSettingsDetails_1.getGeneral();
                        RealmList<QRCodeSettings> qrCodeSettings_1 =
                                formGeneralDetails_1.getQr_code();
                        QRCodeSettings qrCodeSettingsDetails_1 = qrCodeSettings_1.get(i);


                        String allowEditMatchFieldsFormQRCodeSettings =
                                qrCodeSettingsDetails_1.getAllow_edit_match_fields();
                        if (allowEditMatchFieldsFormQRCodeSettings != null
                                && StringsKt.equals(allowEditMatchFieldsFormQRCodeSettings, "true", true)) {
                            // Once set, a later matching entry with another value cannot clear it.
                            allowEditMatchFields = true;
                        }
                    }
                    i++;
                    // Stops after the last index, so each setting is checked once.
                    if (i > allowEmpComment - 1) {
                        break;
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }


        return allowEditMatchFields;
    }

    /**
     * Same search as isAllowEditMatchFields, but it reads allow_edit_result_data, which decides
     * whether row values can be edited.
     */
    private boolean isAllowEditResultData(String templateId) {
        boolean allowEditResultData = false;
        try {
            int allowEmpComment =
                    dataManager.getFormsMetaByForm(prefsDataManager.getFormId())
                            .getForm_settings().get(0).getGeneral().getQr_code().size();
            int i = 0;


            if (allowEmpComment - 1 >= 0) {
                while (true) {
                    FormsMetaData formsMetaByForm =
                            dataManager.getFormsMetaByForm(prefsDataManager.getFormId());
                    RealmList<FormSettings> formSettings =
                            formsMetaByForm.getForm_settings();
                    FormSettings formSettingsDetails = formSettings.get(0);
                    FormGeneralSettings formGeneralDetails = formSettingsDetails.getGeneral();
                    RealmList<QRCodeSettings> qrCodeSettings = formGeneralDetails.getQr_code();
                    QRCodeSettings qrCodeSettingsDetails = qrCodeSettings.get(i);

                    if (StringsKt.equals(templateId, qrCodeSettingsDetails.getAuto_id(), true)) {
                        FormsMetaData formsMetaByForm_1 =
                                dataManager.getFormsMetaByForm(prefsDataManager.getFormId());
                        RealmList<FormSettings> formSettings_1 =
                                formsMetaByForm_1.getForm_settings();
                        FormSettings formSettingsDetails_1 = formSettings_1.get(0);
                        FormGeneralSettings formGeneralDetails_1 =
                                formSettingsDetails_1.getGeneral();
                        RealmList<QRCodeSettings> qrCodeSettings_1 =
                                formGeneralDetails_1.getQr_code();
                        QRCodeSettings qrCodeSettingsDetails_1 = qrCodeSettings_1.get(i);


                        String allowEditResultDataFormQRCodeSettings =
                                qrCodeSettingsDetails_1.getAllow_edit_result_data();
                        // A null value, or any text other than true ignoring case, leaves the flag
                        // as it was.
                        if (allowEditResultDataFormQRCodeSettings != null
                                && StringsKt.equals(allowEditResultDataFormQRCodeSettings, "true", true)) {
                            allowEditResultData = true;
                        }
                    }
                    i++;
                    if (i > allowEmpComment - 1) {
                        break;
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while reading settings counts as not allowed.
            return false;
        }


        return allowEditResultData;
    }

}
