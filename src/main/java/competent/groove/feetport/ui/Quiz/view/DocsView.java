/*
 * View contract for a screen that shows the list of assigned quiz documents.
 */
package competent.groove.feetport.ui.Quiz.view;

import competent.groove.feetport.data.db.model.AssignedQuizDocs;
import competent.groove.feetport.ui.base.MvpView;

import java.util.ArrayList;

public interface DocsView extends MvpView {

    //Show documents
    void showDocs(ArrayList<AssignedQuizDocs> data);
}
