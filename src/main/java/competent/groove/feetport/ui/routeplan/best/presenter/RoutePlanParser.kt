/*
 * Reads a directions-style JSON response, made of routes whose legs hold steps with encoded
 * polylines, and pairs each leg j with modelArrayList[j]. Legs whose stage equals
 * completedTaskStage add no time or distance. parseRouteSteps turns each leg's polylines into
 * lists of lat/lng string maps, then appends the total distance and travel time as text.
 * fillRouteInfo writes each leg's distance and duration text into the model items, along with a
 * time slot that chains on from the previous leg. Both methods share decodePolyline and keep no
 * state between calls.
 */
package competent.groove.feetport.ui.routeplan.best.presenter

import com.google.android.gms.maps.model.LatLng
import competent.groove.feetport.ui.routeplan.best.model.RoutePlanListAdapterModel
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.DateUtils
import java.util.Date
import org.json.JSONException
import org.json.JSONObject

class RoutePlanParser {
    /**
     * Method to decode polyline points
     */
    private fun decodePolyline(encoded: String): List<LatLng> {

        val poly = ArrayList<LatLng>()
        var index = 0
        val len = encoded.length
        var lat = 0
        var lng = 0

        // Each point is two variable-length values, latitude then longitude, each a delta from the
        // previous point, so lat and lng accumulate across the loop.
        while (index < len) {
            var b: Int
            var shift = 0
            var result = 0
            do {
                // Each character minus 63 carries 5 data bits (b and 0x1f) placed at a rising
                // shift, and b of 0x20 or more means another chunk follows; for 'A' (code 65) b is
                // 2, so result is 2 and the loop stops.
                b = encoded[index++].code - 63
                result = result or (b and 0x1f shl shift)
                shift += 5
            } while (b >= 0x20)
            // The low bit marks the sign: an odd result becomes the inverse of result shr 1 and an
            // even one stays result shr 1, so result 2 gives +1 and result 1 gives -1.
            val dlat = if (result and 1 != 0) (result shr 1).inv() else result shr 1
            lat += dlat

            shift = 0
            result = 0
            do {
                // A string that ends after a latitude or in mid-chunk throws an index exception
                // here, which the callers' catch blocks absorb.
                b = encoded[index++].code - 63
                result = result or (b and 0x1f shl shift)
                shift += 5
            } while (b >= 0x20)
            val dlng = if (result and 1 != 0) (result shr 1).inv() else result shr 1
            lng += dlng

            // The summed integers are divided by 1E5, so "AA" decodes to one point at (0.00001,
            // 0.00001) and "??" to (0.0, 0.0).
            val p = LatLng(lat.toDouble() / 1E5,
                    lng.toDouble() / 1E5)
            poly.add(p)
        }

        return poly
    }

    /**
     * Method to parse the routes from the read JSON response
     */
    @Suppress("UNCHECKED_CAST")
    fun parseRouteSteps(jObject: JSONObject, modelArrayList: ArrayList<RoutePlanListAdapterModel>,average_time:Long): List<List<HashMap<String, String>>> {

        // Holds one point list per leg across all routes, then a one-element distance list and a
        // one-element duration list; the unchecked cast at return covers those last two string
        // lists.
        val routes = ArrayList<Any>()

        try {
            val durations = ArrayList<String>()
            val distances = ArrayList<String>()
            var duration =0L
            var duration_dis =0L
            val jRoutes = jObject.getJSONArray("routes")

            // temp sums counted leg distances across every route without being reset, and
            // duration_dis takes its value after each route.
            var temp = 0L
            // Traversing all routes
            for (i in 0 until jRoutes.length()) {
                val jLegs = (jRoutes[i] as JSONObject).getJSONArray("legs")
                // Traversing all legs
                for (j in 0 until jLegs.length()) {
                    val points = ArrayList<HashMap<String, String>>()

                    // Leg j is matched to modelArrayList[j], so the list must be in leg order with
                    // at least as many entries as legs. Legs with stage completedTaskStage add no time or
                    // distance but still add points.
                    if (modelArrayList.get(j).stage != AppConstants.completedTaskStage) {
                        // A leg whose distance cannot be read is logged and left out of the sum,
                        // and its points are still collected.
                        try {
                            val distance = jLegs[j] as JSONObject
                            temp += (distance.getJSONObject("distance").getLong("value"))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        try {
                            val leg = jLegs[j] as JSONObject
                            val y =leg.getJSONObject("duration").getLong("value")
                            // Each counted leg adds its duration value plus average_time: legs of
                            // 600 and 900 with average_time 300 give 2100.
                            duration= duration + y+average_time
                            timber.log.Timber.d("duration average_time  $average_time duration_value $duration value $y")
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }



                    // Traversing all steps
                    val jSteps = (jLegs[j] as  JSONObject).getJSONArray("steps")
                    // Points from all steps of a leg go into that leg's single list in step order;
                    // a missing steps array or polyline raises into the outer catch, so the
                    // distance and duration lists are never appended.
                    for (k in 0 until jSteps.length()) {
                        val jsteps =jSteps.get(k) as  JSONObject

                        val polyline =  jsteps.get("polyline") as JSONObject

                        val encodedString = polyline.get("points") as String

                        val poly = decodePolyline(encodedString)

                        for (m in poly.indices) {
                            val lat = poly[m].latitude
                            val lng = poly[m].longitude

                            val hmLat = lat.toString()
                            val hmLng = lng.toString()

                            val hm = HashMap<String, String>()
                            hm["lat"] = hmLat
                            hm["lng"] = hmLng

                            points.add(hm)
                        }
                    }
                    // One list is added per leg, completed ones included, so the point lists match
                    // the legs in count and order.
                    routes.add(points)
                }
                duration_dis =temp
            }

                timber.log.Timber.d("duration $duration")
                timber.log.Timber.d("duration dis $duration_dis")
                try {
                    // The summed duration is multiplied by 1000 before formatting, so it is
                    // treated as seconds: 2100 becomes 2,100,000.
                    val route_duration = DateUtils.formatElapsedMinutes(duration * 1000)
                    timber.log.Timber.d("duration route_duration $route_duration")

                    // The distance total is scaled by 0.001 and printed with two decimals in the
                    // default locale, so 12345 becomes "12.35 kms ".
                    val distance = String.format("%.2f",duration_dis * 0.001)
                    distances.add(distance + " kms ")

                    durations.add(route_duration)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            // These appends run only when no exception escaped the loops above.
            routes.add(distances)
            routes.add(durations)
        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return routes as List<List<HashMap<String, String>>>
    }

    /**
     * Mutates and returns the same modelArrayList, matching legs to items by index; an index past
     * the list's end stops the loop through the outer catch, leaving later items untouched.
     */
    fun fillRouteInfo(jObject: JSONObject, modelArrayList: ArrayList<RoutePlanListAdapterModel>,clock_buffer:Int): ArrayList<RoutePlanListAdapterModel> {
        try {

            val jRoutes = jObject.getJSONArray("routes")
            // last_time carries the end of the previous slot forward as the base for the next
            // leg's start.
            var last_time:Date?=null
            var y =0L
            // Number of legs whose time slot has been filled
            var slotCount = 0
            // Traversing all routes
            for (i in 0 until jRoutes.length()) {
                val jLegs = (jRoutes[i] as JSONObject).getJSONArray("legs")
                // Traversing all legs
                for (j in 0 until jLegs.length()) {
                    val points = ArrayList<HashMap<String, String>>()

                    if (modelArrayList.get(j).stage != AppConstants.completedTaskStage) {
                        try {
                            val distance = jLegs[j] as JSONObject
                            distance.getJSONObject("distance").getLong("value")
                            val value =distance.getJSONObject("distance").getString("text")
                            // item_distance gets the leg's distance text, or "" when it cannot be
                            // read.
                            modelArrayList[j].item_distance=value
                           timber.log.Timber.d("googleitem distance  ${modelArrayList[j].item_distance}")
                        } catch (e: Exception) {
                            e.printStackTrace()
                            modelArrayList[j].item_distance=""
                        }
                        try {

                            val duration = jLegs[j] as JSONObject
                            y =duration.getJSONObject("duration").getLong("value")
                            val value =duration.getJSONObject("duration").getString("text")
                            // item_duration gets the leg's duration text, or "" when it cannot be
                            // read.
                            modelArrayList[j].item_duration=value
                           timber.log.Timber.d("googleitem duration  ${modelArrayList[j].item_duration}")
                        } catch (e: Exception) {
                            e.printStackTrace()
                            modelArrayList[j].item_duration=""
                        }
                        try {
                                timber.log.Timber.d("googleitem duration j $j")

                                // Only the first filled slot starts from the current time;
                                // completed legs never raise slotCount, so a completed first leg
                                // does not take that start.
                                if(slotCount==0) {
                                    last_time = Date()
                            }
                                timber.log.Timber.d("googleitem duration  st_time 111   last $last_time d time  ")
                                val st_time = last_time!!.time
                            val addTime = (1000 * y).toInt()
                            // The slot start is the previous end plus this leg's duration in
                            // milliseconds, and its end adds clock_buffer minutes: from 10:00 with
                            // 900 and buffer 15 the slot is 10:15 - 10:30, and a next leg of 600
                            // gives 10:40 - 10:55.
                            val addMilliseconds = DateUtils.addMilliseconds(st_time, addTime)
                            val st_time_str = DateUtils.formatTime12h(addMilliseconds)
                                    last_time = DateUtils.addMinutes(addMilliseconds!!.time,clock_buffer)

                            val endtime = DateUtils.formatTime12h(last_time)
                            timber.log.Timber.d("googleitem duration  st_time 2222 $st_time_str last $last_time d time  $endtime")

                            modelArrayList[j].d_time= "$st_time_str - $endtime"
                            // slotCount rises only after a slot is written, so if the first slot
                            // fails, the next counted leg again starts from the current time.
                            slotCount++
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }


                    // Traversing all steps
                    val jSteps = (jLegs[j] as  JSONObject).getJSONArray("steps")
                    for (k in 0 until jSteps.length()) {
                        val jsteps =jSteps.get(k) as  JSONObject

                        val polyline =  jsteps.get("polyline") as JSONObject

                        val encodedString = polyline.get("points") as String

                        val poly = decodePolyline(encodedString)

                        for (m in poly.indices) {
                            val lat = poly[m].latitude
                            val lng = poly[m].longitude

                            val hmLat = lat.toString()
                            val hmLng = lng.toString()

                            val hm = HashMap<String, String>()
                            hm["lat"] = hmLat
                            hm["lng"] = hmLng

                            points.add(hm)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        timber.log.Timber.d("googleitem return  modelArrayList null  ${modelArrayList.size}")

        for( i in 0 until modelArrayList.size)
            timber.log.Timber.d("googleitem return  modelArrayList i  ${modelArrayList[i].item_distance}")


        // The list is returned even when parsing failed, keeping any values set before the
        // failure.
        return modelArrayList
    }
}
