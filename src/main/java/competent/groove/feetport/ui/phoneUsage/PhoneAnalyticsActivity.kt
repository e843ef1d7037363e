package competent.groove.feetport.ui.phoneUsage

import android.app.usage.UsageStatsManager
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import com.feetport.bsnl.sfas.salesport.R

import competent.groove.feetport.ui.base.BaseActivity
import competent.groove.feetport.utils.DateUtils

import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * The phone's use over the last seven days: today's screen time, apps used and notifications,
 * then the screen time of each day. The per-app lists open from here.
 */
class PhoneAnalyticsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_phone_analytics)

        activityComponent()!!.inject(this)

        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle("Phone analytics")
        try {
            modifyThemeColour.applyToolbarColors(this, findViewById(R.id.toolbar))
            findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).navigationIcon!!.setColorFilter(modifyThemeColour.iconColor(), android.graphics.PorterDuff.Mode.SRC_ATOP)
            modifyThemeColour.applyStatusBarColor(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        findViewById<Button>(R.id.btn_app_usage).setOnClickListener {
            startActivity(Intent(this, PhoneUsageActivity::class.java))
        }
        findViewById<Button>(R.id.btn_notifications).setOnClickListener {
            startActivity(Intent(this, NotificationCountActivity::class.java))
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    override fun onResume() {
        super.onResume()
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return
        }
        val manager = getSystemService("usagestats") as UsageStatsManager
        val today = NotificationCountActivity.startOfToday()
        val now = System.currentTimeMillis()

        val todayStats = manager.queryAndAggregateUsageStats(today, now).values.filter { it.totalTimeInForeground > 0 }
        val notifications = NotificationCountActivity.countNotifications(manager, today, now)?.values?.sum() ?: 0
        findViewById<TextView>(R.id.text_today).text =
            "Screen time today: " + formatDuration(todayStats.sumOf { it.totalTimeInForeground }) +
                "\nApps used: " + todayStats.size +
                "\nNotifications: " + notifications

        // Today first, then the six days before it.
        val days = findViewById<LinearLayout>(R.id.lnr_days)
        days.removeAllViews()
        val day = Calendar.getInstance()
        day.timeInMillis = today
        var end = now
        for (i in 0..6) {
            val begin = day.timeInMillis
            val total = manager.queryAndAggregateUsageStats(begin, end).values.sumOf { it.totalTimeInForeground }
            val row = TextView(this)
            row.text = DateUtils.formatMillisWithPattern(begin.toString(), "EEE, dd MMM") + "   " + formatDuration(total)
            days.addView(row)
            end = begin
            day.add(Calendar.DAY_OF_MONTH, -1)
        }
    }

    private fun formatDuration(millis: Long): String {
        val hours = TimeUnit.MILLISECONDS.toHours(millis)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(millis) % 60
        return if (hours > 0) "${hours}h ${minutes}m" else "${minutes}m"
    }
}
