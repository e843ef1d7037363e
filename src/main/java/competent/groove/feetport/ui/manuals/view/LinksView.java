/*
 * MVP view contract through which a caller passes manual models, a JSON array, a position and a
 * date.
 */
package competent.groove.feetport.ui.manuals.view;

import competent.groove.feetport.ui.base.MvpView;
import competent.groove.feetport.ui.manuals.model.ManualModel;

import java.util.ArrayList;

import org.json.JSONArray;

public interface LinksView extends MvpView {

    void showLinks(ArrayList<ManualModel> manualModels, JSONArray array, int position, String date);
}
