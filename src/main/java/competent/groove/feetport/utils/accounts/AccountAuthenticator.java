/*
 * Registers an account authenticator whose operations all give back empty answers. Each override
 * first checks its parameters for null, then returns a new empty Bundle, or an empty string for
 * the token label, without reading the account or contacting any server. Only addAccount logs
 * anything. The class keeps no state, so calls can come in any order.
 */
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
     * The context is passed to the framework base class, which uses it to answer the account
     * manager; nothing else is kept.
     */
    public AccountAuthenticator(Context context) {
        super(context);
    }

    @Override
    public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType, String[] requiredFeatures, Bundle options) throws NetworkErrorException {
        // The null checks run before anything else, so a null argument throws here and the log
        // line below is never reached.
        Intrinsics.checkNotNullParameter(response, "response");
        Intrinsics.checkNotNullParameter(accountType, "accountType");
        Intrinsics.checkNotNullParameter(authTokenType, "authTokenType");
        Intrinsics.checkNotNullParameter(requiredFeatures, "requiredFeatures");
        Intrinsics.checkNotNullParameter(options, "options");

        // Logs the requested account and token types for debugging only; nothing is created or
        // stored.
        timber.log.Timber.d("  ===addAccount accountType  ==   " + accountType + "  =addAccount authTokenType ==   " + authTokenType);
        // The returned Bundle has no account name, intent or error key, so the caller gets no
        // added account and no screen to show.
        return new Bundle();
    }

    @Override
    public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) throws NetworkErrorException {
        Intrinsics.checkNotNullParameter(response, "response");
        Intrinsics.checkNotNullParameter(account, "account");
        Intrinsics.checkNotNullParameter(options, "options");
        // Credentials are never checked; the empty Bundle carries no boolean result key.
        return new Bundle();
    }

    @Override
    public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
        Intrinsics.checkNotNullParameter(response, "response");
        Intrinsics.checkNotNullParameter(accountType, "accountType");
        return new Bundle();
    }

    @Override
    public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) throws NetworkErrorException {
        Intrinsics.checkNotNullParameter(response, "response");
        Intrinsics.checkNotNullParameter(account, "account");
        Intrinsics.checkNotNullParameter(authTokenType, "authTokenType");
        Intrinsics.checkNotNullParameter(options, "options");
        // No token is issued or looked up, so callers find no auth token key in the result.
        return new Bundle();
    }

    @Override
    public String getAuthTokenLabel(String authTokenType) {
        Intrinsics.checkNotNullParameter(authTokenType, "authTokenType");
        // Every token type gets the same empty label.
        return "";
    }

    @Override
    public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) throws NetworkErrorException {
        Intrinsics.checkNotNullParameter(response, "response");
        Intrinsics.checkNotNullParameter(account, "account");
        Intrinsics.checkNotNullParameter(features, "features");
        // The requested features are not checked and no boolean result key is set.
        return new Bundle();
    }

    @Override
    public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) throws NetworkErrorException {
        Intrinsics.checkNotNullParameter(response, "response");
        Intrinsics.checkNotNullParameter(account, "account");
        Intrinsics.checkNotNullParameter(authTokenType, "authTokenType");
        Intrinsics.checkNotNullParameter(options, "options");
        return new Bundle();
    }
}
