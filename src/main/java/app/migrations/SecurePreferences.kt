package app.migrations

import android.content.Context
import android.content.SharedPreferences
import bundles.BundleUtils

/**
 * Wraps one private preferences file under fixed keys.
 */
class SecurePreferences(context: Context) {

    val prefs: SharedPreferences =
        context.getSharedPreferences("draleto_secure_prefs", Context.MODE_PRIVATE)

    fun setProvider(value: String?) {
        // Writes go through BundleUtils, while reads use the SharedPreferences API directly.
        BundleUtils.putString(prefs, "provider", value)
    }

    /**
     * Returns null when no provider has been stored.
     */
    fun getProvider(): String? = prefs.getString("provider", null)

    fun setMail(value: String?) {
        BundleUtils.putString(prefs, "mail", value)
    }

    /**
     * Returns null when no mail has been stored.
     */
    fun getMail(): String? = prefs.getString("mail", null)

    /** The messaging token sign-up stores once; null until it is fetched. */
    fun getFCMToken(): String? = prefs.getString("fcmToken", null)

    fun setFCMToken(value: String?) {
        BundleUtils.putString(prefs, "fcmToken", value)
    }

    /** The installation id sign-up stores once; null until it is fetched. */
    fun getDeviceId(): String? = prefs.getString("deviceId", null)

    fun setDeviceId(value: String?) {
        BundleUtils.putString(prefs, "deviceId", value)
    }

    /** Logout resets the stored mail (here) and provider ([clearSecond]) to [value]. */
    fun clearAll(value: String?) {
        setMail(value)
    }

    fun clearSecond(value: String?) {
        setProvider(value)
    }
}
