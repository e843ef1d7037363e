/*
 * Removes every account of the app's account type from the device's AccountManager, picking the
 * removeAccount overload by API level. It keeps no state: each call queries the current accounts
 * afresh, and any failure is printed as a stack trace instead of being rethrown.
 */
package competent.groove.feetport.utils.accounts

import android.accounts.AccountManager
import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import competent.groove.feetport.utils.AppConstants
import timber.log.Timber

@SuppressLint("StaticFieldLeak")
object AccountCleaner {
    @SuppressLint("MissingPermission")
    fun clearAccounts(context: Context) {
        try {
            val accountManager = context.getSystemService(Context.ACCOUNT_SERVICE) as AccountManager
            val accounts = accountManager.getAccountsByType(AppConstants.KEY_ACCOUNT_TYPE)
            // removeAccount with an Activity argument exists only from API 22 on
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1)
            {
                // An exception on one account ends the loop, so accounts after it in the array are
                // not removed.
                try {
                    for (account in accounts) {
                        Timber.d("account removed ${account.name}")
                        // With a null activity, callback and handler, the returned future is never
                        // read, so this call does not wait for the removal to finish.
                        accountManager.removeAccount(account, null, null, null)
                    }
                } catch (exception : Exception) {exception.printStackTrace()}
            }
            else {
                try
                {
                    for (account in accounts) {
                        Timber.d("account removed ${account.name}")
                        accountManager.removeAccount(account,null,null)
                    }
                }
                catch (exception : Exception) {exception.printStackTrace()}
            }

        }
        catch (permissionError : SecurityException) {
            // Only a SecurityException from the service lookup or the account query gets here,
            // because the inner catches take every failure inside the loops.
            permissionError.printStackTrace()
        }
        catch (exception:Exception) {exception.printStackTrace()}
    }
}
