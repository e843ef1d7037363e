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
            // Only a missing file or a server error counts as not there: the check goes over http without
            // following redirects or adding the SAS token the viewer adds, so a redirect or a refusal here
            // can still be a file the app shows.
            MediaUtils.setUrlExists(connection.getResponseCode() != HttpURLConnection.HTTP_NOT_FOUND && connection.getResponseCode() < HttpURLConnection.HTTP_INTERNAL_ERROR)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
