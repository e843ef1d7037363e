/*
 * View contract that receives integer counts keyed by string in one HashMap.
 */
package competent.groove.feetport.ui.tasklist.view;

import competent.groove.feetport.ui.base.MvpView;

import java.util.HashMap;

public interface TaskCountView extends MvpView {
    void showCounts(HashMap<String, Integer> hashMap);
}
