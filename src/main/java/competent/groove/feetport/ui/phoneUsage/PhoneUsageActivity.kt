/*
 * Lists the apps used in the foreground today, taken from UsageStatsManager each time the screen
 * resumes. onCreate sets up the toolbar and applies the injected modifyThemeColour to it. onResume
 * queries from the start of today until now, keeps only entries with non-zero foreground time in
 * usageStatsList, and installs a new adapter over that list. An empty query sends the user to the
 * usage-access settings screen, at most once per activity instance.
 */
package competent.groove.feetport.ui.phoneUsage

import android.app.usage.UsageStats
import android.app.usage.UsageStatsManager
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView

import com.feetport.bsnl.sfas.salesport.R

import competent.groove.feetport.ui.base.BaseActivity
import competent.groove.feetport.ui.phoneUsage.adapter.UsageStatsAdapter
import competent.groove.feetport.utils.DateUtils

import java.util.Calendar

class PhoneUsageActivity : BaseActivity() {


    /**
     * One list instance, cleared and refilled on each resume and handed to each new adapter.
     */
    private val usageStatsList = ArrayList<UsageStats>()

    private var adapter: UsageStatsAdapter? = null

    /**
     * Never reset, so after the first trip to settings, later empty results just show an empty
     * list.
     */
    private var usageSettingsOpened = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_phone_usage)

        // Injection must run before modifyThemeColour is used below.
        activityComponent()!!.inject(this)


        setSupportActionBar(findViewById(R.id.toolbar))
        try {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setDisplayShowHomeEnabled(true)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        supportActionBar!!.setTitle("Phone usage")

        try {
            timber.log.Timber.d("catalogus  modifyThemeColour " + modifyThemeColour)
            timber.log.Timber.d("catalogus  toolbar " + modifyThemeColour)
            modifyThemeColour.applyToolbarColors(this, findViewById(R.id.toolbar))
            modifyThemeColour.applyStatusBarColor(this)

            try {
                findViewById<Toolbar>(R.id.toolbar).navigationIcon!!.setColorFilter(modifyThemeColour.primaryColorInt, PorterDuff.Mode.SRC_ATOP)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

    override fun onResume() {
        super.onResume()


        // Below Lollipop no query runs and the list stays empty.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val mUsageStatsManager = getSystemService("usagestats") as UsageStatsManager
            // Only hour and minute are zeroed. At 14:23:45.120 the start becomes 00:00:45.120
            // today.
            val cal = Calendar.getInstance()
            cal.set(Calendar.HOUR_OF_DAY, 0)
            cal.set(Calendar.MINUTE, 0)

            timber.log.Timber.e(DateUtils.formatMillisWithPattern(cal.timeInMillis.toString(), "dd MMM yyyy, h:mm a"))
            // Interval type 0 is INTERVAL_DAILY, so entries are daily buckets that overlap the
            // range and can begin before the computed start.
            val list: List<UsageStats> = mUsageStatsManager.queryUsageStats(0, cal.timeInMillis, System.currentTimeMillis())
            timber.log.Timber.e("list size: " + list.size)
            // An empty result is taken to mean usage access was not granted. Settings opens once, and
            // returning triggers onResume again, which re-queries.
            if (list.isEmpty() && !usageSettingsOpened) {
                usageSettingsOpened = true
                timber.log.Timber.d("The user may not allow the access to apps usage. ")
                Toast.makeText(this, "permission disable", Toast.LENGTH_LONG).show()
                startActivity(Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS))
            }
            usageStatsList.clear()
            // Entries with zero foreground time are dropped. The log line prints lastTimeUsed
            // under the "Total time" label.
            for (i in 0..list.size - 1) {
                if (list[i].totalTimeInForeground != 0L) {
                    usageStatsList.add(list[i])
                    timber.log.Timber.e("Package: " + list[i].packageName + "-- Total time : " + list[i].lastTimeUsed)
                }
            }


            // A new adapter is created on every resume rather than notifying the old one.
            adapter = UsageStatsAdapter(this, usageStatsList)
            findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        } else {
            timber.log.Timber.d("Lower version")
        }
    }
}
