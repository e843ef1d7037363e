package competent.groove.feetport.ui.phoneUsage.adapter

import android.app.usage.UsageStats
import android.content.Context
import android.content.pm.PackageManager
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.feetport.bsnl.sfas.salesport.R
import java.util.concurrent.TimeUnit

/**
 * One row per app with its time in the foreground today and when it was last used, the most used
 * first. Apps the device cannot name show their package name.
 */
class UsageStatsAdapter(private val context: Context, stats: List<UsageStats>) :
    RecyclerView.Adapter<UsageStatsAdapter.UsageViewHolder>() {

    private val stats: List<UsageStats> = stats.sortedByDescending { it.totalTimeInForeground }

    class UsageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: ImageView = itemView.findViewById(R.id.ic_app)
        val name: TextView = itemView.findViewById(R.id.text_app_name)
        val lastUsed: TextView = itemView.findViewById(R.id.text_last_used)
        val time: TextView = itemView.findViewById(R.id.text_usage_time)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UsageViewHolder {
        return UsageViewHolder(LayoutInflater.from(context).inflate(R.layout.list_usage_stats_item, parent, false))
    }

    override fun onBindViewHolder(holder: UsageViewHolder, position: Int) {
        val usage = stats[position]
        val packageManager = context.packageManager
        try {
            val info = packageManager.getApplicationInfo(usage.packageName, 0)
            holder.name.text = packageManager.getApplicationLabel(info)
            holder.icon.setImageDrawable(packageManager.getApplicationIcon(info))
        } catch (e: PackageManager.NameNotFoundException) {
            holder.name.text = usage.packageName
            holder.icon.setImageDrawable(null)
        }
        val millis = usage.totalTimeInForeground
        val hours = TimeUnit.MILLISECONDS.toHours(millis)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(millis) % 60
        holder.time.text = if (hours > 0) "${hours}h ${minutes}m" else "${minutes}m ${TimeUnit.MILLISECONDS.toSeconds(millis) % 60}s"
        holder.lastUsed.text = DateUtils.getRelativeTimeSpanString(usage.lastTimeUsed)
    }

    override fun getItemCount(): Int = stats.size
}
