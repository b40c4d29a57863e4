/*
 * Updates the language, sends a tracking event on Android, stores the advertising ID, then syncs
 * the session user, in that order.
 */
package app.sync3

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient

class IdfaTrackingAction(
    private val owner: UserRepository,
    private val language: String,
    private val android: Boolean
) {

    suspend operator fun invoke() {
        owner.updateLanguage(language)

        if (android) {
            owner.tracker.trackEvent()
        }
        val helper = owner.supportHelper
        // The ID is stored only when it could be read and the user has not limited ad tracking.
        specialIdfaReader(helper.context)?.takeIf { info -> !info.isLimitAdTrackingEnabled }?.id?.let { id ->
            owner.updateUserData(hashMapOf("IDFA" to id), false)
        }
        // A session user must exist here, or the !! throws.
        val user = owner.session.getUserModel()!!.toUser()
        UserRepository.syncUser(owner, user)
    }

    /**
     * Any exception while reading the advertising ID becomes null, so the sync still runs.
     */
    private fun specialIdfaReader(context: Context) = try {
        AdvertisingIdClient.getAdvertisingIdInfo(context)
    } catch (exception: Exception) {
        null
    }
}
