package utils

import android.content.Context
import finders.ViewFinder

/** The preference under which [setDeepLinkLoginPending] keeps its flag. */
const val DEEP_LINK_LOGIN_PENDING = "isDeepLinkLoginPending"

/**
 * Marks whether a login from a deep link's token is under way: OnBoardingActivity sets it when
 * such a link arrives with a uid and an expiry and the device is online, just before it starts
 * the token login. Kept in the app's preferences file (ViewFinder.getPreferences).
 */
fun setDeepLinkLoginPending(context: Context, pending: Boolean) {
    ViewFinder.getPreferences(context).edit().putBoolean(DEEP_LINK_LOGIN_PENDING, pending).apply()
}
