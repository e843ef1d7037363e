/*
 * Collects device, app and network facts such as brand and model, OS version, device and SIM
 * identifiers, Wi-Fi MAC, IP address, app version, time-zone text, root signs and
 * battery-optimization state, and opens the store page or a URL. Callers use the companion
 * object's static-style functions, each of which forwards to one shared Helper instance. Most
 * lookups catch their exceptions, print the stack trace and return an empty string or a fixed
 * default instead of throwing. Screen size is the one piece of shared state: Helper.load writes it
 * into the companion's total and count, and getTotalText and getCountText read it later, so load
 * has to run first or both read "0".
 */
package competent.groove.feetport.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import android.telephony.TelephonyManager
import java.io.File
import java.net.NetworkInterface
import java.util.Collections
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import timber.log.Timber

public class DeviceInfo {
    /**
     * Checks a single fixed APK path; any exception from the file check counts as "not found".
     */
    private fun hasSuperuserApk(): Boolean {
        return try {
            File("/system/app/Superuser.apk").exists()
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    private fun hasSuBinary(): Boolean {
        return try {
            // Goes through the companion's shared helper, which probes a fixed list of directories
            // for a file named su.
            helper.binaryExists("su")
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Reports true when either check finds something; the two checks are independent and the first
     * hit short-circuits the second.
     */
    fun isRooted(context: Context?): Boolean {
        var bActivated = false

        if (hasSuperuserApk() || hasSuBinary()) bActivated = true

        Timber.d("isRooted  $bActivated")
        return bActivated
    }

    companion object {
        /**
         * Screen width and height in pixels, both 0 until Helper.load stores the display metrics;
         * the helper reaches them through getTotal and getCount.
         */
        private var total = 0
        private var count = 0

        public fun getCount(): Int {
            return count
        }

        public fun getTotal(): Int {
            return total
        }

        /**
         * The single Helper that every companion forwarder uses; its internal constructor keeps
         * other modules from making their own.
         */
        public val helper: Helper = Helper()

        // Names the callers use on DeviceInfo itself; each hands on to the helper.
        fun getWifiMacAddress() = helper.getWifiMacAddress()

        fun getDeviceId(context: Context) = helper.getDeviceId(context)

        fun getSimSerialNumber(context: Context) = helper.getSimSerialNumber(context)

        fun getDeviceName() = helper.getDeviceName()

        fun deviceName() = helper.getDeviceName()

        fun getOsVersion() = helper.getOsVersion()

        fun getAndroidCodename() = helper.getAndroidCodename()

        fun capitalize(label: String?) = helper.capitalize(label)
        // A picked list value is shown as the list shows it (SearchSpinnerAdapter).
        fun format(label: String?) = helper.capitalize(label)

        /**
         * This and the three version-code forwarders below all return the same versionCode text,
         * for example "42".
         */
        fun getAppBuildNumber(context: Context) = helper.getAppVersionCode(context)

        fun getAppVersionName(context: Context) = helper.getAppVersionName(context)

        fun getAppVersionCode(context: Context) = helper.getAppVersionCode(context)

        fun getVersionCode(context: Context) = helper.getAppVersionCode(context)

        fun getAppBuildCode(context: Context) = helper.getAppVersionCode(context)

        fun getTotalText() = helper.getTotalText()

        fun getCountText() = helper.getCountText()

        fun getIpAddress(context: Context?) = helper.getIpAddress(context)

        fun isIgnoringBatteryOptimizations(context: Context) = helper.isBatteryOptimizationDisabled(context)

        /**
         * Returns the full offset label from Helper.getTimeZoneOffset, such as "(GMT+5:30)
         * Asia/Kolkata", not only the zone ID.
         */
        fun timeZoneName() = helper.getTimeZoneOffset()

        /**
         * Makes a new DeviceInfo on each call, since the root checks are instance methods.
         */
        fun isRooted(context: Context?) = DeviceInfo().isRooted(context)

        fun openUpdateLink(activity: Activity) = helper.openPlayStorePage(activity)

        fun isPackageInstalled(context: Context, packageName: String?) = helper.isPackageInstalled(context, packageName)

        fun openUrl(context: Context, url: String) = helper.openUrl(context, url)
    }

    class Helper internal constructor() {

        /**
         * Answers from LocationStatusHelper.isGpsEnabledFor without any checks of its own.
         */
        fun isGpsEnabled(context: Context): Boolean = LocationStatusHelper.isGpsEnabledFor(context)

        fun isBatteryOptimizationDisabled(context: Context): Boolean {

            // Below API 23 there are no battery optimizations, so report them as disabled
            var bResult = true
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // A failed system-service cast or lookup falls into the catch blocks below,
                    // which report optimizations as disabled.
                    val powerManager =
                        context.getSystemService(Context.POWER_SERVICE) as PowerManager
                    // Checks this fixed package name, not context.packageName, so the answer is
                    // the same whichever context is passed.
                    val packageName = "competent.groove.feetport"
                    val bActivated = powerManager.isIgnoringBatteryOptimizations(packageName)
                    Timber.d("bActivated  $bActivated")
                    bResult = bActivated
                }
            } catch (e: NullPointerException) {
                e.printStackTrace()
                bResult = true
            } catch (e: Exception) {
                e.printStackTrace()
                bResult = true
            }

            return bResult
        }

        fun binaryExists(binaryName: String): Boolean {
            var iresult = false

            // Common locations of su binaries on rooted devices
            val paths =
                arrayOf(
                    "/sbin/",
                    "/system/bin/",
                    "/system/xbin/",
                    "/data/local/xbin/",
                    "/data/local/bin/",
                    "/system/sd/xbin/",
                    "/system/bin/failsafe/",
                    "/data/local/"
                )

            // Each directory is joined directly to the name, for example "/system/xbin/" + "su"
            // gives "/system/xbin/su"; the loop stops at the first file that exists.
            for (path in paths) {
                if (File(path + binaryName).exists()) {
                    iresult = true
                    break
                }
            }
            return iresult
        }

        public fun getAppVersionName(context: Context): String {

            var res = ""
            try {
                val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                // Prepending "" turns a null versionName into the text "null"; a failed lookup
                // leaves the empty string.
                res = "" + pInfo.versionName
            } catch (e1: PackageManager.NameNotFoundException) {
                e1.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return res
        }

        fun getVersionCode(context: Context) = getAppVersionCode(context)

        fun getAppBuild(context: Context) = getAppVersionCode(context)

        public fun getAppVersionCode(context: Context): String {

            var res = ""
            try {
                val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                // The integer versionCode becomes its decimal text, for example 42 gives "42"; on
                // failure the result stays "".
                res = "" + pInfo.versionCode
            } catch (e1: PackageManager.NameNotFoundException) {
                e1.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return res
        }

        public fun capitalize(label: String?): String {
            try {
                // "abc" becomes "Abc"; an empty string makes substring throw, so the catch leaves
                // it unchanged and it comes back as "".
                val first = label!!.substring(0, 1)
                val cap_label =
                    first.uppercase(Locale.getDefault()) + label.substring(1)

                Timber.d("cap_label  $cap_label")
                return cap_label
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Reached only after a failure; a null label makes this !! throw a
            // NullPointerException to the caller, so callers must pass a non-null label.
            return label!!
        }

        public fun getBrand(): String {

            var res = ""
            try {
                res += Build.BRAND
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return res
        }

        public fun getDeviceName(): String {

            var res = ""
            try {
                // Brand and model are joined with a hyphen, giving text of the form "BRAND-MODEL".
                res = "" + Build.BRAND + "-" + Build.MODEL
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return res
        }

        public fun getAndroidCodename(): String {

            var res = ""
            try {
                // Picks the VERSION_CODES constant by its position relative to the SDK level
                val fields = Build.VERSION_CODES::class.java.fields
                // If the computed index is outside the fields array, the exception is caught and
                // the result is "".
                res = fields[Build.VERSION.SDK_INT + 1].name
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return res
        }

        public fun getOsVersion(): String {

            var res = ""
            try {
                res += Build.VERSION.RELEASE
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return res
        }

        public fun getWifiMacAddress(): String {

            try {
                // Only the interface named wlan0, compared without regard to case, is used; every
                // other interface is skipped.
                val all: List<NetworkInterface> =
                    Collections.list(NetworkInterface.getNetworkInterfaces())
                for (nif in all) {
                    if (!nif.getName().equals("wlan0", ignoreCase = true)) continue

                    // A wlan0 interface with no hardware address yields "" rather than the
                    // fallback below.
                    val macBytes = nif.hardwareAddress ?: return ""

                    val res = StringBuilder()
                    for (b in macBytes) {
                        // Masking with 0xFF stops negative bytes from sign-extending to
                        // "ffffff..". Bytes are zero-padded, so 0x0A is written as "0a".
                        res.append(String.format("%02x:", b.toInt() and 0xFF))
                    }

                    if (res.length > 0) {
                        // Removes the colon left after the last byte, so bytes 0x0A and 0xFF give
                        // "0a:ff".
                        res.deleteCharAt(res.length - 1)
                    }
                    return res.toString()
                }
            } catch (ex: Exception) {
            }
            // Returned when no wlan0 interface is found or the enumeration throws.
            return "02:00:00:00:00:00"
        }

        fun getCount(): Int {
            return DeviceInfo.getCount()
        }

        fun getCountText(): String {
            // Reads through the shared helper to the companion's count, which is the screen height
            // once load has run.
            return DeviceInfo.helper.getCount().toString()
        }

        /** Reads the screen size that the login request sends as screen_w (total) and screen_h (count). */
        fun load(context: Context) {
            val metrics = context.resources.displayMetrics
            // Overwrites the companion fields, so the most recent call to load wins for every
            // later reader.
            total = metrics.widthPixels
            count = metrics.heightPixels
        }

        @SuppressLint("MissingPermission", "NewApi")
        public fun getDeviceId(context: Context): String {
            var res = ""
            try {
                val telephonyManager =
                    context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                // Appending to "" turns a null deviceId into the text "null"; only a thrown
                // exception switches to the fallback.
                res += telephonyManager.deviceId
            } catch (e: SecurityException) {
                e.printStackTrace()
                // Falls back to the Settings.Secure ANDROID_ID when reading the telephony ID is
                // refused for lack of permission.
                res = Settings.Secure.getString(
                    context.contentResolver,
                    Settings.Secure.ANDROID_ID
                )
            } catch (e2: Exception) {
                e2.printStackTrace()
                // Any other failure, such as a failed system-service cast, uses the same
                // ANDROID_ID fallback.
                res = Settings.Secure.getString(
                    context.contentResolver,
                    Settings.Secure.ANDROID_ID
                )
            }
            return res
        }

        public fun getIpAddress(context: Context?): String {

            var res = ""
            try {
                // Scans every interface in enumeration order and returns the first non-loopback
                // address, which can be IPv4 or IPv6.
                val en = NetworkInterface.getNetworkInterfaces()
                while (en.hasMoreElements()) {
                    val intf = en.nextElement()
                    val enumIpAddr = intf.inetAddresses
                    while (enumIpAddr.hasMoreElements()) {
                        val inetAddress = enumIpAddr.nextElement()
                        if (!inetAddress.isLoopbackAddress) {
                            res = inetAddress.hostAddress.toString()
                            return res
                        }
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                // An enumeration failure returns "", the same result as finding no non-loopback
                // address at all.
                return ""
            }
            return res
        }

        public fun getModel(): String {

            var res = ""
            try {
                res += Build.MODEL
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return res
        }

        @SuppressLint("MissingPermission")
        public fun getSimSerialNumber(context: Context): String {
            var res = ""
            try {
                val telephonyManager =
                    context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                // A null serial becomes "null"; a refused permission or any other exception leaves
                // "".
                res = "" + telephonyManager.simSerialNumber
            } catch (e: SecurityException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return res
        }

        fun getTotal(): Int {
            return DeviceInfo.getTotal()
        }

        fun getTotalText(): String {
            // Returns the screen width as text, for example "1080", or "0" if load has not run.
            return DeviceInfo.helper.getTotal().toString()
        }

        public fun openPlayStorePage(activity: Activity) {
            try {
                activity.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=competent.groove.feetport")
                    )
                )
            } catch (ex: Exception) {
                // When no installed app can handle the view intent, the resulting exception is
                // only logged, so nothing opens.
                ex.printStackTrace()
            }
        }

        public fun openUrl(context: Context, url: String) {
            try {
                val browserIntent = Intent(Intent.ACTION_VIEW)
                // Needed because context may not be an Activity, and starting an activity from a
                // non-Activity context requires a new task.
                browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                browserIntent.data = Uri.parse("" + url)
                context.startActivity(browserIntent)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        @SuppressLint("WrongConstant")
        public fun isPackageInstalled(context: Context, packageName: String?): Boolean {

            val pm = context.packageManager
            val mIntent = Intent()
            mIntent.setPackage(packageName)
            // An intent carrying only a package matches that package's activities, so an installed
            // package that exposes no activities also reports false.
            val mResolveInfo = pm.queryIntentActivities(mIntent, 0)
            return !mResolveInfo.isEmpty()
        }

        /**
         * The JvmName keeps this getter's JVM name from clashing with the getTimeZoneOffset()
         * function declared below.
         */
        @get:JvmName("timeZoneOffsetText")
        val timeZoneOffset: String get() = getTimeZoneOffset()

        public fun getTimeZoneOffset(): String {
            val zone = TimeZone.getDefault()
            // Uses rawOffset, which leaves out daylight saving; toHours truncates toward zero, so
            // -3:30 gives -3 hours and -210 minutes.
            val nDifferenceHours =  TimeUnit.MILLISECONDS.toHours(zone.rawOffset.toLong())
            val nDifferenceMinutes =  TimeUnit.MILLISECONDS.toMinutes(zone.rawOffset.toLong())
            // Keeps only the minutes beyond whole hours: +5:30 gives 330 - 300 = 30, and -3:30
            // gives -210 - (-180) = -30, which abs turns into 30.
            val nMinutesRemaining = nDifferenceMinutes - TimeUnit.HOURS.toMinutes(nDifferenceHours)
            val nMinutesRemainingAbs = Math.abs(nMinutesRemaining)
            var text: String
            // A positive hour gets an explicit "+", while a negative hour already prints its own
            // "-"; an offset of zero gives "(GMT0:00)" followed by the zone ID.
            if (nDifferenceHours > 0) {
                text =
                    String.format("(GMT+%d:%02d) %s", nDifferenceHours, nMinutesRemainingAbs, zone.getID())
            } else {
                text =
                    String.format("(GMT%d:%02d) %s", nDifferenceHours, nMinutesRemainingAbs, zone.getID())
            }

            return text
        }

    }

}
