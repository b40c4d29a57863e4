/*
 * Queries AccountManager for accounts of type com.google. It answers two questions: whether any
 * such account exists, and whether any of them has an email domain outside a fixed set of free
 * providers. Both paths catch SecurityException, raised when GET_ACCOUNTS is not granted, and any
 * other Exception from the lookup. They log the error and fall back to an empty array or false.
 */
package unnamed

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import android.util.Log
import mathutil.StringUtils

object AccountCheck {
    /**
     * Domains are lowercased before the lookup, so entries here must stay lowercase to match.
     */
    val freeEmailDomains = setOf(
        "gmail.com",
        "hotmail.com",
        "outlook.com",
        "yahoo.com",
        "googlemail.com"
    )

    fun getGoogleAccounts(context: Context): Array<Account> {
        val accountManager = AccountManager.get(context)
        return try {
            accountManager.getAccountsByType("com.google")
        } catch (e: SecurityException) {
            Log.e(
                "AccountCheck",
                "Permission denied for GET_ACCOUNTS. Cannot get Google accounts.",
                e
            )
            arrayOf()
        } catch (e: Exception) {
            Log.e("AccountCheck", "Error getting Google accounts.", e)
            arrayOf()
        }
    }

    fun hasNonFreeGoogleAccount(context: Context): Boolean {
        val accounts = getGoogleAccounts(context)
        for (account in accounts) {
            // Repeats the type filter that getAccountsByType already applied.
            if (account.type == "com.google") {
                val email = account.name
                // The text found by substringAfter on '@' is lowercased, so "Company.COM" and
                // "company.com" compare the same.
                val domain = StringUtils.substringAfter('@', email, "").lowercase()
                // Returns on the first qualifying account. A blank domain never counts, and
                // neither does one listed in freeEmailDomains.
                if (domain.length > 0 && !freeEmailDomains.contains(domain)) {
                    return true
                }
            }
        }
        return false
    }

    fun hasGoogleAccounts(context: Context): Boolean {
        val accountManager = AccountManager.get(context)
        return try {
            // Unlike hasNonFreeGoogleAccount, this queries AccountManager directly instead of
            // going through getGoogleAccounts, and it has its own error handling.
            val googleAccounts: Array<out Account?> = accountManager.getAccountsByType("com.google")
            println("googleaccount "+googleAccounts+" \n "+ googleAccounts.map { it?.name })
            // True for one or more accounts, whatever their domains.
            googleAccounts.isNotEmpty()
        } catch (e: SecurityException) {
            Log.e(
                "AccountCheck",
                "Permission denied for GET_ACCOUNTS. Cannot check for Google accounts.",
                e
            )
            false
        } catch (e: Exception) {
            Log.e("AccountCheck", "Error checking for Google accounts.", e)
            false
        }
    }
}
