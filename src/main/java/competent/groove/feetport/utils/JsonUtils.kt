package competent.groove.feetport.utils

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser

import org.json.JSONException
import org.json.JSONObject

object JsonUtils {

    fun toJSONObject(gsonObject: JsonObject?): JSONObject {
        var jsonObject = JSONObject()
        try {
            val gson = Gson()
            var json: String = gson.toJson(gsonObject)
            jsonObject = JSONObject(json)
        } catch (je: JSONException) {
            je.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return jsonObject
    }

    fun toJsonObject(jsonObject: JSONObject): JsonObject {
        return JsonParser().parse(jsonObject.toString()) as JsonObject
    }

    /** The meeting presenters' name for toJsonObject. */
    fun getJsonObject(jsonObject: JSONObject): JsonObject = toJsonObject(jsonObject)

    /** The meeting list presenter's name for toJSONObject. */
    fun getJSONObject(gsonObject: JsonObject?): JSONObject = toJSONObject(gsonObject)

    /** The sign-up presenter's name for toJSONObject (Gson tree to org.json). */
    fun toJsonObject(gsonObject: JsonObject?): JSONObject = toJSONObject(gsonObject)

}
