/*
 * Handles a banner tap as a no-argument callback, and the action code picks what happens. Codes 0
 * and 1 each log their own Firebase Analytics event and then run reportingParams. Any other code
 * runs reportingParams first and then stores false under the closeSyncHealthDataShow preference
 * key.
 */
package app.coroutines2

import android.content.Context
import app.migrations.AppPreferences as AndroidPreferences
import com.google.firebase.analytics.FirebaseAnalytics

class BannerTapAction(
    private val context: Context,
    private val reportingParams: Function0<Unit>,
    private val action: Int
) : Function0<Unit> {
    override fun invoke() {
        when (action) {
            0 -> {
                FirebaseAnalytics.getInstance(context).logEvent("referralTapBanner", null)
                reportingParams.invoke()
            }
            1 -> {
                FirebaseAnalytics.getInstance(context).logEvent("premiumTapBanner", null)
                reportingParams.invoke()
            }
            else -> {
                reportingParams.invoke()
                val androidPreferences = AndroidPreferences(context)
                com.google.gson.Gson()
                val settingsEditor = androidPreferences.prefs.edit()
                settingsEditor.putBoolean("closeSyncHealthDataShow", false).apply()
            }
        }
    }

    /**
     * This constructor fixes action to 2, so every tap built this way takes the preference-writing
     * branch.
     */
    constructor(reportingParams: Function0<Unit>, context: Context) : this(
        context = context,
        reportingParams = reportingParams,
        action = 2
    )
}
