package accounts

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build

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

    private const val PLAY_STORE_PACKAGE = "com.android.vending"

    /** The package that installed this app (the Play Store's when bought there), null when unknown. */
    fun getInstallerPackage(context: Context): String? {
        val packageManager = context.packageManager
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            packageManager.getInstallSourceInfo(context.packageName).installingPackageName
        } else {
            @Suppress("DEPRECATION")
            packageManager.getInstallerPackageName(context.packageName)
        }
    }

    /** Whether the device's Play Store is the system's own (preinstalled) app; false when it is absent. */
    fun isPlayStoreSystemApp(context: Context): Boolean = try {
        val info = context.packageManager.getApplicationInfo(PLAY_STORE_PACKAGE, 0)
        info.flags and ApplicationInfo.FLAG_SYSTEM != 0
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
