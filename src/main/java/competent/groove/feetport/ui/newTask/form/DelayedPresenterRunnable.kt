/*
 * Runnable that asks the fragment's presenter to reload the activity structure when it runs.
 */
package competent.groove.feetport.ui.newTask.form

class DelayedPresenterRunnable(private val fragment: ActivityNewFragment) : Runnable {
    override fun run() {
        fragment.activityPresenter.loadActivityStructure()
    }

}
