/*
 * Display contract for form data: showFormData receives the forms as JSON objects with per-form
 * maps of data arrays and workflows. showWorkFlows receives FormFilterData entries and may throw
 * JSONException to its caller.
 */
package competent.groove.feetport.ui.newTask.view;

import com.google.gson.JsonObject;

import competent.groove.feetport.data.db.model.WorkFlow;
import competent.groove.feetport.ui.base.MvpView;
import competent.groove.feetport.ui.newTask.model.FormFilterData;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

public interface FormDataView extends MvpView {
    void showFormData(ArrayList<JsonObject> formList, HashMap<String, JSONArray> dataByForm, HashMap<String, ArrayList<WorkFlow>> workFlowsByForm);

    void showWorkFlows(ArrayList<FormFilterData> formFilterData) throws JSONException;
}
