/*
 * Shows the terms and conditions screen by inflating a fixed layout when the activity is created;
 * it holds no other logic.
 */
package competent.groove.feetport.ui.userlogin.termsConditions;

import android.app.Activity;
import android.os.Bundle;

import com.feetport.bsnl.sfas.salesport.R;

public final class TermsConditions extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_conditions);
    }


}
