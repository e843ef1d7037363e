/*
 * Contract for a screen built on MvpView. It declares callbacks for error and success notices with
 * details, and for form data given as FormsStructureData plus a string map. It also covers a
 * header title, three levels of MastersSelectionOptions lists, a selection prompt, a status
 * message and a toast.
 */
package competent.groove.feetport.ui.dynamicform.revisit.view;

import competent.groove.feetport.data.db.model.FormsStructureData;
import competent.groove.feetport.data.db.model.MastersSelectionOptions;
import competent.groove.feetport.ui.base.MvpView;

import io.realm.RealmList;

import java.util.HashMap;

public interface RevisitView extends MvpView {
    void showErrorWithDetails(String message, String resource, String details);
    void showSuccessWithDetails(String message, String resource, String details);
    /**
     * These four form callbacks take the same structure and string map pair. Only
     * showFormWithState adds a leading boolean.
     */
    void showFormStructure(FormsStructureData formsStructureData, HashMap<String, String> map);
    void showFormDetails(FormsStructureData formsStructureData, HashMap<String, String> map);
    void showFormFields(FormsStructureData structureData, HashMap<String, String> map);
    void showFormWithState(boolean state, FormsStructureData structureData, HashMap<String, String> map);
    void showHeader(String title);

    void showMessageTitle(String title, String resource);
    void showOptionsFirst(String title, String message, RealmList<MastersSelectionOptions> list);
    void showOptionsSecond(String title, String resource, RealmList<MastersSelectionOptions> list);
    void showOptionsThird(String title, String resource, RealmList<MastersSelectionOptions> list);
    void showSelectionPrompt(String str, String str2);
    void showStatusMessage(boolean fromTop, String str, String gravity);
    void showToastMessage(String type, String resource);
}
