package analytics

import android.preference.PreferenceManager
import com.facebook.FacebookSdk

/**
 * Writes the Facebook SDK's hashed user data, serialized as JSON ([serialized]), to the cache it is
 * read back from (the default shared preferences of the SDK's application context), off the calling
 * thread (app.time.flushHashedUserData hands it to the SDK's executor). [kind] 1 is the internal
 * user data; any other kind the user data the app set.
 * Guess: the preference keys, those of the SDK's UserDataStore.
 */
class UserDataWriteTask(private val serialized: String, private val kind: Int) : Runnable {
    override fun run() {
        val key = if (kind == 1) INTERNAL_USER_DATA_KEY else USER_DATA_KEY
        @Suppress("DEPRECATION")
        PreferenceManager.getDefaultSharedPreferences(FacebookSdk.getApplicationContext())
            .edit()
            .putString(key, serialized)
            .apply()
    }

    private companion object {
        const val USER_DATA_KEY = "com.facebook.appevents.UserDataStore.userData"
        const val INTERNAL_USER_DATA_KEY = "com.facebook.appevents.UserDataStore.internalUserData"
    }
}
