/*
 * Builds one KioskSettingsModel for each stored form flagged as a kiosk form and hands the whole
 * list to the view. loadKioskSettings reads all form metadata from DataManager and keeps forms
 * whose first form-settings entry has the general kiosk flag set. For each kept form it copies the
 * name, colours, short code, canonical name and form id. It then builds territory and state lists,
 * each starting with a "None" entry. An exception outside the small inner try blocks ends the
 * whole load, so the view gets nothing.
 */
package competent.groove.feetport.ui.kiosk.presenter;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.FormsMetaData;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.base.BasePresenter;
import competent.groove.feetport.ui.kiosk.model.KioskSettingsModel;
import competent.groove.feetport.ui.kiosk.view.KioskSettingsView;
import competent.groove.feetport.utils.AppHelper;

import java.util.ArrayList;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class KiosKSettingsPresenter extends BasePresenter<KioskSettingsView>
{
    private DataManager dataManager;

    @Inject
    public KiosKSettingsPresenter(DataManager dataManager,
                           PrefsDataManager prefsDataManager,
                           Context context) {

        this.dataManager = dataManager;
    }


    /**
     * Runs synchronously on the caller's thread and returns Unit.INSTANCE whether the load
     * succeeded or failed.
     */
    public final Unit loadKioskSettings() {

        try {

            ArrayList<FormsMetaData> arForms = dataManager.getFormsMetaAll();
            ArrayList<KioskSettingsModel> arValidations = new ArrayList<>();

            ArrayList<String> strTerritoriesList;
            ArrayList<String> strStatesList;
            ArrayList<String> strTerritoriesCodesList;
            ArrayList<String> strStatesIdsList;

            // Holds the last index, not the count, so the loop bound is inclusive; an empty form
            // list gives -1, the loop never runs, and the view receives an empty list.
            int intFormsLength = arForms.size()-1;

            for (int i=0; i <= intFormsLength; i++)
            {

                //check only Kiosk Settings
                if (arForms.get(i).getForm_settings().get(0).getGeneral().is_kiosk() != null && StringsKt.equals(arForms.get(i).getForm_settings().get(0).getGeneral().is_kiosk(), "true", true)) {


                    // The kiosk flag test above ignores case, so "TRUE" also qualifies; get(0)
                    // needs at least one form-settings entry, or the exception aborts the whole
                    // load.
                    KioskSettingsModel settingsModel = new KioskSettingsModel();

                    settingsModel.setActivityName(arForms.get(i).getForm_name());


                    // Counts the org entries only, so the "None" placeholder added later is not
                    // included; two orgs give "2".
                    settingsModel.setTerritoryCounts(""+arForms.get(i).getOrg().size());
                    settingsModel.setPrimaryColor(arForms.get(i).getPrimary_color());
                    settingsModel.setPrimaryDarkColor(arForms.get(i).getPrimary_dark_color());

                    // Concatenating with "" turns a null result into the string "null".
                    settingsModel.setFirstLetter(""+AppHelper.INSTANCE.getFirstTwoWords(arForms.get(i).getForm_name()));


                    // Kept in its own try so a failure leaves the activity code null but still
                    // keeps this form.
                    try {
                        settingsModel.setActivityCode(arForms.get(i).getForm_shortcode());
                    }catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // These two setters share one try, so if reading the canonical name throws,
                    // the form id is also left null.
                    try {
                        settingsModel.setCanonicalName(arForms.get(i).getCanonical_name());
                        settingsModel.setFormId(arForms.get(i).getForm_id());
                    }catch (Exception ex) {
                        ex.printStackTrace();
                    }


                    // New lists for each form, so no two models share a list instance.
                    strTerritoriesList = new ArrayList();
                    strStatesList = new ArrayList();
                    strTerritoriesCodesList = new ArrayList();
                    strStatesIdsList = new ArrayList();


                    // Each list starts with "None" at index 0, so a form with no orgs or matching
                    // states still offers one choice; orgs A and B give ["None", "A", "B"].
                    strTerritoriesList.add("None");
                    strStatesList.add("None");
                    strTerritoriesCodesList.add("None");
                    strStatesIdsList.add("None");


                    // Same inclusive last-index pattern as the outer loop; zero orgs give -1 and
                    // no iterations.
                    int intTerritoriesLength = arForms.get(i).getOrg().size()-1;

                    for (int k=0; k <= intTerritoriesLength; k++)
                    {
                        strTerritoriesList.add(arForms.get(i).getOrg().get(k).getName());

                        try {
                            strTerritoriesCodesList.add(arForms.get(i).getOrg().get(k).getCode());
                        }catch (Exception ex){
                            ex.printStackTrace();
                        }

                    }



                    // States come only from the first form-settings entry, the same one used for
                    // the kiosk flag.
                    int intStatesLength = arForms.get(i).getForm_settings().get(0).getState().size()-1;

                    for (int j=0; j <= intStatesLength; j++)
                    {
                        // only states that allow manual tasks are listed
                        if (arForms.get(i).getForm_settings().get(0).getState().get(j).is_allow_manual_task() != null && Intrinsics.areEqual(arForms.get(i).getForm_settings().get(0).getState().get(j).is_allow_manual_task(), "true")) {
                            // Unlike the kiosk flag, this test is case-sensitive and null-safe, so
                            // only the exact string "true" passes. The label goes into the states
                            // list and the state value into the id list.
                            strStatesList.add(arForms.get(i).getForm_settings().get(0).getState().get(j).getState_label());

                            try {
                                strStatesIdsList.add(arForms.get(i).getForm_settings().get(0).getState().get(j).getState());

                            }catch (Exception ex){
                                ex.printStackTrace();
                            }
                        }
                    }





                    // All four lists are attached only after both loops finish, so each model is
                    // complete before it is added.
                    settingsModel.setTerritoriesList(strTerritoriesList);
                    settingsModel.setStatesList(strStatesList);
                    settingsModel.setTerritoriesCodeList(strTerritoriesCodesList);
                    settingsModel.setStatesIdList(strStatesIdsList);

                    arValidations.add(settingsModel);

                }

            }


            // The view is called once with every model, and only if nothing above threw.
            getView().onSettingsLoaded(arValidations);



        } catch (Exception ex) {
            ex.printStackTrace();
        }


        return Unit.INSTANCE;
    }
}
