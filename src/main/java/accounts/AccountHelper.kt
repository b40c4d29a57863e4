package accounts

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context

/**
 * The device's Google accounts, which the Play Store buys with: what the paywall's error report
 * tells about the buyer's store sign-in.
 */
object AccountHelper {
    private const val GOOGLE_ACCOUNT_TYPE = "com.google"

    /** The Google accounts the app can see (none without the accounts permission). */
    fun getAccounts(context: Context): List<Account> =
        AccountManager.get(context).getAccountsByType(GOOGLE_ACCOUNT_TYPE).toList()

    /** Whether a Google account is signed in on the device. */
    fun isLoggedIn(context: Context): Boolean = getAccounts(context).isNotEmpty()

    /** Whether a signed-in Google account is a work one (a domain other than Gmail's). */
    fun isAccountEnterprise(context: Context): Boolean = getAccounts(context).any { account ->
        val domain = account.name.substringAfterLast('@', "").lowercase()
        domain.isNotEmpty() && domain != "gmail.com" && domain != "googlemail.com"
    }
}
