// Stand-in for the AppLock library's UnlockActivity. No PIN can be set through the app (see
// com.guardanis.applock.i.b), so there is nothing to ask: it reports the app unlocked and closes.
package com.guardanis.applock;

import android.app.Activity;
import android.os.Bundle;

public class UnlockActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK);
        finish();
    }
}
