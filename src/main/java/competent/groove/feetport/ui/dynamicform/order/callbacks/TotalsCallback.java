/*
 * Receives a map of named numeric totals with string state data, plus a separate completion
 * signal.
 */
package competent.groove.feetport.ui.dynamicform.order.callbacks;

import java.util.HashMap;

public interface TotalsCallback
{
    void onCalculated(HashMap<String, Double> value, HashMap<String,String> stateData);
    void onComplete();
}
