package competent.groove.feetport.utils.accounts;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.NetworkErrorException;
import android.content.Context;
import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

/**
 * Account authenticator that returns empty results for every request.
 */
public final class AccountAuthenticator extends AbstractAccountAuthenticator {

    /**
     * The context goes straight to the framework base class. This class keeps no state of its own.
     */
    public AccountAuthenticator(Context context) {
        super(context);
    }

    @Override
    public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType, String[] requiredFeatures, Bundle options) throws NetworkErrorException {
        Intrinsics.e(response, "response");
        Intrinsics.e(accountType, "accountType");
        Intrinsics.e(authTokenType, "authTokenType");
        Intrinsics.e(requiredFeatures, "requiredFeatures");
        Intrinsics.e(options, "options");

        // Only the account type and token type are logged, never any credentials.
        s.a.a.d("  ===addAccount accountType  ==   " + accountType + "  =addAccount authTokenType ==   " + authTokenType);
        return new Bundle();
    }

    @Override
    public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) throws NetworkErrorException {
        Intrinsics.e(response, "response");
        Intrinsics.e(account, "account");
        Intrinsics.e(options, "options");
        return new Bundle();
    }

    @Override
    public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
        Intrinsics.e(response, "response");
        Intrinsics.e(accountType, "accountType");
        return new Bundle();
    }

    @Override
    public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) throws NetworkErrorException {
        Intrinsics.e(response, "response");
        Intrinsics.e(account, "account");
        Intrinsics.e(authTokenType, "authTokenType");
        Intrinsics.e(options, "options");
        return new Bundle();
    }

    @Override
    public String getAuthTokenLabel(String authTokenType) {
        Intrinsics.e(authTokenType, "authTokenType");
        return "";
    }

    @Override
    public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) throws NetworkErrorException {
        Intrinsics.e(response, "response");
        Intrinsics.e(account, "account");
        Intrinsics.e(features, "features");
        return new Bundle();
    }

    @Override
    public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) throws NetworkErrorException {
        Intrinsics.e(response, "response");
        Intrinsics.e(account, "account");
        Intrinsics.e(authTokenType, "authTokenType");
        Intrinsics.e(options, "options");
        return new Bundle();
    }
}
