/*
 * Gives intro-style activities a dependency graph that outlives configuration changes. onCreate
 * picks an activity id, fetches or builds the config-persistent component for it in a process-wide
 * cache, then makes a subcomponent bound to this instance. onSaveInstanceState writes the id and
 * process token so the recreated instance finds the same entry, and onDestroy drops the entry
 * unless a configuration change is under way. Slide fragments reach the subcomponent through
 * activityComponent().
 */
package competent.groove.feetport.ui.base

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.google.android.material.snackbar.Snackbar
import com.feetport.bsnl.sfas.salesport.R
import competent.groove.feetport.FPApplication
import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.injection.component.ActivityComponent
import competent.groove.feetport.injection.component.ActivityComponentImpl
import competent.groove.feetport.injection.component.ActivityComponent2
import competent.groove.feetport.injection.module.ActivityModule
import competent.groove.feetport.network.utils.NetworkError
import com.heinrichreimersoftware.materialintro.app.IntroActivity
import java.util.concurrent.atomic.AtomicLong
import javax.inject.Inject

open  class BaseSlideActivity : IntroActivity(), MvpView {

    @Inject
    lateinit var mDataManager: DataManager
    @Inject
    lateinit var networkError: NetworkError

    /**
     * Key into componentCache; it is 0 until onCreate assigns it.
     */
    private var activityId: Long = 0

    /**
     * Null until the end of onCreate, so activityComponent() returns null to anything that calls
     * it during super.onCreate.
     */
    private var activityComponent: ActivityComponent? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // An instance restored in the same process keeps its old id and finds its cached component.
        // Any other instance, or a saved bundle from an earlier process, takes the next counter value, starting at 0.
        activityId = savedInstanceState?.takeIf { it.getString("KEY_PROCESS_TOKEN") == activityProcessToken }
                ?.getLong("KEY_ACTIVITY_ID") ?: activityIdCounter.getAndIncrement()

        // The config-persistent component survives configuration changes, keyed by activity id
        val configPersistentComponent = if (componentCache.get(activityId) == null) {

            timber.log.Timber.d("Creating new ConfigPersistentComponent id=%d", activityId)
            // Built from the application's component and cached under this id, so a recreated
            // instance with the same id reuses it.
            val newComponent = ActivityComponentImpl.builder()
                    .appComponent(FPApplication.from(this).component)
                    .build()

            componentCache.put(activityId, newComponent)

            newComponent
        } else {
            timber.log.Timber.d("Reusing ConfigPersistentComponent id=%d", activityId)
            componentCache.get(activityId)
        }
        // A new subcomponent with ActivityModule(this) is made on every onCreate, even when the
        // parent is reused; the !! holds because the entry was just read or put.
        activityComponent = configPersistentComponent!!.createActivitySubcomponent(ActivityModule(this))

    }

    override fun onDestroy() {
        try {
            // Example: instance 3 rotates, so its entry stays and the bundle carries 3 with the
            // token, and the new instance reuses the entry. On finish, entry 3 is removed.
            if (!isChangingConfigurations) {
                timber.log.Timber.d("Clearing ConfigPersistentComponent id=%d", activityId)
                componentCache.remove(activityId)
            }
            super.onDestroy()
            try {
                timber.log.Timber.d("BaseActivity onDestroy")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A no-op hook that BaseSlideFragment.onAttach calls.
     */
    open fun onFragmentAttached() {

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // onCreate accepts this id only when the saved token matches the current process's token.
        outState.putLong("KEY_ACTIVITY_ID", activityId)
        outState.putString("KEY_PROCESS_TOKEN", activityProcessToken)
    }

    override fun onStop() {
        super.onStop()
        try {
            timber.log.Timber.d("BaseActivity onStop")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun activityComponent(): ActivityComponent? {
        return activityComponent
    }

    /**
     * A null message throws at the !!.
     */
    fun showSnackbar(message: String?) {
        val parent = findViewById<View>(android.R.id.content)
        val snackbar = Snackbar.make(parent, message!!, Snackbar.LENGTH_LONG)
        val snackBarView =snackbar.getView()
        val textView = snackBarView.findViewById<TextView>(R.id.snackbar_text)
        textView.setTextColor(androidx.core.content.ContextCompat.getColor(
                this, com.feetport.bsnl.sfas.salesport.R.color.colorWhite))

        snackbar.show()
    }

    /**
     * Both are static and shared by all instances in the process. In a new process the cache
     * starts empty, and a restored instance from an earlier process takes a new id.
     */
    companion object {
        private val activityProcessToken = java.util.UUID.randomUUID().toString()
        private val activityIdCounter = AtomicLong()
        private val componentCache = androidx.collection.LongSparseArray<ActivityComponent2>()
    }
}
