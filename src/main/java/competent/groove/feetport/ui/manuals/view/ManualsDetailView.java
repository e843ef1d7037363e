/*
 * MVP view contract with three callbacks for manual models. One also carries download records, a
 * JSON array, a position and several ids, one carries download records and a document type id, and
 * one takes the models alone.
 */
package competent.groove.feetport.ui.manuals.view;

import competent.groove.feetport.data.db.model.ManualFilesDownload;
import competent.groove.feetport.ui.base.MvpView;
import competent.groove.feetport.ui.manuals.model.ManualModel;

import java.util.ArrayList;

import org.json.JSONArray;

public interface ManualsDetailView extends MvpView {

    void showManuals(ArrayList<ManualModel> manualModels, ArrayList<ManualFilesDownload> files_download, JSONArray array, int position, String id, String update_refer_id, String document_type_id);

    void showDownloadedManuals(ArrayList<ManualModel> manualModels, ArrayList<ManualFilesDownload> files_download, String document_type_id);

    void showManualModels(ArrayList<ManualModel> manualModels);

}
