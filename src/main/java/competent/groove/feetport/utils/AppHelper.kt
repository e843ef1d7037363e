/*
 * Stateless helpers: distance between two coordinates, a name prefix, device checks (lock task
 * mode, installed packages, foreground process), JSONObject flattening, a text share chooser and a
 * progress dialog. Apart from the alias pairs and the angle converters, the methods are
 * independent. Several swallow exceptions and return a fallback (empty string, null or true)
 * instead of throwing.
 */
package competent.groove.feetport.utils

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.os.Build

import com.feetport.bsnl.sfas.salesport.R

import org.json.JSONObject

object AppHelper {

    private fun toRadians(deg: Double): Double {
        return deg * Math.PI / 180.0
    }

    private fun toDegrees(rad: Double): Double {
        return rad * 180.0 / Math.PI
    }

    fun calculateDistance(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double =
        distanceInKm(lat1, lon1, lat2, lon2)

    /**
     * Uses the spherical law of cosines. The central angle in degrees is scaled by 69.09 and then
     * by 1.609344 (miles to kilometres), then multiplied by 1000, so the value returned is metres.
     * Example: (0,0) to (1,0) gives acos(cos 1°) = 1°, about 111.19 km, returned as about 111190.
     */
    fun distanceInKm(
        lat1: Double,
        lon1: Double,
        lat2: Double,
        lon2: Double
    ): Double {
        // The clamp stops rounding from pushing the cosine past 1 for identical points, where acos
        // would give NaN instead of 0.
        val distance =
            toDegrees(
                Math.acos(
                    (Math.sin(toRadians(lat1))
                            * Math.sin(toRadians(lat2))
                            + (Math.cos(toRadians(lat1))
                            * Math.cos(toRadians(lat2))
                            * Math.cos(toRadians(lon1 - lon2)))).coerceIn(-1.0, 1.0)
                )
            ) * 69.09 * 1.609344
        return distance * 1000
    }

    /**
     * Returns the first two characters, not words: "abc" gives "ab". A shorter input makes
     * substring throw, which is logged and yields an empty string.
     */
    fun getFirstTwoWords(name: String): String {
        try {
            var words = name.substring(0, 2)
            timber.log.Timber.d("getFirstTwoWords " + words)
            return words
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    fun isInLockTaskMode(context: Context): Boolean {
        val mActivityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // From API 23 any state other than NONE counts, so pinned and locked both return true. API
        // 21-22 use the older boolean, and earlier versions report false.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mActivityManager.lockTaskModeState != ActivityManager.LOCK_TASK_MODE_NONE
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mActivityManager.isInLockTaskMode
        } else {
            false
        }
    }

    fun isAppInstalled(packagename: String?, context: Context): Boolean = isPackageInstalled(packagename, context)

    fun isPackageInstalled(packagename: String?, context: Context): Boolean {
        val pm = context.packageManager
        try {
            // A null name fails !! with a NullPointerException, which this catch does not handle,
            // so it reaches the caller.
            pm.getPackageInfo(packagename!!, PackageManager.GET_ACTIVITIES)
            return true
        } catch (e: PackageManager.NameNotFoundException) {
            return false
        }

    }

    // Returns false when one of this app's packages is in the foreground, true otherwise
    fun isAppInForeground(context: Context): Boolean {
        try {
            val mActivityManager =
                context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // From API 21 it looks for a foreground-importance process whose package list holds
            // this app's package. Earlier versions compare the top task's package instead. Any
            // exception falls through to true.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
                for (appProcess in mActivityManager.runningAppProcesses) {
                    if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        for (Appactivity in appProcess.pkgList) {
                            if (Appactivity == context.packageName) {
                                return false
                            }

                        }
                    }
                }
            } else {
                val componentInfo = mActivityManager.getRunningTasks(1).get(0).topActivity
                if (componentInfo!!.packageName == context.packageName) {
                    return false
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return true
    }

    /**
     * Values are read with getString, so the map holds text. Any failure discards the partly built
     * map and returns null, while an empty object gives an empty map.
     */
    fun jsonToMap(data_object: JSONObject): HashMap<String, String>? {
        try {
            val result = HashMap<String, String>()
            val keys = data_object.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                result.put(key, data_object.getString(key))
            }
            return result
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun shareText(context: Context, msg: String) {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Offer")
        shareIntent.putExtra(Intent.EXTRA_TEXT, "" + msg)
        context.startActivity(Intent.createChooser(shareIntent, "share with..."))

    }

    /**
     * A non-Activity context fails the cast and yields null. A finishing Activity still gets a
     * configured but unshown dialog. The caller owns the returned dialog and must dismiss it; Back
     * cancels it, a touch outside does not.
     */
    fun showProgressDialog(context: Context): android.app.ProgressDialog? {
        try {
            val progressDialog = android.app.ProgressDialog(context)
            if (!(context as Activity).isFinishing) {
                progressDialog.show()
            }
            progressDialog.window?.setBackgroundDrawable(
                ColorDrawable(android.graphics.Color.TRANSPARENT)
            )

            // This is set after show() because the dialog installs its own layout when first
            // shown, which would replace a layout set earlier.
            progressDialog.setContentView(R.layout.dialog_progress)
            progressDialog.isIndeterminate = true
            progressDialog.setCancelable(true)
            progressDialog.setCanceledOnTouchOutside(false)
            return progressDialog
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
}
