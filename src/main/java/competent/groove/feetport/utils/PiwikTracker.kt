/*
 * Sends analytics events and screen views through the PiwikApplication's tracker unless
 * BrandConfig.isAnalyticsDisabled is set. Each public method catches every Exception, so a
 * tracking failure only prints a stack trace.
 */
package competent.groove.feetport.utils

import android.app.Activity

import competent.groove.feetport.data.db.DataManager

import javax.inject.Inject
import javax.inject.Singleton

import org.piwik.sdk.Tracker
import org.piwik.sdk.extra.PiwikApplication
import org.piwik.sdk.extra.TrackHelper

@Singleton
public class PiwikTracker @Inject
constructor(private val dataManager : DataManager) {

    // If the application is not a PiwikApplication, the cast throws and the caller drops the hit.
    private fun getTracker3(activity: Activity): Tracker {

        val mApp: PiwikApplication = activity.application as PiwikApplication
        return mApp.tracker
    }

    fun trackEvent(activity: Activity, category: String?, action: String?) {
        try {
            if (!BrandConfig.isAnalyticsDisabled) {
                val trackMe = TrackHelper.track()
                // A null category or action fails !! and the event is dropped.
                trackMe.event(category!!, action!!)
                    .with(getTracker3(activity))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun trackScreenView(activity: Activity, screenName: String?, category: String?) {
        try {
            if (!BrandConfig.isAnalyticsDisabled) {
                val trackMe = TrackHelper.track()
                val event: TrackHelper.Screen =
                    trackMe.screen(category)
                event.title(screenName)
                // Custom variables in slots 1 and 2 carry the company name and the username; "" +
                // turns a null value into the text "null".
                event.variable(
                    1, "comapny name", "" + dataManager.companyName
                )
                event.variable(2, "user name", "" + dataManager.username)
                event.with(getTracker3(activity))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
