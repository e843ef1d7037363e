package competent.groove.feetport.utils

import java.net.HttpURLConnection
import java.net.URL

class UrlExistChecker(private val url: String) : Runnable {
    override fun run() {
        try {

            val newurl = url.replace("https", "http")
            val connection: HttpURLConnection
            HttpURLConnection.setFollowRedirects(false)
            connection = URL(newurl).openConnection() as HttpURLConnection
            connection.requestMethod = "HEAD"
            timber.log.Timber.d("image_name isUrlExist getResponseCode " + connection.getResponseCode())
            MediaUtils.setUrlExists(connection.getResponseCode() == HttpURLConnection.HTTP_OK || connection.getResponseCode() != HttpURLConnection.HTTP_NOT_FOUND)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
