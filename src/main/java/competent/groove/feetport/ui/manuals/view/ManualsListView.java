/*
 * MVP view contract for a manuals list. It has the same three callbacks as the search contract and
 * adds showQuizDocs, whose default forwards to showManualModels.
 */
package competent.groove.feetport.ui.manuals.view;

import competent.groove.feetport.data.db.model.ManualFilesDownload;
import competent.groove.feetport.ui.base.MvpView;
import competent.groove.feetport.ui.manuals.model.ManualModel;

import java.util.ArrayList;

import org.json.JSONArray;

public interface ManualsListView extends MvpView
{

    void showManuals(ArrayList<ManualModel> manualModels, ArrayList<ManualFilesDownload> files_download, JSONArray array, int position, String date, String update_refer_id, String time_stamp);

    void showDownloadedManuals(ArrayList<ManualModel> manualModels, ArrayList<ManualFilesDownload> files_download, String time_stamp);

    void showManualModels(ArrayList<ManualModel> manualModels);

    /** A quiz topic's documents, shown as the list of manuals. */
    default void showQuizDocs(ArrayList<ManualModel> manualModels) {
        // Quiz documents go through the same callback as plain models unless an implementer
        // overrides this method.
        showManualModels(manualModels);
    }

}
