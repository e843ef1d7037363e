/*
 * Binds account-manager clients to an AccountAuthenticator, creating a fresh authenticator on
 * every onBind call and returning its binder.
 */
package competent.groove.feetport.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import competent.groove.feetport.utils.accounts.AccountAuthenticator;

public final class AuthenticatorService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        AccountAuthenticator authenticator = new AccountAuthenticator(AuthenticatorService.this);
        return authenticator.getIBinder();
    }
}
