package app.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * True when the active network claims internet access; no network or no connectivity service reads
 * as offline. The same check as app.format.SupportHelper.isNetworkAvailable, kept here with Android
 * classes only because app/util is compiled on its own (SwitchedAction's favourite toggle, kind 15).
 */
fun isOnline(context: Context): Boolean {
    val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
    val caps = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork ?: return false)
    return caps?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
}
