/*
 * A TextWatcher that trims a decimal entry to at most two digits after the first dot; the other
 * two callbacks only check their argument.
 */
package competent.groove.feetport.ui.claimManagment;

import android.text.Editable;
import android.text.TextWatcher;

import timber.log.Timber;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class DecimalInputWatcher implements TextWatcher {


    DecimalInputWatcher() {
    }

    @Override
    public void afterTextChanged(Editable edt) {
        Intrinsics.checkNotNullParameter(edt, "edt");
        try {

            String s = edt.toString();
            int afterPostDotLimit = 2;
            int postDotPosition = StringsKt.indexOf((CharSequence) s, ".", 0, false);
            Timber.d(Intrinsics.stringPlus("afterTextChanged postdot ", postDotPosition));
            int postDotLength = (s.length() - postDotPosition) - 1;
            // Keep at most two digits after the decimal point
            if (postDotPosition >= 0 && postDotLength > 2) {
                // For "12.345" the dot is at 2 and three digits follow it, so delete(5, 6) drops
                // the "5" and leaves "12.34". The edit re-enters afterTextChanged, so "1.2345"
                // loses one third digit per pass until it ends as "1.23".
                edt.delete(postDotPosition + afterPostDotLimit + 1, postDotPosition + afterPostDotLimit + 2);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Intrinsics.checkNotNullParameter(s, "s");
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Intrinsics.checkNotNullParameter(s, "s");
    }
}
