/*
 * Reacts to a language pick in the bottom sheet. The picked index sets the fragment's current
 * index, and options at that index sets its language; intData must be a valid index into options.
 */
package competent.groove.feetport.ui.newTask.form

import android.os.Handler
import competent.groove.feetport.utils.callback.IntCallback
import competent.groove.feetport.utils.dialog.WorkflowBottomSheet
import timber.log.Timber

class ItemSelectedListener(
    private val options: List<String>,
    private val fragment: ActivityNewFragment,
    private val bottomSheet: WorkflowBottomSheet
) :
    IntCallback {
    override fun onIntResult(intData: Int) {
        Timber.d(options[intData])
        fragment.setCurrentIndex(intData)
        fragment.setLanguage(options[intData])
        bottomSheet.dismiss();
        // getLanguage is read after setLanguage, so the form is fetched in the new language. The
        // structure reload is posted 2000 ms later on the current thread's looper, while loading
        // is shown.
        fragment.dataManager.fetchForm(fragment.formData.formId, fragment.getLanguage())
        fragment.showLoading()
        Handler()
            .postDelayed(
                DelayedPresenterRunnable(fragment),
                2000
            )
    }
}
