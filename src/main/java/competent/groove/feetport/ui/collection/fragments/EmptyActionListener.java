/*
 * A StringCallback whose result handler does nothing; OtherFragment hands it to the contact info
 * sheet.
 */
package competent.groove.feetport.ui.collection.fragments;

import competent.groove.feetport.utils.callback.StringCallback;

public final class EmptyActionListener implements StringCallback {
   EmptyActionListener() {
   }

   @Override
   public void onStringResult(String result) {
   }
}
