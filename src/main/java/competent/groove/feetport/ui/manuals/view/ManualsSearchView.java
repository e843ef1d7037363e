/*
 * MVP view contract for manual search results. The full callback passes models with download
 * records, a JSON array, position, date, reference id and timestamp; the others pass download
 * records with a timestamp, or models alone.
 */
package competent.groove.feetport.ui.manuals.view;

import competent.groove.feetport.data.db.model.ManualFilesDownload;
import competent.groove.feetport.ui.base.MvpView;
import competent.groove.feetport.ui.manuals.model.ManualModel;

import java.util.ArrayList;

import org.json.JSONArray;

public interface ManualsSearchView extends MvpView
{

    void showManuals(ArrayList<ManualModel> manualModels, ArrayList<ManualFilesDownload> files_download, JSONArray array, int position, String date, String update_refer_id, String time_stamp);

    void showDownloadedManuals(ArrayList<ManualModel> manualModels, ArrayList<ManualFilesDownload> files_download, String time_stamp);

    void showManualModels(ArrayList<ManualModel> manualModels);

}
