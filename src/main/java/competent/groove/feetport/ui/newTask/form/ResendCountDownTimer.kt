/*
 * Counts down 120 seconds, ticking every 100 ms, and shows the resend label with the seconds left
 * on the button. When it finishes it restores the plain label, enables the button and sets the
 * primary dark colour.
 */
package competent.groove.feetport.ui.newTask.form

import android.os.CountDownTimer
import android.widget.Button
import com.feetport.bsnl.sfas.salesport.R
import timber.log.Timber

class ResendCountDownTimer(
    private val button: Button,
    private val fragment: ActivityNewFragment
) :
    CountDownTimer(120000, 100) {
    override fun onTick(millisUntilFinished: Long) {
        // requireContext throws once the fragment is detached. The catch prints this, so a tick is
        // skipped.
        try {
            // Integer division truncates, so 119950 ms shows "119s" and the final second shows
            // "0s". With 100 ms ticks the same text is set about ten times per second.
            val timerText = (millisUntilFinished / 1000).toString() + "s"
            Timber.d("timer text $timerText")
            button.setText(
                fragment.requireContext().getString(R.string.external_api_button_resend) + " " + timerText
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onFinish() {
        try {
            button.setText(fragment.requireContext().getString(R.string.external_api_button_resend))
            button.setEnabled(true)
            button.setBackgroundColor(
                fragment.requireContext().resources.getColor(R.color.colorPrimaryDark)
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
