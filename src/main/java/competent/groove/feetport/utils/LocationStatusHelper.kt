/*
 * Reads device state from system services and settings: GPS, location mode, mock-location and
 * airplane settings, network connectivity, hotspot and mobile-data state, the serving GSM cell and
 * location permissions. Each call is independent and reads only the Context it is given; the
 * object keeps no state besides TAG. Many checks catch their own exceptions and return a sentinel
 * such as 0, -1, false, "-1" or null instead of throwing. The capitalized funs hold the logic, and
 * the lowercase funs below forward to them.
 */
package competent.groove.feetport.utils

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils

import competent.groove.feetport.smartlocation.model.GsmCellLocation

object LocationStatusHelper {

    /**
     * Returned by GetTag and by both tag aliases; nothing in this object reassigns it.
     */
    private var TAG = "smart_location_lib"

    /**
     * True only when GetGPSStatus returns 1. The context must be non-null, since !! throws before
     * GetGPSStatus's own catch can apply.
     */
    fun IsGPSEnabled(provider: String?, context: Context?): Boolean {
        return GetGPSStatus(context!!) == 1
    }

    /**
     * Reads cell id, LAC, MCC and MNC of the serving GSM cell.
     * @return the cell location, or null if it cannot be read
     */
    @SuppressLint("MissingPermission")
    fun GetGsmCellLocation(context: Context): GsmCellLocation? {
        val agsml = GsmCellLocation()
        try {
            val telephony_manager = context
                .getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // The cast throws when the cell location is null or not a GSM one, and the general
            // catch then makes the method return null.
            val location = telephony_manager
                .getCellLocation() as android.telephony.gsm.GsmCellLocation

            agsml.setCid(location.getCid())
            agsml.setLac(location.getLac())
            // The operator string holds MCC then MNC, and every character from 3 on is read as MNC,
            // so "310260" gives MCC 310 and MNC 260. A string shorter than four characters throws,
            // and the method then returns null.
            agsml.setMcc(Integer.valueOf(telephony_manager.getNetworkOperator().substring(0, 3))!!)
            agsml.setMnc(Integer.valueOf(telephony_manager.getNetworkOperator().substring(3))!!)
            return agsml
        } catch (se:SecurityException){
            se.printStackTrace()
        }catch (ex: Exception) {
            ex.printStackTrace()
        }

        return null
    }

    /**
     * @param context
     * @return 3 gps and network, 1 gps only, 2 network only, 0 off, -1 failure;
     * on API 19+ the raw location mode setting
     */
    fun GetLocationMode(context: Context): Int {
        try {
            // The start value 2 is what a pre-KitKat device returns when only "network" is listed.
            var mode = 2
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                try {
                    // From KitKat on, the raw setting is returned unmapped, so its values need not
                    // match the 0 to 3 scheme used below.
                    mode = Settings.Secure.getInt(
                        context.contentResolver,
                        Settings.Secure.LOCATION_MODE
                    )
                } catch (e: Settings.SettingNotFoundException) {
                    e.printStackTrace()
                    return -1
                }
            } else {
                // Declaring the type as non-null String makes a null setting throw here, and the
                // outer catch returns -1; an empty string instead falls through to 0.
                val providers: String = Settings.Secure.getString(
                    context.contentResolver,
                    Settings.Secure.LOCATION_PROVIDERS_ALLOWED
                )
                if (!TextUtils.isEmpty(providers)) {
                    // The order of the checks matters: "gps,network" must reach 3 before the
                    // gps-only test returns 1.
                    if (providers.contains("gps") && providers.contains("network")) {
                        return 3
                    }
                    if (providers.contains("gps")) {
                        return 1
                    }
                    if (providers.contains("network")) {
                        return mode
                    }
                }
                mode = 0
            }
            return mode
        } catch (e: Exception) {
            e.printStackTrace()
            return -1
        }
    }

    /**
     * @param context
     * @return
     */
    fun IsGPSEnabledFor(context: Context?): Boolean {
        return GetGPSStatus(context!!) == 1
    }

    /**
     * @param provider
     * @param context
     * @return
     */
    fun IsMockLocationEnabled(provider: String?, context: Context?): Boolean {
        return IsMockLocationAllowed(context!!)
    }

    fun GetTag(): String {
        return TAG
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    fun IsAirplaneModeOn(context: Context): Boolean {
        try {
            // Below API 17 the flag is read from Settings.System, and from then on from
            // Settings.Global. An unset value defaults to 0, which means off.
            return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Settings.System.getInt(
                    context.contentResolver,
                    Settings.System.AIRPLANE_MODE_ON, 0
                ) != 0
            } else {
                Settings.Global.getInt(
                    context.contentResolver,
                    Settings.Global.AIRPLANE_MODE_ON, 0
                ) != 0
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            return false
        }

    }

    fun GetGPSStatus(context: Context): Int {
        // Stays 0 when the provider is off or when the service call throws; -1 is returned only if
        // printing the trace itself throws.
        var status = 0
        try {
            val lms = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val providerEnabled = lms.isProviderEnabled(LocationManager.GPS_PROVIDER)
            timber.log.Timber.d("isGPSEnable  $providerEnabled")
            if (providerEnabled) {
                status = 1
            }
        } catch (e: Exception) {
            try {
                e.printStackTrace()
            } catch (e1: Exception) {
                e1.printStackTrace()
                return -1
            }
        }

        return status
    }

    /**
     * 热点开关状态
     * @param context
     * @return  1 开  0 关 -1 失败
     */
    fun GetWifiApStatus(context: Context): Int {
        try {
            val wifimananger = context
                .getSystemService(Context.WIFI_SERVICE) as WifiManager
            // The hotspot state is read through reflection, so a missing method or a failed invoke
            // lands in the catch and yields -1.
            val method = wifimananger.javaClass
                .getMethod("getWifiApState")

            val tmp = method.invoke(wifimananger)  as Int
            // Only a state of 13 maps to 1; every other state maps to 0.
            return if (tmp == 13) 1 else 0
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return -1
    }

    /**
     * @param context
     * @return
     */
    fun IsMockLocationAllowed(context: Context): Boolean {
        // A null setting differs from "0", so an unset value and "1" both give true, and only "0"
        // gives false.
        val status = Settings.Secure.getString(
            context.contentResolver,
            Settings.Secure.ALLOW_MOCK_LOCATION
        )
        return status != "0"
    }

    @SuppressLint("MissingPermission")
    fun IsNetworkConnected(context: Context): Boolean {
        try {
            // With no connectivity service the result is false at once.
            val cm = context
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                ?: return false
            val info = cm.allNetworkInfo
            if (info != null) {
                var i = 0
                // With an empty array, count is -1 and the loop does not run, so the result is
                // false. Otherwise the first CONNECTED entry returns true.
                val count = info.size - 1
                while (i <= count) {
                    if (info[i].state == NetworkInfo.State.CONNECTED) {
                        return true
                    }
                    i++
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return true
        }

        return false
    }

    /**
     * 移动网络状态
     * @param context
     */
    fun GetMobileDataState(context: Context): String {
        // This lookup is outside the try, so a failure here propagates instead of giving "-1".
        val cm = context
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        try {
            val cmClass = Class
                .forName(cm.javaClass.name)
            // getDeclaredMethod finds only methods declared on the runtime class itself. If it
            // finds none, the catch returns "-1".
            val method = cmClass.getDeclaredMethod("getMobileDataEnabled")
            method.isAccessible = true
            //提高它的可见度
            return if (method.invoke(cm) as Boolean) {
                "1"
                //开
            } else {
                "0"
            } //关
        } catch (e: Exception) {
            return "-1"
        }

    }

    fun IsSupported(context: Context?): Boolean {
        return false
    }

    // The names the callers use for the funs above.
    fun isGpsEnabled(provider: String?, context: Context?) = IsGPSEnabled(provider, context)
    /**
     * isGpsEnabledFor and isLocationEnabled forward to the same check.
     */
    fun isGpsEnabledFor(context: Context?) = IsGPSEnabledFor(context)
    fun isLocationEnabled(context: Context?) = IsGPSEnabledFor(context)
    /**
     * isNetworkConnected and isNetworkAvailable both forward to IsNetworkConnected.
     */
    fun isNetworkConnected(context: Context) = IsNetworkConnected(context)
    fun isNetworkAvailable(context: Context) = IsNetworkConnected(context)
    fun getGpsStatus(context: Context) = GetGPSStatus(context)
    fun getLocationMode(context: Context) = GetLocationMode(context)
    fun isMockLocationEnabled(provider: String?, context: Context?) = IsMockLocationEnabled(provider, context)
    fun isMockLocationAllowed(context: Context) = IsMockLocationAllowed(context)
    fun isAirplaneModeOn(context: Context) = IsAirplaneModeOn(context)
    fun getWifiApStatus(context: Context) = GetWifiApStatus(context)
    fun getMobileDataState(context: Context) = GetMobileDataState(context)
    fun isSupported(context: Context?) = IsSupported(context)
    fun getGsmCellLocation(context: Context) = GetGsmCellLocation(context)
    fun getTag() = GetTag()
    val tag: String @JvmName("tagValue") get() = GetTag()

    // The location permissions the sync and route screens ask for, as the beat plan screens list them.
    fun locationPermissions() = arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION)
    /**
     * Returns a new array on each call, with the fine location permission as its only entry.
     */
    fun getLocationPermissions() = locationPermissions()
    /**
     * A null context gives false. An empty permissions array gives true, because all() holds on no
     * elements. Otherwise every entry must be granted.
     */
    fun hasPermissions(permissions: Array<String>, context: Context?) = context != null && permissions.all {
        androidx.core.content.ContextCompat.checkSelfPermission(context, it) == android.content.pm.PackageManager.PERMISSION_GRANTED }
}
